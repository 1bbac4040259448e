/*
 * Stamps the namespace of the TranslationCommon given at construction onto every TranslationText
 * in response.data, changing those items in place, and returns that same list; an empty list comes
 * back empty.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.TranslationCommon
import me.brilelia.blip.model.TranslationText

internal class ContentTranslateCommonTranslation(
    private val common: TranslationCommon
)  :  (ResponseData<ArrayList<TranslationText>>) -> ArrayList<TranslationText> {
    override fun invoke(response: ResponseData<ArrayList<TranslationText>>): ArrayList<TranslationText> {
        response.data.map {
            it.namespace = common.namespace
        }
        return response.data
    }
}
