/*
 * Holds type and title strings plus a ContentTranslate defaulting to a new instance.
 */
package me.brilelia.blip.model

data class TodaySectionTitleV2 constructor(
    var type: String,
    var title: String,
    var contentTranslate: ContentTranslate = ContentTranslate()
)
