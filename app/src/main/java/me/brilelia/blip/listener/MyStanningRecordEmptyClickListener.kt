/*
 * One no-argument callback that the implementer handles using its own state.
 */
package me.brilelia.blip.listener

interface MyStanningRecordEmptyClickListener {
    fun stanningRecordEmptyWriteItemClick()
}
