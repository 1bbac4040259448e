package me.brilelia.blip.presenter

import java.util.ArrayList

import me.brilelia.blip.model.TranslationText

// Flattens the zipped translation lists into a single list.
object TriviaDetailPresenterContentTranslateCommonMerger : (Array<Any>) -> ArrayList<TranslationText> by ({
    /**
     * Result keeps array order, then each list's own order.
     */
    val result = arrayListOf<TranslationText>()

    /**
     * Every element must be an ArrayList of TranslationText, or the cast throws; an empty array
     * yields an empty list.
     */
    it.map { result.addAll(it as ArrayList<TranslationText>) }

    result
})
