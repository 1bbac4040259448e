/*
 * One argumentless callback; implementers decide the whole response with no passed data.
 */
package me.brilelia.blip.listener

interface MyInviteClickListener {
    fun inviteItemClick()
}
