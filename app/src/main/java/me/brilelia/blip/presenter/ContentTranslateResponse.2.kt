/*
 * Identity mapper for translation-list responses; unlike the namespace-stamping step, it leaves
 * every TranslationText exactly as received.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.TranslationText

private object ContentTranslateResponse : (ResponseData<ArrayList<TranslationText>>) -> ResponseData<ArrayList<TranslationText>> {
    override fun invoke(response: ResponseData<java.util.ArrayList<TranslationText>>): ResponseData<java.util.ArrayList<TranslationText>> {
        return response
    }
}
