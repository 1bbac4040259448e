/*
 * Pass-through mapping step for a total-count response: invoke returns the very response object it
 * receives, with nothing read or changed.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MyListTotalCountData
import me.brilelia.blip.model.ResponseData

internal object ArchiveFullPresenterGetTotalCount7 : (ResponseData<MyListTotalCountData>) -> ResponseData<MyListTotalCountData>
{
    override fun invoke(it: ResponseData<MyListTotalCountData>) : ResponseData<MyListTotalCountData>
    {
        return it
    }
}
