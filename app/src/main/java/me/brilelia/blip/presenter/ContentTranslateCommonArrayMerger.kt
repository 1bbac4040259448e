/*
 * Joins several translation lists into one new list.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.TranslationText

object ContentTranslateCommonArrayMerger: (Array<Any?>) -> ArrayList<TranslationText> {
    override fun invoke(array: Array<Any?>): ArrayList<TranslationText> {
        val outputList = ArrayList<TranslationText>()
        // Order is kept, so lists of 2 and 3 give 5. A null or non-list element makes the cast
        // throw.
        array.forEach {
            outputList.addAll(it as ArrayList<TranslationText>)
        }

        return outputList
    }
}
