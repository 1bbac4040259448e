/*
 * Pairs an integer type code with an untyped payload that defaults to null and must be cast before
 * use.
 */
package me.brilelia.blip.model

data class CommonVoteData(
        var type: Int,
        var data: Any? = null)
