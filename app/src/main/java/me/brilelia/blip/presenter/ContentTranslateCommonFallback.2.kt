/*
 * Turns any error into a new empty translation list, so a failure yields no texts.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.TranslationText

object ContentTranslateCommonFallback: (Throwable) -> ArrayList<TranslationText> {
    override fun invoke(throwable: Throwable): ArrayList<TranslationText> {
        return arrayListOf()
    }
}
