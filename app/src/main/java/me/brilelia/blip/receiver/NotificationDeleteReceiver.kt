/*
 * Turns a notification-delete broadcast into a read request. It takes the notification id, type
 * and unit id from the intent extras and passes them to a view model from the application's Koin
 * container.
 */
package me.brilelia.blip.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import me.brilelia.blip.model.NotificationsTransferIdReadReq
import me.brilelia.blip.presenter.NotificationDeleteViewModel
import me.brilelia.blip.view.base.BaseApplication

import org.koin.android.ext.android.get

class NotificationDeleteReceiver : BroadcastReceiver() {

    /**
     * This is resolved when the receiver is constructed, so BaseApplication.instance must already
     * be set by then.
     */
    val viewModel: NotificationDeleteViewModel = BaseApplication.instance.get()

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or a missing extra gives 0 for that field, and the request is still sent.
        val notificationId = intent?.getLongExtra("notificationId", 0L) ?: 0L
        val type = intent?.getIntExtra("type", 0) ?: 0
        val unitId = intent?.getIntExtra("unitId", 0) ?: 0

        val data = NotificationsTransferIdReadReq(
            id = notificationId,
            type = type,
            unitId = unitId,
        )

        viewModel.read(data)
    }
}
