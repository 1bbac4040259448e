/*
 * Mutable data class holding a list of Long track ids, empty by default.
 */
package me.brilelia.blip.model

import java.util.ArrayList

data class TrackReq(
    var trackIds: ArrayList<Long> = ArrayList(),
)
