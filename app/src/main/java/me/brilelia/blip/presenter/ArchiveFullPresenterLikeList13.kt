/*
 * Converts a topics response into an archive response through getContentsTopicParsing, returning
 * that helper's result unchanged to whoever invokes this function object.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MyArchiveData
import me.brilelia.blip.model.MyTopicsData
import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.util.getContentsTopicParsing

internal object ArchiveFullPresenterLikeList13 : (ResponseData<MyTopicsData>) -> ResponseData<MyArchiveData>
{
    override fun invoke(it: ResponseData<MyTopicsData>) : ResponseData<MyArchiveData>
    {
        return getContentsTopicParsing(it)
    }
}
