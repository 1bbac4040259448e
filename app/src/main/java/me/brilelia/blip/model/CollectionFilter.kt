/*
 * Holds a filter option's type code, display name and selected state.
 */
package me.brilelia.blip.model

data class CollectionFilter (
    var type: Int,
    var name: String,
    var isCheck: Boolean
)
