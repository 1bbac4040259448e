/*
 * Pairs a tag string with whether it is currently selected.
 */
package me.brilelia.blip.model

data class ProfileStateTag(
    var tag: String,
    var isSelected: Boolean
)
