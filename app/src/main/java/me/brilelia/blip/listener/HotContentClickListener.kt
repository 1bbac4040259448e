/*
 * Three callbacks; only the item click takes a Long id and a type String.
 */
package me.brilelia.blip.listener

interface HotContentClickListener {
    fun hotContentItemTranslateClick(position: Int)
    fun hotContentItemClick(contentId: Long, type: String)
    fun hotContentItemMoreClick(position: Int)
}
