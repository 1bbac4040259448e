/*
 * Groups TranslationText entries under one language string.
 */
package me.brilelia.blip.model

import java.util.ArrayList

data class TranslationReq(
    var lang: String,
    var texts: ArrayList<TranslationText>
)
