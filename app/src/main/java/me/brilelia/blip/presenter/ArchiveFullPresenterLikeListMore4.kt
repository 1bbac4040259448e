/*
 * Load-more counterpart for radar items, identical in effect to ArchiveFullPresenterLikeList4: it
 * delegates to getContentsRadarParsing and returns that result.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MyArchiveData
import me.brilelia.blip.model.MyRadarData
import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.util.getContentsRadarParsing

internal object ArchiveFullPresenterLikeListMore4 : (ResponseData<MyRadarData>) -> ResponseData<MyArchiveData>
{
    override fun invoke(it: ResponseData<MyRadarData>) : ResponseData<MyArchiveData>
    {
        return getContentsRadarParsing(it)
    }
}
