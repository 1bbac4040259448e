/*
 * Groups plain text strings under one language string.
 */
package me.brilelia.blip.model

import java.util.ArrayList

data class TranslationTextReq(
    var lang: String,
    var texts: ArrayList<String>
)
