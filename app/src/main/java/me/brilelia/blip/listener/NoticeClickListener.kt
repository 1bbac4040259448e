/*
 * One callback passing an Int position, which implementers resolve against their own list.
 */
package me.brilelia.blip.listener

interface NoticeClickListener {
    fun noticeItemClick(position: Int)
}
