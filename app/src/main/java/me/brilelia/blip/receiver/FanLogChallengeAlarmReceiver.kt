/*
 * Posts a fan log challenge reminder that opens the post screen for that challenge.
 * deliverNotification reads a FanLogChallengeAlarmServiceData from the "data" extra. It stops in
 * preview mode, when the stored profile's userId differs from the payload's, or when isMyArtist
 * rejects the unit. It then looks the challenge up again with getFanLogChallenge and posts only if
 * that returns one with status 2, so a challenge whose state changed after the alarm was set sends
 * nothing. The notification has a title only, prefixed by the artist name when present, and
 * requestCode keys both the PendingIntent and the notification id.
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
import me.brilelia.blip.model.FanLogChallengeAlarmServiceData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getFanLogChallenge
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.isMyArtist
import me.brilelia.blip.view.SplashActivity

class FanLogChallengeAlarmReceiver : BroadcastReceiver() {

    lateinit var notificationManager: NotificationManager

    override fun onReceive(context: Context, intent: Intent) {
        Dlog.e("onReceive")

        notificationManager = context.getSystemService(
            Context.NOTIFICATION_SERVICE) as NotificationManager

        deliverNotification(context, intent)

    }

    private fun deliverNotification(context: Context, intent: Intent) {

        // 인텐트에 포함된 AlarmServiceData 객체 정보 꺼내기
        var alarmServiceData : FanLogChallengeAlarmServiceData? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Typed lookup on API 33 and later, untyped extra with a safe cast below it; a missing
            // or mismatched extra gives null and ends delivery.
            intent.getParcelableExtra("data", FanLogChallengeAlarmServiceData::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("data") as? FanLogChallengeAlarmServiceData
        }

        Dlog.e("alarmServiceData: ${alarmServiceData}")

        alarmServiceData ?: return

        val challengeId = alarmServiceData.challengeId
        val unitId = alarmServiceData.unitId

        val isPreview : Boolean = Hawk.get<Boolean>("isPreview", false)
        val profile : Profile = hawkProfile()

        // If any one of these three checks fails, the alarm is dropped with no notification and no
        // log line.
        if(isPreview || profile.userId != alarmServiceData.userId || !isMyArtist(unitId)){
            return
        }

        //푸시 발송하기 전 해당 챌린지 상태 한번 더 확인
        val challenge = getFanLogChallenge(unitId, challengeId)
        Dlog.e("fanLogChallenge: ${challenge}")
        // A null lookup and any status other than 2 both end here; the lookup result is logged
        // first.
        if(challenge == null || challenge.status != 2){
            return
        }

        // Shadows the intent parameter; below, intent is the activity launch intent.
        val intent = Intent(context, SplashActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        // Example: unitId 3 and challengeId 7 give <scheme>://fanLogPost?unitId=3&challengeId=7.
        intent.data = Uri.parse("${context.getString(R.string.str_app_scheme)}://fanLogPost?unitId=${unitId}&challengeId=${challengeId}")
        // FLAG_IMMUTABLE is added from API 31, where a mutability flag is required; FLAG_ONE_SHOT
        // lets it fire once.
        val pendingIntent = PendingIntent.getActivity(context, alarmServiceData.requestCode, intent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE } else { PendingIntent.FLAG_ONE_SHOT} )

        val channelId = context.getString(R.string.str_channel_id_sound)


        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // An empty artistName leaves just the resource title; otherwise the name and a space come
        // first.
        val notificationTitle = "${if(alarmServiceData.artistName.length > 0)"${alarmServiceData.artistName} " else "" }${context.getString(R.string.str_fanlog_challenge_alarm_title)}"

        // No content text or style is set, so the notification shows only this title.
        val notificationBuilder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.push_icon)
            .setContentTitle(notificationTitle)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setDefaults(Notification.DEFAULT_ALL)

        // Reusing a requestCode replaces the earlier notification with that id instead of adding
        // another.
        notificationManager.notify(alarmServiceData.requestCode, notificationBuilder.build())

        Dlog.e("requestCode: ${alarmServiceData.requestCode}")
    }
}
