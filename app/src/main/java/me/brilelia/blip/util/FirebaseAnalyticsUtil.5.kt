package me.brilelia.blip.util

import android.os.Bundle
import co.ab180.airbridge.Airbridge

/**
 * Every wrapper in this file catches any Exception and drops it without logging. A failure while
 * building or sending an event never reaches the calling screen, and the event is simply lost.
 */
fun setFirebaseAnalyticsByPAGE_Notice() {
    try {
        sendEvent("PAGE_Notice", getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_CustomerCenter() {
    try {
        sendEvent("PAGE_CustomerCenter", getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_Inquiry() {
    try {
        sendEvent("PAGE_Inquiry", getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_Terms() {
    try {
        sendEvent("PAGE_Terms", getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_License() {
    try {
        sendEvent("PAGE_License", getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_Withdraw() {
    try {
        sendEvent("PAGE_Withdraw", getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_WithdrawReason() {
    try {
        sendEvent("PAGE_WithdrawReason", getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPOPUP_WithdrawConfirm() {
    try {
        sendEvent("POPUP_WithdrawConfirm", getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_Notification() {
    try {
        sendEvent("PAGE_Notification", getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_NotificationSettings() {
    try {
        sendEvent("PAGE_NotificationSettings", getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}

/**
 * method defaults to "longPress" and unitId to 0. Both still feed the event, so a caller that
 * omits them reports those defaults, not missing values.
 */
fun setFirebaseAnalyticsBySHEET_SaveImage(selection: String, where: String, contentId: Long, unitId: Int = 0, method: String = "longPress") {
    try {
        val bundle = getFirebaseAnalyticsBundle(unitId)
        putData(bundle, "contentId", contentId)
        putData(bundle, "method", method)
        putData(bundle, "selection", selection)
        putData(bundle, "where", where)
        sendEvent("SHEET_SaveImage", bundle)
    } catch (e: Exception) {
    }
}

/**
 * Unlike the sheet variant, there is no selection parameter here. method has no default, so every
 * caller must name it.
 */
fun setFirebaseAnalyticsBySaveImage(method: String, where: String, contentId: Long, unitId: Int = 0) {
    try {
        val bundle = getFirebaseAnalyticsBundle(unitId)
        putData(bundle, "contentId", contentId)
        putData(bundle, "method", method)
        putData(bundle, "where", where)
        sendEvent("SaveImage", bundle)
        // This runs only after sendEvent returns, so if the Firebase send throws, the catch also
        // skips the Airbridge event. Bundle.getString returns null when the base bundle holds no
        // artistUnitName, so this argument can be null.
        Airbridge.trackEvent("SaveImage", bundle.getString("artistUnitName"), where)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsBySaveAllImages(method: String, where: String, contentId: Long, unitId: Int = 0) {
    try {
        val bundle = getFirebaseAnalyticsBundle(unitId)
        putData(bundle, "contentId", contentId)
        putData(bundle, "method", method)
        putData(bundle, "where", where)
        sendEvent("SaveAllImages", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByArtistUnitRemoved(artistUnitId: Int, artistUnitName: String) {
    try {
        // This starts from an empty Bundle instead of getFirebaseAnalyticsBundle, so the payload
        // begins with only the unit id and name passed in by the caller.
        val bundle = Bundle()
        bundle.putInt("artistUnitId", artistUnitId)
        bundle.putString("artistUnitName", artistUnitName)
        sendEvent("ArtistUnitRemoved", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPOPUP_PushInfoForSignup() {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        // testerType is read from hawkTesterType() at send time rather than supplied by the
        // caller.
        putData(bundle, "testerType", hawkTesterType())
        sendEvent("POPUP_PushInfoForSignup", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsBySHEET_PushAuthorization(selection: String) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "selection", selection)
        sendEvent("SHEET_PushAuthorization", bundle)
    } catch (e: Exception) {
    }
}

/**
 * checkCount and isLastSheet are stored exactly as given, with no range check. isLastSheet is an
 * Int, not a Boolean, and goes out that way.
 */
fun setFirebaseAnalyticsBySHEET_PushInfo(selection: String, checkCount: Int, isLastSheet: Int, where: String) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "selection", selection)
        putData(bundle, "checkCount", checkCount)
        putData(bundle, "isLastSheet", isLastSheet)
        putData(bundle, "where", where)
        sendEvent("SHEET_PushInfo", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByShareSuggest(suggestType: String, suggestArtistName: String, shareType: String, shareTarget: String) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "suggestType", suggestType)
        putData(bundle, "suggestArtistName", suggestArtistName)
        putData(bundle, "shareType", shareType)
        putData(bundle, "shareTarget", shareTarget)
        sendEvent("ShareSuggest", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPOPUP_ShareSuggest(suggestType: String, suggestArtistName: String, enterState: String) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "suggestType", suggestType)
        putData(bundle, "suggestArtistName", suggestArtistName)
        putData(bundle, "enterState", enterState)
        sendEvent("POPUP_ShareSuggest", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPOPUP_ShareSuggest_Signup_Next() {
    try {
        sendEvent("POPUP_ShareSuggest_Signup_Next", getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPOPUP_ShareSuggest_AddArtistUnit_Next() {
    try {
        sendEvent("POPUP_ShareSuggest_AddArtistUnit_Next", getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPOPUP_ShareSuggest_Signup_Suggest() {
    try {
        sendEvent("POPUP_ShareSuggest_Signup_Suggest", getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPOPUP_ShareSuggest_AddArtistUnit_Suggest() {
    try {
        sendEvent("POPUP_ShareSuggest_AddArtistUnit_Suggest", getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByShareSuggestDoneButtonPressed(suggestType: String, suggestArtistName: String, enterState: String) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "suggestType", suggestType)
        putData(bundle, "suggestArtistName", suggestArtistName)
        putData(bundle, "enterState", enterState)
        sendEvent("ShareSuggestDoneButtonPressed", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByShareSuggestDone_Signup_Next() {
    try {
        sendEvent("ShareSuggestDone_Signup_Next", getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByShareSuggestDone_Signup_Suggest() {
    try {
        sendEvent("ShareSuggestDone_Signup_Suggest", getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}


fun setFirebaseAnalyticsByShareSuggestDone_AddArtistUnit_Next() {
    try {
        sendEvent("ShareSuggestDone_AddArtistUnit_Next", getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByShareSuggestDone_AddArtistUnit_Suggest() {
    try {
        sendEvent("ShareSuggestDone_AddArtistUnit_Suggest", getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}


fun setFirebaseAnalyticsByPAGE_ArtistProposalStatus(enterState: String) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "enterState", enterState)
        sendEvent("PAGE_ArtistProposalStatus", bundle)
    } catch (e: Exception) {
    }
}
/**
 * This carries no enterState. The Signup variant is encoded only in the event name, and the
 * payload is just the base bundle.
 */
fun setFirebaseAnalyticsByPAGE_ArtistProposalStatus_Signup() {
    try {
        sendEvent("PAGE_ArtistProposalStatus_Signup", getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}
/**
 * Like the Signup variant, this distinguishes itself only by event name, with no extra parameters.
 */
fun setFirebaseAnalyticsByPAGE_ArtistProposalStatus_AddArtistUnit() {
    try {
        sendEvent("PAGE_ArtistProposalStatus_AddArtistUnit", getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByArtistProposalStatusInfo(enterState: String) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "enterState", enterState)
        sendEvent("ArtistProposalStatusInfo", bundle)
    } catch (e: Exception) {
    }
}
fun setFirebaseAnalyticsByArtistProposalStatusInfo_Signup() {
    try {
        sendEvent("ArtistProposalStatusInfo_Signup", getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}
fun setFirebaseAnalyticsByArtistProposalStatusInfo_AddArtistUnit() {
    try {
        sendEvent("ArtistProposalStatusInfo_AddArtistUnit", getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}

/**
 * fromTopArtists is an Int and is sent unchanged. fromArtistName is sent even when empty.
 */
fun setFirebaseAnalyticsByPAGE_ArtistProposalForm(fromTopArtists: Int, fromArtistName: String, enterState: String) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "fromTopArtists", fromTopArtists)
        putData(bundle, "fromArtistName", fromArtistName)
        putData(bundle, "enterState", enterState)
        sendEvent("PAGE_ArtistProposalForm", bundle)
    } catch (e: Exception) {
    }
}
fun setFirebaseAnalyticsByPAGE_ArtistProposalForm_Signup() {
    try {
        sendEvent("PAGE_ArtistProposalForm_Signup", getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}
fun setFirebaseAnalyticsByPAGE_ArtistProposalForm_AddArtistUnit() {
    try {
        sendEvent("PAGE_ArtistProposalForm_AddArtistUnit", getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}

/**
 * isEqualsToFromArtist is passed in as an Int and not derived here from fromArtistName and
 * proposedArtistName. The caller must keep it consistent with those two names.
 */
fun setFirebaseAnalyticsByArtistProposalSubmit(fromTopArtists: Int, fromArtistName: String, proposedArtistName: String, isEqualsToFromArtist: Int, enterState: String) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "fromTopArtists", fromTopArtists)
        putData(bundle, "fromArtistName", fromArtistName)
        putData(bundle, "proposedArtistName", proposedArtistName)
        putData(bundle, "isEqualsToFromArtist", isEqualsToFromArtist)
        putData(bundle, "enterState", enterState)
        sendEvent("ArtistProposalSubmit", bundle)
    } catch (e: Exception) {
    }
}
fun setFirebaseAnalyticsByArtistProposalSubmit_Signup() {
    try {
        sendEvent("ArtistProposalSubmit_Signup", getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}
fun setFirebaseAnalyticsByArtistProposalSubmit_AddArtistUnit() {
    try {
        sendEvent("ArtistProposalSubmit_AddArtistUnit", getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}

/**
 * Callers that omit unitId pass 0 to getFirebaseAnalyticsBundle, the same default used by the
 * save-image events.
 */
fun setFirebaseAnalyticsByPageBackwardButtonPressed(unitId: Int = 0) {
    try {
        val bundle = getFirebaseAnalyticsBundle(unitId)
        sendEvent("PageBackwardButtonPressed", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPageForwardButtonPressed(unitId: Int = 0) {
    try {
        val bundle = getFirebaseAnalyticsBundle(unitId)
        sendEvent("PageForwardButtonPressed", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPageRefreshButtonPressed(unitId: Int = 0) {
    try {
        val bundle = getFirebaseAnalyticsBundle(unitId)
        sendEvent("PageRefreshButtonPressed", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_NoticeDetail(noticeId: Long, category: String?, where: String) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        // toInt keeps only the low 32 bits of noticeId, so an id above Int.MAX_VALUE arrives
        // negative. For example, 2_147_483_648 is sent as -2_147_483_648. The two other notice
        // events narrow the id the same way, so a given notice reports the same value in all
        // three.
        putData(bundle, "noticeId", noticeId.toInt())
        // A null category is sent as an empty string, so the parameter is present on every event.
        putData(bundle, "category", category ?: "")
        putData(bundle, "where", where)
        sendEvent("PAGE_NoticeDetail", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_NoticeMediaDetail(noticeId: Long, category: String?, mediaType: Int) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "noticeId", noticeId.toInt())
        // A null category becomes an empty string, matching the other notice events.
        putData(bundle, "category", category ?: "")
        putData(bundle, "mediaType", mediaType)
        sendEvent("PAGE_NoticeMediaDetail", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByNoticeDetailButtonPressed(noticeId: Long, category: String?, link: String?) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "noticeId", noticeId.toInt())
        putData(bundle, "category", category ?: "")
        // A null link is sent as an empty string rather than leaving the key out.
        putData(bundle, "link", link ?: "")
        sendEvent("NoticeDetailButtonPressed", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPOPUP_Review() {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        sendEvent("POPUP_Review", bundle)
        // The Airbridge call follows sendEvent, so a throwing send suppresses it. Its unit name is
        // read back from the base bundle and is null if that key is missing.
        Airbridge.trackEvent("airbridge.rate", bundle.getString("artistUnitName"))
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_FAQDetail(faqId: Long, categoryId: Int) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        // faqId is narrowed to Int like noticeId. An id of 4_294_967_297 is reported as 1.
        putData(bundle, "faqId", faqId.toInt())
        putData(bundle, "categoryId", categoryId)
        sendEvent("PAGE_FAQDetail", bundle)
    } catch (e: Exception) {
    }
}


fun setFirebaseAnalyticsByShareCard(cardType: String, shareType: String, shareTarget: String, where: String) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "cardType", cardType)
        putData(bundle, "shareType", shareType)
        putData(bundle, "shareTarget", shareTarget)
        putData(bundle, "where", where)
        sendEvent("ShareCard", bundle)

        // airbridge
        val category = HashMap<String, String>()
        // The map keys match the bundle parameter names, so the same three values appear under the
        // same keys in both events.
        category["where"] = where
        category["cardType"] = cardType
        category["shareType"] = shareType
        // The Airbridge call is skipped if sendEvent above throws. shareTarget is passed as its
        // own argument, while where, cardType and shareType go only through the map. The unit name
        // again comes from the base bundle and may be null.
        Airbridge.trackEvent("ShareCard", bundle.getString("artistUnitName"), shareTarget, null, category, null)

    } catch (e: Exception) {
    }
}

/**
 * time is stored as the Float given, with no rounding or conversion.
 */
fun setFirebaseAnalyticsByResidenceTime(where: String, time: Float) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "where", where)
        putData(bundle, "time", time)
        sendEvent("ResidenceTime", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByTakeScreenshot(where: String, canShowShareToast: Int) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "where", where)
        putData(bundle, "canShowShareToast", canShowShareToast)
        sendEvent("TakeScreenshot", bundle)

        // As with the other Airbridge calls, this is skipped when sendEvent throws.
        // canShowShareToast is passed through as the same Int that went into the bundle.
        Airbridge.trackEvent("TakeScreenshot", bundle.getString("artistUnitName"), where, canShowShareToast)
    } catch (e: Exception) {
    }
}
