/*
 * One text tied to a Long content id, with namespace defaulting to zero.
 */
package me.brilelia.blip.model

data class TranslationText(
    var contentId: Long,
    var text: String,
    var namespace: Int = 0
)
