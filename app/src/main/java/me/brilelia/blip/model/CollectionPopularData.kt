/*
 * Groups a title with a list of collection entries.
 */
package me.brilelia.blip.model

data class CollectionPopularData (
    var title: TitleView,
    var popularList: ArrayList<CollectionsData>
)
