package me.brilelia.blip.model

/**
 * The "paging" object of a list response. nextPath is handed back as it is to the load-more
 * calls; a null or empty path means there is no further page.
 */
data class Paging(
    var nextPath: String? = null,
    var previousPath: String? = null,
    var itemsPerPage: Int = 0
)
