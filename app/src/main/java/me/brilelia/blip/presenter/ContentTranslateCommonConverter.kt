/*
 * Flattens an array of translation lists into one new ArrayList<TranslationText>, keeping array
 * order; for example [[a, b], [c]] gives [a, b, c].
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.TranslationText

internal object ContentTranslateCommonConverter : (Array<Any?>) -> ArrayList<TranslationText> {
    override fun invoke(results: Array<Any?>): ArrayList<TranslationText> {
        val data = ArrayList<TranslationText>()
        // Each element is cast to a list; a null element fails the cast and throws.
        results.map { data.addAll(it as ArrayList<TranslationText>) }
        return data
    }
}
