/*
 * Singleton function that returns the trivia response it receives, unchanged.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.TriviaData

internal object TriviaIdentity : (ResponseData<TriviaData>) -> ResponseData<TriviaData> {
    override fun invoke(data: ResponseData<TriviaData>) = data
}
