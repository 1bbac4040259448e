/*
 * Single no-argument callback; no row identity reaches the implementer.
 */
package me.brilelia.blip.listener

interface ChitchatEmptyClickListener {
    fun chitchatEmptyItemClick()
}
