/*
 * Turns an alarm broadcast into a notification that opens the app at the schedule quiz deep link.
 * onReceive fetches the notification service and hands off to deliverNotification. That method
 * reads an AlarmServiceEventScheduleData from the "data" extra and stops if it is missing or the
 * stored isPreview flag is set. Otherwise it posts a fixed title and message from resources, using
 * the payload's requestCode as both the PendingIntent request code and the notification id.
 */
package me.brilelia.blip.receiver

import android.app.Notification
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
import me.brilelia.blip.model.AlarmServiceEventScheduleData
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.view.SplashActivity

class EventScheduleAlarmReceiver : BroadcastReceiver() {

    lateinit var notificationManager: NotificationManager

    override fun onReceive(context: Context, intent: Intent) {
        Dlog.e("onReceive")

        notificationManager = context.getSystemService(
            Context.NOTIFICATION_SERVICE) as NotificationManager

        deliverNotification(context, intent)

    }

    private fun deliverNotification(context: Context, intent: Intent) {

        // 인텐트에 포함된 AlarmServiceData 객체 정보 꺼내기
        var alarmServiceData : AlarmServiceEventScheduleData? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // API 33 added the typed overload; older releases read the untyped extra and use a
                // safe cast, so an extra of another type becomes null instead of throwing.
                intent.getParcelableExtra("data", AlarmServiceEventScheduleData::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>("data") as? AlarmServiceEventScheduleData
            }

        Dlog.e("alarmServiceData: ${alarmServiceData}")

        // Without a payload there is no requestCode to post under, so nothing is shown.
        alarmServiceData ?: return

        // Hawk returns the false default when the key was never stored, so only an explicit true
        // suppresses the notification.
        val isPreview : Boolean = Hawk.get<Boolean>("isPreview", false)

        if(isPreview){
            return
        }

        val intentActivity = Intent(context, SplashActivity::class.java)
        // CLEAR_TOP makes an existing SplashActivity in the task come forward, finishing
        // activities above it, instead of another copy being stacked.
        intentActivity.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

        // The scheme comes from resources and the path is fixed, so every alarm handled here opens
        // the same screen.
        val deepLink =  Uri.parse("${context.getString(R.string.str_app_scheme)}://event/scheduleQuiz")
        intentActivity.data = deepLink

        // A distinct requestCode keeps each alarm's PendingIntent apart. FLAG_ONE_SHOT lets it
        // fire once, and FLAG_IMMUTABLE is added from API 31, where a mutability flag is required.
        val pendingIntent = PendingIntent.getActivity(
            context, alarmServiceData.requestCode, intentActivity, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE } else { PendingIntent.FLAG_ONE_SHOT} )

        val channelId = context.getString(R.string.str_channel_id_sound)

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notificationTitle = context.getString(R.string.str_quiz_schedule_alarm_title)
        val notificationMessage = context.getString(R.string.str_quiz_schedule_alarm_description)

        // AutoCancel removes the notification when tapped; DEFAULT_ALL asks for default sound,
        // vibration and lights, which on API 26 and later the channel's settings govern.
        val notificationBuilder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.push_icon)
            .setContentTitle(notificationTitle)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setDefaults(Notification.DEFAULT_ALL)

        notificationBuilder.setContentText(notificationMessage)
        // BigTextStyle lets the message expand beyond one collapsed line.
        notificationBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(notificationMessage))

        // Posting again with the same requestCode replaces the earlier notification instead of
        // adding a second one.
        notificationManager.notify(alarmServiceData.requestCode, notificationBuilder.build())

        Dlog.e("requestCode: ${alarmServiceData.requestCode}")
    }
}
