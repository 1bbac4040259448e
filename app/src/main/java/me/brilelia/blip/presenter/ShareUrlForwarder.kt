/*
 * Unwraps a share response and passes its data to the callback given at construction, once for
 * each invoke.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.ShareData

internal class ShareUrlForwarder(private val callback: (ShareData) -> Unit) : (ResponseData<ShareData>) -> Unit {
    override fun invoke(input: ResponseData<ShareData>) {
        callback(input.data)
    }
}
