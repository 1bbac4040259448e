/*
 * Passes a trivia response through unchanged, as a singleton function.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.TriviaData

internal object CollectionPresenterTrivia : Function1<ResponseData<TriviaData>, ResponseData<TriviaData>> {
    override fun invoke(it: ResponseData<TriviaData>): ResponseData<TriviaData> {
        // The given instance comes back untouched.
        return it
    }
}
