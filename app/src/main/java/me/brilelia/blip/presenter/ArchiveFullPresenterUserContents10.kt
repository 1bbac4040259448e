/*
 * Maps a user's trivia response to an archive response by delegating to getContentsTriviaParsing
 * and returning its output without further handling.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MyArchiveData
import me.brilelia.blip.model.MyTriviaData
import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.util.getContentsTriviaParsing

internal object ArchiveFullPresenterUserContents10 : (ResponseData<MyTriviaData>) -> ResponseData<MyArchiveData>
{
    override fun invoke(it: ResponseData<MyTriviaData>) : ResponseData<MyArchiveData>
    {
        return getContentsTriviaParsing(it)
    }
}
