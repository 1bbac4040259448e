/*
 * Passes a response wrapping a TranslationText list through unchanged; unlike the namespace step,
 * neither the list nor its items are modified here.
 */
package me.brilelia.blip.presenter

import kotlin.jvm.functions.Function1

import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.TranslationText

private object ContentTranslateResponseIdentity :
    Function1<ResponseData<ArrayList<TranslationText>>, ResponseData<ArrayList<TranslationText>>> {
    override fun invoke(p1: ResponseData<ArrayList<TranslationText>>): ResponseData<ArrayList<TranslationText>> {
        return p1
    }
}
