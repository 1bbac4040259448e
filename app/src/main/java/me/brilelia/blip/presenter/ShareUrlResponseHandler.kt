/*
 * Unwraps the ShareData payload from a response and hands it to the callback supplied at
 * construction.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.ShareData

internal class ShareUrlResponseHandler(private val callable: (ShareData) -> Unit): (ResponseData<ShareData>) -> Unit {
    override fun invoke(responseData: ResponseData<ShareData>) {
        callable.invoke(responseData.data)
    }
}
