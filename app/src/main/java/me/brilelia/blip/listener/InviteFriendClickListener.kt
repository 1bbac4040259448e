/*
 * Four callbacks: share takes an Int type, and both reward callbacks take a reward String.
 */
package me.brilelia.blip.listener

interface InviteFriendClickListener {
    fun inviteFriendShareItemClick(type: Int)
    fun inviteFriendCopyItemClick()
    fun inviteFriendRewardItemClick(reward: String)
    fun inviteFriendRewardFailItemClick(reward: String)
}
