/*
 * Four callbacks keyed by an Int position; the link callback also passes the link text and its
 * TextViewClickMovement type.
 */
package me.brilelia.blip.listener

import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovement

interface CollectionDetailClickListener {
    fun detailItemClick(position: Int)
    fun detailItemLongClick(position: Int)
    fun detailItemAllClick(position: Int)
    fun detailItemLink(linkText: String, linkType: TextViewClickMovement.LinkType, position: Int)
}
