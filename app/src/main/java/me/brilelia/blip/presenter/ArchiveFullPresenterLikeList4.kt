/*
 * Converts a radar response into an archive response by calling getContentsRadarParsing and
 * returning its result directly, with no extra handling in between.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MyArchiveData
import me.brilelia.blip.model.MyRadarData
import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.util.getContentsRadarParsing

internal object ArchiveFullPresenterLikeList4 : (ResponseData<MyRadarData>) -> ResponseData<MyArchiveData>
{
    override fun invoke(it: ResponseData<MyRadarData>) : ResponseData<MyArchiveData>
    {
        return getContentsRadarParsing(it)
    }
}
