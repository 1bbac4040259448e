package me.brilelia.blip.util

import android.os.Bundle
import co.ab180.airbridge.Airbridge
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.CommonSourceData
import me.brilelia.blip.model.FanLogChallenge

// Builds Firebase and Airbridge event payloads for the app's screens and actions and sends them.
fun setFirebaseAnalyticsByPAGE_CommonPage(userState: String) {
    // Any exception while building or sending is swallowed, so analytics never interrupts the
    // screen that calls this.
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle,"userState",userState)
        sendEvent("PAGE_CommonPage",bundle)
        // The Airbridge call runs after sendEvent, so an Airbridge failure is swallowed by the
        // catch only after the Firebase event has been sent. getString gives null if the common
        // bundle has no "artistUnitName".
        Airbridge.trackEvent("PAGE_CommonPage", bundle.getString("artistUnitName"), userState)
    } catch (e : Exception){}
}

fun setFirebaseAnalyticsByBannerPressedInMultiPurposePage(bannerType: Int, bannerCount: Int, bannerIndex: Int, link: String?) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        //1 : 비로그인 유저 가입 유도
        //2 : 로그인 유저 유닛 구독 유도
        //3: 구독/팔로우 유도
        putData(bundle,"bannerType",bannerType)
        // Any bannerType outside 1 to 3 is labelled "none" while its raw number is still sent.
        putData(bundle,"bannerTypeName",when(bannerType){
            1 -> "artistSelection_notLoggedIn"
            2 -> "artistSelection_loggedIn"
            3 -> "commonPage"
            else -> "none"
        })
        putData(bundle,"bannerCount",bannerCount)
        putData(bundle,"bannerIndex",bannerIndex)
        // A null link is sent as "", so the "link" key is always present.
        putData(bundle,"link",link?:"")
        sendEvent("BannerPressedInMultiPurposePage",bundle)
    } catch (e : Exception){}
}
fun setFirebaseAnalyticsByPOPUP_EXIT_ReportConfirm(contentType: Int,contentSubType: Int,contentSourceId: Int,contentId: Long,stanningLogId: Long,contentCategoryName: String = "none", category: String = "none", reportType: Int,selectedMenu: String,unitId: Int = 0) {
    try {
        // Only this sender passes a unitId to the common bundle. It defaults to 0 when the caller
        // omits it.
        val bundle = getFirebaseAnalyticsBundle(unitId)
        putData(bundle, "contentType", contentType)
        putData(
            bundle, "contentTypeName", when (contentType) {
                100 -> "collection"
                200 -> "topic"
                300 -> "radar"
                500 -> "chitchat"
                700 -> "fanLog"
                800 -> "artistTrivia"
                1100 -> "덕질기록"
                else -> "none"
            }
        )
        putData(bundle, "contentSubType", contentSubType)
        // Only subtypes 10, 20 and 21 have names. Every other value, including 0, is sent as
        // "none" alongside its raw number.
        putData(bundle, "contentSubTypeName", when (contentSubType) {
            10 -> "A/B"
            20 -> "POLL"
            21 -> "TALK"
            else -> "none"
        })
        putData(bundle,"contentCategoryName",contentCategoryName)
        // This must come after the line above: for contentType 800 the category argument
        // overwrites contentCategoryName, and the default "none" replaces any name passed in.
        if (contentType == 800) putData(bundle,"contentCategoryName",category)
        putData(bundle,"contentSourceId",contentSourceId)
        // A contentSourceId of -1 means there is no source, so "none" is sent instead of resolving
        // a name.
        if (contentSourceId != -1) {
            val commonSourceData = CommonSourceData(contentSourceId, "", false, false)
            setCommonSourceName(contentSourceId,commonSourceData)
            // The name is read from commonSourceData after setCommonSourceName has been given it,
            // and it starts as an empty string.
            putData(bundle,"contentSourceName",commonSourceData.name)
        } else {
            putData(bundle,"contentSourceName","none")
        }
        // Converting the Long to Int keeps only the low 32 bits, so an id above Int.MAX_VALUE
        // wraps (2147483648 becomes -2147483648).
        putData(bundle,"contentId",contentId.toInt())
        putData(bundle,"stanningLogId",stanningLogId.toInt())
        putData(bundle,"reportType",reportType)
        putData(bundle,"selectedMenu",selectedMenu)
        sendEvent("POPUP_EXIT_ReportConfirm",bundle)
    } catch (e : Exception){}
}

fun setFirebaseAnalyticsByPOPUP_AccumulationReportedUser(userId: String) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle,"userId",userId)
        sendEvent("POPUP_AccumulationReportedUser",bundle)
    } catch (e : Exception){}
}

fun setFirebaseAnalyticsByScheduleProposalButtonPressed(where: String) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle,"where",where)
        sendEvent("ScheduleProposalButtonPressed",bundle)
    } catch (e : Exception){}
}

fun setFirebaseAnalyticsByPOPUP_EXIT_ScheduleProposalConfirm(selectedMenu: String) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle,"selectedMenu",selectedMenu)
        sendEvent("POPUP_EXIT_ScheduleProposalConfirm",bundle)
    } catch (e : Exception){}
}

fun setFirebaseAnalyticsByPOPUP_EXIT_ScheduleReportConfirm(selectedType: String, selectedMenu: String) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle,"selectedType",selectedType)
        putData(bundle,"selectedMenu",selectedMenu)
        sendEvent("POPUP_EXIT_ScheduleReportConfirm",bundle)
    } catch (e : Exception){}
}

fun setFirebaseAnalyticsBySearchDisabledArtist(searchText: String, name: String, purpose : String) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle,"searchText",searchText)
        putData(bundle,"name",name)
        putData(bundle,"purpose",purpose)
        sendEvent("SearchDisabledArtist",bundle)
    } catch (e : Exception){}
}

fun setFirebaseAnalyticsByPAGE_ArtistSelectionForAutoSelection() {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        sendEvent("PAGE_ArtistSelectionForAutoSelection",bundle)
    } catch (e : Exception){}
}

fun setFirebaseAnalyticsByTodayScheduleSectionButtonPressed(menu: String) {
    // Unlike most senders here, this one has no try/catch, so an exception from building or
    // sending the bundle reaches the caller.
    val bundle = getFirebaseAnalyticsBundle()
    putData(bundle,"menu",menu)
    sendEvent("TodayScheduleSectionButtonPressed",bundle)
}
fun setFirebaseAnalyticsByTodayGoToSchedulesButtonPressed(where: String) {
    // There is no try/catch here, so any failure goes to the caller.
    val bundle = getFirebaseAnalyticsBundle()
    putData(bundle,"where",where)
    sendEvent("TodayGoToSchedulesButtonPressed",bundle)
}
fun setFirebaseAnalyticsByCalendarExpandButtonPressed(purpose: String) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle,"purpose",purpose)
        sendEvent("CalendarExpandButtonPressed",bundle)
    } catch (e : Exception){}
}
fun setAirbridgeAnalyticsByNotificationReceive(label: String) {
    try {
        // Hawk returns null when "unitData" was never stored, so .unitArtist throws, and the catch
        // below drops the event without any report.
        Airbridge.trackEvent("notification_receive", Hawk.get<ArtistUnitsData>("unitData").unitArtist.name, label)
    } catch(e: Exception) {}
}
fun setAirbridgeAnalyticsByNotificationOpen(label: String) {
    try {
        Airbridge.trackEvent("notification_open", Hawk.get<ArtistUnitsData>("unitData").unitArtist.name, label)
    } catch(e: Exception) {}
}

fun setFirebaseAnalyticsByPOPUP_EXIT_VoteInfo(action: String) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "action", action)

        sendEvent("POPUP_EXIT_VoteInfo", bundle)
    } catch (e : Exception) {}
}

fun setFirebaseAnalyticsByPAGE_VotePage(userState: String, eventState: String) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "userState", userState)
        putData(bundle, "eventState", eventState)

        sendEvent("PAGE_VotePage", bundle)
    } catch (e : Exception) {}
}

fun setFirebaseAnalyticsBySUBPAGE_VoteTracks(userState: String) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "userState", userState)

        sendEvent("SUBPAGE_VoteTracks", bundle)
    } catch (e : Exception) {}
}

fun setFirebaseAnalyticsBySUBPAGE_VoteDesigns(userState: String) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "userState", userState)

        sendEvent("SUBPAGE_VoteDesigns", bundle)
    } catch (e : Exception) {}
}

fun setFirebaseAnalyticsBySUBPAGE_VoteWorldviews(userState: String) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "userState", userState)

        sendEvent("SUBPAGE_VoteWorldviews", bundle)
    } catch (e : Exception) {}
}

fun setFirebaseAnalyticsBySUBPAGE_VoteResult(userState: String) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "userState", userState)

        sendEvent("SUBPAGE_VoteResult", bundle)
    } catch (e : Exception) {}
}

fun setFirebaseAnalyticsByPOPUP_EXIT_VoteConfirm(voteType: String, selectionCount: Int, action: String) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "voteType", voteType)
        putData(bundle, "selectionCount", selectionCount)
        putData(bundle, "action", action)

        sendEvent("POPUP_EXIT_VoteConfirm", bundle)
    } catch (e : Exception) {}
}

fun setFirebaseAnalyticsByShareVote(shareType: String, shareTarget: String) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "shareType", shareType)
        putData(bundle, "shareTarget", shareTarget)

        sendEvent("ShareVote", bundle)
    } catch (e : Exception) {}
}

fun setFirebaseAnalyticsByVoteHomepageButtonPressed() {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        sendEvent("VoteHomepageButtonPressed", bundle)
    } catch (e : Exception) {}
}

fun setFirebaseAnalyticsByVoteYoutubeButtonPressed() {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        sendEvent("VoteYoutubeButtonPressed", bundle)
    } catch (e : Exception) {}
}

fun setFirebaseAnalyticsByTodayGoToMarketButtonPressed(userState: String) {
    // There is no try/catch here, so any failure goes to the caller.
    val bundle = getFirebaseAnalyticsBundle()
    putData(bundle, "userState", userState)
    sendEvent("TodayGoToMarketButtonPressed", bundle)
}

fun setFirebaseAnalyticsByTodayGotoMarketItemButtonPressed(itemId: Long, itemName: String, index: Int, userState: String) {
    // There is no try/catch here. itemId is passed as a Long, whereas contentId elsewhere is
    // narrowed to Int.
    val bundle = getFirebaseAnalyticsBundle()
    putData(bundle, "itemId", itemId)
    putData(bundle, "itemName", itemName)
    putData(bundle, "index", index)
    putData(bundle, "userState", userState)
    sendEvent("TodayGotoMarketItemButtonPressed", bundle)
}

fun setFirebaseAnalyticsByFanLogStyleButtonPressed(isMine: Int, style: String, where: String) {
    // There is no try/catch here, so any failure goes to the caller.
    val bundle = getFirebaseAnalyticsBundle()
    putData(bundle, "isMine", isMine)
    putData(bundle, "style", style)
    putData(bundle, "where", where)
    sendEvent("FanLogStyleButtonPressed",bundle)
}

fun setFirebaseAnalyticsByPAGE_FanLogList(isMine: Int, keepType: Int) {
    // There is no try/catch here, so any failure goes to the caller.
    val bundle = getFirebaseAnalyticsBundle()
    putData(bundle, "isMine", isMine)
    putData(bundle, "keepType", keepType)
    sendEvent("PAGE_FanLogList", bundle)
}

fun setFirebaseAnalyticsByPAGE_FanLogDetail(contentId: Long, where: String, hasImages: Int, isCoverGif: Int) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "contentId", contentId.toInt())
        putData(bundle, "where", where)
        putData(bundle, "hasImages", hasImages)
        putData(bundle, "isCoverGif" , isCoverGif)
        sendEvent("PAGE_FanLogDetail", bundle)
        Airbridge.trackEvent("PAGE_FanLogDetail", bundle.getString("artistUnitName"), where)
    } catch (e : Exception){}
}

fun setFirebaseAnalyticsByPAGE_UserFollowStatus(isMine: Int, initialSubPage: String) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "isMine", isMine)
        putData(bundle, "initialSubPage", initialSubPage)
        sendEvent("PAGE_UserFollowStatus",bundle)
        // isMine and initialSubPage go to Airbridge in a map as well as into the Firebase bundle.
        Airbridge.trackEvent("PAGE_UserFollowStatus", bundle.getString("artistUnitName"),null,null,
            hashMapOf("isMine" to isMine, "initialSubPage" to initialSubPage), null)
    } catch (e : Exception){}
}

fun setFirebaseAnalyticsBySUBPAGE_UserFollowings(isMine: Int) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "isMine", isMine)
        sendEvent("SUBPAGE_UserFollowings", bundle)
        Airbridge.trackEvent("SUBPAGE_UserFollowings", bundle.getString("artistUnitName"), null, null, hashMapOf("isMine" to isMine), null)
    } catch (e : Exception){}
}

fun setFirebaseAnalyticsBySUBPAGE_UserFollowers(isMine: Int) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "isMine", isMine)
        sendEvent("SUBPAGE_UserFollowers", bundle)
        Airbridge.trackEvent("SUBPAGE_UserFollowers", bundle.getString("artistUnitName"), null, null, hashMapOf("isMine" to isMine), null)
    } catch (e : Exception){}
}

fun setFirebaseAnalyticsByUserFollowStatusButtonPressed(purpose: String, where: String) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "purpose", purpose)
        putData(bundle, "where", where)
        sendEvent("UserFollowStatusButtonPressed", bundle)
        Airbridge.trackEvent("UserFollowStatusButtonPressed", bundle.getString("artistUnitName"), where, null, hashMapOf("purpose" to purpose), null)
    } catch (e : Exception){}
}

fun setFirebaseAnalyticsByPAGE_CreateFanLog(purpose: String, where: String,nudgeId: Long,eventId: Long,fanLogChallenge: FanLogChallenge? = null,inProgressChallengeId: Int = -1,inProgressChallengeTitle: String = "") {
    try {

        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "purpose", purpose)
        putData(bundle, "nudgeId", nudgeId)
        putData(bundle, "eventId", eventId)
        putData(bundle, "where", where)
        // When no challenge is given, challengeId is -1. challengeTitle and nextChallengeProgress
        // are fixed at "" and 0F whatever is passed.
        putData(bundle, "challengeId", fanLogChallenge?.id ?: -1)
        putData(bundle, "challengeTitle", "")
        putData(bundle, "nextChallengeProgress", 0F)
        // inProgressChallengeId defaults to -1 and inProgressChallengeTitle defaults to "" when
        // the caller has no challenge in progress.
        putData(bundle, "inProgressChallengeId", inProgressChallengeId)
        putData(bundle, "inProgressChallengeTitle", inProgressChallengeTitle)
        sendEvent("PAGE_CreateFanLog", bundle)
        // Airbridge receives only where and purpose. The challenge and nudge fields stay in the
        // Firebase bundle.
        Airbridge.trackEvent("PAGE_CreateFanLog", bundle.getString("artistUnitName"), where, null, hashMapOf("purpose" to purpose), null)
    } catch (e : Exception){}

}
