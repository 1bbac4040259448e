/*
 * Groups an optional gift image with nullable start and end times and dates.
 */
package me.brilelia.blip.model

import java.util.Date

data class Invite (
        var giftImage : Image?,
        var startTime : String?,
        var startDate : Date?,
        var endTime : String?,
        var endDate : Date?
)
