/*
 * One callback passing a link's text and its TextViewClickMovement link type.
 */
package me.brilelia.blip.listener

import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovement

interface ContentMediaMessageClickListener {
    fun messageItemLink(linkText: String, linkType: TextViewClickMovement.LinkType)
}
