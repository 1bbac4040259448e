/*
 * Wraps a single java.util.Date end date in a mutable data class.
 */
package me.brilelia.blip.model

import java.util.Date

data class VoteEndDate(
    var endDate: Date
)
