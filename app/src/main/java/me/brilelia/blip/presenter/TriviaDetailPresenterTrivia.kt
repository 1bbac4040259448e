/*
 * Passes a trivia response through unchanged, as an identity function over that response type.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.TriviaData

internal object TriviaDetailPresenterTrivia : (ResponseData<TriviaData>) -> ResponseData<TriviaData> {
    override fun invoke(it: ResponseData<TriviaData>) = it
}
