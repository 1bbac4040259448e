/*
 * Returns a response holding a list of translation texts unchanged, as a singleton function.
 */
package me.brilelia.blip.presenter

import java.util.ArrayList

import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.TranslationText

internal object CollectionPresenterContentTranslate : Function1<ResponseData<ArrayList<TranslationText>>, ResponseData<ArrayList<TranslationText>>> {
    override fun invoke(it: ResponseData<ArrayList<TranslationText>>): ResponseData<ArrayList<TranslationText>> {
        // The texts are not altered or reordered; the same response instance comes back.
        return it
    }
}
