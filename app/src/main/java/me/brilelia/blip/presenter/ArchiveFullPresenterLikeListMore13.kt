/*
 * Load-more counterpart for topics, matching ArchiveFullPresenterLikeList13: the topics response
 * goes through getContentsTopicParsing and the resulting archive response is returned.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MyArchiveData
import me.brilelia.blip.model.MyTopicsData
import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.util.getContentsTopicParsing

internal object ArchiveFullPresenterLikeListMore13 : (ResponseData<MyTopicsData>) -> ResponseData<MyArchiveData>
{
    override fun invoke(it: ResponseData<MyTopicsData>) : ResponseData<MyArchiveData>
    {
        return getContentsTopicParsing(it)
    }
}
