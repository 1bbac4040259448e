/*
 * One callback receiving a tag's Int position.
 */
package me.brilelia.blip.listener

interface CommentTagClickListener {
    fun commentTagItemClick(position: Int)
}
