/*
 * Mutable pair of a string KEY and an integer VALUE, both required.
 */
package me.brilelia.blip.model

data class Revision(
    var KEY: String,
    var VALUE: Int
)
