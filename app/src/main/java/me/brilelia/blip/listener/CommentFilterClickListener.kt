/*
 * Single no-argument callback; no filter value is passed in.
 */
package me.brilelia.blip.listener

interface CommentFilterClickListener {
    fun commentFilterItemClick()
}
