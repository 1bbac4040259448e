/*
 * Unwraps a ResponseData<ShareData> and forwards only its data field to the callback given at
 * construction.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.ShareData

internal class ShareUrlCallback(private val callBack: (ShareData) -> Unit) : (ResponseData<ShareData>) -> Unit {
    override fun invoke(data: ResponseData<ShareData>) {
        callBack.invoke(data.data)
    }
}
