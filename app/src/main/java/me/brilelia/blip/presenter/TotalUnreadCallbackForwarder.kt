/*
 * Delivers the unread-notification model to the wrapped callback only when both the response and
 * its data are non-null; otherwise the callback is not called.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.NotificationUnreadModel
import me.brilelia.blip.model.ResponseData

internal class TotalUnreadCallbackForwarder(private val callBack: (NotificationUnreadModel) -> Unit) :
    (ResponseData<NotificationUnreadModel>?) -> Unit {
    override fun invoke(data: ResponseData<NotificationUnreadModel>?) {
        data?.data?.let {
            callBack(it)
        }
    }
}
