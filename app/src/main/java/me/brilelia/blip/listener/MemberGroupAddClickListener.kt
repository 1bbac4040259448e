/*
 * Two callbacks: a group chosen by Int position, and a no-argument add.
 */
package me.brilelia.blip.listener

interface MemberGroupAddClickListener {
    fun memberGroupItemClick(position: Int)
    fun memberGroupAddItemClick()
}
