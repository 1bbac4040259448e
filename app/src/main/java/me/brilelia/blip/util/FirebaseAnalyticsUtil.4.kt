package me.brilelia.blip.util

import android.os.Bundle
import co.ab180.airbridge.Airbridge
import me.brilelia.blip.model.CommonSourceData

//firebase
private const val FIREBASE_ANALYTICS_PAGE_MEMBER_FOLLOW_FOR_SIGNUP = "PAGE_MemberFollowForSignup"
/**
 * These strings are the event names that Firebase and Airbridge record. Changing one starts a
 * separate event series instead of renaming the existing one.
 */
private const val FIREBASE_ANALYTICS_PAGE_MEMBER_FOLLOW_FOR_ADD_ARTIST_UNIT =
    "PAGE_MemberFollowForAddArtistUnit"
private const val FIREBASE_ANALYTICS_PAGE_MEMBER_FOLLOW_FOR_DEEPLINK = "PAGE_MemberFollowForDeepLink"

private const val FIREBASE_ANALYTICS_PAGE_JOIN_FORM_FOR_SIGNUP = "PAGE_JoinFormForSignup"
private const val FIREBASE_ANALYTICS_PAGE_JOIN_FORM_FOR_ADD_ARTIST_UNIT = "PAGE_JoinFormForAddArtistUnit"
private const val FIREBASE_ANALYTICS_PAGE_JOIN_FORM_FOR_DEEPLINK = "PAGE_JoinFormForDeepLink"

private const val FIREBASE_ANALYTICS_POPUP_WELCOME = "POPUP_Welcome"

private const val FIREBASE_ANALYTICS_SUBPAGE_TOPIC = "SUBPAGE_Topic"
private const val FIREBASE_ANALYTICS_SUBPAGE_GALLERY = "SUBPAGE_Gallery"
private const val FIREBASE_ANALYTICS_SUBPAGE_TODAY = "SUBPAGE_Today"
private const val FIREBASE_ANALYTICS_SUBPAGE_SCHEDULE = "SUBPAGE_Schedule"
private const val FIREBASE_ANALYTICS_SUBPAGE_TREND = "SUBPAGE_Trend"
private const val FIREBASE_ANALYTICS_SUBPAGE_COMMUNITY = "SUBPAGE_Community"
private const val FIREBASE_ANALYTICS_SUBPAGE_NEW_HOME_TREND_A = "SUBPAGE_NewHomeTrend_A"
private const val FIREBASE_ANALYTICS_SUBPAGE_NEW_HOME_TREND_B = "SUBPAGE_NewHomeTrend_B"
private const val FIREBASE_ANALYTICS_SUBPAGE_NEW_COMMUNITY_TOPIC = "SUBPAGE_NewCommunityTopic"
private const val FIREBASE_ANALYTICS_SUBPAGE_NEW_COMMUNITY_GALLERY = "SUBPAGE_NewCommunityGallery"
private const val FIREBASE_ANALYTICS_SUBPAGE_NEW_COMMUNITY_TMI = "SUBPAGE_NewCommunityTMI"
private const val FIREBASE_ANALYTICS_SUBPAGE_NEW_COMMUNITY_CHITCHAT = "SUBPAGE_NewCommunityChitchat"

private const val FIREBASE_ANALYTICS_PAGE_RADAR_DETAIL = "PAGE_RadarDetail"
private const val FIREBASE_ANALYTICS_PAGE_COLLECTION_DETAIL = "PAGE_CollectionDetail"

private const val FIREBASE_ANALYTICS_PAGE_SCHEDULE_DETAIL = "PAGE_ScheduleDetail"
private const val FIREBASE_ANALYTICS_PAGE_SCHEDULE_MEDIA_DETAIL = "PAGE_ScheduleMediaDetail"
private const val FIREBASE_ANALYTICS_PAGE_TOPIC_DETAIL = "PAGE_TopicDetail"

private const val FIREBASE_ANALYTICS_PAGE_CREATE_COLLECTION = "PAGE_CreateCollection"


private const val FIREBASE_ANALYTICS_PAGE_EDIT_PROFILE = "PAGE_EditProfile"
private const val FIREBASE_ANALYTICS_PAGE_APP_SETTINGS = "PAGE_AppSettings"

/**
 * Every function here catches and drops any exception, so an analytics failure never reaches the
 * calling screen. Because Firebase is sent first, a throw there also skips the Airbridge call that
 * follows.
 */
fun setFirebaseAnalyticsByPAGE_MemberFollow(purpose: Int) {
    try {
        val dataBundle = getFirebaseAnalyticsBundle()
        putData(dataBundle, "purpose", purpose)
        sendEvent("PAGE_MemberFollow", dataBundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_MemberFollowForSignup() {
    try {
        // This starts from an empty Bundle instead of getFirebaseAnalyticsBundle(), so this event
        // carries none of the common fields the other events get.
        val dataBundle = Bundle()
        sendEvent(FIREBASE_ANALYTICS_PAGE_MEMBER_FOLLOW_FOR_SIGNUP, dataBundle)
        // Of the member-follow events, only the signup variant is also sent to Airbridge.
        Airbridge.trackEvent(FIREBASE_ANALYTICS_PAGE_MEMBER_FOLLOW_FOR_SIGNUP)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_MemberFollowForAddArtistUnit() {
    try {
        sendEvent(
            FIREBASE_ANALYTICS_PAGE_MEMBER_FOLLOW_FOR_ADD_ARTIST_UNIT,
            getFirebaseAnalyticsBundle()
        )
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_MemberFollowForDeepLink() {
    try {
        sendEvent(
            FIREBASE_ANALYTICS_PAGE_MEMBER_FOLLOW_FOR_DEEPLINK,
            getFirebaseAnalyticsBundle()
        )
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_MemberFollowForFilter(where: String) {
    try {
        val dataBundle = getFirebaseAnalyticsBundle()
        putData(dataBundle, "where", where)
        sendEvent("PAGE_MemberFollowForFilter", dataBundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_JoinForm(purpose: Int) {
    try {
        val dataBundle = getFirebaseAnalyticsBundle()
        putData(dataBundle, "purpose", purpose)
        sendEvent("PAGE_JoinForm", dataBundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_JoinFormForSignup() {
    try {
        val dataBundle = Bundle()
        sendEvent(FIREBASE_ANALYTICS_PAGE_JOIN_FORM_FOR_SIGNUP, dataBundle)
        Airbridge.trackEvent(FIREBASE_ANALYTICS_PAGE_JOIN_FORM_FOR_SIGNUP)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_JoinFormForAddArtistUnit() {
    try {
        sendEvent(FIREBASE_ANALYTICS_PAGE_JOIN_FORM_FOR_ADD_ARTIST_UNIT, getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_JoinFormForDeepLink() {
    try {
        sendEvent(FIREBASE_ANALYTICS_PAGE_JOIN_FORM_FOR_DEEPLINK, getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPOPUP_Welcome() {
    try {
        val dataBundle = getFirebaseAnalyticsBundle()
        sendEvent(FIREBASE_ANALYTICS_POPUP_WELCOME, dataBundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsBySUBPAGE_Topic() {
    try {
        val dataBundle = getFirebaseAnalyticsBundle()
        sendEvent(FIREBASE_ANALYTICS_SUBPAGE_TOPIC, dataBundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsBySUBPAGE_Gallery() {
    try {
        val dataBundle = getFirebaseAnalyticsBundle()
        sendEvent(FIREBASE_ANALYTICS_SUBPAGE_GALLERY, dataBundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsBySUBPAGE_Today() {
    try {
        val dataBundle = getFirebaseAnalyticsBundle()
        sendEvent(FIREBASE_ANALYTICS_SUBPAGE_TODAY, dataBundle)
        // Bundle.getString returns null when "artistUnitName" is absent, so Airbridge then gets
        // the event with a null label.
        Airbridge.trackEvent(FIREBASE_ANALYTICS_SUBPAGE_TODAY, dataBundle.getString("artistUnitName"))
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsBySUBPAGE_Schedule() {
    try {
        val dataBundle = getFirebaseAnalyticsBundle()
        sendEvent(FIREBASE_ANALYTICS_SUBPAGE_SCHEDULE, dataBundle)
        Airbridge.trackEvent(FIREBASE_ANALYTICS_SUBPAGE_SCHEDULE, dataBundle.getString("artistUnitName"))
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsBySUBPAGE_Trend() {
    try {
        val dataBundle = getFirebaseAnalyticsBundle()
        sendEvent(FIREBASE_ANALYTICS_SUBPAGE_TREND, dataBundle)
        Airbridge.trackEvent(FIREBASE_ANALYTICS_SUBPAGE_TREND, dataBundle.getString("artistUnitName"))
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsBySUBPAGE_Community() {
    try {
        val dataBundle = getFirebaseAnalyticsBundle()
        sendEvent(FIREBASE_ANALYTICS_SUBPAGE_COMMUNITY, dataBundle)
        Airbridge.trackEvent(FIREBASE_ANALYTICS_SUBPAGE_COMMUNITY, dataBundle.getString("artistUnitName"))
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsBySUBPAGE_NewHomeTrend_A() {
    try {
        sendEvent(FIREBASE_ANALYTICS_SUBPAGE_NEW_HOME_TREND_A, getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsBySUBPAGE_NewHomeTrend_B() {
    try {
        sendEvent(FIREBASE_ANALYTICS_SUBPAGE_NEW_HOME_TREND_B, getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsBySUBPAGE_NewCommunityTopic() {
    try {
        val dataBundle = getFirebaseAnalyticsBundle()
        sendEvent(FIREBASE_ANALYTICS_SUBPAGE_NEW_COMMUNITY_TOPIC, dataBundle)
        Airbridge.trackEvent(FIREBASE_ANALYTICS_SUBPAGE_NEW_COMMUNITY_TOPIC, dataBundle.getString("artistUnitName"))
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsBySUBPAGE_NewCommunityGallery() {
    try {
        val dataBundle = getFirebaseAnalyticsBundle()
        sendEvent(FIREBASE_ANALYTICS_SUBPAGE_NEW_COMMUNITY_GALLERY, dataBundle)
        Airbridge.trackEvent(FIREBASE_ANALYTICS_SUBPAGE_NEW_COMMUNITY_GALLERY, dataBundle.getString("artistUnitName"))
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsBySUBPAGE_NewCommunityTMI() {
    try {
        val dataBundle = getFirebaseAnalyticsBundle()
        sendEvent(FIREBASE_ANALYTICS_SUBPAGE_NEW_COMMUNITY_TMI, dataBundle)
        Airbridge.trackEvent(FIREBASE_ANALYTICS_SUBPAGE_NEW_COMMUNITY_TMI, dataBundle.getString("artistUnitName"))
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsBySUBPAGE_NewCommunityChitchat() {
    try {
        val dataBundle = getFirebaseAnalyticsBundle()
        sendEvent(FIREBASE_ANALYTICS_SUBPAGE_NEW_COMMUNITY_CHITCHAT, dataBundle)
        Airbridge.trackEvent(FIREBASE_ANALYTICS_SUBPAGE_NEW_COMMUNITY_CHITCHAT, dataBundle.getString("artistUnitName"))
    } catch (e: Exception) {
    }
}

/**
 * Logs a radar detail view. The source name goes to Firebase as a bundle field and to Airbridge in
 * the extra map, while `where` is passed as its own Airbridge argument.
 */
fun setFirebaseAnalyticsByPAGE_RadarDetail(contentSourceId: Int, contentId: Long, where: String, unitId:Int = 0) {
    try {
        val dataBundle = getFirebaseAnalyticsBundle(unitId)
        putData(dataBundle, "contentSourceId", contentSourceId)

        var sourceName = "none"
        // A contentSourceId of -1 means there is no source, so no lookup is made and "none" is
        // sent.
        if (contentSourceId != -1) {
            val commonSourceData = CommonSourceData(contentSourceId, "", false, false)
            // The name is read from commonSourceData after this call receives it, so this call
            // must stay before the read below.
            setCommonSourceName(contentSourceId, commonSourceData)
            sourceName = commonSourceData.name
        }

        putData(dataBundle, "contentSourceName", sourceName)
        putData(dataBundle, "contentId", contentId.toInt())
        putData(dataBundle, "where", where)
        sendEvent(FIREBASE_ANALYTICS_PAGE_RADAR_DETAIL, dataBundle)

        val airbridgeExtra: HashMap<String,String> = HashMap()
        airbridgeExtra["contentSourceName"] = sourceName
        // The positional order here is event, artist unit name, where. ScheduleDetail and
        // TopicDetail put a type name in the third slot instead, and send `where` in the extra
        // map.
        Airbridge.trackEvent(FIREBASE_ANALYTICS_PAGE_RADAR_DETAIL,dataBundle.getString("artistUnitName"),where,null, airbridgeExtra,null)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_CollectionDetail(contentId: Long, where: String, unitId:Int = 0) {
    try {
        val dataBundle = getFirebaseAnalyticsBundle(unitId)
        putData(dataBundle, "contentId", contentId.toInt())
        putData(dataBundle, "where", where)
        sendEvent( FIREBASE_ANALYTICS_PAGE_COLLECTION_DETAIL, dataBundle)
        Airbridge.trackEvent(FIREBASE_ANALYTICS_PAGE_COLLECTION_DETAIL,dataBundle.getString("artistUnitName"),where)
    } catch (e: Exception) {
    }
}

/**
 * Logs a schedule detail view. It records both the opened schedule and an optional "hot" schedule.
 * The hot fields default to 0, which is sent as id 0 with type name "none".
 */
fun setFirebaseAnalyticsByPAGE_ScheduleDetail(scheduleType: Int, scheduleId: Long, where: String, hasPreview: Int, hotScheduleId: Long = 0, hotScheduleType: Int = 0) {
    try {
        val dataBundle = getFirebaseAnalyticsBundle()
        putData(dataBundle, "scheduleType", scheduleType)

        // Codes 1 to 8 map to fixed type names, and any other code becomes "none". The same table
        // is repeated for hotScheduleType and in ScheduleMediaDetail, so all three must change
        // together.
        val scheduleTypeName: String = when(scheduleType){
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

        putData(dataBundle, "scheduleTypeName", scheduleTypeName)
        putData(dataBundle, "scheduleId", scheduleId.toInt())
        putData(dataBundle, "where", where)
        putData(dataBundle, "hasPreview", hasPreview)
        putData(dataBundle, "hotScheduleId", hotScheduleId)
        putData(dataBundle, "hotScheduleType", hotScheduleType)

        // With the default hotScheduleType of 0, this yields "none".
        val hotScheduleTypeName: String = when(hotScheduleType){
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

        putData(dataBundle, "hotScheduleTypeName", hotScheduleTypeName)
        sendEvent(FIREBASE_ANALYTICS_PAGE_SCHEDULE_DETAIL, dataBundle)

        val airbridgeExtra: HashMap<String,String> = HashMap()
        airbridgeExtra["where"] = where
        // Airbridge gets the schedule type name as its third argument, while `where` travels only
        // in the extra map.
        Airbridge.trackEvent(FIREBASE_ANALYTICS_PAGE_SCHEDULE_DETAIL, dataBundle.getString("artistUnitName"), scheduleTypeName, null, airbridgeExtra, null)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_ScheduleMediaDetail(scheduleType: Int, scheduleId: Long, mediaType:Int) {
    try {
        val dataBundle = getFirebaseAnalyticsBundle()
        putData(dataBundle, "scheduleType", scheduleType)

        // This is the same code-to-name table as in ScheduleDetail, and the two are kept identical
        // by hand.
        val scheduleTypeName: String = when(scheduleType){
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

        // The type name is stored under "contentSubTypeName" here, but ScheduleDetail uses
        // "scheduleTypeName". Reports that combine the two events have to match these different
        // keys.
        putData(dataBundle, "contentSubTypeName", scheduleTypeName)
        putData(dataBundle, "scheduleId", scheduleId.toInt())
        putData(dataBundle, "mediaType", mediaType)
        sendEvent(FIREBASE_ANALYTICS_PAGE_SCHEDULE_MEDIA_DETAIL, dataBundle)

    } catch (e: Exception) {
    }
}

/**
 * Logs a topic detail view. contentCategoryName defaults to "none", and that value is sent to both
 * Firebase and Airbridge when no category is passed.
 */
fun setFirebaseAnalyticsByPAGE_TopicDetail(contentSubType: Int, contentId: Long, isTopicClosed: String, contentCategoryName: String="none", where: String, unitId:Int = 0) {
    try {
        val dataBundle = getFirebaseAnalyticsBundle(unitId)
        putData(dataBundle, "contentSubType", contentSubType)

        // Sub-type codes 10, 20 and 21 map to "A/B", "POLL" and "TALK", and any other code gives
        // "none". PAGE_CreateTopic uses the same table, so the two must change together.
        val contentSubTypeName = when(contentSubType){
            10 -> "A/B"
            20 -> "POLL"
            21 -> "TALK"
            else -> "none"
        }

        putData(dataBundle, "contentSubTypeName", contentSubTypeName)
        putData(dataBundle, "contentCategoryName", contentCategoryName)
        putData(dataBundle, "contentId", contentId.toInt())
        putData(dataBundle, "isTopicClosed", isTopicClosed)
        putData(dataBundle, "where", where)
        sendEvent(FIREBASE_ANALYTICS_PAGE_TOPIC_DETAIL, dataBundle)

        val airbridgeExtra: HashMap<String,String> = HashMap()
        airbridgeExtra["where"] = where
        airbridgeExtra["contentCategoryName"] = contentCategoryName
        // Airbridge gets the sub-type name as its third argument, plus `where` and the category in
        // the extra map.
        Airbridge.trackEvent(FIREBASE_ANALYTICS_PAGE_TOPIC_DETAIL, dataBundle.getString("artistUnitName"), contentSubTypeName, null, airbridgeExtra, null)

    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_TopicDetailForAorB(contentId: Long, unitId:Int) {
    try {
        val dataBundle = getFirebaseAnalyticsBundle(unitId)
        putData(dataBundle, "contentId", contentId.toInt())
        sendEvent("PAGE_TopicDetailForAorB", dataBundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_TopicDetailForAorB_Closed(contentId: Long, unitId:Int = 0) {
    try {
        val dataBundle = getFirebaseAnalyticsBundle(unitId)
        putData(dataBundle, "contentId", contentId.toInt())
        sendEvent("PAGE_TopicDetailForAorB_Closed", dataBundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_TopicDetailForPoll(contentId: Long, unitId:Int = 0) {
    try {
        val dataBundle = getFirebaseAnalyticsBundle(unitId)
        putData(dataBundle, "contentId", contentId.toInt())
        sendEvent("PAGE_TopicDetailForPoll", dataBundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_TopicDetailForPoll_Closed(contentId: Long, unitId:Int = 0) {
    try {
        val dataBundle = getFirebaseAnalyticsBundle(unitId)
        putData(dataBundle, "contentId", contentId.toInt())
        sendEvent("PAGE_TopicDetailForPoll_Closed", dataBundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_TopicDetailForTALK(contentId: Long, unitId:Int = 0) {
    try {
        val dataBundle = getFirebaseAnalyticsBundle(unitId)
        putData(dataBundle, "contentId", contentId.toInt())
        sendEvent("PAGE_TopicDetailForTALK", dataBundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_TopicDetailForTALK_Closed(contentId: Long, unitId:Int = 0) {
    try {
        val dataBundle = getFirebaseAnalyticsBundle(unitId)
        putData(dataBundle, "contentId", contentId.toInt())
        sendEvent("TopicDetailForTALK_Closed", dataBundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_CreateTopic(contentSubType: Int) {
    try {
        val dataBundle = getFirebaseAnalyticsBundle()
        putData(dataBundle, "contentSubType", contentSubType)

        // This is the same code-to-name table as in setFirebaseAnalyticsByPAGE_TopicDetail.
        val contentSubTypeName = when(contentSubType){
            10 -> "A/B"
            20 -> "POLL"
            21 -> "TALK"
            else -> "none"
        }

        putData(dataBundle, "contentSubTypeName", contentSubTypeName)
        sendEvent("PAGE_CreateTopic", dataBundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_CreateTopicForAorB() {
    try {
        sendEvent("PAGE_CreateTopicForAorB", getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_CreateTopicForPoll() {
    try {
        sendEvent("PAGE_CreateTopicForPoll", getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_CreateTopicForTALK() {
    try {
        sendEvent("PAGE_CreateTopicForTALK", getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_CreateCollection() {
    try {
        sendEvent(FIREBASE_ANALYTICS_PAGE_CREATE_COLLECTION, getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_EditProfile() {
    try {
        sendEvent(FIREBASE_ANALYTICS_PAGE_EDIT_PROFILE, getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_AppSettings() {
    try {
        sendEvent(FIREBASE_ANALYTICS_PAGE_APP_SETTINGS, getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}
