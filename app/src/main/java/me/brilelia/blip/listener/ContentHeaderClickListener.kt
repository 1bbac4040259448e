/*
 * One callback receiving the author as a whole Profile object.
 */
package me.brilelia.blip.listener

import me.brilelia.blip.model.Profile

interface ContentHeaderClickListener {
    fun profileItemClick(author: Profile)
}
