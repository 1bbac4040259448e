/*
 * Holds a language code, its display text and a checked flag defaulting to false.
 */
package me.brilelia.blip.model

data class TranslateModel(
    var langCode: String,
    var display: String,
    var isChecked: Boolean = false
)
