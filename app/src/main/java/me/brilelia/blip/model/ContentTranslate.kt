/*
 * Holds a single translate flag, false unless set otherwise.
 */
package me.brilelia.blip.model

data class ContentTranslate(
    var isTranslate: Boolean = false,
)
