/*
 * Two callbacks, each receiving a String user id rather than a position.
 */
package me.brilelia.blip.listener

interface FollowStateClickListener {
    fun followStateProfileItemClick(userId: String)
    fun followStateItemClick(userId: String)
}
