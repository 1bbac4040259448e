/*
 * Holds one selectable filter option: a numeric type, its display name and whether it is checked.
 */
package me.brilelia.blip.model

data class TriviaFilter(
    var type : Int,
    var name: String,
    var isCheck : Boolean
)
