package me.brilelia.blip.presenter

import kotlin.jvm.functions.Function1

import me.brilelia.blip.model.TranslationText

// Merges the translation lists of all zipped results into one list.
private object ContentTranslateCommonFlatten :
    Function1<Array<Any>, ArrayList<TranslationText>> {
    override fun invoke(p1: Array<Any>): ArrayList<TranslationText> {
        return arrayListOf<TranslationText>().apply {
            p1.forEach {
                // Each element must be an ArrayList of TranslationText or the cast throws. Input
                // [a,b] and [c] gives [a,b,c].
                addAll(it as ArrayList<TranslationText>)
            }
        }
    }
}
