/*
 * Pass-through mapping step for a user's archive response: invoke returns its argument unchanged,
 * doing no conversion.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.MyArchiveData
import me.brilelia.blip.model.ResponseData

internal object ArchiveFullPresenterUserPins1 : (ResponseData<MyArchiveData>) -> ResponseData<MyArchiveData>
{
    override fun invoke(it: ResponseData<MyArchiveData>) : ResponseData<MyArchiveData>
    {
        return it
    }
}
