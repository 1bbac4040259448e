/*
 * Holds a mutable list of integer types and a free-text description string.
 */
package me.brilelia.blip.model

import java.util.ArrayList

data class ReportMyUserReq(
    var types: ArrayList<Int>,
    var etcDesc: String,
)
