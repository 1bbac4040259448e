/*
 * Groups texts under one language and a single Long content id.
 */
package me.brilelia.blip.model

import java.util.ArrayList

data class TranslationDetailReq(
    var lang: String,
    var contentId: Long,
    var texts: ArrayList<String>
)
