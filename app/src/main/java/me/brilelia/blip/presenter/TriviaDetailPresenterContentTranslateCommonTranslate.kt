package me.brilelia.blip.presenter

import java.util.ArrayList

import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.TranslationCommon
import me.brilelia.blip.model.TranslationText

// Tags every translated text with the namespace of its request.
class TriviaDetailPresenterContentTranslateCommonTranslate(
        private val common: TranslationCommon)
    : (ResponseData<ArrayList<TranslationText>>) -> ArrayList<TranslationText> by ({
    /**
     * Mutates each text in place, so the caller's objects change too.
     */
    it.data.map {
        it.namespace = common.namespace
    }

    /**
     * Returns the same list it was given, now tagged, not a copy.
     */
    it.data
})
