package me.brilelia.blip.presenter

import me.brilelia.blip.model.TranslationText

/**
 * 에러 발생 시 빈 ArrayList<TranslationText> 를 반환한다.
 */
internal object ContentTranslateEmptyOnError : (Throwable) -> ArrayList<TranslationText> {
    /**
     * The error is discarded, and each call returns a new empty list.
     */
    override fun invoke(it: Throwable) = ArrayList<TranslationText>()
}
