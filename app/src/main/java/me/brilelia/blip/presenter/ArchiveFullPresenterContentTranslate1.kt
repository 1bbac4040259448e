/*
 * Returns the TranslationText list response as received, the same list object and not a copy,
 * fitting a response-to-same-type function slot.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.TranslationText

object ArchiveFullPresenterContentTranslate1: (ResponseData<ArrayList<TranslationText>>) -> ResponseData<ArrayList<TranslationText>> {

    override fun invoke(it: ResponseData<ArrayList<TranslationText>>): ResponseData<ArrayList<TranslationText>> =
        it
}
