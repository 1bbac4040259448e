/*
 * Mutable data holder pairing an Int unitId with an action string.
 */
package me.brilelia.blip.model

data class ActionLinkBody(
    var unitId: Int,
    var action: String,
)
