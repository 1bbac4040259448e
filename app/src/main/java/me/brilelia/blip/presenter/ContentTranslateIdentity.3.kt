/*
 * Returns the translation-list response exactly as received, so it can act as an identity mapper
 * wherever a function value is required.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.TranslationText

internal object ContentTranslateIdentity : (ResponseData<ArrayList<TranslationText>>) -> ResponseData<ArrayList<TranslationText>> {
    override fun invoke(it: ResponseData<ArrayList<TranslationText>>) = it
}
