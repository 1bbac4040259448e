/*
 * Wraps an untyped payload with an integer type tag; the payload defaults to null.
 */
package me.brilelia.blip.model

data class TriviaMainData(
    var type : Int,
    var data : Any? = null
)
