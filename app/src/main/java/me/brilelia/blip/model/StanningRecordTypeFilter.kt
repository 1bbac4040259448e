/*
 * Holds one filter option, by category and name, with its checked state.
 */
package me.brilelia.blip.model

data class StanningRecordTypeFilter (
    var category : String,
    var name : String,
    var isCheck : Boolean
)
