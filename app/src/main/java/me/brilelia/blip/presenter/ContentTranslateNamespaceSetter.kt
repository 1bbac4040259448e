/*
 * Stamps the namespace of the given TranslationCommon onto every TranslationText in a response,
 * then unwraps the list.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.TranslationCommon
import me.brilelia.blip.model.TranslationText

/**
 * namespace 를 set 하고 return data 반환한다
 */
internal class ContentTranslateNamespaceSetter(private val data: TranslationCommon) :
        (ResponseData<ArrayList<TranslationText>>) -> ArrayList<TranslationText> {
    /**
     * Mutates the response's entries in place before returning them.
     */
    override fun invoke(it: ResponseData<ArrayList<TranslationText>>): ArrayList<TranslationText> {
        // map is run only for its side effect; the list it builds is dropped.
        it.data.map { text -> text.namespace = data.namespace }
        // Hands back the response's own list, now carrying the namespace.
        return it.data
    }
}
