/*
 * Load-more counterpart for schedule items, performing the same conversion as
 * ArchiveFullPresenterLikeList1: the response goes to getContentsScheduleParsing and its result is
 * returned.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MyArchiveData
import me.brilelia.blip.model.MyScheduleData
import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.util.getContentsScheduleParsing

internal object ArchiveFullPresenterLikeListMore1 : (ResponseData<MyScheduleData>) -> ResponseData<MyArchiveData>
{
    override fun invoke(it: ResponseData<MyScheduleData>) : ResponseData<MyArchiveData>
    {
        return getContentsScheduleParsing(it)
    }
}
