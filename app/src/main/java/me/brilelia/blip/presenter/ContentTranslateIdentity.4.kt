/*
 * Passes a translation list response through as is; unlike ContentTranslateCommonTranslate, it
 * sets no namespaces.
 */
package me.brilelia.blip.presenter

import java.util.ArrayList

import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.TranslationText

internal object ContentTranslateIdentity : (ResponseData<ArrayList<TranslationText>>) -> ResponseData<ArrayList<TranslationText>> {
    override fun invoke(it: ResponseData<ArrayList<TranslationText>>) = it
}
