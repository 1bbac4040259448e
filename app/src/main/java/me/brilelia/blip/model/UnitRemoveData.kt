package me.brilelia.blip.model

/**
 * Holds a single mutable count, with no parcelling or other behaviour.
 */
data class UnitRemoveData(
    var count:Int
)
