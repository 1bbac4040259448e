/*
 * Forwards the FanLogTag inside a possibly null ResponseData to the callback; nothing is called
 * when the response or its data field is null.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.FanLogTag
import me.brilelia.blip.model.ResponseData

internal class GetTagListCallback(private val callback: (FanLogTag)->Unit): (ResponseData<FanLogTag>?) -> Unit {
    override fun invoke(data: ResponseData<FanLogTag>?) {
        val fanLogTag = data?.data
        if (fanLogTag != null) {
            callback.invoke(fanLogTag)
        }
    }
}
