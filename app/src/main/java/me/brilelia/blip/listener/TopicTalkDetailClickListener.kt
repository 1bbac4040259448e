/*
 * Callbacks for item taps and long presses by position, and for links, which arrive with their
 * TextViewClickMovement.LinkType.
 */
package me.brilelia.blip.listener

import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovement

interface TopicTalkDetailClickListener {
    fun detailItemClick(position: Int)
    fun detailItemLink(linkText: String, linkType: TextViewClickMovement.LinkType)
    fun detailItemLongClick(position: Int)
}
