package me.brilelia.blip.util

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.AlarmManagerCompat

import com.orhanobut.hawk.Hawk

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

import me.brilelia.blip.model.AlarmServiceEventScheduleData
import me.brilelia.blip.model.FanLogChallenge
import me.brilelia.blip.model.FanLogChallengeAlarmServiceData
import me.brilelia.blip.model.FanLogChallengeData
import me.brilelia.blip.model.FanLogChallengeHistory
import me.brilelia.blip.model.FortuneHistory
import me.brilelia.blip.model.NudgeDisplayData
import me.brilelia.blip.model.NudgeWriteData
import me.brilelia.blip.model.PopupData
import me.brilelia.blip.model.PopupHistoryData
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.model.VoteHistory
import me.brilelia.blip.receiver.EventScheduleAlarmReceiver
import me.brilelia.blip.receiver.FanLogChallengeAlarmReceiver

// Campaign periods, what the user has already seen or done (popups, quizzes, fortunes, votes,
// nudges) and the fan log challenges running on this device.

private val seoul: TimeZone = TimeZone.getTimeZone("Asia/Seoul")

/** An instant given in Seoul time. */
private fun kst(year: Int, month: Int, day: Int, hour: Int = 0, minute: Int = 0): Long =
    Calendar.getInstance(seoul).apply {
        clear()
        set(year, month - 1, day, hour, minute)
    }.timeInMillis

// The campaigns' periods (Seoul time). All of them have ended.
private val VOTE_START = kst(2024, 11, 1)
private val VOTE_END = kst(2024, 11, 15)
private val VOTE_PAGE_END = kst(2024, 11, 30)
private val INVITE_FRIEND_START = kst(2024, 9, 1)
private val INVITE_FRIEND_END = kst(2024, 9, 30, 23, 59)
private val EVENT_OLIVE_START = kst(2024, 8, 1)
private val EVENT_OLIVE_END = kst(2024, 8, 31, 23, 59)
private val SCHEDULE_QUIZ_START = kst(2024, 10, 1)
private val SCHEDULE_QUIZ_END = kst(2024, 10, 14, 23, 59)
private val FANLOG_EVENT_START = kst(2024, 12, 1)
private val FANLOG_EVENT_END = kst(2024, 12, 31, 23, 59)

/** No end of the community boards has been announced. */
private const val COMMUNITY_END = Long.MAX_VALUE
private const val COMMUNITY_END_NOTICE_DAYS = 14L

/** The clock the campaign checks use: a developer time when one is set in the developer menu. */
private fun nowMillis(): Long =
    if (Hawk.get("devSplashYN", false)) Hawk.get("devSplashTime", System.currentTimeMillis()) else System.currentTimeMillis()

private fun today(): String = SimpleDateFormat("yyyyMMdd", Locale.US).apply { timeZone = seoul }.format(nowMillis())

val voteStartTimeInMillis: Long get() = VOTE_START

val votePageEndTimeInMillis: Long get() = VOTE_PAGE_END

fun getVoteEndTimeInMillis(): Long = VOTE_END

fun isVoteStartTimeAndEndTimeRange(): Boolean = nowMillis() in VOTE_START until VOTE_END

@get:JvmName("isVoteStartTimeAndEndTimeRangeNow")
val isVoteStartTimeAndEndTimeRange: Boolean get() = isVoteStartTimeAndEndTimeRange()

fun getInviteFriendEndTimeInMillis(): Long = INVITE_FRIEND_END

fun isInviteFriendStartTimeAndEndTimeRange(): Boolean = nowMillis() in INVITE_FRIEND_START until INVITE_FRIEND_END

fun isEventOliveStartTimeAndEndTimeRange(): Boolean = nowMillis() in EVENT_OLIVE_START until EVENT_OLIVE_END

fun isEventScheduleQuizStartTimeAndEndTimeRange(): Boolean = nowMillis() in SCHEDULE_QUIZ_START until SCHEDULE_QUIZ_END

/** After the end of the community boards: they take no more posts. */
fun isCommunityEndPopupShow(): Boolean = nowMillis() >= COMMUNITY_END

/** In the notice period before the end of the community boards. */
fun isCommunityInfoPopupShow(): Boolean =
    COMMUNITY_END != Long.MAX_VALUE && nowMillis() in (COMMUNITY_END - COMMUNITY_END_NOTICE_DAYS * 86_400_000L) until COMMUNITY_END

// ---- the schedule quiz ----

/** True when the quiz of that day (yyyyMMdd) has not been played yet. */
fun getEventScheduleQuizHistory(date: String): Boolean = date !in Hawk.get("eventScheduleQuizHistory", ArrayList<String>())

fun setEventScheduleQuizHistory(date: String) {
    val history = Hawk.get("eventScheduleQuizHistory", ArrayList<String>())
    if (date !in history) history.add(date)
    Hawk.put("eventScheduleQuizHistory", history)
}

/** True on the quiz's last day (yyyyMMdd). */
fun getEventScheduleQuizLastDay(date: String): Boolean =
    date == SimpleDateFormat("yyyyMMdd", Locale.US).apply { timeZone = seoul }.format(SCHEDULE_QUIZ_END)

/** Reminds the user of the next day's quiz at 10 a.m. (Seoul). */
fun setEventScheduleAlarm(context: Context) {
    val requestCode = 40001
    val time = Calendar.getInstance(seoul).apply {
        timeInMillis = nowMillis()
        add(Calendar.DATE, 1)
        set(Calendar.HOUR_OF_DAY, 10)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
    }.timeInMillis
    val intent = Intent(context, EventScheduleAlarmReceiver::class.java).putExtra("data", AlarmServiceEventScheduleData(requestCode))
    val pending = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    val manager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    AlarmManagerCompat.setAndAllowWhileIdle(manager, AlarmManager.RTC_WAKEUP, time, pending)
}

/** Today's fortune of a cookie (category 1 or 2), null when it is still closed. */
fun getFortuneCategoryHistory(date: String, category: Int): FortuneHistory? =
    Hawk.get("fortune${category}HistoryList", ArrayList<FortuneHistory>()).lastOrNull { it.fortuneDate == date }

/** True when no vote of voteType was cast on voteDate (yyyyMMdd). */
fun getVoteHistoryType(voteDate: String, voteType: String): Boolean =
    Hawk.get("${voteType}HistoryList", ArrayList<VoteHistory>()).none { it.voteDate == voteDate }

@JvmName("getVoteHistoryTypeOf")
fun String.getVoteHistoryType(voteType: String): Boolean = getVoteHistoryType(this, voteType)

/**
 * Whether the main popup shows: it has an image, today lies in its period, it is meant for the
 * user's test group (0 is everyone) and it was not closed for today.
 */
fun isPopupShow(popupData: PopupData?): Boolean {
    popupData ?: return false
    if (popupData.image == null || popupData.name.isNullOrEmpty()) return false
    val now = nowMillis()
    val start = popupData.startTime?.takeIf { it.isNotEmpty() }?.let { parseUTC(it).time }
    val end = popupData.endTime?.takeIf { it.isNotEmpty() }?.let { parseUTC(it).time }
    if ((start != null && now < start) || (end != null && now >= end)) return false
    if (popupData.testerType != 0 && popupData.testerType != (Hawk.get<me.brilelia.blip.model.LoginData?>("loginData", null)?.testerType ?: 0)) return false
    val history = Hawk.get("popupHistoryList", ArrayList<PopupHistoryData>()).firstOrNull { it.name == popupData.name }
    return history?.historyList?.contains(today()) != true
}

/**
 * True the first time a push (by its transfer id) is opened; a push opened before, or one without
 * an id, is not handled again.
 */
fun isConfirmTransferId(transferId: Long): Boolean {
    if (transferId <= 0L) return false
    val handled = Hawk.get("confirmTransferIdList", ArrayList<Long>())
    if (transferId in handled) return false
    handled.add(transferId)
    while (handled.size > 100) handled.removeAt(0)
    Hawk.put("confirmTransferIdList", handled)
    return true
}

/** The fragments that count as a screen of their own for analytics. */
fun getScreenViewUnitList(): ArrayList<String> = arrayListOf(
    "HomeFragment", "ArtistFragment", "PlayBookFragment", "TimelineFragment", "ProfileFragment",
    "RadarFragment", "CollectionFragment", "TopicFragment", "TriviaFragment", "ChitchatFragment",
    "ArtistboardFragment", "LaboratoryFragment", "CommunityFragment", "TimelineListFragment",
    "TimelineChallengeFragment", "FanlogCalenderFragment", "ScheduleFragment"
)

/** Records when the unit's grill threads were last read. */
fun setCallThread(unitId: Int) {
    Hawk.put("callThreadTime$unitId", System.currentTimeMillis())
}

// ---- the fan log nudge ----

private fun nudgeHistoryKey() = "fanLogNudgeHistory${hawkProfile().userId}"

/**
 * The daily fan log nudge shows while the user has it on, it has not been used or closed today
 * and there are nudge texts.
 */
fun isFanLogNudgeShow(): Boolean =
    Hawk.get("isFanLogNudgeShow", false) &&
        today() !in Hawk.get(nudgeHistoryKey(), ArrayList<String>()) &&
        Hawk.get<NudgeWriteData?>("fixedNudgeData", null)?.nudges?.isNotEmpty() == true

/** The fan log event's nudge shows during the event until it is closed. */
fun isFanLogEventNudgeShow(): Boolean =
    nowMillis() in FANLOG_EVENT_START until FANLOG_EVENT_END && !Hawk.get("isFanLogEventNudgeClose", false)

/** Marks today's nudge as used. */
fun setFanLogNudgeHistory() {
    val history = Hawk.get(nudgeHistoryKey(), ArrayList<String>())
    if (today() !in history) history.add(today())
    Hawk.put(nudgeHistoryKey(), history)
}

/**
 * Today's nudge text in language, with the artist's name and a member's name put in; it is kept
 * as the text shown (nudgeDisplayData). "" when there are no nudges.
 */
fun getFanLogNudgeText(artistName: String, memberNameList: ArrayList<String>, language: String): String {
    val nudges = Hawk.get<NudgeWriteData?>("fixedNudgeData", null)?.nudges.orEmpty()
    if (nudges.isEmpty()) return ""
    val day = Calendar.getInstance(seoul).get(Calendar.DAY_OF_YEAR)
    val nudge = nudges[day % nudges.size]
    val format = when (language) {
        "ko" -> nudge.ko
        "ja" -> nudge.ja
        else -> nudge.en
    }.ifEmpty { nudge.en }
    val member = if (memberNameList.isEmpty()) artistName else memberNameList[day % memberNameList.size]
    val text = try {
        String.format(format, artistName, member)
    } catch (e: Exception) {
        format
    }
    Hawk.put("nudgeDisplayData", NudgeDisplayData(nudge.id, text))
    return text
}

// ---- fan log challenges (per unit and user) ----

private fun challengeKey(unitId: Int) = "fanLogChallengeHistoryList$unitId${hawkProfile().userId}"

private fun challengeHistory(unitId: Int): ArrayList<FanLogChallengeHistory> = Hawk.get(challengeKey(unitId), ArrayList())

private fun saveChallenge(unitId: Int, challenge: FanLogChallenge) {
    val history = challengeHistory(unitId)
    history.removeAll { it.id == challenge.id }
    history.add(FanLogChallengeHistory(challenge.id, unitId, challenge))
    Hawk.put(challengeKey(unitId), history)
}

/** The challenge as this device keeps it (its status 2 while running), null when never started. */
fun getFanLogChallenge(unitId: Int, challengeId: Int): FanLogChallenge? =
    challengeHistory(unitId).firstOrNull { it.id == challengeId }?.fanLogChallenge

/** Starts the challenge (status 2); a challenge running before is paused (status 3). */
fun FanLogChallenge.setFanLogChallengeStart(unitId: Int) {
    challengeHistory(unitId).filter { it.fanLogChallenge.status == 2 && it.id != id }.forEach {
        it.fanLogChallenge.status = 3
        saveChallenge(unitId, it.fanLogChallenge)
    }
    status = 2
    saveChallenge(unitId, this)
}

fun FanLogChallenge.setFanLogChallengePause(unitId: Int) {
    status = 3
    saveChallenge(unitId, this)
}

/** Gives each challenge row the state kept on this device (1 when never started). */
fun ArrayList<FanLogChallengeData>.setFanLogChallengeDisplayUpdate(unitId: Int) {
    val history = challengeHistory(unitId)
    forEach { row ->
        (row.data as? FanLogChallenge)?.let { challenge ->
            challenge.status = history.firstOrNull { it.id == challenge.id }?.fanLogChallenge?.status ?: 1
        }
    }
}

/**
 * A daily 8 p.m. reminder for each running challenge of the unit; the reminders of the others are
 * cancelled.
 */
fun Int.setFanLogChallengeAlarmUpdate(context: Context, unitArtist: UnitArtist) {
    val unitId = this
    val manager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    challengeHistory(unitId).sortedBy { it.fanLogChallenge.status == 2 }.forEach { history ->
        val requestCode = 60000 + unitId * 100 + history.id % 100
        val data = FanLogChallengeAlarmServiceData(requestCode, history.id, unitId, getArtistNameByLanguage(unitArtist, getLanguage()), hawkProfile().userId)
        val intent = Intent(context, FanLogChallengeAlarmReceiver::class.java).putExtra("data", data)
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        val pending = PendingIntent.getBroadcast(context, requestCode, intent, flags)
        if (history.fanLogChallenge.status == 2) {
            val time = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 20)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                if (timeInMillis <= System.currentTimeMillis()) add(Calendar.DATE, 1)
            }.timeInMillis
            manager.setRepeating(AlarmManager.RTC_WAKEUP, time, AlarmManager.INTERVAL_DAY, pending)
        } else {
            manager.cancel(pending)
        }
    }
}
