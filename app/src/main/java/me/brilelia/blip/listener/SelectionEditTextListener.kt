/*
 * One callback passing start and end Int values.
 */
package me.brilelia.blip.listener

interface SelectionEditTextListener {
    fun onSelectionChanged(start: Int, end: Int)
}
