/*
 * Pass-through mapping step for a share response: invoke returns the received object untouched.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.ShareData

internal object ArchiveFullPresenterShareUrl1 : (ResponseData<ShareData>) -> ResponseData<ShareData>
{
    override fun invoke(it: ResponseData<ShareData>) : ResponseData<ShareData>
    {
        return it
    }
}
