/*
 * Turns any Throwable into a new empty translation list, so the error itself is dropped.
 */
package me.brilelia.blip.presenter

import java.util.ArrayList

import me.brilelia.blip.model.TranslationText

internal object ContentTranslateCommonFallback : (Throwable) -> ArrayList<TranslationText> {
    override fun invoke(it: Throwable) = arrayListOf<TranslationText>()
}
