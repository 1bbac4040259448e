/*
 * Pairs an integer type code with a payload of any kind.
 */
package me.brilelia.blip.model

data class ChitchatMainData(
    var type: Int,
    var data: Any? = null
)
