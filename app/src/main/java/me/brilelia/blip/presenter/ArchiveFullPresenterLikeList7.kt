/*
 * Converts a fanlog response into an archive response by calling getContentsFanlogParsing; all
 * conversion rules live in that helper, not in this object.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MyArchiveData
import me.brilelia.blip.model.MyFanlogData
import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.util.getContentsFanlogParsing

internal object ArchiveFullPresenterLikeList7 : (ResponseData<MyFanlogData>) -> ResponseData<MyArchiveData>
{
    override fun invoke(it: ResponseData<MyFanlogData>) : ResponseData<MyArchiveData>
    {
        return getContentsFanlogParsing(it)
    }
}
