/*
 * Turns a MyTopicsData response into a MyArchiveData response, leaving all parsing and any failure
 * handling to getContentsTopicParsing.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MyArchiveData
import me.brilelia.blip.model.MyTopicsData
import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.util.getContentsTopicParsing

object ArchiveFullPresenterContents7: (ResponseData<MyTopicsData>) -> ResponseData<MyArchiveData> {

    override fun invoke( it: ResponseData<MyTopicsData> ) =
        getContentsTopicParsing( it )
}
