/*
 * Function object that returns the given trivia response itself, with no change.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.TriviaData

object TriviaIdentity : (ResponseData<TriviaData>) -> ResponseData<TriviaData> {
    override fun invoke(it: ResponseData<TriviaData>) = it
}
