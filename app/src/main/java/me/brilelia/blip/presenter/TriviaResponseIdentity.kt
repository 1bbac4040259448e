/*
 * Returns a trivia response unchanged. No mapping or error handling is done here.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.TriviaData

object TriviaResponseIdentity : (ResponseData<TriviaData>) -> ResponseData<TriviaData> {
    override fun invoke(it: ResponseData<TriviaData>): ResponseData<TriviaData> = it
}
