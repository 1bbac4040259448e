/*
 * Pairs required title and subtitle strings with a nullable infos list, end-time text and Date.
 */
package me.brilelia.blip.model

import java.util.Date

data class ArtistSuggestStateTitle(
        var title: String,
        var subTitle: String,
        var infos: ArrayList<MessageInfo>?,
        var endTime: String?,
        var endDate: Date?
)
