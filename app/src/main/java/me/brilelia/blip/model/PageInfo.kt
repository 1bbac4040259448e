package me.brilelia.blip.model

/**
 * The result counts of a YouTube list reply.
 */
data class PageInfo(
    var totalResults: Int = 0,
    var resultsPerPage: Int = 0
)
