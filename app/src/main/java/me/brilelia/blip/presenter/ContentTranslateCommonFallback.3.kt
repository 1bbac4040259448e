/*
 * Ignores the Throwable and returns a fresh, empty ArrayList<TranslationText>, so a failure yields
 * no translations.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.TranslationText

internal object ContentTranslateCommonFallback : (Throwable) -> ArrayList<TranslationText> {
    override fun invoke(it: Throwable): ArrayList<TranslationText> {
        return ArrayList()
    }
}
