/*
 * Turns incoming pushes into system notifications and keeps the device's push token.
 * onMessageReceived builds a NotificationsData with toNotificationsData and hands it to notify;
 * any exception on that path, such as malformed JSON in "data", is recorded to the crash log and
 * no notification is shown. onNewToken always stores the token under "PUSH_KEY" and sends it
 * through the presenter, whose reply comes back to pushTokenNext or error. Both companion
 * functions take a Context rather than the service instance.
 */
package me.brilelia.blip.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk

import me.brilelia.blip.R
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.NotificationsData
import me.brilelia.blip.model.NotificationsJson
import me.brilelia.blip.model.PushTokenReq
import me.brilelia.blip.presenter.MyFirebaseMessagingServicePresenter
import me.brilelia.blip.presenter.contract.MyFirebaseMessagingServiceContract
import me.brilelia.blip.receiver.NotificationDeleteReceiver
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.view.SplashActivity

/**
 * Turns a push into a notification that opens SplashActivity with the "isNotification" and
 * "notificationData" extras. The data payload carries "id", "type", "unitId", "title", "body",
 * "section" and "data" (the NotificationsJson object as a JSON string); a notification payload's
 * title and body are used when the data map has none.
 */
class MyFirebaseMessagingService : FirebaseMessagingService(), MyFirebaseMessagingServiceContract.View {

    /**
     * Built on first use, which is either a signed-in onNewToken or onDestroy. Setting view routes
     * the presenter's replies back to this service.
     */
    private val presenter: MyFirebaseMessagingServicePresenter by lazy {
        MyFirebaseMessagingServicePresenter(this).also { it.view = this }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Hawk.put("PUSH_KEY", token)
        // Only a signed-in user has a server account to attach the token to.
        if (Hawk.get("isLogin", false)) presenter.pushToken(PushTokenReq("android", token))
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        // The catch means a bad push is dropped quietly rather than crashing the service.
        try {
            val data = toNotificationsData(message.data, message.notification?.title, message.notification?.body)
            Dlog.e("push: $data")
            notify(this, data)
        } catch (e: Exception) {
            setFirebaseCrashLogRecord(e)
        }
    }

    override fun onDestroy() {
        presenter.disposablesClear()
        super.onDestroy()
    }

    override fun pushTokenNext(data: MessageData) {
        Dlog.e("pushTokenNext: $data")
    }

    /**
     * The service has no screen, so the view callbacks at most log.
     */
    override fun start() {}
    override fun loading(isShow: Boolean) {}
    override fun error(data: ErrorData, type: ErrorType) {
        Dlog.e("error: $data")
    }
    override fun crash() {}
    override fun delay() {}

    companion object {

        fun toNotificationsData(map: Map<String, String>, title: String?, body: String?): NotificationsData {
            // A missing or blank "data" gives null json. Text that is not valid JSON makes Gson
            // throw, and onMessageReceived catches that.
            val json = map["data"]?.takeIf { it.isNotBlank() }?.let { Gson().fromJson(it, NotificationsJson::class.java) }
            // Each field takes the map value first, then the parsed json, then a default. For
            // example, type "abc" fails toIntOrNull and falls to json.type (say 5), then to 0. A
            // non-numeric id becomes 0.
            return NotificationsData(
                id = map["id"]?.toLongOrNull() ?: 0L,
                type = map["type"]?.toIntOrNull() ?: json?.type ?: 0,
                unitId = map["unitId"]?.toIntOrNull() ?: json?.unitId,
                title = map["title"] ?: title ?: "",
                body = map["body"] ?: body ?: "",
                data = json,
                isRead = false,
                section = map["section"] ?: ""
            )
        }

        /**
         * Posts the notification and returns its id. Tapping it opens SplashActivity with the
         * notification extras; dismissing it sends the transfer id to NotificationDeleteReceiver,
         * which marks it read.
         */
        fun notify(context: Context, data: NotificationsData): Int {
            val transferId = data.data?.transferId ?: 0L
            // A positive transferId is reused as the id, so a repeat push for transfer 42 replaces
            // notification 42. Otherwise the current millis are taken modulo Int.MAX_VALUE, which
            // keeps the id within Int and non-negative.
            val notificationId = if (transferId > 0) transferId.toInt() else (System.currentTimeMillis() % Int.MAX_VALUE).toInt()

            val intent = Intent(context, SplashActivity::class.java).apply {
                // NEW_TASK is needed because the activity is started from outside an activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                putExtra("isNotification", true)
                putExtra("notificationData", data)
            }
            // Using the notification id as the request code keeps each notification's
            // PendingIntent separate. With FLAG_UPDATE_CURRENT, a repeat of the same id overwrites
            // the earlier extras.
            val contentIntent = PendingIntent.getActivity(context, notificationId, intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

            val deleteIntent = Intent(context, NotificationDeleteReceiver::class.java).apply {
                // This is 0 when the push has no transfer id.
                putExtra("notificationId", transferId)
                // The nested json type and unitId win over the top-level ones; unitId falls back
                // to 0.
                putExtra("type", data.data?.type ?: data.type)
                putExtra("unitId", data.data?.unitId ?: data.unitId ?: 0)
            }
            val deletePendingIntent = PendingIntent.getBroadcast(context, notificationId, deleteIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

            val channelId = context.getString(R.string.str_channel_id_sound)
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The same channel SplashActivity creates, made here too for a push before first launch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(channelId) == null) {
                manager.createNotificationChannel(NotificationChannel(channelId, "소리 알림", NotificationManager.IMPORTANCE_HIGH))
            }
            val builder = NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.push_icon)
                .setContentTitle(data.title)
                .setContentText(data.body)
                .setStyle(NotificationCompat.BigTextStyle().bigText(data.body))
                .setAutoCancel(true)
                .setContentIntent(contentIntent)
                .setDeleteIntent(deletePendingIntent)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
            manager.notify(notificationId, builder.build())
            // This is the same id given to manager.notify, so cancelling by it removes this
            // notification.
            return notificationId
        }
    }
}
