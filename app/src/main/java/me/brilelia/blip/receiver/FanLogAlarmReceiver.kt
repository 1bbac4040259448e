/*
 * Posts a reminder notification for a fan log post when its alarm fires, but only to the post's
 * author. deliverNotification reads a FanLogAlarmServiceData from the "data" extra and drops it in
 * preview mode or when the stored profile is not the author. It then builds a deep link to the
 * post's detail by unitId and id. The message uses, in order, a linked schedule's title from the
 * JSON metadata, then the post contents, then nothing. A non-empty choice longer than ten
 * graphemes is shortened, then quoted after the default text. requestCode keys both the
 * PendingIntent and the notification id.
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

import com.google.gson.GsonBuilder
import com.orhanobut.hawk.Hawk

import me.brilelia.blip.R
import me.brilelia.blip.model.FanLogAlarmServiceData
import me.brilelia.blip.model.FanLogMetadata
import me.brilelia.blip.model.Profile
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getGraphemeCount
import me.brilelia.blip.util.getGraphemeCountCut
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.view.SplashActivity

class FanLogAlarmReceiver : BroadcastReceiver() {

    lateinit var notificationManager: NotificationManager

    override fun onReceive(context: Context, intent: Intent) {
        Dlog.e("onReceive")

        notificationManager = context.getSystemService(
            Context.NOTIFICATION_SERVICE) as NotificationManager

        deliverNotification(context, intent)

    }

    private fun deliverNotification(context: Context, intent: Intent) {

        // 인텐트에 포함된 AlarmServiceData 객체 정보 꺼내기
        var alarmServiceData : FanLogAlarmServiceData? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Typed lookup on API 33 and later, untyped extra with a safe cast below it; either
            // way a missing or mismatched extra gives null.
            intent.getParcelableExtra("data", FanLogAlarmServiceData::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("data") as? FanLogAlarmServiceData
        }

        Dlog.e("alarmServiceData: ${alarmServiceData}")

        alarmServiceData ?: return

        val data = alarmServiceData.data

        val isPreview : Boolean = Hawk.get<Boolean>("isPreview", false)
        val profile : Profile = hawkProfile()

        // When the post has no author, data.author?.userId is null, so any profile with a non-null
        // userId also returns here.
        if(isPreview || profile.userId != data.author?.userId){
            return
        }

        // This local shadows the intent parameter; from here on intent is the activity launch
        // intent, not the received broadcast.
        val intent = Intent(context, SplashActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        // Example: unitId 3 and id 42 give <scheme>://fanLog/detail?unitId=3&id=42.
        intent.data = Uri.parse("${context.getString(R.string.str_app_scheme)}://fanLog/detail?unitId=${data.unitId}&id=${data.id}")
        // FLAG_IMMUTABLE is added from API 31, where a mutability flag is required; FLAG_ONE_SHOT
        // lets the intent fire once.
        val pendingIntent = PendingIntent.getActivity(context, alarmServiceData.requestCode, intent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE } else { PendingIntent.FLAG_ONE_SHOT} )

        val channelId = context.getString(R.string.str_channel_id_sound)


        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val notificationTitle = context.getString(R.string.str_notification_fanlog_remind_alarm_title)

        //예약 일정이 있으면 일정 제목, 없으면 글 내용
        //제목도 글도 없으면 기본

        val notificationMessageDefault = context.getString(R.string.str_notification_fanlog_remind_alarm_description)

        // Stays empty when neither a schedule title nor contents is found, which selects the plain
        // default text below.
        var message = ""

        // Any exception while parsing metadata or reading its schedule is swallowed, leaving
        // message empty so the contents fallback still runs.
        try {
            val gson = GsonBuilder().create()
            val model: FanLogMetadata = gson.fromJson(data.metadata , FanLogMetadata::class.java)
            // A schedule counts only when its scheduleId is above 0; a schedule with id 0 falls
            // through to the post contents.
            if (model.schedule != null && model.schedule!!.scheduleId > 0) {
                message = model.schedule!!.title
            }
        }catch (e : Exception) {
        }

        if(message.isNullOrEmpty()){
            if(!data.contents.isNullOrEmpty()){
                message = data.contents!!
            }
        }

        if(message.isNotEmpty()){

            // Length is measured in graphemes through getGraphemeCount. Example: a 24-grapheme
            // text exceeds 10, so it is cut with getGraphemeCountCut(10) and gets "..."; a text of
            // exactly 10 is kept whole.
            if(message.getGraphemeCount() > 10){
                message = "${message.getGraphemeCountCut(10)}..."
            }

            // The excerpt goes in single quotes after the default text and a space.
            message = "${notificationMessageDefault} '${message}'"
        }else{
            message = "${notificationMessageDefault}"
        }

        val notificationBuilder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.push_icon)
            .setContentTitle(notificationTitle)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setDefaults(Notification.DEFAULT_ALL)

        notificationBuilder.setContentText(message)
        notificationBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(message))

        notificationManager.notify(alarmServiceData.requestCode, notificationBuilder.build())

        Dlog.e("requestCode: ${alarmServiceData.requestCode}")
    }
}
