/*
 * Both fields default to null, so TodaySectionTitle() builds an empty title.
 */
package me.brilelia.blip.model

data class TodaySectionTitle(
    var title: String? = null,
    var link: String? = null
)
