/*
 * Carries the chosen report type codes plus a free-text description for other reasons.
 */
package me.brilelia.blip.model

import java.util.ArrayList

data class ReportReq(
    var types: ArrayList<Int>,
    var etcDesc: String
)
