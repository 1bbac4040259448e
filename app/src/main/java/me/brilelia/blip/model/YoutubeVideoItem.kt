/*
 * Bundles one video's kind, etag and id with its snippet, content details and statistics.
 */
package me.brilelia.blip.model

data class YoutubeVideoItem (var kind: String, var etag: String, var id:String, var snippet: YoutubeVideoSnippet,
                             var contentDetails: YoutubeVideoContentDetails, var statistics: YoutubeVideoStatistics) {
}
