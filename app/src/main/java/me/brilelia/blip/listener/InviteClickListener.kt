/*
 * Five callbacks: share takes an Int type and a wait flag, and blip add takes a step.
 */
package me.brilelia.blip.listener

interface InviteClickListener {
    fun inviteCopyItemClick()
    fun inviteShareItemClick(type: Int, isWait: Boolean)
    fun inviteArtistAddItemClick()
    fun inviteArtistBoxItemClick()
    fun inviteBlipAddItemClick(step: Int)
}
