/*
 * Wraps a list of Translation results; the list itself may be null.
 */
package me.brilelia.blip.model

import java.util.ArrayList

data class TranslateData(
    var translations: ArrayList<Translation>?
)
