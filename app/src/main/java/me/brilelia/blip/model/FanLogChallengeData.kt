/*
 * Pairs an integer type tag with an untyped payload that defaults to null.
 */
package me.brilelia.blip.model

data class FanLogChallengeData(
    var type: Int,
    var data : Any? = null
) {
}
