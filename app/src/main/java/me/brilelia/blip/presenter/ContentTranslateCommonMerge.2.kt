package me.brilelia.blip.presenter

import me.brilelia.blip.model.TranslationText

/**
 * 파라미터로 들어온 arrayList 들을 새로운 arrayList 에 다 합쳐서 반환한다.
 */
internal object ContentTranslateCommonMerge : (Array<Any>) -> ArrayList<TranslationText> {
    /**
     * Lists are joined in array order; e.g. [a, b] and [c] give [a, b, c], and an empty array
     * gives an empty list.
     */
    override fun invoke(it: Array<Any>): ArrayList<TranslationText> {
        val result: ArrayList<TranslationText> = ArrayList()
        // Each element is cast to ArrayList; any other type throws ClassCastException.
        it.map { translations -> result.addAll(translations as ArrayList<TranslationText>) }
        return result
    }
}
