/*
 * Holds a title string; marginTop defaults to 0 and isSearch to false when omitted.
 */
package me.brilelia.blip.model

data class TitleView(
    var title: String,
    var marginTop: Int = 0,
    var isSearch: Boolean = false
)
