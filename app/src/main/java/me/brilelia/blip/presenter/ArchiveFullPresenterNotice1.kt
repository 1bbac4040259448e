/*
 * Pass-through mapping step for a notices response: invoke hands back the same object it is given,
 * unchanged.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.ResponseData

internal object ArchiveFullPresenterNotice1 : (ResponseData<NoticesData>) -> ResponseData<NoticesData>
{
    override fun invoke(it: ResponseData<NoticesData>) : ResponseData<NoticesData>
    {
        return it
    }
}
