/*
 * Two callbacks, both passing an Int position for implementers to resolve.
 */
package me.brilelia.blip.listener

interface SelectImageFanlogClickListener {
    fun selectImageItemClick(position: Int)
    fun selectImageDeleteItemClick(position: Int)
}
