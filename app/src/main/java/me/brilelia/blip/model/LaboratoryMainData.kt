/*
 * Pairs an integer type with an untyped payload that defaults to null.
 */
package me.brilelia.blip.model

data class LaboratoryMainData(
        var type : Int,
        var data : Any? = null
)
