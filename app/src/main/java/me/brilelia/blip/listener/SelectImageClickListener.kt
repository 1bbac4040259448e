/*
 * Two callbacks, each passing only an Int position.
 */
package me.brilelia.blip.listener

interface SelectImageClickListener {
    fun selectImageItemClick(position: Int)
    fun selectImageItemDeleteClick(selectPosition: Int)
}
