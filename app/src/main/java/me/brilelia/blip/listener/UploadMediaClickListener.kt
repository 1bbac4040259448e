/*
 * Two position-based callbacks: one for deleting an upload media item, one for tapping it.
 */
package me.brilelia.blip.listener

interface UploadMediaClickListener {
    fun uploadMediaDeleteItemClick(position: Int)
    fun uploadMediaItemClick(position: Int)
}
