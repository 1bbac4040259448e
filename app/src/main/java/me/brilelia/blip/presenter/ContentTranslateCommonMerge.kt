/*
 * Flattens an array whose elements must each be a translation list into one new list, keeping
 * array order, then each list's order.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.TranslationText

internal object ContentTranslateCommonMerge : (Array<Any?>) -> ArrayList<TranslationText> {
    override fun invoke(response: Array<Any?>): ArrayList<TranslationText> {
        return ArrayList<TranslationText>().apply {
            response.map { addAll(it as ArrayList<TranslationText>) }
        }
    }
}
