/*
 * Returns the given ResponseData<ArrayList<TranslationText>> as is; unlike the namespace-stamping
 * translation class, it leaves each item's namespace unchanged.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.TranslationText

internal object ContentTranslateResponse :
    (ResponseData<ArrayList<TranslationText>>) -> ResponseData<ArrayList<TranslationText>> {
    override fun invoke(it: ResponseData<ArrayList<TranslationText>>): ResponseData<ArrayList<TranslationText>> {
        return it
    }
}
