/*
 * Keeps a back stack of fan log screens as a list, with the most recent entry last. Each add
 * method builds an entry of its own type. It pushes that entry only when the top entry is not
 * already of that type, so repeating a screen does not stack duplicates. getBackData pops the top
 * entry and reports the new top, but it never removes the last remaining entry. reset empties the
 * stack.
 */
package me.brilelia.blip.presenter

import androidx.lifecycle.ViewModel

import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogHistory
import me.brilelia.blip.model.FanlogHighlight
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ProfileData

class FanLogHistoryViewModel : ViewModel() {
    private var fanLogHistoryList: ArrayList<FanLogHistory> = arrayListOf()

    /**
     * With zero or one entry, the callback gets null and nothing is removed. For example, with
     * [calendar, detail], detail is popped and the callback receives calendar.
     */
    fun getBackData(callback: (historyData: FanLogHistory?) -> Unit) {
        if (fanLogHistoryList.size <= 1) {
            callback(null)
        } else {
            fanLogHistoryList.removeAt(fanLogHistoryList.size - 1)
            callback(fanLogHistoryList.lastOrNull())
        }
    }

    fun checkLastItem(type: Int): Boolean {
        // Returns false on an empty list, because the null from lastOrNull never equals an Int.
        return fanLogHistoryList.lastOrNull()?.type == type
    }

    // history type 101: calendar
    fun addTypeCalender(userId: String, where: String, unitId: Int, isHot: Boolean, profileData: ProfileData) {
        FanLogHistory(
            FanLogHistory.TYPE_FAN_LOG_CALENDAR,
            unitId,
            userId,
            where,
            isHot,
            profileData = profileData
        ).let {
            // Only the top entry is compared, so a sequence like [calendar, detail, calendar] can
            // still build up.
            if (!checkLastItem(FanLogHistory.TYPE_FAN_LOG_CALENDAR)) {
                fanLogHistoryList.add(it)
            }
        }
    }

    fun setHighlightData(list: ArrayList<FanlogHighlight>) {
        // Writes into the bottom entry, not the top one. It throws IndexOutOfBoundsException when
        // the stack is empty, so an entry must be added first.
        fanLogHistoryList[0].highlightList = list
    }

    // history type 99: follow contain
    fun addTypeFollowContain(userProfile: Profile, type: Int, unitId: Int, isHot: Boolean) {
        val fanLogHistory = FanLogHistory(
            FanLogHistory.TYPE_FAN_LOG_FOLLOW_CONTAIN,
            unitId,
            isHot = isHot,
            userProfile = userProfile,
            followType = type
        )
        if (!checkLastItem(FanLogHistory.TYPE_FAN_LOG_FOLLOW_CONTAIN)) {
            fanLogHistoryList.add(fanLogHistory)
        }
    }

    // history type 103: detail
    fun addTypeDetail(fanLogData: FanLogData, where: String, isHot: Boolean, isHighlight: Boolean = false, highlightId: Long = -1) {
        FanLogHistory(
            FanLogHistory.TYPE_FAN_LOG_DETAIL,
            where = where,
            isHot = isHot,
            fanLogData = fanLogData,
            isHighlight = isHighlight,
            highlightId = highlightId
        ).let {
            if (!checkLastItem(FanLogHistory.TYPE_FAN_LOG_DETAIL)) {
                fanLogHistoryList.add(it)
            }
        }
    }

    // history type 102: detail list
    fun addTypeDetailList(
        timeInMillis: Long,
        userProfile: Profile,
        isKeep: Boolean,
        unitId: Int,
        isHot: Boolean
    ) {
        FanLogHistory(
            FanLogHistory.TYPE_FAN_LOG_DETAIL_LIST,
            unitId,
            isHot = isHot,
            userProfile = userProfile,
            timeInMillis = timeInMillis,
            isKeep = isKeep
        ).let {
            if (!checkLastItem(FanLogHistory.TYPE_FAN_LOG_DETAIL_LIST)) {
                fanLogHistoryList.add(it)
            }
        }
    }

    fun reset() {
        fanLogHistoryList.clear()
    }
}
