/*
 * Pass-through mapping step for an archive response: invoke returns its argument as is, performing
 * no conversion.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MyArchiveData
import me.brilelia.blip.model.ResponseData

internal object ArchiveFullPresenterPins1 : (ResponseData<MyArchiveData>) -> ResponseData<MyArchiveData>
{
    override fun invoke(it: ResponseData<MyArchiveData>) : ResponseData<MyArchiveData>
    {
        return it
    }
}
