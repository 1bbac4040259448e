/*
 * Tags each translated text with the namespace of the TranslationCommon given at construction,
 * then returns the response's own list.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.TranslationCommon
import me.brilelia.blip.model.TranslationText

class ContentTranslateCommonApply(private val translation: TranslationCommon): (ResponseData<ArrayList<TranslationText>>) -> ArrayList<TranslationText> {
    override fun invoke(it: ResponseData<ArrayList<TranslationText>>): ArrayList<TranslationText> {
        // map is used only for its side effect: it overwrites each element in place and discards
        // the result it builds.
        it.data.map { text ->
            text.namespace = translation.namespace
        }

        return it.data
    }
}
