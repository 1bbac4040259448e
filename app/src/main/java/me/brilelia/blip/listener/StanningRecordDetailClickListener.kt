/*
 * Three callbacks; two pass a position, and one passes link text with its
 * TextViewClickMovement.LinkType.
 */
package me.brilelia.blip.listener

import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovement

interface StanningRecordDetailClickListener {
    fun detailItemClick(position: Int)
    fun detailItemLongClick(position: Int)
    fun detailItemLink(linkText: String, linkType: TextViewClickMovement.LinkType)
}
