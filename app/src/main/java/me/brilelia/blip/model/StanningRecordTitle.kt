/*
 * Holds a single mutable count with data-class equality and copy.
 */
package me.brilelia.blip.model

data class StanningRecordTitle(
    var count: Int
)
