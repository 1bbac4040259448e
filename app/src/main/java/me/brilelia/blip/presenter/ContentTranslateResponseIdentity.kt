/*
 * Returns the translated-text list response as received, usable wherever a reusable mapping
 * function is expected.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.TranslationText

object ContentTranslateResponseIdentity: (ResponseData<ArrayList<TranslationText>>) -> ResponseData<ArrayList<TranslationText>> {
    override fun invoke(it: ResponseData<ArrayList<TranslationText>>): ResponseData<ArrayList<TranslationText>> = it
}
