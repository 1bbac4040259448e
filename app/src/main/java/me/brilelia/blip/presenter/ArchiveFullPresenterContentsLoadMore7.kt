/*
 * Turns a MyTopicsData response into a MyArchiveData response; getContentsTopicParsing receives
 * the whole response and produces the result directly.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MyArchiveData
import me.brilelia.blip.model.MyTopicsData
import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.util.getContentsTopicParsing

object ArchiveFullPresenterContentsLoadMore7: (ResponseData<MyTopicsData>) -> ResponseData<MyArchiveData> {

    override fun invoke( it: ResponseData<MyTopicsData> ) =
        getContentsTopicParsing( it )
}
