/*
 * Position-based callbacks for unit and board items, plus a no-argument add action.
 */
package me.brilelia.blip.listener

interface UnitClickListener {
    fun unitItemClick(position: Int)
    fun unitAddItemClick()
    fun unitBoardItemClick(position: Int)
}
