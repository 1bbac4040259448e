/*
 * Joins an array of translation lists into one new list, keeping the array's order.
 */
package me.brilelia.blip.presenter

import java.util.ArrayList

import me.brilelia.blip.model.TranslationText

internal object ContentTranslateCommonMerger : (Array<Any>) -> ArrayList<TranslationText> {
    override fun invoke(it: Array<Any>) = arrayListOf<TranslationText>().apply {
        // An element that is not an ArrayList makes the cast throw, and an empty array yields an
        // empty list.
        it.forEach { r: Any -> r as ArrayList<TranslationText> ; addAll(r) }
    }
}
