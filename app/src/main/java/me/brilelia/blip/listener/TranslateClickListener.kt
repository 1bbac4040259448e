/*
 * Single callback that passes an item position together with its checked state.
 */
package me.brilelia.blip.listener

interface TranslateClickListener {
    fun translateItemClick(position: Int, isChecked: Boolean)
}
