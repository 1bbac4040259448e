/*
 * Stamps each item of a translations response with the namespace of the TranslationCommon given at
 * construction and returns that same list.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.TranslationCommon
import me.brilelia.blip.model.TranslationText

private class ContentTranslateCommonTranslate(private val common: TranslationCommon) : (ResponseData<ArrayList<TranslationText>>) -> ArrayList<TranslationText> {
    override fun invoke(response: ResponseData<ArrayList<TranslationText>>): ArrayList<TranslationText> {
        // Tags each translated text with the namespace of its request
        response.data.map {
            // Edits in place; the response shares this list.
            it.namespace = common.namespace
        }
        return response.data
    }
}
