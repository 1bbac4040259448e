/*
 * Load-more counterpart for fanlog items, matching ArchiveFullPresenterLikeList7: the fanlog
 * response is converted by getContentsFanlogParsing and the result is returned.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MyArchiveData
import me.brilelia.blip.model.MyFanlogData
import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.util.getContentsFanlogParsing

internal object ArchiveFullPresenterLikeListMore7 : (ResponseData<MyFanlogData>) -> ResponseData<MyArchiveData>
{
    override fun invoke(it: ResponseData<MyFanlogData>) : ResponseData<MyArchiveData>
    {
        return getContentsFanlogParsing(it)
    }
}
