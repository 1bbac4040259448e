/*
 * Bundles the strings in q with one target string and one format string.
 */
package me.brilelia.blip.model

import java.util.ArrayList

data class TranslateReq(
    var q: ArrayList<String>,
    var target: String,
    var format: String
)
