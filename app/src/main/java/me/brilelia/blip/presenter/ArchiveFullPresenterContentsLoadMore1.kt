/*
 * Converts a further MyFanlogData response into a MyArchiveData response through the same
 * getContentsFanlogParsing call used for the first load.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MyArchiveData
import me.brilelia.blip.model.MyFanlogData
import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.util.getContentsFanlogParsing

object ArchiveFullPresenterContentsLoadMore1: (ResponseData<MyFanlogData>) -> ResponseData<MyArchiveData> {

    override fun invoke( it: ResponseData<MyFanlogData> ) =
        getContentsFanlogParsing( it )
}
