package me.brilelia.blip.util

import android.os.Bundle
import co.ab180.airbridge.Airbridge
import me.brilelia.blip.model.FanLogChallenge

//////////////////////////////////////////////////////////////////////////////////////////////////////
//Viewing Tactic

/**팬로그 도전 과제*/
fun setFirebaseAnalyticsByFanLogChallengeStateChanged(
    fanLogChallenge: FanLogChallenge,
    challengeProgress: Int,
    state: String
) {
    // Every step is wrapped so that a failure while building or sending the event is swallowed;
    // analytics can never break the calling screen, but such an event is silently lost.
    try {
        val bundle = getFirebaseAnalyticsBundle()

        bundle.putData("challengeId", fanLogChallenge.id)
        // Floating-point division, so 3 of a goal of 4 sends 0.75. A goal of 0 gives Infinity, or
        // NaN when progress is also 0, and does not throw, so the catch below never sees it.
        bundle.putData("challengeProgress", challengeProgress.toFloat() / fanLogChallenge.goal)
        bundle.putData("state", state)

        sendEvent("FanLogChallengeStateChanged", bundle)
    }catch (ex: Exception){

    }
}

//////////////////////////////////////////////////////////////////////////////////////////////////////
//Share Radar

/**친구 초대 보상 받기 제출 버튼 누름*/
fun setFirebaseAnalyticsByInviteFriendGetRewardSubmitButtonPressed(reward: String) {
    try {
        val bundle = getFirebaseAnalyticsBundle()

        bundle.putData("reward", reward)

        sendEvent("InviteFriendGetRewardSubmitButtonPressed", bundle)
    }catch (ex: Exception){

    }
}

/**유효하지 않은 초대 코드 팝업 닫기*/
fun setFirebaseAnalyticsByPOPUP_EXIT_InvalidInviteCode(where: String) {
    try {
        val bundle = getFirebaseAnalyticsBundle()

        bundle.putData("where", where)

        sendEvent("POPUP_EXIT_InvalidInviteCode", bundle)
    }catch (ex: Exception){

    }
}

/**투표 카드 공유*/
fun setFirebaseAnalyticsByPShareVote(cardType: String, where: String, unitId : Int = 0) {
    try {
        // Only this function and OpenInOtherBrowser pass unitId to the shared bundle builder;
        // callers that omit it pass 0.
        val bundle = getFirebaseAnalyticsBundle(unitId)

        bundle.putData("cardType", cardType)
        bundle.putData("where", where)

        sendEvent("ShareVote", bundle)
    }catch (ex: Exception){

    }
}

//////////////////////////////////////////////////////////////////////////////////////////////////////
//keep

/**킵 목록 페이지 진입*/
fun setFirebaseAnalyticsByPAGE_KeepList(keepType: Int, where: String) {
    try {
        val bundle = getFirebaseAnalyticsBundle()

        bundle.putData("keepType", keepType)
        bundle.putData("where", where)

        sendEvent("PAGE_KeepList", bundle)
    }catch (ex: Exception){

    }
}

/**킵 목록 필터 옵션 변경*/
fun setFirebaseAnalyticsByKeepFilterOptionChanged(keepType: Int, isMine : Int) {
    try {
        val bundle = getFirebaseAnalyticsBundle()

        bundle.putData("keepType", keepType)
        // isMine is sent as an Int, not a Boolean, matching how it is passed in.
        bundle.putData("isMine", isMine)

        sendEvent("KeepFilterOptionChanged", bundle)
    }catch (ex: Exception){

    }
}

//////////////////////////////////////////////////////////////////////////////////////////////////////
//Event

/**다시 보지 않기 버튼 누름*/
fun setFirebaseAnalyticsByNeverSeeAgainButtonPressed(where: String) {
    try {
        val bundle = getFirebaseAnalyticsBundle()

        bundle.putData("where", where)

        sendEvent("NeverSeeAgainButtonPressed", bundle)
    }catch (ex: Exception){

    }
}

//////////////////////////////////////////////////////////////////////////////////////////////////////
//todayPopup

/**오늘 하루 보지 않기 버튼 누름*/
fun setFirebaseAnalyticsByTodayHideButtonPressed(where: String) {
    try {
        val bundle = getFirebaseAnalyticsBundle()

        bundle.putData("where", where)

        sendEvent("todayHideButtonPressed", bundle)
    }catch (ex: Exception){

    }
}

/**팝업 닫기 버튼 누름*/
fun setFirebaseAnalyticsByPopupExitButtonPressed(where: String) {
    try {
        val bundle = getFirebaseAnalyticsBundle()

        bundle.putData("where", where)

        sendEvent("popupExitPressed", bundle)
    }catch (ex: Exception){

    }
}

//////////////////////////////////////////////////////////////////////////////////////////////////////
//widget

/**위젯 설정*/
fun setFirebaseAnalyticsByWidgetSet(action: String, type: String) {
    try {
        val bundle = getFirebaseAnalyticsBundle()

        bundle.putData("action", action)
        bundle.putData("type", type)

        sendEvent("WidgetSet", bundle)
    }catch (ex: Exception){

    }
}

//////////////////////////////////////////////////////////////////////////////////////////////////////
//User

/**OAuth 로그인 실패. OAuthLoginFailed*/
fun setFirebaseAnalyticsByOAuthLoginFailed(providerType: Int, message: String) {
    try {
        val bundle = getFirebaseAnalyticsBundle()

        bundle.putData("providerType", providerType)

        // Codes jump from 4 to 101; any other value, including 0, is reported as "none" while the
        // raw providerType is still sent.
        val providerName = when (providerType) {
            1 -> "naver"
            2 -> "kakao"
            3 -> "facebook"
            4 -> "google"
            101 -> "apple"
            else -> "none"
        }
        bundle.putData("providerName", providerName)

        bundle.putData("message", message)

        sendEvent("OAuthLoginFailed", bundle)
    }catch (ex: Exception){

    }
}

//////////////////////////////////////////////////////////////////////////////////////////////////////
//Search

/**검색. Search*/
fun setFirebaseAnalyticsBySearch(contentType: Int, searchText: String) {
    try {
        val bundle = getFirebaseAnalyticsBundle()

        bundle.putData("contentType", contentType)

        // The raw contentType is kept alongside the name, so codes not listed here, which all map
        // to "none", can still be told apart.
        val contentTypeName = when (contentType) {
            9996 -> "user"
            200 -> "topic"
            100 -> "collection"
            400 -> "schedule"
            300 -> "radar"
            500 -> "chitchat"
            700 -> "fanLog"
            800 -> "artistTrivia"
            1100 -> "덕질기록"
            else -> "none"
        }
        bundle.putData("contentTypeName", contentTypeName)

        bundle.putData("searchText", searchText)

        sendEvent("Search", bundle)
    }catch (ex: Exception){

    }
}

// 일정 공유 팝업 나가기 클릭 시 이벤트
fun setFirebaseAnalyticsByPOPUP_EXIT_ShareSchedule(
    selectedMenu: String
) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        bundle.putData("selectedMenu", selectedMenu)
        sendEvent("POPUP_EXIT_ShareSchedule", bundle)
    }catch (ex: Exception) {
    }
}

/** 일정 공유 웹 링크 공유 */
fun setFirebaseAnalyticsByShareScheduleWebLink(
    scheduleType: Int,
    scheduleId: Long,
    shareType: String,
    shareTarget: String
) {
    try {
        val bundle = getFirebaseAnalyticsBundle()

        bundle.putData("scheduleType", scheduleType)

        // This code-to-name table is repeated in ScheduleRemindAdded and ScheduleRemindRemoved; a
        // new schedule type must be added to all three or the events will label it differently.
        // Unknown codes become "none", and the raw code above still identifies them.
        val scheduleTypeName: String = when (scheduleType) {
            1 -> "방송"
            2 -> "발매"
            3 -> "구매"
            4 -> "축하"
            5 -> "행사"
            6 -> "기타"
            7 -> "비공식"
            8 -> "SNS"
            else -> "none"
        }
        bundle.putData("scheduleTypeName", scheduleTypeName)

        bundle.putData("scheduleId", scheduleId)

        bundle.putData("shareType", shareType)
        bundle.putData("shareTarget", shareTarget)

        sendEvent("ShareScheduleWebLink", bundle)
    }catch (ex: Exception) {
    }
}

//////////////////////////////////////////////////////////////////////////////////////////////////////
//World

/**해시태그 누름. HashtagPressed*/
fun setFirebaseAnalyticsByHashtagPressed(hashtag: String, where: String) {
    try {
        val bundle = getFirebaseAnalyticsBundle()

        bundle.putData("hashtag", hashtag)
        bundle.putData("where", where)

        sendEvent("HashtagPressed", bundle)
    }catch (ex: Exception){

    }
}

//통합검색 페이지 진입
fun setFirebaseAnalyticsByPAGE_UnifiedSearch(
    initialSearchText: String,
    namespace: Int,
) {
    try {
        val bundle = getFirebaseAnalyticsBundle()

        bundle.putData("initialSearchText", initialSearchText)

        // Unlike Search, any namespace not listed here falls back to "collection" rather than
        // "none", so an unknown namespace is indistinguishable from a real collection section in
        // this event.
        bundle.putData("initialSection", when (namespace) {
            9996 -> "user"
            700 -> "fanLog"
            400 -> "schedule"
            else -> "collection"
        })

        sendEvent("PAGE_UnifiedSearch", bundle)
    }catch (ex: Exception) {
    }
}

/**
 * 팬로그 온보딩 페이지 진입 시
 *
 * */
fun setFirebaseAnalyticsByPAGE_RegisterFanLogOnboarding(page: String) {
    try {
        val bundle = getFirebaseAnalyticsBundle()

        bundle.putData("page", page)

        sendEvent("PAGE_RegisterFanLogOnboarding", bundle)
    }catch (ex: Exception) {
    }
}

// 일정 퀴즈 페이지 진입 시 이벤트 전송
fun setFirebaseAnalyticsByPAGE_ScheduleQuizEnter() {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        // No event-specific fields; only what getFirebaseAnalyticsBundle supplies is sent.
        sendEvent("PAGE_ScheduleQuizEnter", bundle)

        // Runs only after sendEvent returns normally; if building the bundle or sending to
        // Firebase throws, the catch skips this Airbridge call as well.
        Airbridge.trackEvent("PAGE_ScheduleQuizEnter")
    }catch (ex: Exception){
    }
}

// 일정 퀴즈 페이지 진입 시 이벤트 전송
fun setFirebaseAnalyticsByPAGE_ScheduleQuiz() {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        sendEvent("PAGE_ScheduleQuiz", bundle)

        Airbridge.trackEvent("PAGE_ScheduleQuiz")
    } catch (ex: Exception) {
    }
}

// 일정 퀴즈 제출 버튼 클릭 시 이벤트 전송
fun setFirebaseAnalyticsByScheduleQuizSubmitButtonPressed(optionSelected: Int) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        bundle.putData("optionSelected", optionSelected)

        sendEvent("ScheduleQuizSubmitButtonPressed", bundle)
    }catch (ex: Exception) {
    }
}

// 일정 퀴즈 정답을 맞춘 경우 페이지 진입 시 이벤트 전송
fun setFirebaseAnalyticsByPAGE_ScheduleQuizSuccess() {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        sendEvent("PAGE_ScheduleQuizSuccess", bundle)
        // The Airbridge call is skipped if the Firebase send throws.
        Airbridge.trackEvent("PAGE_ScheduleQuizSuccess")
    }catch (ex: Exception) {
    }
}

// 일정 퀴즈 정답을 맞추지 못한 경우 페이지 진입 시 이벤트 전송
fun setFirebaseAnalyticsByPAGE_ScheduleQuizFailure(type: String) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        bundle.putData("type", type)

        sendEvent("PAGE_ScheduleQuizFailure", bundle)
        // The failure type goes only to Firebase; Airbridge gets the bare event name.
        Airbridge.trackEvent("PAGE_ScheduleQuizFailure")
    }catch (ex: Exception) {
    }
}

// 일정 퀴즈 알림 버튼 클릭 시 이벤트 전송
fun setFirebaseAnalyticsByScheduleQuizRemindButtonPressed(where: String) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        bundle.putData("where", where)

        sendEvent("ScheduleQuizRemindButtonPressed", bundle)
    }catch (ex: Exception) {
    }
}

// 일정 퀴즈 일정 버튼 클릭 시 이벤트 전송
fun setFirebaseAnalyticsByScheduleQuizScheduleButtonPressed(where: String) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        bundle.putData("where", where)

        sendEvent("ScheduleQuizScheduleButtonPressed", bundle)
    }catch (ex: Exception) {
    }
}

/**
 * Each argument is stored under a key identical to its parameter name, so renaming a parameter
 * here does not change the reported keys, but changing a key string does.
 */
fun setFirebaseAnalyticsByShareEvent(includeInviteCode: Int, shareType: String, shareTarget: String, event: String) {
    try {
        val bundle = getFirebaseAnalyticsBundle()

        bundle.putData("includeInviteCode", includeInviteCode)
        bundle.putData("shareType", shareType)
        bundle.putData("shareTarget", shareTarget)
        bundle.putData("event", event)

        sendEvent("ShareEvent", bundle)
    }catch (ex: Exception){

    }
}

/**
 * isBrowseUser is sent as an Int, not a Boolean, so reports compare it numerically.
 */
fun setFirebaseAnalyticsByAppOnboardingFinished(interests: String, testerType: String, isBrowseUser: Int) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        bundle.putData("interests", interests)
        bundle.putData("testerType", testerType)
        bundle.putData("isBrowseUser", isBrowseUser)
        sendEvent("AppOnboardingFinished", bundle)
    } catch (ex: Exception) {

    }
}

// 올리브영 이벤트 페이지 진입 시 이벤트 전송
fun setFirebaseAnalyticsByPAGE_EventOliveyoung() {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        sendEvent("PAGE_EventOliveyoung", bundle)
        // Sent to Firebase and Airbridge under the same event name, and Airbridge receives no
        // parameters.
        Airbridge.trackEvent("PAGE_EventOliveyoung")
    }catch (ex: Exception) {

    }
}

//슈퍼블립 체험 받기를 시도했을 때
//TryGetSuperBlipTrial
fun setFirebaseAnalyticsByTryGetSuperBlipTrial(where: String){
    try {
        val bundle = getFirebaseAnalyticsBundle()

        bundle.putData("where", where)

        sendEvent("TryGetSuperBlipTrial", bundle)

        // Firebase is sent first; an exception there skips this Airbridge event, while a failure
        // here still leaves the Firebase event sent.
        Airbridge.trackEvent("TryGetSuperBlipTrial")
    }catch (ex: Exception){

    }
}

//앱 공유를 시도했을 때
//TryShareApp
fun setFirebaseAnalyticsByTryShareApp(where: String){
    try {
        val bundle = getFirebaseAnalyticsBundle()

        bundle.putData("where", where)

        sendEvent("TryShareApp", bundle)

        Airbridge.trackEvent("TryShareApp")
    }catch (ex: Exception){

    }
}

/**POPUP_TodayLayer*/
fun setFirebaseAnalyticsByPOPUP_TodayLayer(name: String, testerType: Int? = null) {
    try {
        val bundle = getFirebaseAnalyticsBundle()

        bundle.putData("name", name)
        // When testerType is null the key is left out entirely instead of being sent with a
        // placeholder value, so reports must treat a missing key as no tester type.
        testerType?.let {
            bundle.putData("testerType", it)
        }

        sendEvent("POPUP_TodayLayer", bundle)
    } catch (ex: Exception) {
    }
}

fun setFirebaseAnalyticsByTodayLayerPopupLinkPressed(name: String, link: String, testerType: Int? = null){
    try {
        val bundle = getFirebaseAnalyticsBundle()

        bundle.putData("name", name)
        bundle.putData("link", link)
        // Same rule as POPUP_TodayLayer: a null testerType omits the key rather than sending a
        // value.
        testerType?.let {
            bundle.putData("testerType", it)
        }

        sendEvent("TodayLayerPopupLinkPressed", bundle)
    }catch (ex: Exception){

    }
}

//////////////////////////////////////////////////////////
//schedule remind
fun setFirebaseAnalyticsByScheduleRemindAdded(scheduleType: Int, scheduleId: Long) {
    try {
        val bundle = getFirebaseAnalyticsBundle()

        bundle.putData("scheduleType", scheduleType)

        val scheduleTypeName: String = when (scheduleType) {
            1 -> "방송"
            2 -> "발매"
            3 -> "구매"
            4 -> "축하"
            5 -> "행사"
            6 -> "기타"
            7 -> "비공식"
            8 -> "SNS"
            else -> "none"
        }
        bundle.putData("scheduleTypeName", scheduleTypeName)

        // toInt keeps only the low 32 bits of the Long, so an id above 2147483647 wraps, for
        // example 4294967297 is sent as 1. ShareScheduleWebLink sends scheduleId as the full Long,
        // so the two events can disagree for the same schedule.
        bundle.putData("scheduleId", scheduleId.toInt())

        sendEvent("ScheduleRemindAdded", bundle)
    }catch (ex: Exception) {
    }
}

fun setFirebaseAnalyticsByScheduleRemindRemoved(scheduleType: Int, scheduleId: Long) {
    try {
        val bundle = getFirebaseAnalyticsBundle()

        bundle.putData("scheduleType", scheduleType)

        val scheduleTypeName: String = when (scheduleType) {
            1 -> "방송"
            2 -> "발매"
            3 -> "구매"
            4 -> "축하"
            5 -> "행사"
            6 -> "기타"
            7 -> "비공식"
            8 -> "SNS"
            else -> "none"
        }
        bundle.putData("scheduleTypeName", scheduleTypeName)

        // Same narrowing as ScheduleRemindAdded, so added and removed events stay comparable: ids
        // above 2147483647 wrap to their low 32 bits.
        bundle.putData("scheduleId", scheduleId.toInt())

        sendEvent("ScheduleRemindRemoved", bundle)
    }catch (ex: Exception) {
    }
}

//////////////////////////////////////////////////////////////////////////////////////////////////////
//OpenInOtherBrowser

/** 다른 브라우저로 열기. OpenInOtherBrowser*/
fun setFirebaseAnalyticsByOpenInOtherBrowser(contentType: Int = -1, unitId: Int = 0) {
    try {
        val bundle = getFirebaseAnalyticsBundle(unitId)

        bundle.putData("contentType", contentType)

        // Only 300 has a name; the default contentType of -1 and every other code report
        // "unknown", a different fallback from the "none" used by Search.
        val contentTypeName = when (contentType) {
            300 -> "radar"
            else -> "unknown"
        }
        bundle.putData("contentTypeName", contentTypeName)

        sendEvent("OpenInOtherBrowser", bundle)
    }catch (ex: Exception){

    }
}
