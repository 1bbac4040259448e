package me.brilelia.blip.model

/**
 * A page of a YouTube search.
 */
data class YoutubeSearchData(
    var nextPageToken: String? = null,
    var items: ArrayList<YoutubeSearchItem> = ArrayList()
)
