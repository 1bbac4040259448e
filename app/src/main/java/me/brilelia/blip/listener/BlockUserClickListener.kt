package me.brilelia.blip.listener

/**
 * One callback given a user id as a String, not a position.
 */
interface BlockUserClickListener {
    fun deleteBlockItemClick(userId: String)
}
