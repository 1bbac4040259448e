/*
 * Carries integer types, a text description, a namespace number and content id.
 */
package me.brilelia.blip.model

import java.util.ArrayList

data class ReportUserReq(
    var types: ArrayList<Int>,
    var etcDesc: String,
    var namespace: Int,
    var contentId: Long
)
