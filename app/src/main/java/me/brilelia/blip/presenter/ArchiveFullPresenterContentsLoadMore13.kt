/*
 * Converts a MyTriviaData response into a MyArchiveData response by passing it unchanged to
 * getContentsTriviaParsing and returning its result.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MyArchiveData
import me.brilelia.blip.model.MyTriviaData
import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.util.getContentsTriviaParsing

object ArchiveFullPresenterContentsLoadMore13: (ResponseData<MyTriviaData>) -> ResponseData<MyArchiveData> {

    override fun invoke( it: ResponseData<MyTriviaData> ) =
        getContentsTriviaParsing( it )
}
