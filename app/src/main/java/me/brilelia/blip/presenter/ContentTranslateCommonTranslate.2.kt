/*
 * Takes the response's translation list and sets every entry's namespace from common.
 */
package me.brilelia.blip.presenter

import java.util.ArrayList

import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.TranslationCommon
import me.brilelia.blip.model.TranslationText

internal class ContentTranslateCommonTranslate(private val common: TranslationCommon) : (ResponseData<ArrayList<TranslationText>>) -> ArrayList<TranslationText> {
    /**
     * The entries are changed in place, and the same list is returned rather than a copy.
     */
    override fun invoke(it: ResponseData<ArrayList<TranslationText>>) = it.data.apply { forEach { text -> text.namespace = common.namespace } }
}
