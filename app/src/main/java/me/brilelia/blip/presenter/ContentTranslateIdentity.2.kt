/*
 * Singleton function that passes a translation-list response through unchanged.
 */
package me.brilelia.blip.presenter

import java.util.ArrayList

import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.TranslationText

/** object값을 그대로 리턴하는 함수 */
internal object ContentTranslateIdentity : (ResponseData<ArrayList<TranslationText>>) -> ResponseData<ArrayList<TranslationText>> {

    /**
     * Returns the input itself; the translation list is not copied.
     */
    override fun invoke(it: ResponseData<ArrayList<TranslationText>>) = it

}
