/*
 * Copies the TranslationCommon namespace onto every TranslationText in a response and returns the
 * response's own list.
 */
package me.brilelia.blip.presenter

import kotlin.jvm.functions.Function1

import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.TranslationCommon
import me.brilelia.blip.model.TranslationText

private class ContentTranslateCommonTranslate(
    private val translationCommon: TranslationCommon
) : Function1<ResponseData<ArrayList<TranslationText>>, ArrayList<TranslationText>> {

    override fun invoke(p1: ResponseData<ArrayList<TranslationText>>): ArrayList<TranslationText> {
        // apply changes each element in place, so the returned list holds the updated items; an
        // empty list comes back empty.
        p1.data.map {
            it.apply {
                namespace = translationCommon.namespace
            }
        }
        return p1.data
    }

}
