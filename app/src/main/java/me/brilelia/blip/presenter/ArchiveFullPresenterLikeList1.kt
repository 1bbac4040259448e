/*
 * Maps a schedule response to an archive response by delegating entirely to
 * getContentsScheduleParsing, so the result is whatever that helper builds from the input.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MyArchiveData
import me.brilelia.blip.model.MyScheduleData
import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.util.getContentsScheduleParsing

internal object ArchiveFullPresenterLikeList1 : (ResponseData<MyScheduleData>) -> ResponseData<MyArchiveData>
{
    override fun invoke(it: ResponseData<MyScheduleData>) : ResponseData<MyArchiveData>
    {
        return getContentsScheduleParsing(it)
    }
}
