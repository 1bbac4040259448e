/*
 * Turns any error into a new empty translation list, ignoring the error itself.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.TranslationText

internal object ContentTranslateCommonFallback : (Throwable) -> ArrayList<TranslationText> {
    override fun invoke(response: Throwable): ArrayList<TranslationText> {
        return ArrayList()
    }
}
