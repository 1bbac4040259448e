package me.brilelia.blip.view

import android.app.AlarmManager
import android.app.DatePickerDialog
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import androidx.core.app.AlarmManagerCompat
import com.orhanobut.hawk.Hawk
import java.util.Calendar
import me.brilelia.blip.R
import me.brilelia.blip.adapter.ContentMediaAdapter
import me.brilelia.blip.databinding.ActivityScheduleDetailBinding
import me.brilelia.blip.dialog.AppShareDialogFragment
import me.brilelia.blip.dialog.CenterFollowArtistDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.ContentScheduleMoreReportDialogFragment
import me.brilelia.blip.dialog.ImageDownloadDialogFragment
import me.brilelia.blip.dialog.InviteInduceDialogFragment
import me.brilelia.blip.dialog.ScheduleFanLogKeepDialogFragment
import me.brilelia.blip.listener.CheeringBannerListener
import me.brilelia.blip.listener.CollectionImageFullClickListener
import me.brilelia.blip.listener.ContentMediaClickListener
import me.brilelia.blip.listener.ContentMediaMessageClickListener
import me.brilelia.blip.listener.FanLogContentClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.listener.ScheduleAlarmClickListener
import me.brilelia.blip.listener.ShareCardResultListener
import me.brilelia.blip.listener.TodayMainPopularScheduleClickListener
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ScheduleAlarmData
import me.brilelia.blip.model.ScheduleAlarmServiceData
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.presenter.contract.ScheduleDetailContract
import me.brilelia.blip.receiver.ScheduleAlarmReceiver
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getDeepLinkType
import me.brilelia.blip.util.getFanLogScheduleDate
import me.brilelia.blip.util.getStringToDate
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.setFirebaseAnalyticsByScheduleRemindAdded
import me.brilelia.blip.util.setFirebaseAnalyticsByScheduleRemindRemoved
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovement

class ScheduleDetailActivity : BaseActivityV2<ActivityScheduleDetailBinding>(), ScheduleDetailContract.View,
    ContentScheduleMoreReportDialogFragment.MoreClickListener, ScheduleAlarmClickListener,
    ContentMediaMessageClickListener, ContentMediaClickListener, CollectionImageFullClickListener,
    ImageDownloadDialogFragment.ImageDownloadClickListener, FanLogContentClickListener,
    TodayMainPopularScheduleClickListener, HotContentClickListener,
    InviteInduceDialogFragment.InviteInduceClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener, ShareCardResultListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterFollowArtistDialogFragment.FollowArtistClickListener,
    ScheduleFanLogKeepDialogFragment.ScheduleFanLogKeepClickListener,
    AppShareDialogFragment.AppShareClickListener,
    CheeringBannerListener {
    lateinit var scheduleData: ScheduleData
    var unitId = 0
    private lateinit var profile: Profile

    private lateinit var contentTranslate: ContentTranslate
    private var scheduleAlarmHistoryList: ArrayList<ScheduleAlarmData> = ArrayList()
    private lateinit var scheduleAlarmList: ArrayList<Long>
    private lateinit var alarmCalendar: Calendar
    private lateinit var contentMediaAdapter: ContentMediaAdapter

    private var isTapTooltip = false
    private var touchMillis = 0L

    private fun permissionNotificationCheck() {
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (manager.areNotificationsEnabled()) {
                // Three is the cap because setScheduleAlarm only has slots 1 to 3 for each
                // schedule.
                if (scheduleAlarmList.size == 3) {
                    onToastCustom(getString(R.string.str_follow_write_alarm_toast_message))
                } else {
                    val date = scheduleData.startDate
                    onDatePicker(getFanLogScheduleDate(date, scheduleData.isAllday), "alarm")
                }
            } else {
                touchMillis = System.currentTimeMillis()
                permissionNotificationSettingAppCheck()
            }
        }
    }

    private fun onDatePicker(timeDate: Calendar, type: String) {
        val year = timeDate.get(Calendar.YEAR)
        val month = timeDate.get(Calendar.MONTH)
        val day = timeDate.get(Calendar.DAY_OF_MONTH)

        val hour = timeDate.get(Calendar.HOUR_OF_DAY)
        val minute = timeDate.get(Calendar.MINUTE)

        val datePickerDialog = DatePickerDialog(this, { _, nYear, nMonth, nDay ->
            Dlog.e("$nYear $nMonth, $nDay")
            val datetime = Calendar.getInstance()
            datetime.time = getStringToDate(nYear, nMonth, nDay)

            alarmCalendar.set(Calendar.YEAR, datetime.get(Calendar.YEAR))
            alarmCalendar.set(Calendar.MONTH, datetime.get(Calendar.MONTH))
            // The picker reports a zero-based month, and getStringToDate takes it as given. Only
            // the date fields are copied here, and the time is filled in by the time picker.
            alarmCalendar.set(Calendar.DAY_OF_YEAR, datetime.get(Calendar.DAY_OF_YEAR))

            // The hour and minute of the schedule's start date become the time picker's initial
            // values.
            onTimePicker(datetime, hour, minute)
        }, year, month, day)
        datePickerDialog.setButton(
            DialogInterface.BUTTON_NEGATIVE,
            getString(R.string.str_common_cancel)
        ) { _, _ -> }
        // DatePickerDialog is its own click handler, so OK goes through its normal path and fires
        // the date callback. Cancel only dismisses.
        datePickerDialog.setButton(
            DialogInterface.BUTTON_POSITIVE,
            getString(R.string.str_common_ok),
            datePickerDialog
        )
        datePickerDialog.show()
    }

    private fun onTimePicker(calendar: Calendar, hour: Int, min: Int) {
        val datetime = calendar
        val timePickerDialog =
            TimePickerDialog(this, { _, nHour, nMinute ->
                Dlog.e("$nHour $nMinute")
                val timeDate = Calendar.getInstance()
                timeDate.time = datetime.time
                timeDate.set(Calendar.HOUR_OF_DAY, nHour)
                timeDate.set(Calendar.MINUTE, nMinute)

                alarmCalendar.set(Calendar.HOUR_OF_DAY, timeDate.get(Calendar.HOUR_OF_DAY))
                alarmCalendar.set(Calendar.MINUTE, timeDate.get(Calendar.MINUTE))
                // Seconds and milliseconds are zeroed so two picks of the same minute give equal
                // values and the contains check drops the duplicate silently.
                alarmCalendar.set(Calendar.SECOND, 0)
                alarmCalendar.set(Calendar.MILLISECOND, 0)

                if (!scheduleAlarmList.contains(alarmCalendar.timeInMillis)) {
                    scheduleAlarmList.add(alarmCalendar.timeInMillis)
                    // The list is kept ascending because its index decides each alarm's request
                    // code.
                    scheduleAlarmList.sortWith { o1, o2 ->
                        o1.compareTo(o2)
                    }

                    // The alarm list is drawn inside adapter item 0.
                    contentMediaAdapter.notifyItemChanged(0)

                    setScheduleAlarm()

                    setFirebaseAnalyticsByScheduleRemindAdded(
                        scheduleData.typeId,
                        scheduleData.scheduleId
                    )
                }
            }, hour, min, false)
        timePickerDialog.setButton(
            DialogInterface.BUTTON_NEGATIVE,
            getString(R.string.str_common_cancel)
        ) { _, _ -> }
        timePickerDialog.setButton(
            DialogInterface.BUTTON_POSITIVE,
            getString(R.string.str_common_ok),
            timePickerDialog
        )
        timePickerDialog.show()
    }

    /**
     * 일정 알림 등록
     * */
    private fun setScheduleAlarm() {
        val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager
        var baseNum = 200000000

        // 기존에 등록된 알림 제거
        for (idx in 3 downTo 1) {
            // Request codes run from base + scheduleId*10 + 1 to + 3, one per alarm slot. For
            // scheduleId 42 that is 200000421 to 200000423, so every slot is cleared before the
            // list is registered again.
            val requestCode = baseNum + (scheduleData.scheduleId.toInt() * 10) + idx
            val resultIdx =
                scheduleAlarmHistoryList.indexOfFirst { it.requestCode == requestCode }

            if (resultIdx != -1) {
                Dlog.e("알림 제거 requestCode: $requestCode")
                scheduleAlarmHistoryList.removeAt(resultIdx)
                // The cancel matches on request code and receiver component only, so an intent
                // without the "data" extra still finds the alarm registered earlier.
                alarmManager.cancel(
                    PendingIntent.getBroadcast(
                        this@ScheduleDetailActivity,
                        requestCode,
                        Intent(this@ScheduleDetailActivity, ScheduleAlarmReceiver::class.java),
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                )
            }
        }

        // Slots follow the sorted list order, so deleting or adding a time can move an alarm to a
        // different request code. That is why all three slots are cleared first.
        scheduleAlarmList.forEachIndexed { index, alarmTime ->
            val requestCode = baseNum + (scheduleData.scheduleId.toInt() * 10) + (index + 1)

            // Past times are still written to the history so their slots get cleared next time,
            // but no alarm is set for them.
            scheduleAlarmHistoryList.add(
                ScheduleAlarmData(
                    requestCode,
                    scheduleData,
                    alarmTime
                )
            )

            if (Calendar.getInstance().timeInMillis < alarmTime) {
                Dlog.e("알림 등록 requestCode: $requestCode")
                val alarmData = ScheduleAlarmServiceData(
                    requestCode,
                    scheduleData.scheduleId,
                    getTranslateText(
                        contentTranslate.isTranslate,
                        scheduleData.titleTranslate,
                        scheduleData.title
                    ),
                    unitId,
                    profile.userId
                )

                val alarmReceiverIntent = Intent(
                    this@ScheduleDetailActivity,
                    ScheduleAlarmReceiver::class.java
                ).apply {
                    putExtra("data", alarmData)
                }

                val pendingIntent = PendingIntent.getBroadcast(
                    this@ScheduleDetailActivity,
                    requestCode,
                    alarmReceiverIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

                val canScheduleExactAlarms =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        alarmManager.canScheduleExactAlarms()
                    } else {
                        true
                    }

                // From Android S the exact-alarm permission can be refused. Without it the alarm
                // falls back to an inexact set, which the system may deliver late.
                if (canScheduleExactAlarms) {
                    AlarmManagerCompat.setExactAndAllowWhileIdle(
                        alarmManager,
                        AlarmManager.RTC_WAKEUP,
                        alarmTime,
                        pendingIntent
                    )
                } else {
                    alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent)
                }
            }
        }

        // History is kept per user, so alarms registered under one account are not cancelled from
        // another.
        Hawk.put("scheduleAlarmHistoryList_" + profile.userId, scheduleAlarmHistoryList)
    }

    override fun scheduleAlarmPlusItemClick() {
        isTapTooltip = true
        onToolTipHide()
        if (onActionCheck() == 4) {
            permissionNotificationCheck()
        }
    }

    override fun scheduleAlarmDeleteItemClick(position: Int) {
        // The adapter's position is one higher than the index in scheduleAlarmList.
        scheduleAlarmList.removeAt(position - 1)
        contentMediaAdapter.notifyItemChanged(0)

        setScheduleAlarm()

        setFirebaseAnalyticsByScheduleRemindRemoved(
            scheduleData.typeId,
            scheduleData.scheduleId
        )
    }

    override fun mediaTextItemClick(linkText: String?, linkType: TextViewClickMovement.LinkType?) {
        // Only web URL links with non-null text open a deep link. Other link types are ignored.
        if (linkType == TextViewClickMovement.LinkType.WEB_URL && linkText != null) {
            onDeepLinkData(getDeepLinkType(linkText, this@ScheduleDetailActivity), 2)
        }
    }
}
