/*
 * Two callbacks: one takes no arguments and one carries an Int position.
 */
package me.brilelia.blip.listener

interface TodayMainGoodsClickListener {
    fun mainGoodsShortCutClick()
    fun mainGoodsItemClick(position: Int)
}
