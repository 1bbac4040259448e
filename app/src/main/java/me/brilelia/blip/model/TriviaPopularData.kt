/*
 * Groups a TitleView with a mutable list of TriviaData entries.
 */
package me.brilelia.blip.model

data class TriviaPopularData(
        var title: TitleView,
        var popularList: ArrayList<TriviaData>
)
