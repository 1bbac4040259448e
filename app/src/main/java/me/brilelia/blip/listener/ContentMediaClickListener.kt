/*
 * Six callbacks for media blocks: text links with their TextViewClickMovement type, images by
 * index plus Image, long-pressed images, button and video URLs, and one final no-argument
 * callback.
 */
package me.brilelia.blip.listener

import me.brilelia.blip.model.Image
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovement

interface ContentMediaClickListener {
    fun mediaTextItemClick(linkText: String, linkType: TextViewClickMovement.LinkType)
    fun mediaImageItemClick(imagePositionIdx: Int, image: Image)
    fun mediaImageItemLongClick(image: Image)
    fun mediaButtonItemClick(url: String)
    fun mediaVideoItemClick(url: String)
    fun mediaLastItemClick()
}
