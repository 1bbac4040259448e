/*
 * Turns a scheduled alarm broadcast into a reminder notification. onReceive stores the
 * notification service and passes the intent to deliverNotification. That method reads a
 * ScheduleAlarmServiceData parcel from the "data" extra. It drops the alarm in preview mode or
 * when the user id differs from the saved profile. Otherwise it posts a notification that opens
 * SplashActivity with a schedule deep link.
 */
package me.brilelia.blip.receiver

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Parcelable

import androidx.core.app.NotificationCompat

import com.orhanobut.hawk.Hawk

import me.brilelia.blip.R
import me.brilelia.blip.model.ScheduleAlarmServiceData
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.view.SplashActivity

class ScheduleAlarmReceiver : BroadcastReceiver() {

    lateinit var notificationManager: NotificationManager

    override fun onReceive(context: Context, intent: Intent) {
        Dlog.e("onReceive")
        notificationManager = (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        deliverNotification(context, intent)
    }

    private fun deliverNotification(context: Context, intent: Intent) {
        // The typed getParcelableExtra overload exists from API 33. Older versions use the untyped
        // call with a safe cast, so a parcel of another type gives null and nothing is posted.
        val alarmServiceData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("data", ScheduleAlarmServiceData::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("data") as? ScheduleAlarmServiceData
        }
        Dlog.e("alarmServiceData: $alarmServiceData")

        alarmServiceData?.let { data ->
            val isPreview = Hawk.get("isPreview", false)
            val savedProfile = hawkProfile()
            // Alarms for another account, and every alarm while preview mode is on, are dropped
            // silently.
            if (isPreview || savedProfile.userId != data.userId) {
                return@let
            }
            val activityIntent = Intent(context, SplashActivity::class.java)
            activityIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            // For example, unitId 5 and scheduleId 12 give <scheme>://schedule?unitId=5&id=12,
            // with the scheme read from string resources.
            activityIntent.data = Uri.parse("${context.getString(R.string.str_app_scheme)}://schedule?unitId=${data.unitId}&id=${data.scheduleId}")
            // From API 31 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is added
            // there.
            val pendingIntentFlags =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT
                } else {
                    PendingIntent.FLAG_ONE_SHOT
                }
            val activityPendingIntent = PendingIntent.getActivity(
                context, data.requestCode, activityIntent, pendingIntentFlags)

            val channelId = context.getString(R.string.str_channel_id_sound)
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val title = context.getString(R.string.str_notification_schedule_remind_alarm_title)
            val content = data.title

            val builder: NotificationCompat.Builder =
                NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(R.drawable.push_icon)
                    .setContentTitle(title)
                    .setAutoCancel(true)
                    .setContentIntent(activityPendingIntent)
                    .setDefaults(NotificationCompat.DEFAULT_ALL)
            builder.setContentText(content)
            builder.setStyle(NotificationCompat.BigTextStyle().bigText(content))
            // requestCode is both the PendingIntent request code and the notification id, so a
            // later alarm with the same code replaces this notification.
            notificationManager.notify(data.requestCode, builder.build())
            Dlog.e("requestCode: ${data.requestCode}")
        }
    }
}
