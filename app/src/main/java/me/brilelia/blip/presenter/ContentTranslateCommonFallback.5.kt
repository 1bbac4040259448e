/*
 * Turns any Throwable into a fresh empty TranslationText list, so an error yields no translations
 * instead of a failure.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.TranslationText

private object ContentTranslateCommonFallback : (Throwable) -> ArrayList<TranslationText> {
    override fun invoke(it: Throwable): ArrayList<TranslationText> {
        return ArrayList()
    }
}
