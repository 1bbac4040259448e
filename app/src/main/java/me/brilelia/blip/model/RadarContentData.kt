/*
 * Pairs an integer type code with an untyped payload that defaults to null.
 */
package me.brilelia.blip.model

data class RadarContentData(
    var type: Int,
    var data: Any? = null)
