/*
 * One callback passing an Int type for the implementer to branch on.
 */
package me.brilelia.blip.listener

interface TodayMainHeaderEmptyClickListener {
    fun mainHeaderEmptyClick(type: Int)
}
