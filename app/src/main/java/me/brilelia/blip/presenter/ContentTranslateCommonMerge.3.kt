/*
 * Concatenates an array of translation lists into one new list, so [[a, b], [c]] becomes [a, b,
 * c].
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.TranslationText

private object ContentTranslateCommonMerge : (Array<Any?>) -> ArrayList<TranslationText> {
    override fun invoke(it: Array<Any?>): ArrayList<TranslationText> {
        // Flattens the per-request translation lists into a single list
        val translations = ArrayList<TranslationText>()
        // A null or non-list element makes the unchecked cast throw.
        it.map {
            @Suppress("UNCHECKED_CAST")
            translations.addAll(it as ArrayList<TranslationText>)
        }
        return translations
    }
}
