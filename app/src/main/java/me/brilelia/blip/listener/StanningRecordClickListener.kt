/*
 * Two callbacks: one takes no arguments, the other identifies the item by a Long id.
 */
package me.brilelia.blip.listener

interface StanningRecordClickListener {
    fun stanningRecordItemFullClick()
    fun stanningRecordItemClick(id: Long)
}
