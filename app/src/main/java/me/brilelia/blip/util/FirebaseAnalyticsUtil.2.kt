package me.brilelia.blip.util

import co.ab180.airbridge.Airbridge
import co.ab180.airbridge.event.StandardEventCategory

import com.facebook.appevents.AppEventsLogger
import me.brilelia.blip.model.CommonSourceData
import me.brilelia.blip.view.base.BaseApplication

// Top-level functions that record show, create, filter, login and account events.
fun setFirebaseAnalyticsByShowTopicDetail(
    filterMemberId: Int,
    filterMemberName: String,
    contentSubType: Int,
    contentId: Long,
    where: String,
    contentCategoryName: String, // （カテゴリ名）
    unitId: Int = 0
) {
    // Every exception is swallowed, so analytics can never break the calling screen. A failure
    // partway through drops the event without any trace.
    try {
        val bundle = getFirebaseAnalyticsBundle(unitId)
        putData(bundle, "filterMemberId", filterMemberId)
        putData(bundle, "filterMemberName", filterMemberName)
        putData(bundle, "contentSubType", contentSubType)
        // Only 10, 20 and 21 have names, and any other subtype is reported as none. The same table
        // is repeated in setFirebaseAnalyticsByCreateTopic and must stay in step with it.
        val contentSubTypeName = when (contentSubType) {
            10 -> "A/B"
            20 -> "POLL"
            21 -> "TALK"
            else -> "none"
        }
        putData(bundle, "contentSubTypeName", contentSubTypeName)
        putData(bundle, "contentCategoryName", contentCategoryName)
        // The Long id is narrowed with toInt(), so an id past Int.MAX_VALUE arrives as its low 32
        // bits.
        putData(bundle, "contentId", contentId.toInt())
        putData(bundle, "where", where)
        sendEvent("ShowTopicDetail", bundle)
    }catch (e: Exception){}
}

fun setFirebaseAnalyticsByShowCollectionDetail(
    filterMemberId: Int,
    filterMemberName: String,
    contentId: Long,
    where: String,
    unitId: Int = 0
) {
    try {
        val bundle = getFirebaseAnalyticsBundle(unitId)
        putData(bundle, "filterMemberId", filterMemberId)
        putData(bundle, "filterMemberName", filterMemberName)
        putData(bundle, "contentId", contentId.toInt())
        putData(bundle, "where", where)
        sendEvent("ShowCollectionDetail", bundle)
    }catch (e: Exception){}
}

fun setFirebaseAnalyticsByShowScheduleDetail(
    scheduleType: Int,
    scheduleId: Long,
    where: String,
    hasPreview: Int
) {
    try {
        // No unitId is passed here, unlike topic and collection detail, which hand one to
        // getFirebaseAnalyticsBundle.
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "scheduleType", scheduleType)
        putData(
            bundle,
            "scheduleTypeName", when (scheduleType) {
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
        )
        putData(bundle, "scheduleId", scheduleId.toInt())
        putData(bundle, "where", where)
        putData(bundle, "hasPreview", hasPreview)
        sendEvent("ShowScheduleDetail", bundle)
    }catch (e: Exception) {}
}

fun setFirebaseAnalyticsByCreateTopic(
    totalMemberCount: Int,
    selectedMemberCount: Int,
    contentSubType: Int,
    titleLength: Int,
    optionCount: Int,
    submit: String,
    contentCategoryName: String = "none", //（カテゴリ名）
    temporary: Int = 0 // UseTemporarySavedPost or TemporarySaved
) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "totalMemberCount", totalMemberCount)
        putData(bundle, "selectedMemberCount", selectedMemberCount)
        // This is float division, so 3 of 12 members gives 0.25. A zero total does not throw: 0/0
        // yields NaN and n/0 yields Infinity, and that value is sent as is.
        putData(bundle, "selectedMemberRatio", selectedMemberCount.toFloat() / totalMemberCount)
        putData(bundle, "contentSubType", contentSubType)
        val contentSubTypeName = when (contentSubType) {
            10 -> "A/B"
            20 -> "POLL"
            21 -> "TALK"
            else -> "none"
        }
        putData(bundle, "contentSubTypeName", contentSubTypeName)
        putData(bundle, "contentCategoryName", contentCategoryName)
        putData(bundle, "titleLength", titleLength)
        putData(bundle, "optionCount", optionCount)
        putData(bundle, "submit", submit)
        // Only the exact string "O" counts as submitted. Then temporary is recorded as
        // useTemporarySavedPost, otherwise as temporarySaved, so exactly one of the two keys is
        // ever present.
        if (submit == "O") {
            putData(bundle, "useTemporarySavedPost", temporary)
        } else {
            putData(bundle, "temporarySaved", temporary)
        }
        sendEvent("CreateTopic", bundle)

        // Airbridge runs after Firebase inside the same try, so if sendEvent throws, this event is
        // skipped too.
        val airbridgeCustomAttributes = HashMap<String, Any>()
        airbridgeCustomAttributes["submit"] = submit
        airbridgeCustomAttributes["contentCategoryName"] = contentCategoryName

        // artistUnitName is never put in this function. getString returns whatever
        // getFirebaseAnalyticsBundle stored under that key, or null if it is absent.
        Airbridge.trackEvent(
            "CreateTopic",
            bundle.getString("artistUnitName"),
            contentSubTypeName,
            null,
            airbridgeCustomAttributes,
            null
        )
    }catch (e: Exception) {}
}

fun setFirebaseAnalyticsByCreateCollection(
    totalMemberCount: Int,
    selectedMemberCount: Int,
    titleLength: Int,
    mediaCount: Int,
    imageCount: Int,
    videoCount: Int,
    commentedMediaCount: Int,
    hashtagCount: Int,
    coverFrom: String,
    submit: String,
    temporary: Int = 0 // UseTemporarySavedPost or TemporarySaved
) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "totalMemberCount", totalMemberCount)
        putData(bundle, "selectedMemberCount", selectedMemberCount)
        // Same ratio as in CreateTopic; a zero total sends NaN or Infinity.
        putData(bundle, "selectedMemberRatio", selectedMemberCount.toFloat() / totalMemberCount)
        putData(bundle, "titleLength", titleLength)
        putData(bundle, "mediaCount", mediaCount)
        putData(bundle, "imageCount", imageCount)
        putData(bundle, "videoCount", videoCount)
        // The guard covers only the case where both counts are zero. For example, 2 videos out of
        // 8 media gives 0.25, while any videos with zero media yields Infinity.
        putData(
            bundle,
            "videoRatio",
            (if (videoCount == 0 && mediaCount == 0) 0f else videoCount / mediaCount.toFloat())
        )
        putData(bundle, "commentedMediaCount", commentedMediaCount)
        // This follows the same rule as videoRatio: 3 commented out of 6 media gives 0.5.
        putData(
            bundle,
            "commentedMediaRatio",
            (if (commentedMediaCount == 0 && mediaCount == 0) 0f else commentedMediaCount / mediaCount.toFloat())
        )
        putData(bundle, "hashtagCount", hashtagCount)
        putData(bundle, "coverFrom", coverFrom)
        putData(bundle, "submit", submit)
        if (submit == "O") {
            putData(bundle, "useTemporarySavedPost", temporary)
        } else {
            putData(bundle, "temporarySaved", temporary)
        }
        sendEvent("CreateCollection", bundle)

        val airbridgeCustomAttributes = HashMap<String, Any>()
        airbridgeCustomAttributes["submit"] = submit
        airbridgeCustomAttributes["imageCount"] = imageCount
        airbridgeCustomAttributes["videoCount"] = videoCount

        // mediaCount is passed positionally, while image and video counts ride along as custom
        // attributes.
        Airbridge.trackEvent(
            "CreateCollection",
            bundle.getString("artistUnitName"),
            null,
            mediaCount,
            airbridgeCustomAttributes,
            null
        )
    }catch (e: Exception) {}
}

fun setFirebaseAnalyticsByMemberFollowChanged(
    totalMemberCount: Int,
    selectedMemberCount: Int,
    where: String
) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "totalMemberCount", totalMemberCount)
        putData(bundle, "selectedMemberCount", selectedMemberCount)
        // A zero totalMemberCount produces NaN or Infinity rather than an exception.
        putData(bundle, "selectedMemberRatio", selectedMemberCount.toFloat() / totalMemberCount)
        putData(bundle, "where", where)
        sendEvent("MemberFollowChanged", bundle)
    }catch (e: Exception) {}
}

fun setFirebaseAnalyticsBySortOptionChanged(
    filterMemberId: Int,
    filterMemberName: String,
    sortOption: String,
    where: String,
    category: String = "none"
) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "filterMemberId", filterMemberId)
        putData(bundle, "filterMemberName", filterMemberName)
        putData(bundle, "sortOption", sortOption)
        putData(bundle, "category", category)
        putData(bundle, "where", where)
        sendEvent("SortOptionChanged", bundle)
    }catch (e: Exception) {}
}

fun setFirebaseAnalyticsByTopicFilterChanged(
    filterMemberId: Int,
    filterMemberName: String,
    topicFilterAorB: Int,
    topicFilterPoll: Int,
    topicFilterTALK: Int,
    topicFilterChitchat: Int,
    topicFiltersCount: Int
) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "filterMemberId", filterMemberId)
        putData(bundle, "filterMemberName", filterMemberName)
        putData(bundle, "topicFilterAorB", topicFilterAorB)
        putData(bundle, "topicFilterPoll", topicFilterPoll)
        putData(bundle, "topicFilterTALK", topicFilterTALK)
        putData(bundle, "topicFilterChitchat", topicFilterChitchat)
        putData(bundle, "topicFiltersCount", topicFiltersCount)
        sendEvent("TopicFilterChanged", bundle)
    }catch (e: Exception) {}
}

fun setFirebaseAnalyticsByHashtagFilterChanged(
    filterMemberId: Int,
    filterMemberName: String,
    hashtagFilter: String
) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "filterMemberId", filterMemberId)
        putData(bundle, "filterMemberName", filterMemberName)
        putData(bundle, "hashtagFilter", hashtagFilter)
        sendEvent("HashtagFilterChanged", bundle)
    }catch (e: Exception) {}
}

fun setFirebaseAnalyticsByShowLabKeywordDetail(
    keyword: String,
    keywordIndex: Int,
    keywordId: Long,
    rank: Int,
    where: String
) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "keyword", keyword)
        putData(bundle, "keywordIndex", keywordIndex)
        // keywordId is sent as a Long, unlike contentId and scheduleId, which are narrowed to Int.
        putData(bundle, "keywordId", keywordId)
        putData(bundle, "rank", rank)
        putData(bundle, "where", where)
        sendEvent("ShowLabKeywordDetail", bundle)
    }catch (e: Exception) {}
}

fun setFirebaseAnalyticsByShowLabTodayDetail(
    contentSourceId: Int,
    todayTarget: String
) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "contentSourceId", contentSourceId)
        // -1 means no source and is logged as none. Otherwise a CommonSourceData with an empty
        // name is handed to setCommonSourceName, and its name is read only after that call.
        if (contentSourceId != -1) {
            val data = CommonSourceData(contentSourceId, "", false, false)
            setCommonSourceName(contentSourceId, data)

            putData(bundle, "contentSourceName", data.name)
        } else {
            putData(bundle, "contentSourceName", "none")
        }
        putData(bundle, "todayTarget", todayTarget)
        sendEvent("ShowLabTodayDetail", bundle)
    }catch (e: Exception) {}
}

fun setFirebaseAnalyticsByShowBadgeDetail(
    badgeType: Int,
    badgeName: String?
) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "badgeType", badgeType)
        // A null badgeName is sent as none, so the key is always present.
        badgeName?.let {
            putData(bundle, "badgeName", badgeName)
        } ?: run {

            putData(bundle, "badgeName", "none")
        }
        sendEvent("ShowBadgeDetail", bundle)
    }catch (e: Exception) {

    }
}

fun setFirebaseAnalyticsByOAuthLogin(
    providerType: Int
) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "providerType", providerType)
        // Unknown provider codes become none. The same mapping appears in Signup, Logout, Login
        // and Withdraw, so change all of them together.
        val providerName = when (providerType) {
            1 -> "naver"
            2 -> "kakao"
            3 -> "facebook"
            4 -> "google"
            101 -> "apple"
            else -> "none"
        }
        putData(bundle, "providerName", providerName)
        sendEvent("OAuthLogin", bundle)
    }catch (e: Exception) {}
}

fun setFirebaseAnalyticsBySignup(
    providerType: Int,
    artistUnitId: Int,
    artistUnitName: String,
    totalMemberCount: Int,
    selectedMemberCount: Int,
    inviteCodeUsed: Int,
    browse: Boolean,
    referrer: String,
    testerType: Int
) {

    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "providerType", providerType)
        val providerName = when (providerType) {
            1 -> "naver"
            2 -> "kakao"
            3 -> "facebook"
            4 -> "google"
            101 -> "apple"
            else -> "none"
        }
        putData(bundle, "providerName", providerName)
        putData(bundle, "artistUnitId", artistUnitId)
        putData(bundle, "artistUnitName", artistUnitName)
        putData(bundle, "totalMemberCount", totalMemberCount)
        putData(bundle, "selectedMemberCount", selectedMemberCount)
        putData(bundle, "inviteCodeUsed", inviteCodeUsed)
        // Firebase receives browse as 1 or 0, while Airbridge below gets the Boolean itself.
        putData(bundle, "browse", if (browse) 1 else 0)
        putData(bundle, "referrer", referrer)
        // The ratio is computed last here but works as elsewhere: 2 of 5 gives 0.4, and a zero
        // total gives NaN or Infinity.
        putData(bundle, "selectedMemberRatio", selectedMemberCount.toFloat() / totalMemberCount)
        // 0 is reported as a; every other value, including negatives, is reported as b.
        putData(bundle, "testerType", if (testerType == 0) "a" else "b")
        sendEvent("Signup", bundle)

        // Facebook Analytics
        bundle.putString("fb_registration_method", providerName)
        // The registration method is added after sendEvent, so only the Facebook event carries it.
        // Facebook also receives every Firebase parameter because the bundle is shared.
        AppEventsLogger.newLogger(BaseApplication.instance).logEvent(
            "fb_mobile_complete_registration",
            bundle
        )

        // Airbridge
        val airbridgeCustomAttributes = HashMap<String, Any>()
        airbridgeCustomAttributes["inviteCodeUsed"] = inviteCodeUsed
        airbridgeCustomAttributes["totalMemberCount"] = totalMemberCount
        airbridgeCustomAttributes["selectedMemberCount"] = selectedMemberCount
        airbridgeCustomAttributes["browse"] = browse

        // artistUnitName comes from the argument here, not from the bundle.
        Airbridge.trackEvent(
            StandardEventCategory.SIGN_UP,
            artistUnitName,
            providerName,
            null,
            airbridgeCustomAttributes,
            null
        )
    }catch (e: Exception) {}
}

fun setFirebaseAnalyticsByLogout(
    providerType: Int
) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "providerType", providerType)
        val providerName = when (providerType) {
            1 -> "naver"
            2 -> "kakao"
            3 -> "facebook"
            4 -> "google"
            101 -> "apple"
            else -> "none"
        }
        putData(bundle, "providerName", providerName)
        sendEvent("Logout", bundle)

        // This reads artistUnitName from the bundle, which this function never sets, so it is
        // whatever getFirebaseAnalyticsBundle supplied, or null.
        Airbridge.trackEvent(
            StandardEventCategory.SIGN_OUT,
            bundle.getString("artistUnitName"),
            providerName,
            null,
            null,
            null
        )
    }catch (e: Exception) {}
}

fun setFirebaseAnalyticsByLogin(
    providerType: Int,
    artistUnitName: String
) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "providerType", providerType)
        val providerName = when (providerType) {
            1 -> "naver"
            2 -> "kakao"
            3 -> "facebook"
            4 -> "google"
            101 -> "apple"
            else -> "none"
        }
        putData(bundle, "providerName", providerName)
        sendEvent("Login", bundle)

        // Login takes artistUnitName as an argument instead of reading it from the bundle.
        Airbridge.trackEvent(
            StandardEventCategory.SIGN_IN,
            artistUnitName,
            providerName,
            null,
            null,
            null
        )
    }catch (e: Exception) {}
}

fun setFirebaseAnalyticsByWithdraw(
    providerType: Int
) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "providerType", providerType)
        val providerName = when (providerType) {
            1 -> "naver"
            2 -> "kakao"
            3 -> "facebook"
            4 -> "google"
            101 -> "apple"
            else -> "none"
        }
        putData(bundle, "providerName", providerName)
        // Withdraw goes only to Firebase; no Airbridge event is sent.
        sendEvent("Withdraw", bundle)
    }catch (e: Exception) {}
}

fun setFirebaseAnalyticsByArtistUnitAdded(
    artistUnitId: Int,
    artistUnitName: String,
    totalMemberCount: Int,
    selectedMemberCount: Int
) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "artistUnitId", artistUnitId)
        putData(bundle, "artistUnitName", artistUnitName)
        putData(bundle, "totalMemberCount", totalMemberCount)
        putData(bundle, "selectedMemberCount", selectedMemberCount)
        // A zero totalMemberCount sends NaN or Infinity, as in the other ratios.
        putData(bundle, "selectedMemberRatio", selectedMemberCount.toFloat() / totalMemberCount)
        sendEvent("ArtistUnitAdded", bundle)
    }catch (e: Exception) {}
}

fun setFirebaseAnalyticsByMemberFilterChanged(
    filterMemberId: Int,
    filterMemberName: String,
    where: String
) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "filterMemberId", filterMemberId)
        putData(bundle, "filterMemberName", filterMemberName)
        putData(bundle, "where", where)
        sendEvent("MemberFilterChanged", bundle)
    }catch (e: Exception) {}
}

fun setFirebaseAnalyticsByArtistBoardChanged(
    filterMemberId: Int,
    filterMemberName: String
) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "filterMemberId", filterMemberId)
        putData(bundle, "filterMemberName", filterMemberName)
        sendEvent("ArtistBoardChanged", bundle)
    }catch (e: Exception) {}
}
