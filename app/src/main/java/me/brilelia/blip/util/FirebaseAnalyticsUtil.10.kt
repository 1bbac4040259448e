package me.brilelia.blip.util

import android.os.Bundle
import co.ab180.airbridge.Airbridge
import me.brilelia.blip.model.FanLogChallenge

/**
 * This reports a fan log creation to both sendEvent and Airbridge. The Int flags are passed
 * through as given, with no range check.
 */
fun setFirebaseAnalyticsByCreateFanLog(
    imageCount: Int,
    hasSchedule: Int,
    messageLength: Int,
    submit: Int,
    where: String,
    nudgeId: Long,
    tryRemind: Int,
    remindCount: Int,
    validRemindCount: Int,
    keepType: Int,
    temporary: Int,
    fanLogChallenge: FanLogChallenge?,
    inProgressChallengeId: Int,
    inProgressChallengeTitle: String
) {
    // Any exception from building the bundle or from either send is swallowed, so this never fails
    // the caller. A failure partway through can leave the event sent on one side only.
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "imageCount", imageCount)
        putData(bundle, "hasSchedule", hasSchedule)
        putData(bundle, "messageLength", messageLength)
        putData(bundle, "submit", submit)
        putData(bundle, "nudgeId", nudgeId)
        putData(bundle, "where", where)
        putData(bundle, "tryRemind", tryRemind)
        putData(bundle, "remindCount", remindCount)
        putData(bundle, "validRemindCount", validRemindCount)
        putData(bundle, "keepType", keepType)
        // The same temporary value goes under a different key depending on submit:
        // "useTemporarySavedPost" only when submit is exactly 1, and "temporarySaved" for any
        // other value, including 0.
        if (submit == 1) {
            putData(bundle, "useTemporarySavedPost", temporary)
        } else {
            putData(bundle, "temporarySaved", temporary)
        }
        // A missing challenge is reported as -1 rather than omitting the key, so the challengeId
        // parameter is present in every CreateFanLog event.
        putData(bundle, "challengeId", if (fanLogChallenge != null) fanLogChallenge.id else -1)
        putData(bundle, "challengeTitle", "")
        putData(bundle, "nextChallengeProgress", 0f)
        putData(bundle, "inProgressChallengeId", inProgressChallengeId)
        putData(bundle, "inProgressChallengeTitle", inProgressChallengeTitle)
        sendEvent("CreateFanLog", bundle)


        // This runs only after sendEvent returns, so if sendEvent throws, nothing is sent here
        // either. bundle.getString returns null when "artistUnitName" was never put into the
        // bundle. The attribute map carries only submit; the other parameters go to sendEvent
        // alone.
        Airbridge.trackEvent("CreateFanLog", bundle.getString("artistUnitName"), where, null, HashMap<String, Int>().apply {
            put("submit", submit)
        }, null)
    } catch (e: Exception) {

    }
}

/**
 * With no try block, an exception from getFirebaseAnalyticsBundle or sendEvent propagates to the
 * caller here.
 */
fun setFirebaseAnalyticsByShowMoreFanLogButtonPressed(where: String) {
    val bundle = getFirebaseAnalyticsBundle()
    putData(bundle, "where", where)
    sendEvent("ShowMoreFanLogButtonPressed", bundle)
}

fun setFirebaseAnalyticsByFanLogNudgeDismissButtonPressed() {
    try {
        sendEvent("FanLogNudgeDismissButtonPressed", getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}

/**
 * There is no try block, so exceptions propagate; enabled is sent as the given Int unchanged.
 */
fun setFirebaseAnalyticsByFanLogNudgeSettingChanged(enabled: Int) {
    val bundle = getFirebaseAnalyticsBundle()
    putData(bundle, "enabled", enabled)
    sendEvent("FanLogNudgeSettingChanged", bundle)
}

fun setFirebaseAnalyticsByShowFanLogsScheduleRelated(scheduleType: Int, scheduleId: Long) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "scheduleType", scheduleType)
        // Types 1 to 8 map to fixed names, and anything else, including 0 and negatives, becomes
        // "none". This table is duplicated in setFirebaseAnalyticsByPAGE_FanLogsScheduleRelated,
        // so both must change together.
        val scheduleTypeName = when (scheduleType) {
            1 -> "\ubc29\uc1a1"
            2 -> "\ubc1c\ub9e4"
            3 -> "\uad6c\ub9e4"
            4 -> "\ucd95\ud558"
            5 -> "\ud589\uc0ac"
            6 -> "\uae30\ud0c0"
            7 -> "\ube44\uacf5\uc2dd"
            8 -> "SNS"
            else -> "none"
        }
        putData(bundle, "scheduleTypeName", scheduleTypeName)
        // Long.toInt keeps only the low 32 bits, so IDs above Int.MAX_VALUE wrap; for example,
        // 4294967297 becomes 1 and 2147483648 becomes -2147483648.
        putData(bundle, "scheduleId", scheduleId.toInt())
        sendEvent("ShowFanLogsScheduleRelated", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByNotificationSent(
    artistUnitId: Int,
    artistUnitName: String,
    thumbnail: Int,
    type: String
) {

    try {
        val bundle = getFirebaseAnalyticsBundle()
        // The key is omitted entirely when the ID is zero or negative, so a receiver sees no
        // artistUnitId rather than a placeholder.
        if (artistUnitId > 0) putData(bundle, "artistUnitId", artistUnitId)
        // An empty name is likewise left out instead of being sent as an empty string.
        if (artistUnitName.isNotEmpty()) putData(bundle, "artistUnitName", artistUnitName)
        putData(bundle, "thumbnail", thumbnail)
        putData(bundle, "type", type)
        sendEvent("NotificationSent", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByNotificationOpen(
    artistUnitId: Int,
    artistUnitName: String,
    thumbnail: Int,
    type: String
) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        if (artistUnitId > 0) putData(bundle, "artistUnitId", artistUnitId)
        if (artistUnitName.isNotEmpty()) putData(bundle, "artistUnitName", artistUnitName)
        putData(bundle, "thumbnail", thumbnail)
        putData(bundle, "type", type)
        sendEvent("NotificationOpen", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsBySUBPAGE_Lab() {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        sendEvent("SUBPAGE_Lab", bundle)

        // This sends to Airbridge only after the Firebase event, with the artist name taken from
        // the shared bundle and null if it is absent.
        Airbridge.trackEvent("SUBPAGE_Lab", bundle.getString("artistUnitName"))
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_Reaction(initialSection: String, where: String) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "initialSection", initialSection)
        putData(bundle, "where", where)
        sendEvent("PAGE_Reaction", bundle)

        // where is passed to Airbridge as well as put in the bundle, so both receivers get the
        // same value.
        Airbridge.trackEvent("PAGE_Reaction", bundle.getString("artistUnitName"), where)
    } catch (e: Exception) {
    }
}

/**
 * There is no try block, so exceptions propagate, unlike the dismiss event, which swallows them.
 */
fun setFirebaseAnalyticsByFanLogNudgeDidAppear(nudgeId: Long) {
    val bundle = getFirebaseAnalyticsBundle()
    putData(bundle, "nudgeId", nudgeId)
    sendEvent("FanLogNudgeDidAppear", bundle)
}

fun setFirebaseAnalyticsByFanLogNudgePressed(nudgeId: Long) {
    val bundle = getFirebaseAnalyticsBundle()
    putData(bundle, "nudgeId", nudgeId)
    sendEvent("FanLogNudgePressed", bundle)
}

fun setFirebaseAnalyticsByGoToFollowButtonPressed(where: String) {
    val bundle = getFirebaseAnalyticsBundle()
    putData(bundle, "where", where)
    sendEvent("GoToFollowButtonPressed", bundle)
}

fun setFirebaseAnalyticsBySUBPAGE_FanLogFeed() {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        sendEvent("SUBPAGE_FanLogFeed", bundle)

        Airbridge.trackEvent("SUBPAGE_FanLogFeed", bundle.getString("artistUnitName"))
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsBySUBPAGE_FanLogChallenge() {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        sendEvent("SUBPAGE_FanLogChallenge", bundle)

        Airbridge.trackEvent("SUBPAGE_FanLogChallenge", bundle.getString("artistUnitName"))
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsBySUBPAGE_FanLogRecent() {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        sendEvent("SUBPAGE_FanLogRecent", bundle)

        Airbridge.trackEvent("SUBPAGE_FanLogRecent", bundle.getString("artistUnitName"))
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPOPUP_CannotAddMoreImage(where: String) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "where", where)
        sendEvent("POPUP_CannotAddMoreImage", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPOPUP_CannotAddGif(where: String) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "where", where)
        sendEvent("POPUP_CannotAddGif", bundle)
    } catch (e: Exception) {
    }
}


fun setFirebaseAnalyticsByPAGE_FanLogTheme(isSuperBlipUser: Int, where: String) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "isSuperBlipUser", isSuperBlipUser)
        putData(bundle, "where", where)
        sendEvent("PAGE_FanLogTheme", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByFanLogThemeChanged(
    skinId: Int,
    skinName: String,
    skinDisplayIndex: Int,
    templateId: Int,
    templateName: String,
    templateDisplayIndex: Int
) {
    try {
        val bundle = getFirebaseAnalyticsBundle()

        putData(bundle, "skinId", skinId)
        putData(bundle, "skinName", skinName)
        putData(bundle, "skinDisplayIndex", skinDisplayIndex)
        putData(bundle, "templateId", templateId)
        putData(bundle, "templateName", templateName)
        putData(bundle, "templateDisplayIndex", templateDisplayIndex)

        sendEvent("FanLogThemeChanged", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_EditProfileFrame(isSuperBlipUser: Int) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "isSuperBlipUser", isSuperBlipUser)

        sendEvent("PAGE_EditProfileFrame", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByProfileFrameChanged(profileFrameId: Int) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "profileFrameId", profileFrameId)

        sendEvent("ProfileFrameChanged", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_SubscribeSuperBlip(
    subscribeType: String,
    followingArtistCount: Int,
    where: String
) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        // An unknown subscribeType falls back to "fanLogTheme", the same value "template" maps to,
        // so the two cases cannot be told apart in the focus parameter.
        val subscribeTypeName = when (subscribeType) {
            "widget" -> "widget"
            "scheduleFilter" -> "scheduleMemberFilter"
            "imageEdit" -> "imageEditor"
            "gif" -> "fanLogAddGif"
            "imageAdd" -> "fanLogMoreImages"
            "frame" -> "profileFrame"
            "template" -> "fanLogTheme"
            "adRemove" -> "removeAds"
            "follow" -> "unlimitedArtistFollow"
            else -> "fanLogTheme"
        }
        // The key is "focus", not "subscribeType", and it holds the mapped name, matching the
        // focus values of SubscribeSuperBlipButtonPressed.
        putData(bundle, "focus", subscribeTypeName)
        putData(bundle, "followingArtistCount", followingArtistCount)
        putData(bundle, "where", where)
        sendEvent("PAGE_SubscribeSuperBlip", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsBySubscribeSuperBlipButtonPressed(
    position: Int,
    followingArtistCount: Int
) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        // Maps the selected benefit page position to its focus name
        val focus = when (position) {
            1 -> "profileFrame"
            2 -> "removeAds"
            3 -> "imageEditor"
            4 -> "fanLogMoreImages"
            5 -> "fanLogAddGif"
            6 -> "unlimitedArtistFollow"
            7 -> "scheduleMemberFilter"
            8 -> "widget"
            else -> "fanLogTheme"
        }
        putData(bundle, "focus", focus)
        putData(bundle, "followingArtistCount", followingArtistCount)
        sendEvent("SubscribeSuperBlipButtonPressed", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByScheduleTypeFilterButtonPressed() {
    try {
        sendEvent("ScheduleTypeFilterButtonPressed", getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByScheduleTypeFilterChanged(
    selectedScheduleTypes: ArrayList<Int>,
    scheduleTypeAllCount: Int,
    hasUnofficial: Int
) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putDataInt(bundle, "selectedScheduleTypes", selectedScheduleTypes)
        putData(
            bundle,
            "selectedScheduleTypesPercentage",
            selectedScheduleTypes.size.toFloat() / scheduleTypeAllCount
        )
        putData(bundle, "hasUnofficial", hasUnofficial)
        sendEvent("ScheduleTypeFilterChanged", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByScheduleMemberFilterButtonPressed() {
    try {
        sendEvent("ScheduleMemberFilterButtonPressed", getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByScheduleMemberFilterChanged(selectedMembersPercentage: Float) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "selectedMembersPercentage", selectedMembersPercentage)
        sendEvent("ScheduleMemberFilterChanged", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByMemberNotificationSettingsButtonPressed() {
    try {
        sendEvent("MemberNotificationSettingsButtonPressed", getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}

/**
 * There is no try block, so exceptions propagate to the caller.
 */
fun setFirebaseAnalyticsByFanLogEventNudgeDidAppear(eventId: Long) {
    val bundle = getFirebaseAnalyticsBundle()
    putData(bundle, "eventId", eventId)
    sendEvent("FanLogEventNudgeDidAppear", bundle)
}

fun setFirebaseAnalyticsByFanLogEventNudgePressed(eventId: Long) {
    val bundle = getFirebaseAnalyticsBundle()
    putData(bundle, "eventId", eventId)
    sendEvent("FanLogEventNudgePressed", bundle)
}

fun setFirebaseAnalyticsByFanLogEventNudgeDismissButtonPressed() {
    try {
        sendEvent("FanLogEventNudgeDismissButtonPressed", getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPOPUP_WelcomeSuperBlip(followingArtistCount: Int) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "followingArtistCount", followingArtistCount)
        sendEvent("POPUP_WelcomeSuperBlip", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsBySuperBlipImageEditButtonPressed(
    isSuperBlipUser: Int,
    target: String
) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "isSuperBlipUser", isSuperBlipUser)
        putData(bundle, "target", target)
        sendEvent("SuperBlipImageEditButtonPressed", bundle)
    } catch (e: Exception) {
    }
}


fun setFirebaseAnalyticsByDidEndSuperBlipImageEditing(
    stickerCount: Int,
    packs: ArrayList<Int>,
    stickers: ArrayList<String>
) {
    try {

        val bundle = getFirebaseAnalyticsBundle()

        putData(bundle, "stickerCount", stickerCount)
        putDataInt(bundle, "packs", packs)
        putDataString(bundle, "stickers", stickers)


        sendEvent("DidEndSuperBlipImageEditing", bundle)
    } catch (e: Exception) {
    }
}

/**
 * There is no try here, so an exception from the bundle helpers or sendEvent reaches the caller,
 * unlike the try-wrapped show event that shares this type table.
 */
fun setFirebaseAnalyticsByPAGE_FanLogsScheduleRelated(scheduleId: Long, scheduleType: Int) {

    val bundle = getFirebaseAnalyticsBundle()
    putData(bundle, "scheduleType", scheduleType)
    val scheduleTypeName = when (scheduleType) {
        1 -> "\ubc29\uc1a1"
        2 -> "\ubc1c\ub9e4"
        3 -> "\uad6c\ub9e4"
        4 -> "\ucd95\ud558"
        5 -> "\ud589\uc0ac"
        6 -> "\uae30\ud0c0"
        7 -> "\ube44\uacf5\uc2dd"
        8 -> "SNS"
        else -> "none"
    }
    putData(bundle, "scheduleTypeName", scheduleTypeName)
    // Same truncation as the schedule-related show event: Long.toInt keeps only the low 32 bits of
    // scheduleId.
    putData(bundle, "scheduleId", scheduleId.toInt())

    sendEvent("PAGE_FanLogsScheduleRelated", bundle)
}

fun setFirebaseAnalyticsByPAGE_EventFortuneCookies() {
    try {
        sendEvent("PAGE_EventFortuneCookies", getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByEventFortuneCategoryButtonPressed(
    category: String,
    cracked: Int
) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "category", category)
        putData(bundle, "cracked", cracked)
        sendEvent("EventFortuneCategoryButtonPressed", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByEventFortuneCrackButtonPressed(category: String) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "category", category)
        sendEvent("EventFortuneCrackButtonPressed", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByInviteFriendGetRewardButtonPressed(
    reward: String,
    canGetReward: Int
) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "reward", reward)
        putData(bundle, "canGetReward", canGetReward)
        sendEvent("InviteFriendGetRewardButtonPressed", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPOPUP_InvalidInviteCode() {
    try {
        sendEvent("POPUP_InvalidInviteCode", getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}
