/*
 * Holds one mutable list of tag strings, which stays null until assigned.
 */
package me.brilelia.blip.model

data class FanLogTag(
    var tags: ArrayList<String>? = null
) {
}
