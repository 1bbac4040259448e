/*
 * Pass-through mapping step for a load-more archive response: invoke returns the same object it
 * receives, with no conversion.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MyArchiveData
import me.brilelia.blip.model.ResponseData

internal object ArchiveFullPresenterPinsLoadMore1 : (ResponseData<MyArchiveData>) -> ResponseData<MyArchiveData>
{
    override fun invoke(it: ResponseData<MyArchiveData>) : ResponseData<MyArchiveData>
    {
        return it
    }
}
