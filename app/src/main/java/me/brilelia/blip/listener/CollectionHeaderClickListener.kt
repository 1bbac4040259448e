/*
 * Two callbacks: a tag chosen by Int position, and an author passed as a whole Profile.
 */
package me.brilelia.blip.listener

import me.brilelia.blip.model.Profile

interface CollectionHeaderClickListener {
    fun tagItemClick(position: Int)
    fun profileItemClick(author: Profile)
}
