/*
 * Position-based click and long-click callbacks, plus a link callback carrying the link text and
 * its TextViewClickMovement type.
 */
package me.brilelia.blip.listener

import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovement

interface ChitchatDetailClickListener {
    fun detailItemClick(position: Int)
    fun detailItemLongClick(position: Int)
    fun detailItemLink(linkText: String, linkType: TextViewClickMovement.LinkType)
}
