/*
 * Passes a translation-text list response through unchanged, as a singleton function object.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.TranslationText

/**
 * 응답 data 를 그대로 반환한다.
 */
internal object ContentTranslatePopularScheduleIdentity : (ResponseData<ArrayList<TranslationText>>) -> ResponseData<ArrayList<TranslationText>> {
    /**
     * Returns the same reference it receives, not a copy.
     */
    override fun invoke(it: ResponseData<ArrayList<TranslationText>>) = it
}
