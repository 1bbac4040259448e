/*
 * Pairs a color name with its hex string, and the transient nameTranslate defaults to empty.
 */
package me.brilelia.blip.model

data class ColorData(
    var name: String,
    var hex: String,
    @Transient
    var nameTranslate: String? = ""
)
