/*
 * Identity mapper for a response carrying a translation list; it returns the same response without
 * touching its entries.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.TranslationText

internal object ContentTranslateIdentity : (ResponseData<ArrayList<TranslationText>>) -> ResponseData<ArrayList<TranslationText>> {
    override fun invoke(response: ResponseData<ArrayList<TranslationText>>) = response
}
