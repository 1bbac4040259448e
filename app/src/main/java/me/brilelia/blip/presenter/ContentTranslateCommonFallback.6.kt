/*
 * Maps any Throwable to a new empty TranslationText list, so a failure yields no entries instead
 * of an error.
 */
package me.brilelia.blip.presenter

import kotlin.jvm.functions.Function1

import me.brilelia.blip.model.TranslationText

private object ContentTranslateCommonFallback :
    Function1<Throwable, ArrayList<TranslationText>> {

    override fun invoke(p1: Throwable): ArrayList<TranslationText> {
        return arrayListOf()
    }

}
