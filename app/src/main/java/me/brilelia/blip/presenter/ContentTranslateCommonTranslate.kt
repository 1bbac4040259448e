/*
 * Takes the list out of a translation response, sets each entry's namespace in place to that of
 * the held request data, and returns that same list.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.TranslationCommon
import me.brilelia.blip.model.TranslationText

internal class ContentTranslateCommonTranslate(private val data: TranslationCommon) : (ResponseData<ArrayList<TranslationText>>) -> ArrayList<TranslationText> {
    override fun invoke(response: ResponseData<ArrayList<TranslationText>>) = response.data.apply {
        forEach { it.namespace = data.namespace }
    }
}
