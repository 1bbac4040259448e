/*
 * Two callbacks: one carries an item position, the other takes no arguments.
 */
package me.brilelia.blip.listener

interface MyFollowerMemberClickListener {
    fun followerMemberItemClick(position: Int)

    fun followerMemberAddItemClick()
}
