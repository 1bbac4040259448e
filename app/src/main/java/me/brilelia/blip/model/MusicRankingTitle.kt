/*
 * Pairs a ranking title and service id with a new flag and a crawl time.
 */
package me.brilelia.blip.model

data class MusicRankingTitle(
    var title: String,
    var serviceId: Int,
    var isNew: Boolean,
    var crawlTime: String
) {
}
