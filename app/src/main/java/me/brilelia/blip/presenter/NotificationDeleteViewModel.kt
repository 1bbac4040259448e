/*
 * Marks a notification transfer as read through an enqueued repository call and ignores the reply.
 */
package me.brilelia.blip.presenter

import androidx.lifecycle.ViewModel

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.NotificationsTransferIdReadReq
import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.network.CommonCallBack
import me.brilelia.blip.network.MainService

class NotificationDeleteViewModel(private val repo: MainService) : ViewModel() {

    /**
     * Returns at once; the ViewModel keeps no result or state.
     */
    fun read(req: NotificationsTransferIdReadReq) {
        repo.getNotificationsTransferReadCall(req)
            .enqueue(CommonCallBack { _: ResponseData<MessageData> ->
            // The response is not used.
        })
    }
}
