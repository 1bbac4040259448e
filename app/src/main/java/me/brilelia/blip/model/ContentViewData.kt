/*
 * Pairs a content id with its view count in a mutable data class.
 */
package me.brilelia.blip.model

data class ContentViewData(
        var contentId: Int,
        var viewCount: Int
)
