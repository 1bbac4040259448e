package me.brilelia.blip.model

/**
 * Holds a single unit id as a plain mutable value.
 */
data class UnitRemoveReq(
    var unitId:Int)
