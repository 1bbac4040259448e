/*
 * Groups unit id, type, content id, platform, url and service into one plain data object.
 */
package me.brilelia.blip.model

data class ShareHistoryReq(
    var unitId: Int,
    var type: Int,
    var contentId: Long,
    var platform: String,
    var url: String,
    var service: String
){
}
