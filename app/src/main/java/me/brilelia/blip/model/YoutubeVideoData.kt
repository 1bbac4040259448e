/*
 * Groups a response's kind, etag and page info with its list of video items.
 */
package me.brilelia.blip.model

data class YoutubeVideoData(var kind: String?,
                            var etag: String?,
                            var pageInfo: PageInfo,
                            var items: ArrayList<YoutubeVideoItem>) {
}
