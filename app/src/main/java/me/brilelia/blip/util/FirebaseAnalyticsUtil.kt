/*
 * Builds analytics payloads for the app's screens and user actions and sends each one to several
 * trackers. Every event starts from getFirebaseAnalyticsBundle, which reads the stored current
 * unit from Hawk and adds the unit id, unit name and language code. Each recording function then
 * adds its own keys through the putData overloads and passes the bundle to sendEvent. sendEvent
 * logs it to Firebase Analytics, to a Facebook app-events logger and to the app's own analysis
 * view model, in that order. Some functions also report to Airbridge, usually reading the unit
 * name back out of the bundle, and most wrap their work in a try/catch that discards any
 * exception.
 */
package me.brilelia.blip.util

import android.os.Bundle
import co.ab180.airbridge.Airbridge
import co.ab180.airbridge.event.StandardEventCategory
import com.facebook.appevents.AppEventsLogger
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.model.ArtistNameAndIdData
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.CommonSourceData
import me.brilelia.blip.model.FanLogChallenge
import me.brilelia.blip.model.TimeLineRecodeData
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.presenter.BlipAnalysisViewModel
import me.brilelia.blip.util.constants.ContentConstants
import me.brilelia.blip.view.base.BaseApplication
import org.koin.android.ext.android.getKoin

/**
 * Resolved from the Koin root scope when this file's top-level properties are initialized, which
 * happens on the first call into any function here. Koin must already hold a BlipAnalysisViewModel
 * definition by then, or that first call fails. sendEvent reuses this single instance for every
 * event.
 */
val analysisViewModel : BlipAnalysisViewModel = BaseApplication.instance.getKoin().scopeRegistry.rootScope.get()

//firebase
private const val FIREBASE_ANALYTICS_PAGE_MEMBER_FOLLOW_FOR_SIGNUP = "PAGE_MemberFollowForSignup"
private const val FIREBASE_ANALYTICS_PAGE_MEMBER_FOLLOW_FOR_ADD_ARTIST_UNIT =
    "PAGE_MemberFollowForAddArtistUnit"
private const val FIREBASE_ANALYTICS_PAGE_MEMBER_FOLLOW_FOR_DEEPLINK = "PAGE_MemberFollowForDeepLink"

/**
 * Same split as the member-follow names: the Signup function sends an empty Bundle plus an
 * Airbridge event, while the AddArtistUnit and DeepLink functions send the common bundle through
 * sendEvent alone.
 */
private const val FIREBASE_ANALYTICS_PAGE_JOIN_FORM_FOR_SIGNUP = "PAGE_JoinFormForSignup"
private const val FIREBASE_ANALYTICS_PAGE_JOIN_FORM_FOR_ADD_ARTIST_UNIT = "PAGE_JoinFormForAddArtistUnit"
private const val FIREBASE_ANALYTICS_PAGE_JOIN_FORM_FOR_DEEPLINK = "PAGE_JoinFormForDeepLink"

private const val FIREBASE_ANALYTICS_POPUP_WELCOME = "POPUP_Welcome"

/**
 * Of these sub-page names, the Today, Schedule, Trend, Community and four NewCommunity functions
 * also go to Airbridge with the unit name. Topic, Gallery and both NewHomeTrend variants are sent
 * through sendEvent only.
 */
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

/**
 * Each of these two names is used as both the Firebase event name and the Airbridge event name in
 * its PAGE function.
 */
private const val FIREBASE_ANALYTICS_PAGE_RADAR_DETAIL = "PAGE_RadarDetail"
private const val FIREBASE_ANALYTICS_PAGE_COLLECTION_DETAIL = "PAGE_CollectionDetail"

private const val FIREBASE_ANALYTICS_PAGE_SCHEDULE_DETAIL = "PAGE_ScheduleDetail"
private const val FIREBASE_ANALYTICS_PAGE_SCHEDULE_MEDIA_DETAIL = "PAGE_ScheduleMediaDetail"
private const val FIREBASE_ANALYTICS_PAGE_TOPIC_DETAIL = "PAGE_TopicDetail"

private const val FIREBASE_ANALYTICS_PAGE_CREATE_COLLECTION = "PAGE_CreateCollection"


private const val FIREBASE_ANALYTICS_PAGE_EDIT_PROFILE = "PAGE_EditProfile"
private const val FIREBASE_ANALYTICS_PAGE_APP_SETTINGS = "PAGE_AppSettings"

/**
 * Starts every payload. The Hawk key unitId (default 0) marks the stored current unit, and when it
 * is nonzero the stored unitData supplies its name. A positive unitId argument that differs from
 * the stored id replaces both keys with that unit and the name returned by getFirebaseData.
 * Example: stored 7 and argument 12 give artistUnitId 12; argument 7 or 0 keeps 7; stored 0 with
 * argument 0 leaves both unit keys out.
 */
fun getFirebaseAnalyticsBundle(unitId: Int = 0): Bundle {
    val memberSubIntegGroupId: Int = Hawk.get("unitId", 0)
    return Bundle().apply {
        if (memberSubIntegGroupId != 0) {
            // The variable is declared non-null, so a null from Hawk throws here before anything
            // is put. A caller inside try/catch then drops the whole event, and a caller without
            // one receives the exception.
            val unitData: ArtistUnitsData = Hawk.get("unitData")
            val unitArtist: UnitArtist = unitData.unitArtist
            putInt("artistUnitId", memberSubIntegGroupId)
            putString("artistUnitName", unitArtist.name)
        }

        // Only a positive argument counts, so the default 0 and any negative id keep the stored
        // unit. The inequality check avoids the getFirebaseData lookup when the argument names the
        // unit already stored. Because Bundle puts replace existing keys, this branch overwrites
        // the stored pair instead of adding a second one.
        if (unitId > 0) {
            if (memberSubIntegGroupId != unitId) {
                val firebaseData: ArtistNameAndIdData = getFirebaseData(unitId)
                putInt("artistUnitId", unitId)
                putString("artistUnitName", firebaseData.artistName)
            }
        }
        // Written on every path, so even a bundle with no unit keys carries langCode.
        putString("langCode", getLanguage())
    }
}

/**
 * These overloads choose the Bundle setter from the static type of value, so one key can be an Int
 * in one event and a Long in another. For example, contentId goes through toInt() in most
 * functions but is passed as a Long in the save-image and translate functions. A later put on a
 * key that is already present replaces the earlier value, type included.
 */
fun putData(bundle: Bundle, key: String, value: String) {
    bundle.putString(key, value)
}

fun putData(bundle: Bundle, key: String, value: Int) {
    bundle.putInt(key, value)
}

fun putData(bundle: Bundle, key: String, value: Float) {
    bundle.putFloat(key, value)
}

fun putData(bundle: Bundle, key: String, value: Long) {
    bundle.putLong(key, value)
}

/**
 * The list variants need their own names because ArrayList<Int> and ArrayList<String> erase to the
 * same JVM type, so they could not both be overloads named putData with this parameter list.
 */
fun putDataInt(bundle: Bundle, key: String, value: ArrayList<Int>) {
    bundle.putIntegerArrayList(key, value)
}

fun putDataString(bundle: Bundle, key: String, value: ArrayList<String>) {
    bundle.putStringArrayList(key, value)
}


/**
 * Sends one finished bundle to three sinks in a fixed order: Firebase, then a Facebook
 * AppEventsLogger created on each call from the application instance, then the analysis view
 * model. An exception in an earlier sink skips the later ones. Callers finish all puts before
 * calling because all three receive the same Bundle object.
 */
fun sendEvent(name: String, bundle: Bundle) {
    BaseApplication.firebaseAnalytics.logEvent(name, bundle)
    AppEventsLogger.newLogger(BaseApplication.instance).logEvent(name, bundle)
    analysisViewModel.sendLog(name, bundle)
}

// UI 버튼 클릭
fun setFirebaseAnalyticsByMenuButtonPressed(menu: String, where: String) {
    // Adds the tester type, a browse flag derived from the stored isPreview flag (default false,
    // sent as 1 or 0) and a subscription flag sent as 1 or 0. There is no try/catch, so a failure
    // while building the common bundle or in any sink reaches the caller.
    val bundle = getFirebaseAnalyticsBundle().apply {
        putData(this, "menu", menu)
        putData(this, "where", where)
        putData(this, "testerType", hawkTesterType())
        val isPreview = Hawk.get("isPreview", false)
        putData(this, "isBrowseUser", if (isPreview) 1 else 0)
        putData(this, "isSuperBlipUser", if (hawkIsSubscribed())  1 else 0)
    }
    sendEvent("MenuButtonPressed", bundle)

    // airbridge
    Airbridge.trackEvent(
        "MenuButtonPressed",
        bundle.getString("artistUnitName"),
        menu
    )
}

// UI 버튼 클릭
fun setFirebaseAnalyticsByPullToRefresh(where: String) {
    // Only where is added to the common keys. As in the menu-button function there is no
    // try/catch, so failures propagate to the caller.
    val bundle = getFirebaseAnalyticsBundle().apply {
        putData(this, "where", where)
    }
    sendEvent("PullToRefresh", bundle)
}

// 콘텐츠 공감
fun setFirebaseAnalyticsByArchive(
    contentType: Int,
    contentSubType: Int,
    contentSourceId: Int,
    contentId: Long,
    action: String,
    where: String,
    contentCategoryName: String = "none",
    category: String = "none",
    unitId: Int = 0
) {
    // Everything, including the source-name lookup and the Airbridge call, sits inside the try, so
    // any exception silently drops both the Firebase and the Airbridge report.
    try {
        // The default unitId of 0 keeps the stored unit. A positive id that differs from the
        // stored one makes the event attribute the content to that unit instead.
        val bundle = getFirebaseAnalyticsBundle(unitId)
        putData(bundle, "contentType", contentType)
        // Cases are checked top to bottom. -1 and any code not listed both give none. Unlike the
        // Like and Report mappings, this one has no FANLOG case, so fan-log content is named none
        // here.
        val contentTypeName = when (contentType) {
            -1 -> "none"
            ContentConstants.CONTENT_TYPE_COLLECTION -> "collection"
            ContentConstants.CONTENT_TYPE_TOPIC -> "topic"
            ContentConstants.CONTENT_TYPE_RADAR -> "radar"
            ContentConstants.CONTENT_TYPE_CHITCHAT -> "chitchat"
            ContentConstants.CONTENT_TYPE_TRIVIA -> "artistTrivia"
            else -> "none"
        }
        putData(bundle, "contentTypeName", contentTypeName)
        putData(bundle, "contentSubType", contentSubType)
        // Only the three topic subtypes get names. Every other subtype, including -1, is reported
        // as none.
        val contentSubTypeName = when (contentSubType) {
            -1 -> "none"
            ContentConstants.CONTENT_SUB_TYPE_TOPIC_AORB -> "A/B"
            ContentConstants.CONTENT_SUB_TYPE_TOPIC_POLL -> "POLL"
            ContentConstants.CONTENT_SUB_TYPE_TOPIC_TALK -> "TALK"
            else -> "none"
        }
        putData(bundle, "contentSubTypeName", contentSubTypeName)
        putData(bundle, "contentCategoryName", contentCategoryName)
        // For trivia the category replaces the contentCategoryName written just above, because a
        // second put on the same key overwrites it. Example: contentType TRIVIA,
        // contentCategoryName none and category quote send contentCategoryName quote. The plain
        // category key is still written below in every case.
        if(contentType == ContentConstants.CONTENT_TYPE_TRIVIA) {
            putData(bundle, "contentCategoryName", category)
        }

        putData(bundle, "contentSourceId", contentSourceId)
        putData(bundle, "category", category)
        // Starts as none so that -1 skips the lookup. Otherwise the name is read from the
        // CommonSourceData object after setCommonSourceName has run, and it stays the empty string
        // it was built with if that call leaves it unchanged.
        var contentSourceName = "none"
        if (contentSourceId != -1) {
            val sourceData = CommonSourceData(contentSourceId, "", false, false)
            setCommonSourceName(contentSourceId, sourceData)
            contentSourceName = sourceData.name
        }
        putData(bundle, "contentSourceName", contentSourceName)
        // toInt() keeps only the low 32 bits of the Long id, so an id above Int.MAX_VALUE arrives
        // wrapped, for example 2147483648 becomes -2147483648. The same conversion is used for
        // contentId in most functions here.
        putData(bundle, "contentId", contentId.toInt())
        putData(bundle, "action", action)
        putData(bundle, "where", where)
        sendEvent("Archive", bundle)

        // airbridge

        val args  = HashMap<String, String?>()
        args["action"] = action
        args["contentTypeName"] = contentTypeName
        args["contentSubTypeName"] = contentSubTypeName
        args["contentSourceName"] = contentSourceName
        args["contentCategoryName"] = contentCategoryName

        // The unit name comes from the finished bundle, so it reflects any unitId override. where
        // and the attribute map follow it in the call.
        Airbridge.trackEvent(
            "Archive",
            bundle.getString("artistUnitName"),
            where,
            null,
            args,
            null
        )
    } catch (e: Exception) {
    }

}
// 콘텐츠 좋아요
fun setFirebaseAnalyticsByLike(
    contentType: Int,
    contentSubType: Int,
    contentSourceId: Int,
    contentId: Long,
    commentId: Long,
    action: String,
    where: String,
    contentCategoryName: String = "none",
    category: String = "none",
    unitId: Int = 0
) {
    // apply and run both bind this to the bundle, so the run block only groups the puts. The type
    // mapping matches Archive plus FANLOG as fanLog. This event has no Airbridge report.
    try {
        val bundle = getFirebaseAnalyticsBundle(unitId).apply {
            run {
                putData(this, "contentType", contentType)
                val contentTypeName = when (contentType) {
                    -1 -> "none"
                    ContentConstants.CONTENT_TYPE_COLLECTION -> "collection"
                    ContentConstants.CONTENT_TYPE_TOPIC -> "topic"
                    ContentConstants.CONTENT_TYPE_RADAR -> "radar"
                    ContentConstants.CONTENT_TYPE_CHITCHAT -> "chitchat"
                    ContentConstants.CONTENT_TYPE_FANLOG -> "fanLog"
                    ContentConstants.CONTENT_TYPE_TRIVIA -> "artistTrivia"
                    else -> "none"
                }
                putData(this, "contentTypeName", contentTypeName)
                putData(this, "contentSubType", contentSubType)
                val contentSubTypeName = when (contentSubType) {
                    -1 -> "none"
                    ContentConstants.CONTENT_SUB_TYPE_TOPIC_AORB -> "A/B"
                    ContentConstants.CONTENT_SUB_TYPE_TOPIC_POLL -> "POLL"
                    ContentConstants.CONTENT_SUB_TYPE_TOPIC_TALK -> "TALK"
                    else -> "none"
                }
                putData(this, "contentSubTypeName", contentSubTypeName)
                putData(this, "contentCategoryName", contentCategoryName)
                // As in Archive, a trivia item's category overwrites contentCategoryName whatever
                // value was passed for contentCategoryName.
                if (contentType == ContentConstants.CONTENT_TYPE_TRIVIA) {
                    putData(this, "contentCategoryName", category)
                }
                putData(this, "contentSourceId", contentSourceId)
                putData(this, "category", category)
                // Unlike Archive, the source name is put directly in each branch instead of being
                // kept in a variable, since nothing else here needs it.
                if (contentSourceId != -1) {
                    val sourceData = CommonSourceData(contentSourceId, "", false, false)
                    setCommonSourceName(contentSourceId, sourceData)
                    putData(this, "contentSourceName", sourceData.name)
                } else {
                    putData(this, "contentSourceName", "none")
                }
                putData(this, "contentId", contentId.toInt())
                // commentId is truncated with toInt() in the same way as contentId, so both keys
                // are Ints in this event.
                putData(this, "commentId", commentId.toInt())
                putData(this, "action", action)
                putData(this, "where", where)
            }
        }
        sendEvent("Like", bundle)
    } catch (e: Exception) {
    }

}


// 콘텐츠 공유
fun setFirebaseAnalyticsByShare(
    contentType: Int,
    contentSubType: Int,
    contentSourceId: Int,
    contentId: Long,
    shareType: String,
    shareTarget: String,
    contentCategoryName: String = "none",
    unitId: Int = 0
) {
    // This mapping is the only one in the content events that names SCHEDULE. It has no TRIVIA or
    // FANLOG case, and there is no trivia category override, so contentCategoryName is always the
    // argument as passed.
    try {
        val bundle = getFirebaseAnalyticsBundle(unitId)
        putData(bundle, "contentType", contentType)
        val contentTypeName = when (contentType) {
            -1 -> "none"
            ContentConstants.CONTENT_TYPE_COLLECTION -> "collection"
            ContentConstants.CONTENT_TYPE_TOPIC -> "topic"
            ContentConstants.CONTENT_TYPE_RADAR -> "radar"
            ContentConstants.CONTENT_TYPE_SCHEDULE -> "schedule"
            ContentConstants.CONTENT_TYPE_CHITCHAT -> "chitchat"
            else -> "none"
        }
        putData(bundle, "contentTypeName", contentTypeName)
        putData(bundle, "contentSubType", contentSubType)
        val contentSubTypeName = when (contentSubType) {
            -1 -> "none"
            ContentConstants.CONTENT_SUB_TYPE_TOPIC_AORB -> "A/B"
            ContentConstants.CONTENT_SUB_TYPE_TOPIC_POLL -> "POLL"
            ContentConstants.CONTENT_SUB_TYPE_TOPIC_TALK -> "TALK"
            else -> "none"
        }
        putData(bundle, "contentSubTypeName", contentSubTypeName)
        putData(bundle, "contentCategoryName", contentCategoryName)

        putData(bundle, "contentSourceId", contentSourceId)
        var contentSourceName = "none"
        if (contentSourceId != -1) {
            val sourceData = CommonSourceData(contentSourceId, "", false, false)
            setCommonSourceName(contentSourceId, sourceData)
            contentSourceName = sourceData.name
        }
        putData(bundle, "contentSourceName", contentSourceName)
        putData(bundle, "contentId", contentId.toInt())
        putData(bundle, "shareType", shareType)
        putData(bundle, "shareTarget", shareTarget)
        // The Firebase event is named Share. Airbridge gets the same share as airbridge.share,
        // with shareTarget passed after the unit name and shareType moved into the attributes.
        sendEvent("Share", bundle)

        // airbridge
        val args  = HashMap<String, String?>()
        args["contentTypeName"] = contentTypeName
        args["contentSubTypeName"] = contentSubTypeName
        args["contentSourceName"] = contentSourceName
        args["contentCategoryName"] = contentCategoryName
        args["shareType"] = shareType

        Airbridge.trackEvent(
            "airbridge.share",
            bundle.getString("artistUnitName"),
            shareTarget,
            null,
            args,
            null
        )
    } catch (e: Exception) {
    }

}

// 팬로그 공유
fun setFirebaseAnalyticsByShareFanLog(
    userId: String,
    shareType: String,
    shareTarget: String,
    isMine: Int
) {
    try {
        // No unitId is taken, so the event always carries the stored unit. isMine is an Int flag
        // supplied by the caller.
        val bundle = getFirebaseAnalyticsBundle().apply {
            run {
                putData(this, "userId", userId)
                putData(this, "shareType", shareType)
                putData(this, "shareTarget", shareTarget)
                putData(this, "isMine", isMine)
            }
        }
        sendEvent("ShareFanLog", bundle)
        // airbridge
        val args  = HashMap<String, String?>()
        // The content type is fixed as fanLog here because this function exists only for fan-log
        // shares.
        args["contentTypeName"] = "fanLog"
        args["shareType"] = shareType

        Airbridge.trackEvent(
            "airbridge.share",
            bundle.getString("artistUnitName"),
            shareTarget,
            null,
            args,
            null
        )
    } catch (e: Exception) {
    }

}

// 신고
fun setFirebaseAnalyticsByReport(
    contentType: Int,
    contentSubType: Int,
    contentSourceId: Int,
    contentId: Long,
    commentId: Long,
    stanningLogId: Long,
    reportType: Int,
    contentCategoryName: String = "none",
    category: String = "none",
    where: String = "detail",
    userId: String = "",
    fanLogId: Long = 0
) {
    try {
        // Unlike the other content events, each optional field is written only when it carries a
        // value. The empty markers are -1 for types, source and content and comment ids, none for
        // the category strings, zero or less for stanningLogId and fanLogId, and empty for userId.
        // Example: a user report with contentType -1 and userId u1 sends only reportType, where,
        // userId and the common keys.
        val bundle = getFirebaseAnalyticsBundle().apply {
            run {
                if (contentType != -1) {
                    putData(this, "contentType", contentType)
                    val contentTypeName = when (contentType) {
                        -1 -> "none"
                        ContentConstants.CONTENT_TYPE_COLLECTION -> "collection"
                        ContentConstants.CONTENT_TYPE_TOPIC -> "topic"
                        ContentConstants.CONTENT_TYPE_RADAR -> "radar"
                        ContentConstants.CONTENT_TYPE_CHITCHAT -> "chitchat"
                        ContentConstants.CONTENT_TYPE_FANLOG -> "fanLog"
                        ContentConstants.CONTENT_TYPE_TRIVIA -> "artistTrivia"
                        // The stanning-record label appears only in this mapping, the
                        // report-confirm mapping and the search mapping.
                        ContentConstants.CONTENT_TYPE_STANNING_RECORD -> "덕질기록"
                        else -> "none"
                    }
                    putData(this, "contentTypeName", contentTypeName)
                }
                if (contentSubType != -1) {
                    putData(this, "contentSubType", contentSubType)
                    val contentSubTypeName = when (contentSubType) {
                        -1 -> "none"
                        ContentConstants.CONTENT_SUB_TYPE_TOPIC_AORB -> "A/B"
                        ContentConstants.CONTENT_SUB_TYPE_TOPIC_POLL -> "POLL"
                        ContentConstants.CONTENT_SUB_TYPE_TOPIC_TALK -> "TALK"
                        else -> "none"
                    }
                    putData(this, "contentSubTypeName", contentSubTypeName)
                }
                if (contentCategoryName != "none") {
                    putData(this, "contentCategoryName", contentCategoryName)
                }
                // This check is independent of the contentCategoryName guard above. For trivia,
                // category is written even when it is none, so a trivia report always carries
                // contentCategoryName.
                if(contentType == ContentConstants.CONTENT_TYPE_TRIVIA) {
                    putData(this, "contentCategoryName", category)
                }
                if (category != "none") {
                    putData(this, "category", category)
                }
                if (contentSourceId != -1) {
                    putData(this, "contentSourceId", contentSourceId)
                    val sourceData = CommonSourceData(contentSourceId, "", false, false)
                    setCommonSourceName(contentSourceId, sourceData)
                    putData(this, "contentSourceName", sourceData.name)
                }
                if (contentId != -1L) {
                    putData(this, "contentId", contentId.toInt())
                }
                if (commentId != -1L) {
                    putData(this, "commentId", commentId.toInt())
                }
                // stanningLogId is truncated to Int, while fanLogId below goes through the Long
                // overload. The two ids therefore arrive with different value types.
                if (stanningLogId > 0) {
                    putData(this, "stanningLogId", stanningLogId.toInt())
                }
                putData(this, "reportType", reportType)
                putData(this, "where", where)
                if (userId.isNotEmpty()) {
                    putData(this, "userId", userId)
                }
                if (fanLogId > 0) {
                    putData(this, "fanLogId", fanLogId)
                }
            }
        }
        sendEvent("Report", bundle)
    } catch (e: Exception) {
    }

}

/**
 * Sends the member filter the detail was opened under together with the source. -1 as source id
 * sends contentSourceName none but still writes contentSourceId -1.
 */
fun setFirebaseAnalyticsByShowRadarDetail(
    filterMemberId: Int,
    filterMemberName: String,
    contentSourceId: Int,
    contentId: Long,
    where: String,
    unitId: Int = 0
) {
    try {
        val bundle = getFirebaseAnalyticsBundle(unitId).apply {
            run {
                putData(this, "filterMemberId", filterMemberId)
                putData(this, "filterMemberName", filterMemberName)

                putData(this, "contentSourceId", contentSourceId)
                if (contentSourceId != -1) {
                    val sourceData = CommonSourceData(contentSourceId, "", false, false)
                    setCommonSourceName(contentSourceId, sourceData)
                    putData(this, "contentSourceName", sourceData.name)
                } else {
                    putData(this, "contentSourceName", "none")
                }
                putData(this, "contentId", contentId.toInt())
                putData(this, "where", where)
            }
        }
        sendEvent("ShowRadarDetail", bundle)
    } catch (e: Exception) {
    }

}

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
    // contentCategoryName has no default here, so every caller states it. The subtype mapping has
    // no -1 case, but -1 falls through to else, which gives the same none.
    try {
        val bundle = getFirebaseAnalyticsBundle(unitId)
        putData(bundle, "filterMemberId", filterMemberId)
        putData(bundle, "filterMemberName", filterMemberName)
        putData(bundle, "contentSubType", contentSubType)
        val contentSubTypeName = when (contentSubType) {
            ContentConstants.CONTENT_SUB_TYPE_TOPIC_AORB -> "A/B"
            ContentConstants.CONTENT_SUB_TYPE_TOPIC_POLL -> "POLL"
            ContentConstants.CONTENT_SUB_TYPE_TOPIC_TALK -> "TALK"
            else -> "none"
        }
        putData(bundle, "contentSubTypeName", contentSubTypeName)
        putData(bundle, "contentCategoryName", contentCategoryName)
        putData(bundle, "contentId", contentId.toInt())
        putData(bundle, "where", where)
        sendEvent("ShowTopicDetail", bundle)
    }catch (e: Exception){}
}

/**
 * The collection counterpart of ShowTopicDetail, without subtype or category fields. A positive
 * unitId attributes the event to that unit.
 */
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
    // Schedule type codes 1 to 8 map to fixed labels, and any other code gives none. The same
    // table appears in the page, translate, share-link and remind functions.
    try {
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
    // The ratio uses floating-point division, so it never throws. Example: 3 of 5 members gives
    // 0.6, while a total of 0 gives NaN for 0 selected and Infinity for any positive count.
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "totalMemberCount", totalMemberCount)
        putData(bundle, "selectedMemberCount", selectedMemberCount)
        putData(bundle, "selectedMemberRatio", selectedMemberCount.toFloat() / totalMemberCount)
        putData(bundle, "contentSubType", contentSubType)
        val contentSubTypeName = when (contentSubType) {
            ContentConstants.CONTENT_SUB_TYPE_TOPIC_AORB -> "A/B"
            ContentConstants.CONTENT_SUB_TYPE_TOPIC_POLL -> "POLL"
            ContentConstants.CONTENT_SUB_TYPE_TOPIC_TALK -> "TALK"
            else -> "none"
        }
        putData(bundle, "contentSubTypeName", contentSubTypeName)
        putData(bundle, "contentCategoryName", contentCategoryName)
        putData(bundle, "titleLength", titleLength)
        putData(bundle, "optionCount", optionCount)
        putData(bundle, "submit", submit)
        // Only the exact string O selects useTemporarySavedPost. Any other value, including a
        // lowercase o, writes the same temporary number under temporarySaved instead, so each
        // event carries exactly one of the two keys.
        if (submit == "O") {
            putData(bundle, "useTemporarySavedPost", temporary)
        } else {
            putData(bundle, "temporarySaved", temporary)
        }
        sendEvent("CreateTopic", bundle)

        // Airbridge gets the subtype name as its label and, as attributes, the submit state and
        // the category name.
        val airbridgeCustomAttributes = HashMap<String, Any>()
        airbridgeCustomAttributes["submit"] = submit
        airbridgeCustomAttributes["contentCategoryName"] = contentCategoryName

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
    // The member ratio follows the CreateTopic rule: floating-point division, with NaN or Infinity
    // when totalMemberCount is 0.
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "totalMemberCount", totalMemberCount)
        putData(bundle, "selectedMemberCount", selectedMemberCount)
        putData(bundle, "selectedMemberRatio", selectedMemberCount.toFloat() / totalMemberCount)
        putData(bundle, "titleLength", titleLength)
        putData(bundle, "mediaCount", mediaCount)
        putData(bundle, "imageCount", imageCount)
        putData(bundle, "videoCount", videoCount)
        // The zero guard applies only when both counts are zero. Example: 2 videos of 8 media give
        // 0.25 and 0 of 0 give 0, while 3 videos with mediaCount 0 give Infinity.
        putData(
            bundle,
            "videoRatio",
            (if (videoCount == 0 && mediaCount == 0) 0f else videoCount / mediaCount.toFloat())
        )
        putData(bundle, "commentedMediaCount", commentedMediaCount)
        // Same guard as videoRatio, here over the commented-media count. Example: 4 of 8 commented
        // gives 0.5.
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

        // Airbridge gets no label here. mediaCount is passed as the numeric value, and the image
        // and video counts are passed as attributes.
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
    // Ratio of followed members. Example: 2 of 4 gives 0.5, and a zero total gives NaN or Infinity
    // instead of an exception.
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "totalMemberCount", totalMemberCount)
        putData(bundle, "selectedMemberCount", selectedMemberCount)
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
    // category defaults to none and is written even then, so every SortOptionChanged event carries
    // it.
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
    // The flag and count values are passed through exactly as the caller computed them.
    // topicFiltersCount is not derived from the four flags here.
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
    // keywordId goes through the Long overload, while rank and keywordIndex are Ints.
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "keyword", keyword)
        putData(bundle, "keywordIndex", keywordIndex)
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
        // Same source-name rule as the content events: -1 sends none, and any other id sends
        // whatever name setCommonSourceName leaves in the object.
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
    // A null badgeName is sent as none. The other ShowBadgeDetail overload sends the same event
    // name with sourceId instead of a name.
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "badgeType", badgeType)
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
        // Provider codes 1 to 4 and 101 map to provider names, and any other code gives none. The
        // same table is repeated in Signup, Logout, Login, Withdraw and OAuthLoginFailed.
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
        // These explicit unit keys replace whatever the common bundle stored. At signup that
        // stored unit may not exist yet, so the arguments are the reliable source.
        putData(bundle, "artistUnitId", artistUnitId)
        putData(bundle, "artistUnitName", artistUnitName)
        putData(bundle, "totalMemberCount", totalMemberCount)
        putData(bundle, "selectedMemberCount", selectedMemberCount)
        putData(bundle, "inviteCodeUsed", inviteCodeUsed)
        // browse becomes 1 or 0 for Firebase but is passed to Airbridge as a Boolean. testerType 0
        // becomes a, and every other value becomes b.
        putData(bundle, "browse", if (browse) 1 else 0)
        putData(bundle, "referrer", referrer)
        // Ratio of selected members. Example: 3 of 6 gives 0.5, and a zero total gives NaN or
        // Infinity.
        putData(bundle, "selectedMemberRatio", selectedMemberCount.toFloat() / totalMemberCount)
        putData(bundle, "testerType", if (testerType == 0) "a" else "b")
        sendEvent("Signup", bundle)

        // Facebook Analytics
        bundle.putString("fb_registration_method", providerName)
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

        // Uses Airbridge's standard sign-up category. The unit name comes from the argument
        // instead of the bundle, and the provider name follows it.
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

        // Uses the standard sign-out category. The unit name is read from the bundle, so it is
        // null when no unit is stored.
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

        // Uses the standard sign-in category with the caller's unit name, not the stored one.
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
    // Goes to the three sendEvent sinks only; this function has no Airbridge report.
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
        sendEvent("Withdraw", bundle)
    }catch (e: Exception) {}
}

fun setFirebaseAnalyticsByArtistUnitAdded(
    artistUnitId: Int,
    artistUnitName: String,
    totalMemberCount: Int,
    selectedMemberCount: Int
) {
    // Explicit unit keys overwrite the stored unit so that the event names the newly added unit.
    // The ratio follows the same floating-point rule as the other member ratios.
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "artistUnitId", artistUnitId)
        putData(bundle, "artistUnitName", artistUnitName)
        putData(bundle, "totalMemberCount", totalMemberCount)
        putData(bundle, "selectedMemberCount", selectedMemberCount)
        putData(bundle, "selectedMemberRatio", selectedMemberCount.toFloat() / totalMemberCount)
        sendEvent("ArtistUnitAdded", bundle)
    }catch (e: Exception) {}
}

fun setFirebaseAnalyticsByMemberFilterChanged(
    filterMemberId: Int,
    filterMemberName: String,
    where: String
) {
    // Sends the chosen member filter and the place it was changed from.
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
    // Sends only the member id and name, on top of the common keys.
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "filterMemberId", filterMemberId)
        putData(bundle, "filterMemberName", filterMemberName)
        sendEvent("ArtistBoardChanged", bundle)
    }catch (e: Exception) {}
}

// Firebase analytics helpers: functions that build a bundle
// and send named events, some also reporting to Airbridge.
fun setFirebaseAnalyticsByRadarSortFilterChanged(
    sortOption: Int,
    channelIds: ArrayList<Int>,
    channelNames: ArrayList<String>,
    channelCount: Int
) {
    // The id and name lists use the list puts. channelCount is taken as given rather than computed
    // from either list, so the caller keeps the three consistent.
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "sortOption", sortOption)
        putDataInt(bundle, "channelIds", channelIds)
        putDataString(bundle, "channelNames", channelNames)
        putData(bundle, "channelCount", channelCount)
        sendEvent("RadarSortFilterChanged", bundle)
    } catch (ignore: Exception) {
    }
}
fun setFirebaseAnalyticsByTopicSortFilterChanged(
    sortOption: Int,
    inProgress: Int,
    involved: Int
) {
    try {
        // All three values are Ints written as passed by the caller.
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "sortOption", sortOption)
        putData(bundle, "inProgress", inProgress)
        putData(bundle, "involved", involved)
        sendEvent("TopicSortFilterChanged", bundle)
    } catch (ignore: Exception) {
    }
}
fun setFirebaseAnalyticsSingleString(eventKey: String, key: String, param: String) {
    try {
        // An empty key skips the single put, so the event goes out with only the common keys. A
        // blank but non-empty key is still written.
        val bundle = getFirebaseAnalyticsBundle()
        if (key.isNotEmpty()) putData(bundle, key, param)
        sendEvent(eventKey, bundle)
    } catch (ignore: Exception) {
    }
}
fun setFirebaseAnalyticsTimeLineRecode(values: TimeLineRecodeData) {
    // There is no try/catch here, so a failure reaches the caller. The keys use snake_case, unlike
    // most events in this file, and the lists come straight from TimeLineRecodeData.
    val bundle = getFirebaseAnalyticsBundle()
    putData(bundle, "tab", values.tab)
    putDataString(bundle, "content_types", values.typeList)
    putDataString(bundle, "content_ids", values.contentIds)
    putData(bundle, "content_counts", values.contentCount)
    sendEvent("EXIT_PAGE_Timeline", bundle)
}
fun setFirebaseAnalyticsMultiValue(
    eventKey: String,
    values: Map<String, Any>
) {
    try {
        val bundle = getFirebaseAnalyticsBundle()

        // Booleans are sent as 1/0; unsupported value types are skipped
        for (entry in values.entries) {
            // Example: mapOf("n" to 2, "ok" to true, "r" to 1.5) sends n as 2 and ok as 1, and
            // drops r because Double has no branch. Short and Byte values are dropped in the same
            // way.
            when (entry.value) {
                is String -> putData(bundle, entry.key, entry.value as String)
                is Int -> putData(bundle, entry.key, entry.value as Int)
                is Boolean ->
                    putData(bundle, entry.key, if (entry.value as Boolean) 1 else 0)
                is Long -> putData(bundle, entry.key, entry.value as Long)
                is Float -> putData(bundle, entry.key, entry.value as Float)
            }
        }

        sendEvent(eventKey, bundle)
    } catch (ignore: Exception) {
    }
}
fun setFirebaseAnalyticsByChangeArtistUnit(
    unitId: Int,
    unitData: ArtistUnitsData
) {
    try {
        // Builds a fresh Bundle instead of the common one, so the event has no langCode and does
        // no Hawk read. The unit id and name come only from the arguments.
        val unitArtist = unitData.unitArtist
        val bundle = Bundle()
        bundle.putInt("artistUnitId", unitId)
        bundle.putString("artistUnitName", unitArtist.name)
        sendEvent("ChangeArtistUnit", bundle)
    } catch (ignore: Exception) {
    }
}
fun setFirebaseAnalyticsByVoteTopic(
    contentSubType: Int,
    contentId: Long,
    contentCategoryName: String = "none",
    unitId:Int = 0
) {
    try {
        // The subtype naming matches the other topic events. Airbridge gets the subtype name plus
        // a one-entry category map.
        val bundle = getFirebaseAnalyticsBundle(unitId)
        putData(bundle, "contentSubType", contentSubType)
        val contentSubTypeName = when (contentSubType) {
            ContentConstants.CONTENT_SUB_TYPE_TOPIC_AORB -> "A/B"
            ContentConstants.CONTENT_SUB_TYPE_TOPIC_POLL -> "POLL"
            ContentConstants.CONTENT_SUB_TYPE_TOPIC_TALK -> "TALK"
            else -> "none"
        }
        putData(
            bundle,
            "contentSubTypeName",
            contentSubTypeName
        )
        putData(
            bundle,
            "contentCategoryName",
            contentCategoryName
        )
        putData(bundle, "contentId", contentId.toInt())
        sendEvent("VoteTopic", bundle)
        Airbridge.trackEvent("VoteTopic", bundle.getString("artistUnitName"), contentSubTypeName, null, mapOf(Pair(
            "contentCategoryName", contentCategoryName),), null)
    } catch (ignore: Exception) {
    }
}
fun setFirebaseAnalyticsByTopicVoteAgainButtonPressed(
    contentSubType: Int,
    contentId: Long,
    contentCategoryName: String = "none",
    unitId: Int = 0
) {
    try {
        // Same fields as VoteTopic, without the Airbridge report.
        val firebaseAnalyticsBundle = getFirebaseAnalyticsBundle(unitId)
        putData(
            firebaseAnalyticsBundle,
            "contentSubType",
            contentSubType
        )
        val contentSubTypeName = when (contentSubType) {
            ContentConstants.CONTENT_SUB_TYPE_TOPIC_AORB -> "A/B"
            ContentConstants.CONTENT_SUB_TYPE_TOPIC_POLL -> "POLL"
            ContentConstants.CONTENT_SUB_TYPE_TOPIC_TALK -> "TALK"
            else -> "none"
        }
        putData(
            firebaseAnalyticsBundle,
            "contentSubTypeName",
            contentSubTypeName
        )
        putData(
            firebaseAnalyticsBundle,
            "contentCategoryName",
            contentCategoryName
        )
        putData(
            firebaseAnalyticsBundle,
            "contentId",
            contentId.toInt()
        )
        sendEvent("TopicVoteAgainButtonPressed", firebaseAnalyticsBundle)
    } catch (ignore: Exception) {
    }
}
fun setFirebaseAnalyticsByPAGE_Signup(
    withTutorial: Int,
    referrer: String
) {
    try {
        // withTutorial is an Int flag. Airbridge gets only the event name, with no unit or
        // attributes.
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "withTutorial", withTutorial)
        putData(bundle, "referrer", referrer)
        sendEvent("PAGE_Signup", bundle)
        Airbridge.trackEvent("PAGE_Signup")
    } catch (ignore: Exception) {
    }
}
fun setFirebaseAnalyticsByPAGE_ArtistSelection(purpose: Int) {
    try {
        // purpose is an Int code passed through unchanged.
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "purpose", purpose)
        sendEvent("PAGE_ArtistSelection", bundle)
    } catch (ignore: Exception) {
    }
}
fun setFirebaseAnalyticsByPAGE_ArtistSelectionSecond(purpose: Int) {
    try {
        // Same payload as PAGE_ArtistSelection under a second event name.
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "purpose", purpose)
        sendEvent("PAGE_ArtistSelectionSecond", bundle)
    } catch (ignore: Exception) {
    }
}
fun sendFlatFirebaseEvent(event: String) {
    try {
        // A generic sender for any event name with only the common keys. Callers pass the exact
        // event string.
        sendEvent(event, getFirebaseAnalyticsBundle())
    } catch (ignore: Exception) {
    }
}
fun setFirebaseAnalyticsByPAGE_ArtistSelectionForSignupSecond() {
    try {
        // Sends the common keys, then the event name alone to Airbridge.
        sendEvent("PAGE_ArtistSelectionForSignupSecond", getFirebaseAnalyticsBundle())
        Airbridge.trackEvent("PAGE_ArtistSelectionForSignupSecond")
    } catch (ignore: Exception) {
    }
}
fun setFirebaseAnalyticsByad_load_done(status: String, error: String = "") {
    try {
        // error defaults to the empty string and is written even then, so successful loads still
        // carry an empty error key.
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "status", status)
        putData(bundle, "error", error)
        sendEvent("ad_load_done", bundle)
    } catch (ignore: Exception) {
    }
}
fun setFirebaseAnalyticsByad_load_start() {
    try {
        // Carries only the common keys, marking the start of an ad load.
        val bundle = getFirebaseAnalyticsBundle()
        sendEvent("ad_load_start", bundle)
    } catch (ignore: Exception) {
    }
}
fun setFirebaseAnalyticsByad_start() {
    try {
        // Like the ad load start event, it carries only the common keys.
        sendEvent("ad_start", getFirebaseAnalyticsBundle())
    } catch (ignore: Exception) {
    }
}
fun setFirebasePlayBookQuestButtonPressed(
    artistUnitId: Int,
    artistUnitName: String,
    where: String
) {
    try {
        // The explicit unit arguments overwrite the stored unit's id and name in the bundle.
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "artistUnitId", artistUnitId)
        putData(bundle, "artistUnitName", artistUnitName)
        putData(bundle, "where", where)
        sendEvent(
            "QuestButtonPressed",
            bundle
        )
    } catch (ignore: Exception) {
    }
}
fun setFirebasePlayBookPAGE_Quest(
    artistUnitId: Int, artistUnitName: String, zodiac_index: Int,
    zodiac_progress: Int, blings: Int
) {
    try {
        // blings is an Int here, while the completion, menu and reward events send blings as a
        // String. The key's value type therefore differs between quest events.
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "artistUnitId", artistUnitId)
        putData(bundle, "artistUnitName", artistUnitName)
        putData(bundle, "zodiac_index", zodiac_index)
        putData(bundle, "zodiac_progress", zodiac_progress)
        putData(bundle, "blings", blings)
        sendEvent("PAGE_Quest", bundle)
    } catch (ignore: Exception) {
    }
}
fun setFirebasePlayBookQuest_Tutorial(
    artistUnitId: Int,
    artistUnitName: String,
    type: String
) {
    try {
        // type is free text from the caller, sent as it is.
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "artistUnitId", artistUnitId)
        putData(bundle, "artistUnitName", artistUnitName)
        putData(bundle, "type", type)
        sendEvent(
            "Quest_Tutorial",
            bundle
        )
    } catch (ignore: Exception) {
    }
}
fun setFirebasePlayBookQuest_Completed(
    artistUnitId: Int,
    artistUnitName: String,
    quest_id: Int
) {
    try {
        // quest_id is an Int here but a String in bling_transaction.
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "artistUnitId", artistUnitId)
        putData(bundle, "artistUnitName", artistUnitName)
        putData(bundle, "quest_id", quest_id)
        sendEvent(
            "quest_completed",
            bundle
        )
    } catch (ignore: Exception) {
    }
}
fun setFirebasePlayBookPAGE_blings(
    artistUnitId: Int,
    artistUnitName: String,
    bling: String
) {
    try {
        // bling is sent as a String.
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "artistUnitId", artistUnitId)
        putData(bundle, "artistUnitName", artistUnitName)
        putData(bundle, "bling", bling)
        sendEvent("PAGE_blings", bundle)
    } catch (ignore: Exception) {
    }
}
fun setFirebasePlayBookBling_Transaction(
    artistUnitId: Int,
    artistUnitName: String,
    blings: String,
    bling_amount: String,
    source: String = "",
    quest_id: String = "",
    item_id: String = ""
) {
    try {
        // The optional source, quest and item strings default to empty and are always written, so
        // absent values arrive as empty strings, not missing keys.
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "artistUnitId", artistUnitId)
        putData(bundle, "artistUnitName", artistUnitName)
        putData(bundle, "blings", blings)
        putData(bundle, "bling_amount", bling_amount)
        putData(bundle, "source", source)
        putData(bundle, "quest_id", quest_id)
        putData(bundle, "item_id", item_id)
        sendEvent("bling_transaction", bundle)
    } catch (ignore: Exception) {
    }
}
fun setFirebasePlayBookZodiac_Completed(
    artistUnitId: Int, artistUnitName: String, zodiac_index: Int,
    zodiac_progress: Int, blings: String
) {
    try {
        // Same fields as PAGE_Quest, but with blings as a String.
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "artistUnitId", artistUnitId)
        putData(bundle, "artistUnitName", artistUnitName)
        putData(bundle, "zodiac_index", zodiac_index)
        putData(bundle, "zodiac_progress", zodiac_progress)
        putData(bundle, "blings", blings)
        sendEvent(
            "zodiac_completed",
            bundle
        )
    } catch (ignore: Exception) {
    }
}
fun setFirebasePlayBookToday_Quest_Completed(
    artistUnitId: Int, artistUnitName: String, zodiac_index: Int,
    zodiac_progress: Int, blings: String
) {
    try {
        // Sent as daily_quest_completed with the same fields as zodiac_completed.
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "artistUnitId", artistUnitId)
        putData(bundle, "artistUnitName", artistUnitName)
        putData(bundle, "zodiac_index", zodiac_index)
        putData(bundle, "zodiac_progress", zodiac_progress)
        putData(bundle, "blings", blings)
        sendEvent(
            "daily_quest_completed",
            bundle
        )
    } catch (ignore: Exception) {
    }
}
fun setFirebasePlayBookMenu_Button_Pressed(
    artistUnitId: Int, artistUnitName: String, zodiac_index: Int,
    blings: String, menu: Int, where: String = "PAGE_Quest"
) {
    try {
        // The event name menuButtonPressed starts lowercase, so it is a different event from
        // MenuButtonPressed. menu is an Int here, while the market variant sends a String under
        // the same key and event name.
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "artistUnitId", artistUnitId)
        putData(bundle, "artistUnitName", artistUnitName)
        putData(bundle, "zodiac_index", zodiac_index)
        putData(bundle, "blings", blings)
        putData(bundle, "menu", menu)
        putData(bundle, "where", where)
        sendEvent(
            "menuButtonPressed",
            bundle
        )
    } catch (ignore: Exception) {
    }
}
fun setFirebasePlayBookMARKET_Menu_Button_Pressed(
    artistUnitId: Int,
    artistUnitName: String,
    blings: String,
    menu: String = "reward_market",
    where: String = "PAGE_Quest"
) {
    try {
        // menu defaults to reward_market and where to PAGE_Quest, so a bare call records the
        // market button on the quest page.
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "artistUnitId", artistUnitId)
        putData(bundle, "artistUnitName", artistUnitName)
        putData(bundle, "blings", blings)
        putData(bundle, "menu", menu)
        putData(bundle, "where", where)
        sendEvent(
            "menuButtonPressed",
            bundle
        )
    } catch (ignore: Exception) {
    }
}
fun setFirebasePlayBookReward_Button_Pressed(
    artistUnitId: Int, artistUnitName: String, zodiac_index: Int,
    blings: String, bling_amount: Int, quest_id: Int, menu: String
) {
    try {
        // The zodiac index is written under the artist_level key, not zodiac_index.
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "artistUnitId", artistUnitId)
        putData(bundle, "artistUnitName", artistUnitName)
        putData(bundle, "artist_level", zodiac_index)
        putData(bundle, "bling_amount", bling_amount)
        putData(bundle, "quest_id", quest_id)
        putData(bundle, "menu", menu)
        putData(bundle, "blings", blings)
        sendEvent(
            "RewardButtonPressed",
            bundle
        )
    } catch (ignore: Exception) {
    }
}
fun setFirebasePlayBookZodiac_Swipe(
    artistUnitId: Int, artistUnitName: String, zodiac_index: Int,
    where: String = "PAGE_Quest"
) {
    try {
        // where defaults to PAGE_Quest.
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "artistUnitId", artistUnitId)
        putData(bundle, "artistUnitName", artistUnitName)
        putData(bundle, "zodiac_index", zodiac_index)
        putData(bundle, "where", where)
        sendEvent("zodiacSwipe", bundle)
    } catch (ignore: Exception) {
    }
}
fun setFirebasePlayBookPAGE_randomReward(
    artistUnitId: Int,
    artistUnitName: String
) {
    try {
        // Sends only the unit id and name over the common keys.
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "artistUnitId", artistUnitId)
        putData(bundle, "artistUnitName", artistUnitName)
        sendEvent(
            "PAGE_randomReward",
            bundle
        )
    } catch (ignore: Exception) {
    }
}
fun setFirebasePlayBookPOPUP_quest_completed(artistUnitId: Int, source: String) {
    try {
        // Only the id comes from the argument. artistUnitName keeps the value the common bundle
        // put for the stored unit.
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "artistUnitId", artistUnitId)
        putData(bundle, "source", source)
        sendEvent(
            "POPUP_quest_completed",
            bundle
        )
    } catch (ignore: Exception) {
    }
}
fun setFirebaseAnalyticsByPAGE_ArtistSelectionForSignup() {
    try {
        // Also reports the bare event name to Airbridge, with no unit or attributes.
        sendEvent("PAGE_ArtistSelectionForSignup", getFirebaseAnalyticsBundle())
        Airbridge.trackEvent("PAGE_ArtistSelectionForSignup")
    } catch (ignore: Exception) {
    }
}
fun setFirebaseAnalyticsByPAGE_ArtistSelectionForAddArtistUnit() {
    try {
        // Firebase side only; this function has no Airbridge report.
        sendEvent("PAGE_ArtistSelectionForAddArtistUnit", getFirebaseAnalyticsBundle())
    } catch (ignore: Exception) {
    }
}
fun setFirebaseAnalyticsByPAGE_ArtistSelectionForDeepLink() {
    try {
        // Same as the add-unit variant, under the deep-link name.
        sendEvent("PAGE_ArtistSelectionForDeepLink", getFirebaseAnalyticsBundle())
    } catch (ignore: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_MemberFollow(purpose: Int) {
    try {
        // purpose is an Int code. The ForSignup, ForAddArtistUnit and ForDeepLink functions send
        // separate events with no purpose field.
        val dataBundle = getFirebaseAnalyticsBundle()
        putData(dataBundle, "purpose", purpose)
        sendEvent("PAGE_MemberFollow", dataBundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_MemberFollowForSignup() {
    try {
        // An empty Bundle, so no unit keys, no langCode and no Hawk read. This path runs even when
        // no unit data has been stored yet.
        val dataBundle = Bundle()
        sendEvent(FIREBASE_ANALYTICS_PAGE_MEMBER_FOLLOW_FOR_SIGNUP, dataBundle)
        Airbridge.trackEvent(FIREBASE_ANALYTICS_PAGE_MEMBER_FOLLOW_FOR_SIGNUP)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_MemberFollowForAddArtistUnit() {
    try {
        // Uses the common bundle, so it carries the stored unit.
        sendEvent(
            FIREBASE_ANALYTICS_PAGE_MEMBER_FOLLOW_FOR_ADD_ARTIST_UNIT,
            getFirebaseAnalyticsBundle()
        )
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_MemberFollowForDeepLink() {
    try {
        // Common bundle, no Airbridge report.
        sendEvent(
            FIREBASE_ANALYTICS_PAGE_MEMBER_FOLLOW_FOR_DEEPLINK,
            getFirebaseAnalyticsBundle()
        )
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_MemberFollowForFilter(where: String) {
    try {
        // where identifies the filter screen that opened member follow.
        val dataBundle = getFirebaseAnalyticsBundle()
        putData(dataBundle, "where", where)
        sendEvent("PAGE_MemberFollowForFilter", dataBundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_JoinForm(purpose: Int) {
    try {
        // purpose is an Int code, as in PAGE_MemberFollow.
        val dataBundle = getFirebaseAnalyticsBundle()
        putData(dataBundle, "purpose", purpose)
        sendEvent("PAGE_JoinForm", dataBundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_JoinFormForSignup() {
    try {
        // An empty Bundle as in the member-follow signup function, followed by the bare name to
        // Airbridge.
        val dataBundle = Bundle()
        sendEvent(FIREBASE_ANALYTICS_PAGE_JOIN_FORM_FOR_SIGNUP, dataBundle)
        Airbridge.trackEvent(FIREBASE_ANALYTICS_PAGE_JOIN_FORM_FOR_SIGNUP)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_JoinFormForAddArtistUnit() {
    try {
        // Common bundle, Firebase side only.
        sendEvent(FIREBASE_ANALYTICS_PAGE_JOIN_FORM_FOR_ADD_ARTIST_UNIT, getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_JoinFormForDeepLink() {
    try {
        // Common bundle, Firebase side only.
        sendEvent(FIREBASE_ANALYTICS_PAGE_JOIN_FORM_FOR_DEEPLINK, getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPOPUP_Welcome() {
    try {
        // Common keys only.
        val dataBundle = getFirebaseAnalyticsBundle()
        sendEvent(FIREBASE_ANALYTICS_POPUP_WELCOME, dataBundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsBySUBPAGE_Topic() {
    try {
        // Common keys only, with no Airbridge report.
        val dataBundle = getFirebaseAnalyticsBundle()
        sendEvent(FIREBASE_ANALYTICS_SUBPAGE_TOPIC, dataBundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsBySUBPAGE_Gallery() {
    try {
        // Common keys only, with no Airbridge report.
        val dataBundle = getFirebaseAnalyticsBundle()
        sendEvent(FIREBASE_ANALYTICS_SUBPAGE_GALLERY, dataBundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsBySUBPAGE_Today() {
    try {
        val dataBundle = getFirebaseAnalyticsBundle()
        sendEvent(FIREBASE_ANALYTICS_SUBPAGE_TODAY, dataBundle)
        // Airbridge gets the unit name read back from the bundle, which is null when no unit is
        // stored.
        Airbridge.trackEvent(FIREBASE_ANALYTICS_SUBPAGE_TODAY, dataBundle.getString("artistUnitName"))
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsBySUBPAGE_Schedule() {
    try {
        val dataBundle = getFirebaseAnalyticsBundle()
        sendEvent(FIREBASE_ANALYTICS_SUBPAGE_SCHEDULE, dataBundle)
        // Firebase event plus an Airbridge event carrying the unit name.
        Airbridge.trackEvent(FIREBASE_ANALYTICS_SUBPAGE_SCHEDULE, dataBundle.getString("artistUnitName"))
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsBySUBPAGE_Trend() {
    try {
        val dataBundle = getFirebaseAnalyticsBundle()
        sendEvent(FIREBASE_ANALYTICS_SUBPAGE_TREND, dataBundle)
        // Firebase event plus an Airbridge event carrying the unit name.
        Airbridge.trackEvent(FIREBASE_ANALYTICS_SUBPAGE_TREND, dataBundle.getString("artistUnitName"))
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsBySUBPAGE_Community() {
    try {
        val dataBundle = getFirebaseAnalyticsBundle()
        sendEvent(FIREBASE_ANALYTICS_SUBPAGE_COMMUNITY, dataBundle)
        // Firebase event plus an Airbridge event carrying the unit name.
        Airbridge.trackEvent(FIREBASE_ANALYTICS_SUBPAGE_COMMUNITY, dataBundle.getString("artistUnitName"))
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsBySUBPAGE_NewHomeTrend_A() {
    try {
        // The A and B variants differ only in event name. The caller picks which one to send.
        sendEvent(FIREBASE_ANALYTICS_SUBPAGE_NEW_HOME_TREND_A, getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsBySUBPAGE_NewHomeTrend_B() {
    try {
        // Counterpart of the A variant.
        sendEvent(FIREBASE_ANALYTICS_SUBPAGE_NEW_HOME_TREND_B, getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsBySUBPAGE_NewCommunityTopic() {
    try {
        val dataBundle = getFirebaseAnalyticsBundle()
        sendEvent(FIREBASE_ANALYTICS_SUBPAGE_NEW_COMMUNITY_TOPIC, dataBundle)
        // Firebase event plus an Airbridge event carrying the unit name.
        Airbridge.trackEvent(FIREBASE_ANALYTICS_SUBPAGE_NEW_COMMUNITY_TOPIC, dataBundle.getString("artistUnitName"))
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsBySUBPAGE_NewCommunityGallery() {
    try {
        val dataBundle = getFirebaseAnalyticsBundle()
        sendEvent(FIREBASE_ANALYTICS_SUBPAGE_NEW_COMMUNITY_GALLERY, dataBundle)
        // Firebase event plus an Airbridge event carrying the unit name.
        Airbridge.trackEvent(FIREBASE_ANALYTICS_SUBPAGE_NEW_COMMUNITY_GALLERY, dataBundle.getString("artistUnitName"))
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsBySUBPAGE_NewCommunityTMI() {
    try {
        val dataBundle = getFirebaseAnalyticsBundle()
        sendEvent(FIREBASE_ANALYTICS_SUBPAGE_NEW_COMMUNITY_TMI, dataBundle)
        // Firebase event plus an Airbridge event carrying the unit name.
        Airbridge.trackEvent(FIREBASE_ANALYTICS_SUBPAGE_NEW_COMMUNITY_TMI, dataBundle.getString("artistUnitName"))
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsBySUBPAGE_NewCommunityChitchat() {
    try {
        val dataBundle = getFirebaseAnalyticsBundle()
        sendEvent(FIREBASE_ANALYTICS_SUBPAGE_NEW_COMMUNITY_CHITCHAT, dataBundle)
        // Firebase event plus an Airbridge event carrying the unit name.
        Airbridge.trackEvent(FIREBASE_ANALYTICS_SUBPAGE_NEW_COMMUNITY_CHITCHAT, dataBundle.getString("artistUnitName"))
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_RadarDetail(contentSourceId: Int, contentId: Long, where: String, unitId:Int = 0) {
    try {
        val dataBundle = getFirebaseAnalyticsBundle(unitId)
        putData(dataBundle, "contentSourceId", contentSourceId)

        // Resolved once and used for both the bundle and the Airbridge attributes, so the two
        // reports cannot disagree on the name.
        var sourceName = "none"
        if (contentSourceId != -1) {
            val commonSourceData = CommonSourceData(contentSourceId, "", false, false)
            setCommonSourceName(contentSourceId, commonSourceData)
            sourceName = commonSourceData.name
        }

        putData(dataBundle, "contentSourceName", sourceName)
        putData(dataBundle, "contentId", contentId.toInt())
        putData(dataBundle, "where", where)
        sendEvent(FIREBASE_ANALYTICS_PAGE_RADAR_DETAIL, dataBundle)

        val airbridgeExtra: HashMap<String,String> = HashMap()
        airbridgeExtra["contentSourceName"] = sourceName
        // where follows the unit name, and the source name travels in the attribute map.
        Airbridge.trackEvent(FIREBASE_ANALYTICS_PAGE_RADAR_DETAIL,dataBundle.getString("artistUnitName"),where,null, airbridgeExtra,null)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_CollectionDetail(contentId: Long, where: String, unitId:Int = 0) {
    try {
        val dataBundle = getFirebaseAnalyticsBundle(unitId)
        // contentId is truncated with toInt(), as in the other detail events.
        putData(dataBundle, "contentId", contentId.toInt())
        putData(dataBundle, "where", where)
        sendEvent( FIREBASE_ANALYTICS_PAGE_COLLECTION_DETAIL, dataBundle)
        Airbridge.trackEvent(FIREBASE_ANALYTICS_PAGE_COLLECTION_DETAIL,dataBundle.getString("artistUnitName"),where)
    } catch (e: Exception) {
    }
}

/**
 * scheduleId is truncated to Int, but hotScheduleId goes through the Long overload. With the
 * default hotScheduleType of 0, hotScheduleTypeName is none and hotScheduleId is 0.
 */
fun setFirebaseAnalyticsByPAGE_ScheduleDetail(scheduleType: Int, scheduleId: Long, where: String, hasPreview: Int, hotScheduleId: Long = 0, hotScheduleType: Int = 0) {
    try {
        val dataBundle = getFirebaseAnalyticsBundle()
        putData(dataBundle, "scheduleType", scheduleType)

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
        // Airbridge gets the schedule type label after the unit name and carries where in the
        // attributes.
        Airbridge.trackEvent(FIREBASE_ANALYTICS_PAGE_SCHEDULE_DETAIL, dataBundle.getString("artistUnitName"), scheduleTypeName, null, airbridgeExtra, null)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_ScheduleMediaDetail(scheduleType: Int, scheduleId: Long, mediaType:Int) {
    try {
        val dataBundle = getFirebaseAnalyticsBundle()
        putData(dataBundle, "scheduleType", scheduleType)

        // Same eight-code table as the other schedule functions.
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

        putData(dataBundle, "contentSubTypeName", scheduleTypeName)
        putData(dataBundle, "scheduleId", scheduleId.toInt())
        putData(dataBundle, "mediaType", mediaType)
        sendEvent(FIREBASE_ANALYTICS_PAGE_SCHEDULE_MEDIA_DETAIL, dataBundle)

    } catch (e: Exception) {
    }
}

/**
 * contentCategoryName has a default but where after it does not, so a caller that omits the
 * category must name the later arguments. isTopicClosed is a String, not a flag number.
 */
fun setFirebaseAnalyticsByPAGE_TopicDetail(contentSubType: Int, contentId: Long, isTopicClosed: String, contentCategoryName: String="none", where: String, unitId:Int = 0) {
    try {
        val dataBundle = getFirebaseAnalyticsBundle(unitId)
        putData(dataBundle, "contentSubType", contentSubType)

        val contentSubTypeName = when(contentSubType){
            ContentConstants.CONTENT_SUB_TYPE_TOPIC_AORB -> "A/B"
            ContentConstants.CONTENT_SUB_TYPE_TOPIC_POLL -> "POLL"
            ContentConstants.CONTENT_SUB_TYPE_TOPIC_TALK -> "TALK"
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
        // The subtype name follows the unit name, and the attributes carry where and the category.
        Airbridge.trackEvent(FIREBASE_ANALYTICS_PAGE_TOPIC_DETAIL, dataBundle.getString("artistUnitName"), contentSubTypeName, null, airbridgeExtra, null)

    } catch (e: Exception) {
    }
}

/**
 * Unlike its siblings, this function has no default for unitId, so every caller passes one.
 */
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
        // Sends the content id for the closed A/B variant.
        val dataBundle = getFirebaseAnalyticsBundle(unitId)
        putData(dataBundle, "contentId", contentId.toInt())
        sendEvent("PAGE_TopicDetailForAorB_Closed", dataBundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_TopicDetailForPoll(contentId: Long, unitId:Int = 0) {
    try {
        // Sends the content id for the poll topic page.
        val dataBundle = getFirebaseAnalyticsBundle(unitId)
        putData(dataBundle, "contentId", contentId.toInt())
        sendEvent("PAGE_TopicDetailForPoll", dataBundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_TopicDetailForPoll_Closed(contentId: Long, unitId:Int = 0) {
    try {
        // Sends the content id for the closed poll topic page.
        val dataBundle = getFirebaseAnalyticsBundle(unitId)
        putData(dataBundle, "contentId", contentId.toInt())
        sendEvent("PAGE_TopicDetailForPoll_Closed", dataBundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_TopicDetailForTALK(contentId: Long, unitId:Int = 0) {
    try {
        // Sends the content id for the TALK topic page.
        val dataBundle = getFirebaseAnalyticsBundle(unitId)
        putData(dataBundle, "contentId", contentId.toInt())
        sendEvent("PAGE_TopicDetailForTALK", dataBundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_TopicDetailForTALK_Closed(contentId: Long, unitId:Int = 0) {
    try {
        // Sends the content id for the closed TALK topic page.
        val dataBundle = getFirebaseAnalyticsBundle(unitId)
        putData(dataBundle, "contentId", contentId.toInt())
        sendEvent("TopicDetailForTALK_Closed", dataBundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_CreateTopic(contentSubType: Int) {
    try {
        // The raw subtype and its name are both sent, as in the topic detail event.
        val dataBundle = getFirebaseAnalyticsBundle()
        putData(dataBundle, "contentSubType", contentSubType)

        val contentSubTypeName = when(contentSubType){
            ContentConstants.CONTENT_SUB_TYPE_TOPIC_AORB -> "A/B"
            ContentConstants.CONTENT_SUB_TYPE_TOPIC_POLL -> "POLL"
            ContentConstants.CONTENT_SUB_TYPE_TOPIC_TALK -> "TALK"
            else -> "none"
        }

        putData(dataBundle, "contentSubTypeName", contentSubTypeName)
        sendEvent("PAGE_CreateTopic", dataBundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_CreateTopicForAorB() {
    try {
        // The A/B, poll and TALK create pages each have their own event with only the common keys.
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
        // Common keys only.
        sendEvent(FIREBASE_ANALYTICS_PAGE_CREATE_COLLECTION, getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_EditProfile() {
    try {
        // Common keys only.
        sendEvent(FIREBASE_ANALYTICS_PAGE_EDIT_PROFILE, getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_AppSettings() {
    try {
        // Common keys only.
        sendEvent(FIREBASE_ANALYTICS_PAGE_APP_SETTINGS, getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_Notice() {
    try {
        // Common keys only.
        sendEvent("PAGE_Notice", getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_CustomerCenter() {
    try {
        // Common keys only.
        sendEvent("PAGE_CustomerCenter", getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_Inquiry() {
    try {
        // Common keys only.
        sendEvent("PAGE_Inquiry", getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_Terms() {
    try {
        // Common keys only.
        sendEvent("PAGE_Terms", getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_License() {
    try {
        // Common keys only.
        sendEvent("PAGE_License", getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_Withdraw() {
    try {
        // The withdraw page event. The actual withdrawal is recorded by
        // setFirebaseAnalyticsByWithdraw with the provider.
        sendEvent("PAGE_Withdraw", getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_WithdrawReason() {
    try {
        // Common keys only.
        sendEvent("PAGE_WithdrawReason", getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPOPUP_WithdrawConfirm() {
    try {
        // Common keys only.
        sendEvent("POPUP_WithdrawConfirm", getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_Notification() {
    try {
        // Common keys only.
        sendEvent("PAGE_Notification", getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_NotificationSettings() {
    try {
        // Common keys only.
        sendEvent("PAGE_NotificationSettings", getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsBySHEET_SaveImage(selection: String, where: String, contentId: Long, unitId: Int = 0, method: String = "longPress") {
    try {
        // contentId is sent as a Long here, unlike the detail events that truncate it. method
        // defaults to longPress.
        val bundle = getFirebaseAnalyticsBundle(unitId)
        putData(bundle, "contentId", contentId)
        putData(bundle, "method", method)
        putData(bundle, "selection", selection)
        putData(bundle, "where", where)
        sendEvent("SHEET_SaveImage", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsBySaveImage(method: String, where: String, contentId: Long, unitId: Int = 0) {
    try {
        // Also sent to Airbridge with the unit name and where.
        val bundle = getFirebaseAnalyticsBundle(unitId)
        putData(bundle, "contentId", contentId)
        putData(bundle, "method", method)
        putData(bundle, "where", where)
        sendEvent("SaveImage", bundle)
        Airbridge.trackEvent("SaveImage", bundle.getString("artistUnitName"), where)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsBySaveAllImages(method: String, where: String, contentId: Long, unitId: Int = 0) {
    try {
        // Same fields as SaveImage, with no Airbridge report.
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
        // A fresh Bundle with the removed unit from the arguments, so the stored current unit and
        // langCode are not added.
        val bundle = Bundle()
        bundle.putInt("artistUnitId", artistUnitId)
        bundle.putString("artistUnitName", artistUnitName)
        sendEvent("ArtistUnitRemoved", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPOPUP_PushInfoForSignup() {
    try {
        // Adds the tester type to the common keys.
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "testerType", hawkTesterType())
        sendEvent("POPUP_PushInfoForSignup", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsBySHEET_PushAuthorization(selection: String) {
    try {
        // selection records the user's choice on the push permission sheet.
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "selection", selection)
        sendEvent("SHEET_PushAuthorization", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsBySHEET_PushInfo(selection: String, checkCount: Int, isLastSheet: Int, where: String) {
    try {
        // checkCount and isLastSheet are Ints passed through as given.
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
        // Share variant for suggestions, carrying the suggestion type, the artist name and the
        // share route.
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
        // enterState is free text from the caller.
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
        // The Signup and AddArtistUnit, Next and Suggest variants are separate events that carry
        // only the common keys.
        sendEvent("POPUP_ShareSuggest_Signup_Next", getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPOPUP_ShareSuggest_AddArtistUnit_Next() {
    try {
        // Common keys only.
        sendEvent("POPUP_ShareSuggest_AddArtistUnit_Next", getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPOPUP_ShareSuggest_Signup_Suggest() {
    try {
        // Common keys only.
        sendEvent("POPUP_ShareSuggest_Signup_Suggest", getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPOPUP_ShareSuggest_AddArtistUnit_Suggest() {
    try {
        // Common keys only.
        sendEvent("POPUP_ShareSuggest_AddArtistUnit_Suggest", getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByShareSuggestDoneButtonPressed(suggestType: String, suggestArtistName: String, enterState: String) {
    try {
        // Same three fields as POPUP_ShareSuggest under the done-button event.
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
        // Common keys only.
        sendEvent("ShareSuggestDone_Signup_Next", getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByShareSuggestDone_Signup_Suggest() {
    try {
        // Common keys only.
        sendEvent("ShareSuggestDone_Signup_Suggest", getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}


fun setFirebaseAnalyticsByShareSuggestDone_AddArtistUnit_Next() {
    try {
        // Common keys only.
        sendEvent("ShareSuggestDone_AddArtistUnit_Next", getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByShareSuggestDone_AddArtistUnit_Suggest() {
    try {
        // Common keys only.
        sendEvent("ShareSuggestDone_AddArtistUnit_Suggest", getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}


fun setFirebaseAnalyticsByPAGE_ArtistProposalStatus(enterState: String) {
    try {
        // enterState is the only added field. The Signup and AddArtistUnit variants below send
        // none.
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "enterState", enterState)
        sendEvent("PAGE_ArtistProposalStatus", bundle)
    } catch (e: Exception) {
    }
}
fun setFirebaseAnalyticsByPAGE_ArtistProposalStatus_Signup() {
    try {
        // Common keys only.
        sendEvent("PAGE_ArtistProposalStatus_Signup", getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}
fun setFirebaseAnalyticsByPAGE_ArtistProposalStatus_AddArtistUnit() {
    try {
        // Common keys only.
        sendEvent("PAGE_ArtistProposalStatus_AddArtistUnit", getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByArtistProposalStatusInfo(enterState: String) {
    try {
        // Info counterpart of the proposal-status page, carrying enterState.
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "enterState", enterState)
        sendEvent("ArtistProposalStatusInfo", bundle)
    } catch (e: Exception) {
    }
}
fun setFirebaseAnalyticsByArtistProposalStatusInfo_Signup() {
    try {
        // Common keys only.
        sendEvent("ArtistProposalStatusInfo_Signup", getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}
fun setFirebaseAnalyticsByArtistProposalStatusInfo_AddArtistUnit() {
    try {
        // Common keys only.
        sendEvent("ArtistProposalStatusInfo_AddArtistUnit", getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_ArtistProposalForm(fromTopArtists: Int, fromArtistName: String, enterState: String) {
    try {
        // fromTopArtists is an Int flag, and fromArtistName is the artist the form was opened
        // from.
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
        // Common keys only.
        sendEvent("PAGE_ArtistProposalForm_Signup", getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}
fun setFirebaseAnalyticsByPAGE_ArtistProposalForm_AddArtistUnit() {
    try {
        // Common keys only.
        sendEvent("PAGE_ArtistProposalForm_AddArtistUnit", getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByArtistProposalSubmit(fromTopArtists: Int, fromArtistName: String, proposedArtistName: String, isEqualsToFromArtist: Int, enterState: String) {
    try {
        // isEqualsToFromArtist is computed by the caller; this function only forwards it.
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
        // Common keys only.
        sendEvent("ArtistProposalSubmit_Signup", getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}
fun setFirebaseAnalyticsByArtistProposalSubmit_AddArtistUnit() {
    try {
        // Common keys only.
        sendEvent("ArtistProposalSubmit_AddArtistUnit", getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPageBackwardButtonPressed(unitId: Int = 0) {
    try {
        // The navigation button events take a unitId so that the event can name a unit other than
        // the stored one.
        val bundle = getFirebaseAnalyticsBundle(unitId)
        sendEvent("PageBackwardButtonPressed", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPageForwardButtonPressed(unitId: Int = 0) {
    try {
        // Same shape as the backward-button event.
        val bundle = getFirebaseAnalyticsBundle(unitId)
        sendEvent("PageForwardButtonPressed", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPageRefreshButtonPressed(unitId: Int = 0) {
    try {
        // Same shape as the backward-button event.
        val bundle = getFirebaseAnalyticsBundle(unitId)
        sendEvent("PageRefreshButtonPressed", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_NoticeDetail(noticeId: Long, category: String?, where: String) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "noticeId", noticeId.toInt())
        // A null category becomes an empty string here, whereas the badge event sends none for a
        // null name.
        putData(bundle, "category", category ?: "")
        putData(bundle, "where", where)
        sendEvent("PAGE_NoticeDetail", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_NoticeMediaDetail(noticeId: Long, category: String?, mediaType: Int) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        // mediaType is an Int code passed through.
        putData(bundle, "noticeId", noticeId.toInt())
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
        // A null link is sent as an empty string and is not truncated, unlike the common banner
        // events.
        putData(bundle, "link", link ?: "")
        sendEvent("NoticeDetailButtonPressed", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPOPUP_Review() {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        sendEvent("POPUP_Review", bundle)
        // Reported to Airbridge as airbridge.rate with only the unit name.
        Airbridge.trackEvent("airbridge.rate", bundle.getString("artistUnitName"))
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_FAQDetail(faqId: Long, categoryId: Int) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        // faqId is truncated with toInt().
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
        category["where"] = where
        category["cardType"] = cardType
        category["shareType"] = shareType
        Airbridge.trackEvent("ShareCard", bundle.getString("artistUnitName"), shareTarget, null, category, null)

    } catch (e: Exception) {
    }
}

/**
 * The receiver string is the place name. Example:
 * "PAGE_Today".setFirebaseAnalyticsByResidenceTime(3.5f) sends where PAGE_Today and time 3.5.
 */
fun String.setFirebaseAnalyticsByResidenceTime(time: Float) {
    val where = this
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

        // canShowShareToast is passed to Airbridge as the numeric value after where.
        Airbridge.trackEvent("TakeScreenshot", bundle.getString("artistUnitName"), where, canShowShareToast)
    } catch (e: Exception) {
    }
}

/*
 * Top-level analytics helpers. Each function builds a bundle of event fields and sends a named
 * event, and some also report to Airbridge.
 */

fun setFirebaseAnalyticsByScreenshotShareButtonPressed(where: String) {
    try {
        // Sends where only, on top of the common keys.
        val bundle: Bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "where", where)
        sendEvent("ScreenshotShareButtonPressed", bundle)
    } catch (ignored: Exception) {
    }
}

fun setFirebaseAnalyticsByCommonBannerPressed(
    bannerKey: Int,
    bannerKeyName: String,
    position: String,
    bannerCount: Int,
    bannerIndex: Int,
    link: String?,
    testerType: Int? = null
) {
    try {
        val bundle: Bundle = getFirebaseAnalyticsBundle()

        putData(bundle, "bannerKey", bannerKey)
        putData(bundle, "bannerKeyName", bannerKeyName)
        putData(bundle, "position", position)
        putData(bundle, "bannerCount", bannerCount)
        putData(bundle, "bannerIndex", bannerIndex)
        // Links longer than 100 characters are cut to their first 100, and a null link becomes an
        // empty string. Example: a 130-character link is sent as its first 100 characters.
        putData(
            bundle, "link", link?.let {
                if (it.length > 100) it.substring(0, 100) else it
            } ?: ""
        )

        // testerType is written only when non-null, so callers that leave it out get no testerType
        // key at all.
        testerType?.let {
            putData(bundle, "testerType", it)
        }

        sendEvent("CommonBannerPressed", bundle)
    } catch (ignored: Exception) {
    }
}

fun setFirebaseAnalyticsByCommonBannerOpen(
    bannerKey: Int,
    bannerKeyName: String,
    position: String,
    bannerCount: Int,
    bannerIndex: Int,
    link: String?,
    testerType: Int? = null
) {
    try {
        val bundle: Bundle = getFirebaseAnalyticsBundle()

        putData(bundle, "bannerKey", bannerKey)
        putData(bundle, "bannerKeyName", bannerKeyName)
        putData(bundle, "position", position)
        putData(bundle, "bannerCount", bannerCount)
        putData(bundle, "bannerIndex", bannerIndex)
        // Same 100-character cut and null-to-empty rule as the pressed event.
        putData(
            bundle, "link", link?.let {
                if (it.length > 100) it.substring(0, 100) else it
            } ?: ""
        )

        testerType?.let {
            putData(bundle, "testerType", it)
        }

        sendEvent("CommonBannerOpen", bundle)
    } catch (ignored: Exception) {
    }
}

/**
 * Same banner fields as the pressed and open events, without testerType.
 */
fun setFirebaseAnalyticsByCommonBannerUserSwipe(
    bannerKey: Int,
    bannerKeyName: String,
    position: String,
    bannerCount: Int,
    bannerIndex: Int,
    link: String?
) {
    try {
        val bundle: Bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "bannerKey", bannerKey)
        putData(bundle, "bannerKeyName", bannerKeyName)
        putData(bundle, "position", position)
        putData(bundle, "bannerCount", bannerCount)
        putData(bundle, "bannerIndex", bannerIndex)
        putData(
            bundle, "link", link?.let {
                if (it.length > 100) it.substring(0, 100) else it
            } ?: ""
        )

        sendEvent("CommonBannerUserSwipe", bundle)
    } catch (ignored: Exception) {
    }
}

/**
 * Same fields as the user-swipe event. The two events are told apart only by name.
 */
fun setFirebaseAnalyticsByCommonBannerTimeSwipe(
    bannerKey: Int,
    bannerKeyName: String,
    position: String,
    bannerCount: Int,
    bannerIndex: Int,
    link: String?
) {
    try {
        val bundle: Bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "bannerKey", bannerKey)
        putData(bundle, "bannerKeyName", bannerKeyName)
        putData(bundle, "position", position)
        putData(bundle, "bannerCount", bannerCount)
        putData(bundle, "bannerIndex", bannerIndex)
        putData(
            bundle, "link", link?.let {
                if (it.length > 100) it.substring(0, 100) else it
            } ?: ""
        )

        sendEvent("CommonBannerTimeSwipe", bundle)
    } catch (ignored: Exception) {
    }
}

fun setFirebaseAnalyticsByQuickCommentUsed(
    contentType: Int,
    contentSubType: Int,
    containsOnlyEmoji: Int,
    comment: String,
    thread: String = "none"
) {
    try {
        val bundle: Bundle = getFirebaseAnalyticsBundle()
        // Topic content gets its name from the subtype. Other content ignores contentSubType.
        // Example: TOPIC with POLL gives topicPoll, and RADAR with any subtype gives radar.
        val type = when (contentType) {
            ContentConstants.CONTENT_TYPE_COLLECTION -> "collection"
            ContentConstants.CONTENT_TYPE_TOPIC -> when (contentSubType) {
                ContentConstants.CONTENT_SUB_TYPE_TOPIC_AORB -> "topicAorB"
                ContentConstants.CONTENT_SUB_TYPE_TOPIC_POLL -> "topicPoll"
                ContentConstants.CONTENT_SUB_TYPE_TOPIC_TALK -> "topicTALK"
                else -> "none"
            }
            ContentConstants.CONTENT_TYPE_RADAR -> "radar"
            ContentConstants.CONTENT_TYPE_CHITCHAT -> "chitchat"
            ContentConstants.CONTENT_TYPE_TRIVIA -> "artistTrivia"
            else -> "none"
        }
        // A thread comment replaces the content name entirely. The label is sent under the
        // contentType key as a String, unlike the numeric contentType in the content events.
        val typeName = if (thread == "thread") "thread" else type

        putData(bundle, "contentType", typeName)
        putData(bundle, "containsOnlyEmoji", containsOnlyEmoji)
        putData(bundle, "comment", comment)
        sendEvent("QuickCommentUsed", bundle)
    } catch (ignored: Exception) {
    }
}

fun setFirebaseAnalyticsByCreateComment(
    contentType: Int,
    contentSubType: Int,
    quickCommentCount: Int,
    thread: String = "none",
    isReply: Int = 0
) {
    try {
        val bundle: Bundle = getFirebaseAnalyticsBundle()
        // The same nested mapping as QuickCommentUsed, kept in a var so that the thread override
        // can replace it.
        var type = when (contentType) {
            ContentConstants.CONTENT_TYPE_COLLECTION -> "collection"
            ContentConstants.CONTENT_TYPE_TOPIC -> when (contentSubType) {
                ContentConstants.CONTENT_SUB_TYPE_TOPIC_AORB -> "topicAorB"
                ContentConstants.CONTENT_SUB_TYPE_TOPIC_POLL -> "topicPoll"
                ContentConstants.CONTENT_SUB_TYPE_TOPIC_TALK -> "topicTALK"
                else -> "none"
            }
            ContentConstants.CONTENT_TYPE_RADAR -> "radar"
            ContentConstants.CONTENT_TYPE_CHITCHAT -> "chitchat"
            ContentConstants.CONTENT_TYPE_TRIVIA -> "artistTrivia"
            else -> "none"
        }
        if (thread == "thread") {
            type = "thread"
        }

        putData(bundle, "contentType", type)
        putData(bundle, "quickCommentCount", quickCommentCount)
        putData(bundle, "isReply", isReply)
        sendEvent("CreateComment", bundle)

        // Airbridge gets the final type label after the unit name, with isReply and
        // quickCommentCount as Int attributes.
        Airbridge.trackEvent(
            "CreateComment",
            bundle.getString("artistUnitName"),
            type,
            null,
            hashMapOf<String, Any>(
                Pair("isReply", isReply),
                Pair("quickCommentCount", quickCommentCount)
            ),
            null
        )
    } catch (ignored: Exception) {
    }
}

fun setFirebaseAnalyticsByTooltipClosed(
    type: String,
    reason: String,
    unitId: Int = 0
) {
    // There is no try/catch here, so a failure while building or sending reaches the caller.
    val bundle: Bundle = getFirebaseAnalyticsBundle(unitId)

    putData(bundle, "type", type)
    putData(bundle, "reason", reason)

    sendEvent("TooltipClosed", bundle)
}

fun setFirebaseAnalyticsByDidShowSystemNoticeWithShowAppPage(noticeId: Int) {
    // Has no try/catch, so failures propagate. noticeId is an Int, unlike the Long notice ids that
    // are truncated elsewhere.
    val bundle: Bundle = getFirebaseAnalyticsBundle()
    putData(bundle, "noticeId", noticeId)
    sendEvent("DidShowSystemNoticeWithShowAppPage", bundle)
}

fun setFirebaseAnalyticsByShowAppPageButtonPressed(noticeId: Int) {
    // Has no try/catch, so failures propagate.
    val bundle: Bundle = getFirebaseAnalyticsBundle()
    putData(bundle, "noticeId", noticeId)
    sendEvent("ShowAppPageButtonPressed", bundle)
}

fun setFirebaseAnalyticsByShowArtistTriviaDetail(
    filterMemberId: Int,
    filterMemberName: String,
    contentId: Long,
    category: String,
    where: String,
    unitId: Int = 0
) {
    try {
        // The trivia counterpart of ShowCollectionDetail, with category added.
        val bundle: Bundle = getFirebaseAnalyticsBundle(unitId)
        putData(bundle, "filterMemberId", filterMemberId)
        putData(bundle, "filterMemberName", filterMemberName)
        putData(bundle, "contentId", contentId.toInt())
        putData(bundle, "category", category)
        putData(bundle, "where", where)
        sendEvent("ShowArtistTriviaDetail", bundle)
    } catch (ignored: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_ArtistTriviaDetail(
    contentId: Long,
    category: String,
    where: String,
    unitId: Int = 0
) {
    try {
        val bundle: Bundle = getFirebaseAnalyticsBundle(unitId)
        putData(bundle, "contentId", contentId.toInt())
        putData(bundle, "category", category)
        putData(bundle, "where", where)
        sendEvent("PAGE_ArtistTriviaDetail", bundle)

        // where follows the unit name, and category goes in the attributes.
        Airbridge.trackEvent(
            "PAGE_ArtistTriviaDetail",
            bundle.getString("artistUnitName"),
            where,
            null,
            hashMapOf<String, Any>(
                Pair("category", category)
            ),
            null
        )
    } catch (ignored: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_ArtistTriviaDetailForTMI(unitId: Int = 0) {
    try {
        // Only the common keys, plus a unit override when unitId is positive.
        val bundle: Bundle = getFirebaseAnalyticsBundle(unitId)
        sendEvent("PAGE_ArtistTriviaDetailForTMI", bundle)
    } catch (ignored: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_ArtistTriviaDetailForQuotation(unitId: Int = 0) {
    try {
        // Only the common keys, plus a unit override when unitId is positive.
        val bundle: Bundle = getFirebaseAnalyticsBundle(unitId)
        sendEvent("PAGE_ArtistTriviaDetailForQuotation", bundle)
    } catch (ignored: Exception) {
    }
}

fun setFirebaseAnalyticsByPlayMilestoneMusicVideo(
    musicId: Long,
    albumId: Int?,
    rawId: Long?,
    title: String?,
    path: String?,
    status: Int,
    where: String
) {
    try {
        val bundle: Bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "musicId", musicId)
        // Null albumId and rawId become zeros, and null title and path become empty strings, so
        // every key is always present. rawId goes through the Long overload.
        putData(bundle, "albumId", albumId ?: 0)
        putData(bundle, "rawId", rawId ?: 0L)
        putData(bundle, "title", title ?: "")
        putData(bundle, "path", path ?: "")
        // Only the status label is sent, not the raw code. Codes -1 to 4 have labels, and any
        // other value gives none.
        putData(
            bundle, "statusString", when (status) {
                -1 -> "freezing"
                0 -> "error"
                1 -> "challenging"
                2 -> "impending"
                3 -> "completed"
                4 -> "newRelease"
                else -> "none"
            }
        )
        putData(bundle, "where", where)
        sendEvent("PlayMilestoneMusicVideo", bundle)
    } catch (ignored: Exception) {
    }
}

fun setFirebaseAnalyticsByShowBadgeDetail(
    badgeType: Int,
    sourceId: Int
) {
    try {
        // Overload of ShowBadgeDetail that sends sourceId instead of badgeName under the same
        // event name.
        val bundle: Bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "badgeType", badgeType)
        putData(bundle, "sourceId", sourceId)
        sendEvent("ShowBadgeDetail", bundle)
    } catch (ignored: Exception) {
    }
}

fun setFirebaseAnalyticsByPOPUP_ShareCard(
    cardType: String,
    where: String,
    unitId: Int = 0
) {
    try {
        // A positive unitId attributes the popup to that unit.
        val bundle: Bundle = getFirebaseAnalyticsBundle(unitId)
        putData(bundle, "cardType", cardType)
        putData(bundle, "where", where)
        sendEvent("POPUP_ShareCard", bundle)
    } catch (ignored: Exception) {
    }
}

fun setFirebaseAnalyticsByEnterThread(
    threadId: Long,
    threadType: String,
    where: String
) {
    try {
        val bundle: Bundle = getFirebaseAnalyticsBundle()
        // threadId goes through the Long overload.
        putData(bundle, "threadId", threadId)
        putData(bundle, "threadType", threadType)
        putData(bundle, "where", where)
        sendEvent("EnterThread", bundle)

        // Airbridge gets threadType after the unit name and where as an attribute.
        Airbridge.trackEvent(
            "EnterThread",
            bundle.getString("artistUnitName"),
            threadType,
            null,
            hashMapOf<String, Any>(
                Pair("where", where)
            ),
            null
        )
    } catch (ignored: Exception) {
    }
}

fun setFirebaseAnalyticsByExitThread(
    threadId: Long,
    threadType: String,
    residenceTime: Long,
    where: String
) {
    try {
        val bundle: Bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "threadId", threadId)
        putData(bundle, "threadType", threadType)
        // residenceTime is a Long, unlike the Float time in ResidenceTime.
        putData(bundle, "residenceTime", residenceTime)
        putData(bundle, "where", where)
        sendEvent("ExitThread", bundle)
    } catch (ignored: Exception) {
    }
}

fun setFirebaseAnalyticsByToggleThreadDescription(
    threadId: Long,
    threadType: String,
    targetState: String
) {
    try {
        val bundle: Bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "threadId", threadId)
        putData(bundle, "threadType", threadType)
        putData(bundle, "targetState", targetState)
        // targetState is free text, sent as passed.
        sendEvent("ToggleThreadDescription", bundle)
    } catch (ignored: Exception) {
    }
}

fun setFirebaseAnalyticsByDidShowImagePicker(contentType: String) {
    try {
        val bundle: Bundle = getFirebaseAnalyticsBundle()
        // contentType is a String label here, not the numeric code.
        putData(bundle, "contentType", contentType)
        sendEvent("DidShowImagePicker", bundle)
    } catch (ignored: Exception) {
    }
}

fun setFirebaseAnalyticsByCreateImageComment(contentType: String) {
    try {
        val bundle: Bundle = getFirebaseAnalyticsBundle()
        // As in DidShowImagePicker, contentType is a String.
        putData(bundle, "contentType", contentType)
        sendEvent("CreateImageComment", bundle)
    } catch (ignored: Exception) {
    }
}

fun setFirebaseAnalyticsByThreadNoMorePreviousMessage(threadId: Long, threadType: String) {
    try {
        val bundle: Bundle = getFirebaseAnalyticsBundle()
        // Records the thread id and type only.
        putData(bundle, "threadId", threadId)
        putData(bundle, "threadType", threadType)
        sendEvent("ThreadNoMorePreviousMessage", bundle)
    } catch (ignored: Exception) {
    }
}

fun setFirebaseAnalyticsByRecommendedContentPressed(
    contentType: Int,
    contentSubType: Int,
    contentSourceId: Int,
    contentId: Long,
    contentCategoryName: String = "none",
    contentIndex: Int,
    contentsCount: Int,
    where: String,
    whereContentId: Long,
    unitId: Int = 0
) {
    try {
        val bundle: Bundle = getFirebaseAnalyticsBundle(unitId)
        putData(bundle, "contentType", contentType)
        // No -1 case here, but -1 and any unlisted code fall through to none. FANLOG is named, but
        // SCHEDULE is not.
        putData(
            bundle, "contentTypeName", when (contentType) {
                ContentConstants.CONTENT_TYPE_TOPIC -> "topic"
                ContentConstants.CONTENT_TYPE_RADAR -> "radar"
                ContentConstants.CONTENT_TYPE_CHITCHAT -> "chitchat"
                ContentConstants.CONTENT_TYPE_FANLOG -> "fanLog"
                ContentConstants.CONTENT_TYPE_TRIVIA -> "artistTrivia"
                ContentConstants.CONTENT_TYPE_COLLECTION -> "collection"
                else -> "none"
            }
        )
        putData(bundle, "contentSubType", contentSubType)
        putData(
            bundle, "contentSubTypeName", when (contentSubType) {
                ContentConstants.CONTENT_SUB_TYPE_TOPIC_AORB -> "A/B"
                ContentConstants.CONTENT_SUB_TYPE_TOPIC_POLL -> "POLL"
                ContentConstants.CONTENT_SUB_TYPE_TOPIC_TALK -> "TALK"
                else -> "none"
            }
        )
        putData(bundle, "contentCategoryName", contentCategoryName)
        putData(bundle, "contentSourceId", contentSourceId)
        // -1 skips the lookup and sends none.
        if (contentSourceId != -1) {
            // The source name is filled into the data object by id
            val data = CommonSourceData(contentSourceId, "", false, false)
            setCommonSourceName(contentSourceId, data)
            putData(bundle, "contentSourceName", data.name)
        } else {
            putData(bundle, "contentSourceName", "none")
        }
        putData(bundle, "contentId", contentId.toInt())
        putData(bundle, "contentIndex", contentIndex)
        putData(bundle, "contentsCount", contentsCount)
        putData(bundle, "where", where)
        // whereContentId goes through the Long overload, while contentId just above is truncated
        // to Int.
        putData(bundle, "whereContentId", whereContentId)

        sendEvent("RecommendedContentPressed", bundle)
    } catch (ignored: Exception) {
    }
}

// Functions that build analytics bundles for screen and user-action events and send them;
// some of those events are also forwarded to Airbridge.

        fun setFirebaseAnalyticsByPAGE_EXIT_TopicDetail(
            contentId: Long,
            contentSubType: Int,
            isTopicClosed: String,
            contentCategoryName: String = "none",
            residenceTime: Long,
            unitId: Int = 0
        ) {
            try {
                // The event is sent from inside apply, so every put is done before sendEvent runs.
                // residenceTime is a Long.
                getFirebaseAnalyticsBundle(unitId).apply {
                    putData(this, "contentId", contentId.toInt())
                    putData(this, "contentSubType", contentSubType)
                    putData(this, "contentSubTypeName", when (contentSubType) {
                        ContentConstants.CONTENT_SUB_TYPE_TOPIC_AORB -> "A/B"

                        ContentConstants.CONTENT_SUB_TYPE_TOPIC_POLL -> "POLL"

                        ContentConstants.CONTENT_SUB_TYPE_TOPIC_TALK -> "TALK"

                        else -> "none"
                    })
                    putData(this, "contentCategoryName", contentCategoryName)
                    putData(this, "isTopicClosed", isTopicClosed)
                    putData(this, "residenceTime", residenceTime)
                    sendEvent("PAGE_EXIT_TopicDetail", this)
                }
            } catch (e: Exception) {
            }
        }
        
        fun setFirebaseAnalyticsByInviteFriendBannerPressed(inEvent: Int, where: String) {
                // inEvent is an Int flag supplied by the caller.
                try {
                    getFirebaseAnalyticsBundle().apply {
                        putData(this, "inEvent", inEvent)
                        putData(this, "where", where)
                        sendEvent("InviteFriendBannerPressed", this)
                    }
                } catch (e: Exception) {
                }
            }
            
        fun setFirebaseAnalyticsByPAGE_InviteFriend(inEvent: Int, where: String) {
                // Same fields as the banner press, under the page event.
                try {
                    getFirebaseAnalyticsBundle().apply {
                        putData(this, "inEvent", inEvent)
                        putData(this, "where", where)
                        sendEvent("PAGE_InviteFriend", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByCopyInviteCodeButtonPressed() {
                // Common keys only.
                try {
                    getFirebaseAnalyticsBundle().apply {
                        sendEvent("CopyInviteCodeButtonPressed", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByShareApp(includeInviteCode: Int, shareType: String, shareTarget: String, where: String = "inviteFriend") {
                try {
                    getFirebaseAnalyticsBundle(). apply {
                        putData(this, "includeInviteCode", includeInviteCode)
                        putData(this, "shareType", shareType)
                        putData(this, "shareTarget", shareTarget)
                        putData(this, "where", where)
                        sendEvent("ShareApp", this)
                        // Inside apply, getString is the bundle's own method, so the unit name is
                        // read from the finished payload. includeInviteCode travels as an Int
                        // attribute.
                        Airbridge.trackEvent("ShareApp", getString("artistUnitName"), shareTarget, null,
                            hashMapOf<String, Any>().apply {
                                put("where", where)
                                put("shareType", shareType)
                                put("includeInviteCode", includeInviteCode)
                            },null)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByGetNewBlipButtonPressed(context: String, where: String = "inviteFriend") {
                // where defaults to inviteFriend.
                try {
                    getFirebaseAnalyticsBundle(). apply {
                        putData(this, "context", context)
                        putData(this, "where", where)
                        sendEvent("GetNewBlipButtonPressed", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByPOPUP_EXIT_GetNewBlip(selectedMenu: String, context: String) {
                // selectedMenu and context are free text.
                try {
                    getFirebaseAnalyticsBundle().apply {
                        putData(this, "selectedMenu", selectedMenu)
                        putData(this, "context", context)
                        sendEvent("POPUP_EXIT_GetNewBlip", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByAddArtistButtonPressed() {
                // Common keys only.
                try {
                    getFirebaseAnalyticsBundle().apply {
                        sendEvent("AddArtistButtonPressed", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByPOPUP_EXIT_InviteWelcome(selectedMenu: String) {
                // selectedMenu records the option chosen on the popup.
                try {
                    getFirebaseAnalyticsBundle().apply {
                        putData(this, "selectedMenu", selectedMenu)
                        sendEvent("POPUP_EXIT_InviteWelcome", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByPOPUP_CannotGetNewBlip() {
                // Common keys only.
                try {
                    getFirebaseAnalyticsBundle().apply {
                        sendEvent("POPUP_CannotGetNewBlip", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByChangeMemberFollowButtonPressed(where: String) {
                // Sends where only.
                try {
                    getFirebaseAnalyticsBundle(). apply {
                        putData(this, "where", where)
                        sendEvent("ChangeMemberFollowButtonPressed", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByCreateTopicButtonPressed(where: String) {
                // Sends where only.
                try {
                    getFirebaseAnalyticsBundle(). apply {
                        putData(this, "where", where)
                        sendEvent("CreateTopicButtonPressed", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByCreateCollectionButtonPressed(where: String) {
                // Sends where only.
                try {
                    getFirebaseAnalyticsBundle(). apply {
                        putData(this, "where", where)
                        sendEvent("CreateCollectionButtonPressed", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByProfileChanged(profileImageState: String, backgroundImageState: String) {
                // The two state strings are passed through unchanged.
                try {
                    getFirebaseAnalyticsBundle().apply {
                        putData(this, "profileImageState", profileImageState)
                        putData(this, "backgroundImageState", backgroundImageState)
                        sendEvent("ProfileChanged", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByEditProfileStateButtonPressed() {
                // Common keys only.
                try {
                    getFirebaseAnalyticsBundle().apply {
                        sendEvent("EditProfileStateButtonPressed", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByPAGE_EditProfileState() {
                // Common keys only.
                try {
                    getFirebaseAnalyticsBundle().apply {
                        sendEvent("PAGE_EditProfileState", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByShowStanningProfile(where: String) {
                // Sends where only.
                try {
                    getFirebaseAnalyticsBundle(). apply {
                        putData(this, "where", where)
                        sendEvent("ShowStanningProfile", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByPAGE_StanningProfile(where: String) {
                // Sends where only.
                try {
                    getFirebaseAnalyticsBundle(). apply {
                        putData(this, "where", where)
                        sendEvent("PAGE_StanningProfile", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByEditStanningProfileButtonPressed(where: String) {
                // Sends where only.
                try {
                    getFirebaseAnalyticsBundle(). apply {
                        putData(this, "where", where)
                        sendEvent("EditStanningProfileButtonPressed", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByPAGE_EditStanningProfile() {
                // Common keys only.
                try {
                    getFirebaseAnalyticsBundle().apply {
                        sendEvent("PAGE_EditStanningProfile", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByStanningProfileChanged(whenStan: Int, members: Int, ageGroup: Int, bio: Int, isSoloArtist: Int) {
                // Each of the five values is an Int passed through as the caller computed it.
                try {
                    getFirebaseAnalyticsBundle().apply {
                        putData(this, "whenStan", whenStan)
                        putData(this, "members", members)
                        putData(this, "ageGroup", ageGroup)
                        putData(this, "bio", bio)
                        putData(this, "isSoloArtist", isSoloArtist)
                        sendEvent("StanningProfileChanged", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByPOPUP_FullStanningProfile() {
                // Common keys only.
                try {
                    getFirebaseAnalyticsBundle().apply {
                        sendEvent("POPUP_FullStanningProfile", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsBySuggestDisabledArtist(suggestedName: String, serverMessage: String) {
                // serverMessage is the text reported back for the suggested name.
                try {
                    getFirebaseAnalyticsBundle().apply {
                        putData(this, "suggestedName", suggestedName)
                        putData(this, "serverMessage", serverMessage)
                        sendEvent("SuggestDisabledArtist", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByArtistBlipButtonPressed(state: String) {
                // state is free text.
                try {
                    getFirebaseAnalyticsBundle().apply {
                        putData(this, "state", state)
                        sendEvent("ArtistBlipButtonPressed", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByRemainBlipButtonPressed(state: String) {
                // state is free text.
                try {
                    getFirebaseAnalyticsBundle().apply {
                        putData(this, "state", state)
                        sendEvent("RemainBlipButtonPressed", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByPOPUP_FollowAlternativeArtist() {
                // Common keys only.
                try {
                    getFirebaseAnalyticsBundle().apply {
                        sendEvent("POPUP_FollowAlternativeArtist", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByPOPUP_DisabledArtist(name: String) {
                // name is the artist name shown in the popup.
                try {
                    getFirebaseAnalyticsBundle().apply {
                        putData(this, "name", name)
                        sendEvent("POPUP_DisabledArtist", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByThreadPlayAnimation(threadId: Long, threadType: String?, animation: String, word: String?, trigger: String) {
                try {
                    // Null threadType and word become empty strings, so both keys are always
                    // present.
                    getFirebaseAnalyticsBundle().apply {
                        putData(this, "threadId", threadId)
                        putData(this, "threadType", threadType ?: "")
                        putData(this, "animation", animation)
                        putData(this, "word", word ?: "")
                        putData(this, "trigger", trigger)
                        sendEvent("ThreadPlayAnimation", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByThreadOpenLink(threadId: Long, threadType: String?, link: String, where: String) {
                try {
                    // A null threadType becomes an empty string. The link is not truncated here.
                    getFirebaseAnalyticsBundle().apply {
                        putData(this, "threadId", threadId)
                        putData(this, "threadType", threadType ?: "")
                        putData(this, "link", link)
                        putData(this, "where", where)
                        sendEvent("ThreadOpenLink", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByPopularRadarSectionButtonPressed(section: String) {
                try {
                    // section is free text.
                    getFirebaseAnalyticsBundle().apply {
                        putData(this, "section", section)
                        sendEvent("PopularRadarSectionButtonPressed", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByFilterButtonPressed(where: String) {
                try {
                    // Sends where only.
                    getFirebaseAnalyticsBundle(). apply {
                        putData(this, "where", where)
                        sendEvent("FilterButtonPressed", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByFilterSettingsCanceled(where: String) {
                try {
                    // Sends where only.
                    getFirebaseAnalyticsBundle().apply {
                        putData(this, "where", where)
                        sendEvent("FilterSettingsCanceled", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByFilterPresetButtonPressed(preset: String, isOn: Int, where: String) {
                try {
                    getFirebaseAnalyticsBundle().apply {
                        // isOn is an Int flag.
                        putData(this, "preset", preset)
                        putData(this, "isOn", isOn)
                        putData(this, "where", where)
                        sendEvent("FilterPresetButtonPressed", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByPOPUP_InduceInviteFriends() {
                try {
                    // Common keys only.
                    getFirebaseAnalyticsBundle().apply {
                        sendEvent("POPUP_InduceInviteFriends", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByInduceInviteFriendsButtonPressed(type: String) {
                try {
                    // type is the option the user chose.
                    getFirebaseAnalyticsBundle().apply {
                        putData(this, "type", type)
                        sendEvent("InduceInviteFriendsButtonPressed", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByBreakaway(breakawayType: String, description: String, where: String) {
                try {
                    // The three strings are passed through unchanged.
                    getFirebaseAnalyticsBundle().apply {
                        putData(this, "breakawayType", breakawayType)
                        putData(this, "description", description)
                        putData(this, "where", where)
                        sendEvent("Breakaway", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByPAGE_CreateStanningLog() {
                try {
                    // Common keys only.
                    getFirebaseAnalyticsBundle().apply {
                        sendEvent("PAGE_CreateStanningLog", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByCreateStanningLog(category: String, submit: String, temporary: Int = 0) {
                try {
                    getFirebaseAnalyticsBundle().apply {
                        // Example: submit X with temporary 1 sends temporarySaved 1, while submit
                        // O sends useTemporarySavedPost instead.
                        putData(this, "category", category)
                        putData(this, "submit", submit)
                        // A submitted log reports whether a temporary save was used; otherwise whether it was saved temporarily
                        if (submit == "O")
                            putData(this, "useTemporarySavedPost", temporary)
                        else putData(this, "temporarySaved", temporary)
                        sendEvent("CreateStanningLog", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByShowStanningLogDetail(stanningLogId: Long, category: String, isMine: String) {
                try {
                    // stanningLogId goes through the Long overload here, while the report event
                    // truncates it. isMine is a String here but an Int in the fan-log events.
                    getFirebaseAnalyticsBundle().apply {
                        putData(this, "stanningLogId", stanningLogId)
                        putData(this, "category", category)
                        putData(this, "isMine", isMine)
                        sendEvent("ShowStanningLogDetail", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByCollectionSortFilterChanged(sortOption: String) {
                try {
                    // sortOption is a String here, while the radar and topic sort events send an
                    // Int.
                    getFirebaseAnalyticsBundle().apply {
                        putData(this, "sortOption", sortOption)
                        sendEvent("CollectionSortFilterChanged", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByTranslateButtonPressed(contentId: Long = 0, scheduleType: Int = 0, purpose: String, where: String, autoTranslate: Int = 0) {
                try {
                    // contentId is written only when positive, as a Long. The default 0 therefore
                    // leaves it out.
                    getFirebaseAnalyticsBundle(). apply {
                        if (contentId > 0)
                            putData(this, "contentId", contentId)
                        var scheduleTypeName = "none"
                        // The type and its label are written only for positive codes, but
                        // scheduleTypeName keeps none for the Airbridge attributes below. Example:
                        // scheduleType 0 sends no schedule keys to Firebase and scheduleTypeName
                        // none to Airbridge.
                        if (scheduleType > 0) {
                            putData(this, "scheduleType", scheduleType)
                            scheduleTypeName = when (scheduleType) {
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
                        }
                        if (scheduleType > 0)
                            putData(this, "scheduleTypeName", scheduleTypeName)
                        putData(this, "purpose", purpose)
                        putData(this, "where", where)
                        putData(this, "autoTranslate", autoTranslate)
                        sendEvent("TranslateButtonPressed", this)
                        // getString is the bundle's own method. autoTranslate is passed as the
                        // numeric value after where.
                        Airbridge.trackEvent("TranslateButtonPressed", getString("artistUnitName"), where, autoTranslate,
                            hashMapOf<String, Any>().apply {
                                put("scheduleTypeName", scheduleTypeName)
                                put("purpose", purpose)
                            },null)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByArtistSelectionSearchFieldActivated(where: String) {
                try {
                    // Sends where only.
                    getFirebaseAnalyticsBundle(). apply {
                        putData(this, "where", where)
                        sendEvent("ArtistSelectionSearchFieldActivated", this)
                    }
                } catch (e: Exception) {
                }
            }

// Analytics helpers that build a bundle for one screen or action, add its values, send
// the event, and in some cases also track it through Airbridge.

fun setFirebaseAnalyticsByThreadRefuseToRegister(threadId: Long, userId: String, reason: String) {
    try {
        // userId is sent as given, with no empty check.
        val bundle = getFirebaseAnalyticsBundle().apply {
            putData(this, "threadId", threadId)
            putData(this, "userId", userId)
            putData(this, "reason", reason)
        }

        sendEvent("ThreadRefuseToRegister", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_Splash() {
    try {
        // Common keys only.
        val bundle = getFirebaseAnalyticsBundle()

        sendEvent("PAGE_Splash", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByCreateChitchatButtonPressed(where: String) {
    try {
        // Sends where only.
        val bundle = getFirebaseAnalyticsBundle().apply {
            putData(this, "where", where)
        }

        sendEvent("CreateChitchatButtonPressed", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_CreateChitchat() {
    try {
        // Common keys only.
        val bundle = getFirebaseAnalyticsBundle()

        sendEvent("PAGE_CreateChitchat", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByCreateChitchat(titleLength: Int, submit: String) {
    try {
        val bundle = getFirebaseAnalyticsBundle().apply {
            putData(this, "titleLength", titleLength)
            putData(this, "submit", submit)
        }

        sendEvent("CreateChitchat", bundle)
        // Airbridge gets no label or value, only the submit state as an attribute.
        Airbridge.trackEvent(
            "CreateChitchat",
            bundle.getString("artistUnitName"),
            null, null, mapOf(
                "submit" to submit
            ), null
        )
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_ChitchatDetail(contentId: Long, where: String) {
    try {
        // contentId is truncated with toInt(), and Airbridge gets where after the unit name.
        val bundle = getFirebaseAnalyticsBundle().apply {
            putData(this, "contentId", contentId.toInt())
            putData(this, "where", where)
        }

        sendEvent("PAGE_ChitchatDetail", bundle)
        Airbridge.trackEvent(
            "PAGE_ChitchatDetail", bundle.getString("artistUnitName"), where
        )
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByShowChitchatDetail(filterMemberId: Int, filterMemberName: String, contentId: Long, where: String) {
    try {
        // Mirrors ShowCollectionDetail for chitchat, without a unitId override.
        val bundle = getFirebaseAnalyticsBundle().apply {
            putData(this, "filterMemberId", filterMemberId)
            putData(this, "filterMemberName", filterMemberName)
            putData(this, "contentId", contentId.toInt())
            putData(this, "where", where)
        }

        sendEvent("ShowChitchatDetail", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByCreateArtistTriviaButtonPressed(where: String) {
    try {
        // Also sent to Airbridge with the unit name and where.
        val bundle = getFirebaseAnalyticsBundle().apply {
            putData(this, "where", where)
        }

        sendEvent("CreateArtistTriviaButtonPressed", bundle)
        Airbridge.trackEvent(
            "CreateArtistTriviaButtonPressed", bundle.getString("artistUnitName"), where
        )
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByArtistTriviaFilterChanged(filterMemberId: Int, filterMemberName: String,
    artistTriviaFilterQuotation: Int, artistTriviaFilterTMI: Int, artistTriviaFilterCount: Int) {
    try {
        // All filter values are Ints passed through as given, with the count not derived from the
        // flags.
        val bundle = getFirebaseAnalyticsBundle().apply {
            putData(this, "filterMemberId", filterMemberId)
            putData(this, "filterMemberName", filterMemberName)
            putData(this, "artistTriviaFilterQuotation", artistTriviaFilterQuotation)
            putData(this, "artistTriviaFilterTMI", artistTriviaFilterTMI)
            putData(this, "artistTriviaFilterCount", artistTriviaFilterCount)
        }

        sendEvent("ArtistTriviaFilterChanged", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByArtistTriviaSortFilterChanged(sortOption: String) {
    try {
        // sortOption is a String.
        val bundle = getFirebaseAnalyticsBundle().apply {
            putData(this, "sortOption", sortOption)
        }

        sendEvent("ArtistTriviaSortFilterChanged", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_DailySchedules() {
    try {
        // Common keys only.
        val bundle = getFirebaseAnalyticsBundle()

        sendEvent("PAGE_DailySchedules", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_DailyTrend() {
    try {
        // Common keys only.
        val bundle = getFirebaseAnalyticsBundle()

        sendEvent("PAGE_DailyTrend", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByScheduleProposal(submit: String, where: String) {
    try {
        // Airbridge below gets where after the unit name and submit as an attribute.
        val bundle = getFirebaseAnalyticsBundle().apply {
            putData(this, "submit", submit)
            putData(this, "where", where)
        }

        sendEvent("ScheduleProposal", bundle)
        Airbridge.trackEvent(
            "ScheduleProposal",
            bundle.getString("artistUnitName"),
            where, null, mapOf(
                "submit" to submit
            ), null
        )
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByScheduleReport(submit: String, where: String) {
    try {
        // Same fields as ScheduleProposal, with no Airbridge report.
        val bundle = getFirebaseAnalyticsBundle().apply {
            putData(this, "submit", submit)
            putData(this, "where", where)
        }

        sendEvent("ScheduleReport", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByArtistBoardSuggestion(submit: String) {
    try {
        // Airbridge gets submit as its only attribute and has no label.
        val bundle = getFirebaseAnalyticsBundle().apply {
            putData(this, "submit", submit)
        }

        sendEvent("ArtistBoardSuggestion", bundle)
        Airbridge.trackEvent(
            "ArtistBoardSuggestion", bundle.getString("artistUnitName"), null, null, mapOf(
                "submit" to submit

            ), null
        )
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByThreadDisallowed(threadId: Long, threadType: String, reason: String) {
    try {
        // reason is free text.
        val bundle = getFirebaseAnalyticsBundle().apply {
            putData(this, "threadId", threadId)
            putData(this, "threadType", threadType)
            putData(this, "reason", reason)
        }

        sendEvent("ThreadDisallowed", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByBlipBrowseButtonPressed() {
    try {
        // Common keys only.
        val bundle = getFirebaseAnalyticsBundle()

        sendEvent("BlipBrowseButtonPressed", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByBlipBrowseResult(success: Boolean, message: String) {
    try {
        val bundle = getFirebaseAnalyticsBundle().apply {
            // success becomes 1 or 0.
            putData(this, "success", if (success) 1 else 0)
            putData(this, "message", message)
        }

        sendEvent("BlipBrowseResult", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPOPUP_EXIT_BlipBrowseInduceSignup(type: Int, selectedMenu: String) {
    try {
        val bundle = getFirebaseAnalyticsBundle().apply {
            // Codes 2 to 5 have names, and every other code, including 1, is sent as default.
            // Example: type 4 gives trend and type 9 gives default.
            putData(this, "type", when (type) {
                2 -> "artistEdit"
                3 -> "schedule"
                4 -> "trend"
                5 -> "thread"
                else -> "default"
            })
            putData(this, "selectedMenu", selectedMenu)
        }

        sendEvent("POPUP_EXIT_BlipBrowseInduceSignup", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsBySignupRejected(reason: String) {
    try {
        val bundle = getFirebaseAnalyticsBundle().apply {
            // reason is free text.
            putData(this, "reason", reason)
        }

        sendEvent("SignupRejected", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_JoinFormForSignupInBrowse() {
    try {
        // Common keys only.
        val bundle = getFirebaseAnalyticsBundle()

        sendEvent("PAGE_JoinFormForSignupInBrowse", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_SignupInBrowse() {
    try {
        // Common keys only.
        val bundle = getFirebaseAnalyticsBundle()

        sendEvent("PAGE_SignupInBrowse", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_ArtistSelectionForBrowse() {
    try {
        // Airbridge gets the bare event name.
        val bundle = getFirebaseAnalyticsBundle()

        sendEvent("PAGE_ArtistSelectionForBrowse", bundle)
        Airbridge.trackEvent(
            "PAGE_ArtistSelectionForBrowse"
        )
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByDeepLink(link: String, artistChangeRequired: Int, userState: String) {
    try {
        // The link is sent untruncated. artistChangeRequired is an Int flag.
        val bundle = getFirebaseAnalyticsBundle().apply {
            putData(this, "link", link)
            putData(this, "artistChangeRequired", artistChangeRequired)
            putData(this, "userState", userState)
        }

        sendEvent("DeepLink", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByInstallApp(referrer: String, referrerClickTimestampSeconds: Long, installBeginTimestampSeconds: Long,
    googlePlayInstantParam: Boolean, installVersion: String) {
    try {
        // Both timestamps go through the Long overload, and the instant flag becomes 1 or 0.
        val bundle = getFirebaseAnalyticsBundle().apply {
            putData(this, "referrer", referrer)
            putData(this, "referrerClickTimestampSeconds", referrerClickTimestampSeconds)
            putData(this, "installBeginTimestampSeconds", installBeginTimestampSeconds)
            putData(this, "googlePlayInstantParam", if (googlePlayInstantParam) 1 else 0)
            putData(this, "installVersion", installVersion)
        }

        sendEvent("InstallApp", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByBlipMarketEnter(initialPage: String) {
    try {
        val bundle = getFirebaseAnalyticsBundle().apply {
            // An empty initialPage leaves the key out instead of sending an empty string.
            if (initialPage.isNotEmpty()) {
                putData(this, "initialPage", initialPage)
            }
        }

        sendEvent("BlipMarketEnter", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByBlipMarketExit() {
    try {
        // Common keys only.
        val bundle = getFirebaseAnalyticsBundle()

        sendEvent("BlipMarketExit", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsBySignupInBrowse() {
    try {
        // Airbridge gets the event name and the unit name.
        val bundle = getFirebaseAnalyticsBundle()
        sendEvent("SignupInBrowse", bundle)
        Airbridge.trackEvent(
            "SignupInBrowse",
            bundle.getString("artistUnitName")
        )
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_Today(testerType: Int? = null) {
    try {
        // testerType is written only when non-null.
        val bundle = getFirebaseAnalyticsBundle().apply {
            testerType?.let {
                putData(this, "testerType", it)
            }
        }

        sendEvent("PAGE_Today", bundle)

        Airbridge.trackEvent(
            "PAGE_Today",
            bundle.getString("artistUnitName")
        )
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_ArtistBoard() {
    try {
        // Firebase event plus Airbridge with the unit name.
        val bundle = getFirebaseAnalyticsBundle()

        sendEvent("PAGE_ArtistBoard", bundle)
        Airbridge.trackEvent(
            "PAGE_ArtistBoard",
            bundle.getString("artistUnitName")
        )
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_ArtistContents() {
    try {
        // Firebase event plus Airbridge with the unit name.
        val bundle = getFirebaseAnalyticsBundle()

        sendEvent("PAGE_ArtistContents", bundle)
        Airbridge.trackEvent(
            "PAGE_ArtistContents",
            bundle.getString("artistUnitName")
        )
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_FanLog(isMine: Int, where: String) {
    try {
        val bundle = getFirebaseAnalyticsBundle().apply {
            putData(this, "isMine", isMine)
            putData(this, "where", where)
        }

        sendEvent("PAGE_FanLog", bundle)
        // This Airbridge call passes five arguments with no trailing null. isMine goes as an Int
        // attribute beside where.
        Airbridge.trackEvent(
            "PAGE_FanLog",
            bundle.getString("artistUnitName"),
            where, null, mapOf(
                "isMine" to isMine,
                "where" to where
            )
        )
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_Timeline() {
    try {
        // Firebase event plus Airbridge with the unit name.
        val bundle = getFirebaseAnalyticsBundle()

        sendEvent("PAGE_Timeline", bundle)
        Airbridge.trackEvent(
            "PAGE_Timeline",
            bundle.getString("artistUnitName")
        )
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByTodayScheduleLoaded(yesterday: Int, today: Int, tomorrow: Int, coming: Int, todaySnsCount: Int,
    todayLongTitleCount: Int, comingLongTitleCount: Int, hot: Int) {
    try {
        // Several keys differ from the parameter names: todaySnsCount is sent as todaySNS, and the
        // long-title counts lose their Count suffix.
        val bundle = getFirebaseAnalyticsBundle().apply {
            putData(this, "yesterday", yesterday)
            putData(this, "today", today)
            putData(this, "tomorrow", tomorrow)
            putData(this, "coming", coming)
            putData(this, "todaySNS", todaySnsCount)
            putData(this, "todayLongTitle", todayLongTitleCount)
            putData(this, "comingLongTitle", comingLongTitleCount)
            putData(this, "hot", hot)
        }

        sendEvent("TodayScheduleLoaded", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPOPUP_EXIT_ArtistFollowRequired(selectedMenu: String) {
    try {
        // selectedMenu is free text.
        val bundle = getFirebaseAnalyticsBundle().apply {
            putData(this, "selectedMenu", selectedMenu)
        }

        sendEvent("POPUP_EXIT_ArtistFollowRequired", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByCommonPageShortcutBannerPressed(userState: String) {
    try {
        // userState is free text.
        val bundle = getFirebaseAnalyticsBundle().apply {
            putData(this, "userState", userState)
        }

        sendEvent("CommonPageShortcutBannerPressed", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByShowCommonPageContentDetail(contentIndex: Int, contentType: Int, contentSubType: Int, userState: String, unitId: Int = 0) {
    try {
        // Uses the FANLOG-aware content mapping with no -1 case. Unlisted codes give none.
        val bundle = getFirebaseAnalyticsBundle(unitId).apply {
            putData(this, "contentIndex", contentIndex)
            putData(this, "contentType", contentType)
            putData(this, "contentTypeName", when (contentType) {
                ContentConstants.CONTENT_TYPE_COLLECTION -> "collection"
                ContentConstants.CONTENT_TYPE_TOPIC -> "topic"
                ContentConstants.CONTENT_TYPE_RADAR -> "radar"
                ContentConstants.CONTENT_TYPE_CHITCHAT -> "chitchat"
                ContentConstants.CONTENT_TYPE_FANLOG -> "fanLog"
                ContentConstants.CONTENT_TYPE_TRIVIA -> "artistTrivia"
                else -> "none"
            })
            putData(this, "contentSubType", contentSubType)
            putData(this, "contentSubTypeName", when (contentSubType) {
                ContentConstants.CONTENT_SUB_TYPE_TOPIC_AORB -> "A/B"
                ContentConstants.CONTENT_SUB_TYPE_TOPIC_POLL -> "POLL"
                ContentConstants.CONTENT_SUB_TYPE_TOPIC_TALK -> "TALK"
                else -> "none"
            })
            putData(this, "userState", userState)
        }

        sendEvent("ShowCommonPageContentDetail", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByMenuButtonPressedInMultiPurposePage(menu: String, where: String) {
    // There is no try/catch, so failures propagate. The bundle is built in apply and sent in also,
    // which runs after the puts.
    getFirebaseAnalyticsBundle().apply {
        putData(this, "menu", menu)
        putData(this, "where", where)
    }.also {
        sendEvent("MenuButtonPressedInMultiPurposePage", it)
    }
}

fun setFirebaseAnalyticsBySUBPAGE_CommonTrend(userState: String) {
    try {
        // Sends userState only.
        val bundle = getFirebaseAnalyticsBundle().apply {
            putData(this, "userState", userState)
        }

        sendEvent("SUBPAGE_CommonTrend", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsBySUBPAGE_CommonFanLog(userState: String) {
    try {
        // Sends userState only.
        val bundle = getFirebaseAnalyticsBundle().apply {
            putData(this, "userState", userState)
        }

        sendEvent("SUBPAGE_CommonFanLog", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsBySUBPAGE_CommonTopic(userState: String) {
    try {
        // Sends userState only.
        val bundle = getFirebaseAnalyticsBundle().apply {
            putData(this, "userState", userState)
        }

        sendEvent("SUBPAGE_CommonTopic", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsBySUBPAGE_CommonGallery(userState: String) {
    try {
        // Sends userState only.
        val bundle = getFirebaseAnalyticsBundle().apply {
            putData(this, "userState", userState)
        }

        sendEvent("SUBPAGE_CommonGallery", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_MultiPurposePage(initialPage: String, browse: Int = 0) {
    try {
        // browse defaults to 0 and is always written.
        val bundle = getFirebaseAnalyticsBundle().apply {
            putData(this, "initialPage", initialPage)
            putData(this, "browse", browse)
        }

        sendEvent("PAGE_MultiPurposePage", bundle)
    } catch (e: Exception) {
    }
}

// Builds Firebase and Airbridge event payloads for the app's screens and actions and sends them.
fun setFirebaseAnalyticsByPAGE_CommonPage(userState: String) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle,"userState",userState)
        sendEvent("PAGE_CommonPage",bundle)
        // userState also goes to Airbridge after the unit name.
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
        // Codes outside 1 to 3 give none. A null link becomes an empty string, and unlike the
        // common banner events it is not cut to 100 characters.
        putData(bundle,"bannerTypeName",when(bannerType){
            1 -> "artistSelection_notLoggedIn"
            2 -> "artistSelection_loggedIn"
            3 -> "commonPage"
            else -> "none"
        })
        putData(bundle,"bannerCount",bannerCount)
        putData(bundle,"bannerIndex",bannerIndex)
        putData(bundle,"link",link?:"")
        sendEvent("BannerPressedInMultiPurposePage",bundle)
    } catch (e : Exception){}
}
fun setFirebaseAnalyticsByPOPUP_EXIT_ReportConfirm(contentType: Int,contentSubType: Int,contentSourceId: Int,contentId: Long,stanningLogId: Long,contentCategoryName: String = "none", category: String = "none", reportType: Int,selectedMenu: String,unitId: Int = 0) {
    try {
        // Unlike Report, every field is always written, including -1 markers. stanningLogId is
        // truncated to Int, and trivia items get their category as contentCategoryName.
        val bundle = getFirebaseAnalyticsBundle(unitId)
        putData(bundle, "contentType", contentType)
        putData(
            bundle, "contentTypeName", when (contentType) {
                ContentConstants.CONTENT_TYPE_COLLECTION -> "collection"
                ContentConstants.CONTENT_TYPE_TOPIC -> "topic"
                ContentConstants.CONTENT_TYPE_RADAR -> "radar"
                ContentConstants.CONTENT_TYPE_CHITCHAT -> "chitchat"
                ContentConstants.CONTENT_TYPE_FANLOG -> "fanLog"
                ContentConstants.CONTENT_TYPE_TRIVIA -> "artistTrivia"
                ContentConstants.CONTENT_TYPE_STANNING_RECORD -> "덕질기록"
                else -> "none"
            }
        )
        putData(bundle, "contentSubType", contentSubType)
        putData(bundle, "contentSubTypeName", when (contentSubType) {
            ContentConstants.CONTENT_SUB_TYPE_TOPIC_AORB -> "A/B"
            ContentConstants.CONTENT_SUB_TYPE_TOPIC_POLL -> "POLL"
            ContentConstants.CONTENT_SUB_TYPE_TOPIC_TALK -> "TALK"
            else -> "none"
        })
        putData(bundle,"contentCategoryName",contentCategoryName)
        if (contentType == ContentConstants.CONTENT_TYPE_TRIVIA) putData(bundle,"contentCategoryName",category)
        putData(bundle,"contentSourceId",contentSourceId)
        // -1 writes none, and any other id writes the name left in the object by
        // setCommonSourceName.
        if (contentSourceId != -1) {
            val commonSourceData = CommonSourceData(contentSourceId, "", false, false)
            setCommonSourceName(contentSourceId,commonSourceData)
            putData(bundle,"contentSourceName",commonSourceData.name)
        } else {
            putData(bundle,"contentSourceName","none")
        }
        putData(bundle,"contentId",contentId.toInt())
        putData(bundle,"stanningLogId",stanningLogId.toInt())
        putData(bundle,"reportType",reportType)
        putData(bundle,"selectedMenu",selectedMenu)
        sendEvent("POPUP_EXIT_ReportConfirm",bundle)
    } catch (e : Exception){}
}

fun setFirebaseAnalyticsByPOPUP_AccumulationReportedUser(userId: String) {
    try {
        // userId is sent as given.
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle,"userId",userId)
        sendEvent("POPUP_AccumulationReportedUser",bundle)
    } catch (e : Exception){}
}

fun setFirebaseAnalyticsByScheduleProposalButtonPressed(where: String) {
    try {
        // Sends where only.
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle,"where",where)
        sendEvent("ScheduleProposalButtonPressed",bundle)
    } catch (e : Exception){}
}

fun setFirebaseAnalyticsByPOPUP_EXIT_ScheduleProposalConfirm(selectedMenu: String) {
    try {
        // Sends selectedMenu only.
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle,"selectedMenu",selectedMenu)
        sendEvent("POPUP_EXIT_ScheduleProposalConfirm",bundle)
    } catch (e : Exception){}
}

fun setFirebaseAnalyticsByPOPUP_EXIT_ScheduleReportConfirm(selectedType: String, selectedMenu: String) {
    try {
        // Two free-text fields.
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle,"selectedType",selectedType)
        putData(bundle,"selectedMenu",selectedMenu)
        sendEvent("POPUP_EXIT_ScheduleReportConfirm",bundle)
    } catch (e : Exception){}
}

fun setFirebaseAnalyticsBySearchDisabledArtist(searchText: String, name: String, purpose : String) {
    try {
        // searchText is the raw query typed by the user.
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle,"searchText",searchText)
        putData(bundle,"name",name)
        putData(bundle,"purpose",purpose)
        sendEvent("SearchDisabledArtist",bundle)
    } catch (e : Exception){}
}

fun setFirebaseAnalyticsByPAGE_ArtistSelectionForAutoSelection() {
    try {
        // Common keys only.
        val bundle = getFirebaseAnalyticsBundle()
        sendEvent("PAGE_ArtistSelectionForAutoSelection",bundle)
    } catch (e : Exception){}
}

fun setFirebaseAnalyticsByTodayScheduleSectionButtonPressed(menu: String) {
    // Has no try/catch, so failures propagate.
    val bundle = getFirebaseAnalyticsBundle()
    putData(bundle,"menu",menu)
    sendEvent("TodayScheduleSectionButtonPressed",bundle)
}
fun setFirebaseAnalyticsByTodayGoToSchedulesButtonPressed(where: String) {
    // Has no try/catch, so failures propagate.
    val bundle = getFirebaseAnalyticsBundle()
    putData(bundle,"where",where)
    sendEvent("TodayGoToSchedulesButtonPressed",bundle)
}
fun setFirebaseAnalyticsByCalendarExpandButtonPressed(purpose: String) {
    try {
        // Sends purpose only.
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle,"purpose",purpose)
        sendEvent("CalendarExpandButtonPressed",bundle)
    } catch (e : Exception){}
}
fun setAirbridgeAnalyticsByNotificationReceive(label: String) {
    try {
        // Airbridge only, with no Firebase event. The unit name is read straight from Hawk, so if
        // reading it fails the catch drops the event.
        Airbridge.trackEvent("notification_receive", Hawk.get<ArtistUnitsData>("unitData").unitArtist.name, label)
    } catch(e: Exception) {}
}
fun setAirbridgeAnalyticsByNotificationOpen(label: String) {
    try {
        // Same as the receive event, under notification_open.
        Airbridge.trackEvent("notification_open", Hawk.get<ArtistUnitsData>("unitData").unitArtist.name, label)
    } catch(e: Exception) {}
}

fun setFirebaseAnalyticsByPOPUP_EXIT_VoteInfo(action: String) {
    try {
        // action is free text.
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "action", action)

        sendEvent("POPUP_EXIT_VoteInfo", bundle)
    } catch (e : Exception) {}
}

fun setFirebaseAnalyticsByPAGE_VotePage(userState: String, eventState: String) {
    try {
        // Two free-text state fields.
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "userState", userState)
        putData(bundle, "eventState", eventState)

        sendEvent("PAGE_VotePage", bundle)
    } catch (e : Exception) {}
}

fun setFirebaseAnalyticsBySUBPAGE_VoteTracks(userState: String) {
    try {
        // Sends userState only.
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "userState", userState)

        sendEvent("SUBPAGE_VoteTracks", bundle)
    } catch (e : Exception) {}
}

fun setFirebaseAnalyticsBySUBPAGE_VoteDesigns(userState: String) {
    try {
        // Sends userState only.
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "userState", userState)

        sendEvent("SUBPAGE_VoteDesigns", bundle)
    } catch (e : Exception) {}
}

fun setFirebaseAnalyticsBySUBPAGE_VoteWorldviews(userState: String) {
    try {
        // Sends userState only.
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "userState", userState)

        sendEvent("SUBPAGE_VoteWorldviews", bundle)
    } catch (e : Exception) {}
}

fun setFirebaseAnalyticsBySUBPAGE_VoteResult(userState: String) {
    try {
        // Sends userState only.
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "userState", userState)

        sendEvent("SUBPAGE_VoteResult", bundle)
    } catch (e : Exception) {}
}

fun setFirebaseAnalyticsByPOPUP_EXIT_VoteConfirm(voteType: String, selectionCount: Int, action: String) {
    try {
        // selectionCount is an Int.
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "voteType", voteType)
        putData(bundle, "selectionCount", selectionCount)
        putData(bundle, "action", action)

        sendEvent("POPUP_EXIT_VoteConfirm", bundle)
    } catch (e : Exception) {}
}

fun setFirebaseAnalyticsByShareVote(shareType: String, shareTarget: String) {
    try {
        // Has the same event name as setFirebaseAnalyticsByPShareVote but different keys, so the
        // two share one name with different fields.
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "shareType", shareType)
        putData(bundle, "shareTarget", shareTarget)

        sendEvent("ShareVote", bundle)
    } catch (e : Exception) {}
}

fun setFirebaseAnalyticsByVoteHomepageButtonPressed() {
    try {
        // Common keys only.
        val bundle = getFirebaseAnalyticsBundle()
        sendEvent("VoteHomepageButtonPressed", bundle)
    } catch (e : Exception) {}
}

fun setFirebaseAnalyticsByVoteYoutubeButtonPressed() {
    try {
        // Common keys only.
        val bundle = getFirebaseAnalyticsBundle()
        sendEvent("VoteYoutubeButtonPressed", bundle)
    } catch (e : Exception) {}
}

fun setFirebaseAnalyticsByTodayGoToMarketButtonPressed(userState: String) {
    // Has no try/catch, so failures propagate.
    val bundle = getFirebaseAnalyticsBundle()
    putData(bundle, "userState", userState)
    sendEvent("TodayGoToMarketButtonPressed", bundle)
}

fun setFirebaseAnalyticsByTodayGotoMarketItemButtonPressed(itemId: Long, itemName: String, index: Int, userState: String) {
    // Has no try/catch. itemId goes through the Long overload.
    val bundle = getFirebaseAnalyticsBundle()
    putData(bundle, "itemId", itemId)
    putData(bundle, "itemName", itemName)
    putData(bundle, "index", index)
    putData(bundle, "userState", userState)
    sendEvent("TodayGotoMarketItemButtonPressed", bundle)
}

fun setFirebaseAnalyticsByFanLogStyleButtonPressed(isMine: Int, style: String, where: String) {
    // Has no try/catch, so failures propagate.
    val bundle = getFirebaseAnalyticsBundle()
    putData(bundle, "isMine", isMine)
    putData(bundle, "style", style)
    putData(bundle, "where", where)
    sendEvent("FanLogStyleButtonPressed",bundle)
}

fun setFirebaseAnalyticsByPAGE_FanLogList(isMine: Int, keepType: Int) {
    // Has no try/catch. keepType is an Int code.
    val bundle = getFirebaseAnalyticsBundle()
    putData(bundle, "isMine", isMine)
    putData(bundle, "keepType", keepType)
    sendEvent("PAGE_FanLogList", bundle)
}

fun setFirebaseAnalyticsByPAGE_FanLogDetail(contentId: Long, where: String, hasImages: Int, isCoverGif: Int) {
    try {
        // Airbridge gets where after the unit name.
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
        // Airbridge gets no label and carries both fields as attributes.
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "isMine", isMine)
        putData(bundle, "initialSubPage", initialSubPage)
        sendEvent("PAGE_UserFollowStatus",bundle)
        Airbridge.trackEvent("PAGE_UserFollowStatus", bundle.getString("artistUnitName"),null,null,
            hashMapOf("isMine" to isMine, "initialSubPage" to initialSubPage), null)
    } catch (e : Exception){}
}

fun setFirebaseAnalyticsBySUBPAGE_UserFollowings(isMine: Int) {
    try {
        // Airbridge gets isMine as its only attribute.
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "isMine", isMine)
        sendEvent("SUBPAGE_UserFollowings", bundle)
        Airbridge.trackEvent("SUBPAGE_UserFollowings", bundle.getString("artistUnitName"), null, null, hashMapOf("isMine" to isMine), null)
    } catch (e : Exception){}
}

fun setFirebaseAnalyticsBySUBPAGE_UserFollowers(isMine: Int) {
    try {
        // Same shape as the followings sub-page.
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "isMine", isMine)
        sendEvent("SUBPAGE_UserFollowers", bundle)
        Airbridge.trackEvent("SUBPAGE_UserFollowers", bundle.getString("artistUnitName"), null, null, hashMapOf("isMine" to isMine), null)
    } catch (e : Exception){}
}

fun setFirebaseAnalyticsByUserFollowStatusButtonPressed(purpose: String, where: String) {
    try {
        // Airbridge gets where after the unit name and purpose as an attribute.
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "purpose", purpose)
        putData(bundle, "where", where)
        sendEvent("UserFollowStatusButtonPressed", bundle)
        Airbridge.trackEvent("UserFollowStatusButtonPressed", bundle.getString("artistUnitName"), where, null, hashMapOf("purpose" to purpose), null)
    } catch (e : Exception){}
}

fun setFirebaseAnalyticsByPAGE_CreateFanLog(purpose: String, where: String,nudgeId: Long,eventId: Long,fanLogChallenge: FanLogChallenge? = null,inProgressChallengeId: Int = -1,inProgressChallengeTitle: String = "") {
    try {

        // challengeId falls back to -1 when no challenge is given. nudgeId and eventId go through
        // the Long overload.
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "purpose", purpose)
        putData(bundle, "nudgeId", nudgeId)
        putData(bundle, "eventId", eventId)
        putData(bundle, "where", where)
        putData(bundle, "challengeId", fanLogChallenge?.id ?: -1)
        putData(bundle, "challengeTitle", "")
        putData(bundle, "nextChallengeProgress", 0F)
        putData(bundle, "inProgressChallengeId", inProgressChallengeId)
        putData(bundle, "inProgressChallengeTitle", inProgressChallengeTitle)
        sendEvent("PAGE_CreateFanLog", bundle)
        Airbridge.trackEvent("PAGE_CreateFanLog", bundle.getString("artistUnitName"), where, null, hashMapOf("purpose" to purpose), null)
    } catch (e : Exception){}

}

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
    try {
        // submit is an Int here, unlike the String submit in the other create events.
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
        // Only submit 1 selects useTemporarySavedPost, and every other value writes
        // temporarySaved.
        if (submit == 1) {
            putData(bundle, "useTemporarySavedPost", temporary)
        } else {
            putData(bundle, "temporarySaved", temporary)
        }
        // -1 stands for no challenge, matching PAGE_CreateFanLog.
        putData(bundle, "challengeId", if (fanLogChallenge != null) fanLogChallenge.id else -1)
        putData(bundle, "challengeTitle", "")
        putData(bundle, "nextChallengeProgress", 0f)
        putData(bundle, "inProgressChallengeId", inProgressChallengeId)
        putData(bundle, "inProgressChallengeTitle", inProgressChallengeTitle)
        sendEvent("CreateFanLog", bundle)


        // The attribute map is typed HashMap<String, Int> because submit is its only entry.
        Airbridge.trackEvent("CreateFanLog", bundle.getString("artistUnitName"), where, null, HashMap<String, Int>().apply {
            put("submit", submit)
        }, null)
    } catch (e: Exception) {

    }
}

fun setFirebaseAnalyticsByShowMoreFanLogButtonPressed(where: String) {
    // Has no try/catch, so failures propagate.
    val bundle = getFirebaseAnalyticsBundle()
    putData(bundle, "where", where)
    sendEvent("ShowMoreFanLogButtonPressed", bundle)
}

fun setFirebaseAnalyticsByFanLogNudgeDismissButtonPressed() {
    try {
        // Common keys only.
        sendEvent("FanLogNudgeDismissButtonPressed", getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByFanLogNudgeSettingChanged(enabled: Int) {
    // Has no try/catch. enabled is an Int flag.
    val bundle = getFirebaseAnalyticsBundle()
    putData(bundle, "enabled", enabled)
    sendEvent("FanLogNudgeSettingChanged", bundle)
}

fun setFirebaseAnalyticsByShowFanLogsScheduleRelated(scheduleType: Int, scheduleId: Long) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "scheduleType", scheduleType)
        // Codes 1 to 7 map to fixed labels written as Unicode escapes, 8 maps to SNS, and any
        // other code gives none.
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
        // Each unit key overrides the stored one only when a value is given. Example: artistUnitId
        // 0 and an empty name keep the stored unit's keys.
        if (artistUnitId > 0) putData(bundle, "artistUnitId", artistUnitId)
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
        // Same conditional overrides as NotificationSent.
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
        // Firebase event plus Airbridge with the unit name.
        val bundle = getFirebaseAnalyticsBundle()
        sendEvent("SUBPAGE_Lab", bundle)

        Airbridge.trackEvent("SUBPAGE_Lab", bundle.getString("artistUnitName"))
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_Reaction(initialSection: String, where: String) {
    try {
        // Airbridge gets where after the unit name.
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "initialSection", initialSection)
        putData(bundle, "where", where)
        sendEvent("PAGE_Reaction", bundle)

        Airbridge.trackEvent("PAGE_Reaction", bundle.getString("artistUnitName"), where)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByFanLogNudgeDidAppear(nudgeId: Long) {
    // Has no try/catch. nudgeId is a Long.
    val bundle = getFirebaseAnalyticsBundle()
    putData(bundle, "nudgeId", nudgeId)
    sendEvent("FanLogNudgeDidAppear", bundle)
}

fun setFirebaseAnalyticsByFanLogNudgePressed(nudgeId: Long) {
    // Has no try/catch. nudgeId is a Long.
    val bundle = getFirebaseAnalyticsBundle()
    putData(bundle, "nudgeId", nudgeId)
    sendEvent("FanLogNudgePressed", bundle)
}

fun setFirebaseAnalyticsByGoToFollowButtonPressed(where: String) {
    // Has no try/catch, so failures propagate.
    val bundle = getFirebaseAnalyticsBundle()
    putData(bundle, "where", where)
    sendEvent("GoToFollowButtonPressed", bundle)
}

fun setFirebaseAnalyticsBySUBPAGE_FanLogFeed() {
    try {
        // Firebase event plus Airbridge with the unit name.
        val bundle = getFirebaseAnalyticsBundle()
        sendEvent("SUBPAGE_FanLogFeed", bundle)

        Airbridge.trackEvent("SUBPAGE_FanLogFeed", bundle.getString("artistUnitName"))
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsBySUBPAGE_FanLogChallenge() {
    try {
        // Firebase event plus Airbridge with the unit name.
        val bundle = getFirebaseAnalyticsBundle()
        sendEvent("SUBPAGE_FanLogChallenge", bundle)

        Airbridge.trackEvent("SUBPAGE_FanLogChallenge", bundle.getString("artistUnitName"))
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsBySUBPAGE_FanLogRecent() {
    try {
        // Firebase event plus Airbridge with the unit name.
        val bundle = getFirebaseAnalyticsBundle()
        sendEvent("SUBPAGE_FanLogRecent", bundle)

        Airbridge.trackEvent("SUBPAGE_FanLogRecent", bundle.getString("artistUnitName"))
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPOPUP_CannotAddMoreImage(where: String) {
    try {
        // Sends where only.
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "where", where)
        sendEvent("POPUP_CannotAddMoreImage", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPOPUP_CannotAddGif(where: String) {
    try {
        // Sends where only.
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "where", where)
        sendEvent("POPUP_CannotAddGif", bundle)
    } catch (e: Exception) {
    }
}


fun setFirebaseAnalyticsByPAGE_FanLogTheme(isSuperBlipUser: Int, where: String) {
    try {
        // isSuperBlipUser comes from the caller here, while the menu-button event derives it from
        // the stored subscription state.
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
        // Sends the skin and template ids, names and display indexes exactly as passed.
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
        // isSuperBlipUser is passed in by the caller.
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "isSuperBlipUser", isSuperBlipUser)

        sendEvent("PAGE_EditProfileFrame", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByProfileFrameChanged(profileFrameId: Int) {
    try {
        // Sends the frame id only.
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
        // Translates the caller's short type names into focus names. Example: gif gives
        // fanLogAddGif. Both template and any unknown string give fanLogTheme.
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
        // Common keys only.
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
        // Share of types selected. Example: 3 of 8 gives 0.375, and a total of 0 gives NaN or
        // Infinity instead of an exception.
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
        // Common keys only.
        sendEvent("ScheduleMemberFilterButtonPressed", getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByScheduleMemberFilterChanged(selectedMembersPercentage: Float) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        // The percentage arrives already computed by the caller.
        putData(bundle, "selectedMembersPercentage", selectedMembersPercentage)
        sendEvent("ScheduleMemberFilterChanged", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByMemberNotificationSettingsButtonPressed() {
    try {
        // Common keys only.
        sendEvent("MemberNotificationSettingsButtonPressed", getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByFanLogEventNudgeDidAppear(eventId: Long) {
    // Has no try/catch. eventId is a Long.
    val bundle = getFirebaseAnalyticsBundle()
    putData(bundle, "eventId", eventId)
    sendEvent("FanLogEventNudgeDidAppear", bundle)
}

fun setFirebaseAnalyticsByFanLogEventNudgePressed(eventId: Long) {
    // Has no try/catch. eventId is a Long.
    val bundle = getFirebaseAnalyticsBundle()
    putData(bundle, "eventId", eventId)
    sendEvent("FanLogEventNudgePressed", bundle)
}

fun setFirebaseAnalyticsByFanLogEventNudgeDismissButtonPressed() {
    try {
        // Common keys only.
        sendEvent("FanLogEventNudgeDismissButtonPressed", getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPOPUP_WelcomeSuperBlip(followingArtistCount: Int) {
    try {
        // Sends followingArtistCount only.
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
        // isSuperBlipUser is passed in, along with the edit target.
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

        // stickerCount is passed as given and is not derived from the stickers list.
        putData(bundle, "stickerCount", stickerCount)
        putDataInt(bundle, "packs", packs)
        putDataString(bundle, "stickers", stickers)


        sendEvent("DidEndSuperBlipImageEditing", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_FanLogsScheduleRelated(scheduleId: Long, scheduleType: Int) {

    // Has no try/catch. Uses the same escaped label table as ShowFanLogsScheduleRelated, and
    // scheduleId is truncated to Int.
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
    putData(bundle, "scheduleId", scheduleId.toInt())

    sendEvent("PAGE_FanLogsScheduleRelated", bundle)
}

fun setFirebaseAnalyticsByPAGE_EventFortuneCookies() {
    try {
        // Common keys only.
        sendEvent("PAGE_EventFortuneCookies", getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByEventFortuneCategoryButtonPressed(
    category: String,
    cracked: Int
) {
    try {
        // cracked is an Int flag.
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "category", category)
        putData(bundle, "cracked", cracked)
        sendEvent("EventFortuneCategoryButtonPressed", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByEventFortuneCrackButtonPressed(category: String) {
    try {
        // Sends category only.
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
        // canGetReward is an Int flag.
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "reward", reward)
        putData(bundle, "canGetReward", canGetReward)
        sendEvent("InviteFriendGetRewardButtonPressed", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPOPUP_InvalidInviteCode() {
    try {
        // Common keys only.
        sendEvent("POPUP_InvalidInviteCode", getFirebaseAnalyticsBundle())
    } catch (e: Exception) {
    }
}

//////////////////////////////////////////////////////////////////////////////////////////////////////
//Viewing Tactic

/**팬로그 도전 과제*/
fun setFirebaseAnalyticsByFanLogChallengeStateChanged(
    fanLogChallenge: FanLogChallenge,
    challengeProgress: Int,
    state: String
) {
    try {
        // From here on, fields are added by calling putData with the bundle as receiver, instead
        // of the three-argument top-level overloads.
        val bundle = getFirebaseAnalyticsBundle()

        bundle.putData("challengeId", fanLogChallenge.id)
        // The progress numerator becomes a Float, so the division is floating point. Example: 3 of
        // a goal of 10 gives 0.3, and a goal of 0 gives NaN or Infinity.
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
        // Sends reward only.
        val bundle = getFirebaseAnalyticsBundle()

        bundle.putData("reward", reward)

        sendEvent("InviteFriendGetRewardSubmitButtonPressed", bundle)
    }catch (ex: Exception){

    }
}

/**유효하지 않은 초대 코드 팝업 닫기*/
fun setFirebaseAnalyticsByPOPUP_EXIT_InvalidInviteCode(where: String) {
    try {
        // Sends where only.
        val bundle = getFirebaseAnalyticsBundle()

        bundle.putData("where", where)

        sendEvent("POPUP_EXIT_InvalidInviteCode", bundle)
    }catch (ex: Exception){

    }
}

/**투표 카드 공유*/
fun setFirebaseAnalyticsByPShareVote(cardType: String, where: String, unitId : Int = 0) {
    try {
        // Reuses the ShareVote event name with card fields instead of share type and target.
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
        // keepType is an Int code.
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
        // isMine is an Int flag.
        val bundle = getFirebaseAnalyticsBundle()

        bundle.putData("keepType", keepType)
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
        // Sends where only.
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
        // The event name starts lowercase, as todayHideButtonPressed.
        val bundle = getFirebaseAnalyticsBundle()

        bundle.putData("where", where)

        sendEvent("todayHideButtonPressed", bundle)
    }catch (ex: Exception){

    }
}

/**팝업 닫기 버튼 누름*/
fun setFirebaseAnalyticsByPopupExitButtonPressed(where: String) {
    try {
        // Sent as popupExitPressed, with where.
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
        // Two free-text fields.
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
        // The same provider table as the login events, plus the failure message.
        val bundle = getFirebaseAnalyticsBundle()

        bundle.putData("providerType", providerType)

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

        // The broadest content mapping here, covering USER, SCHEDULE and stanning records.
        // Unlisted codes give none.
        val contentTypeName = when (contentType) {
            ContentConstants.CONTENT_TYPE_USER -> "user"
            ContentConstants.CONTENT_TYPE_TOPIC -> "topic"
            ContentConstants.CONTENT_TYPE_COLLECTION -> "collection"
            ContentConstants.CONTENT_TYPE_SCHEDULE -> "schedule"
            ContentConstants.CONTENT_TYPE_RADAR -> "radar"
            ContentConstants.CONTENT_TYPE_CHITCHAT -> "chitchat"
            ContentConstants.CONTENT_TYPE_FANLOG -> "fanLog"
            ContentConstants.CONTENT_TYPE_TRIVIA -> "artistTrivia"
            ContentConstants.CONTENT_TYPE_STANNING_RECORD -> "덕질기록"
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
        // Sends selectedMenu only.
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
        // scheduleId is sent as a Long here, while the remind events truncate it to Int.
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
        // Sends the hashtag and where.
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

        // USER, FANLOG and SCHEDULE get their own names. Every other namespace, including unknown
        // ones, is reported as collection.
        bundle.putData("initialSection", when (namespace) {
            ContentConstants.CONTENT_TYPE_USER -> "user"
            ContentConstants.CONTENT_TYPE_FANLOG -> "fanLog"
            ContentConstants.CONTENT_TYPE_SCHEDULE -> "schedule"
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
        // page is free text.
        val bundle = getFirebaseAnalyticsBundle()

        bundle.putData("page", page)

        sendEvent("PAGE_RegisterFanLogOnboarding", bundle)
    }catch (ex: Exception) {
    }
}

// 일정 퀴즈 페이지 진입 시 이벤트 전송
fun setFirebaseAnalyticsByPAGE_ScheduleQuizEnter() {
    try {
        // Airbridge gets only the bare event name, with no unit.
        val bundle = getFirebaseAnalyticsBundle()
        sendEvent("PAGE_ScheduleQuizEnter", bundle)

        Airbridge.trackEvent("PAGE_ScheduleQuizEnter")
    }catch (ex: Exception){
    }
}

// 일정 퀴즈 페이지 진입 시 이벤트 전송
fun setFirebaseAnalyticsByPAGE_ScheduleQuiz() {
    try {
        // Airbridge gets only the bare event name.
        val bundle = getFirebaseAnalyticsBundle()
        sendEvent("PAGE_ScheduleQuiz", bundle)

        Airbridge.trackEvent("PAGE_ScheduleQuiz")
    } catch (ex: Exception) {
    }
}

// 일정 퀴즈 제출 버튼 클릭 시 이벤트 전송
fun setFirebaseAnalyticsByScheduleQuizSubmitButtonPressed(optionSelected: Int) {
    try {
        // optionSelected is an Int.
        val bundle = getFirebaseAnalyticsBundle()
        bundle.putData("optionSelected", optionSelected)

        sendEvent("ScheduleQuizSubmitButtonPressed", bundle)
    }catch (ex: Exception) {
    }
}

// 일정 퀴즈 정답을 맞춘 경우 페이지 진입 시 이벤트 전송
fun setFirebaseAnalyticsByPAGE_ScheduleQuizSuccess() {
    try {
        // Airbridge gets only the bare event name.
        val bundle = getFirebaseAnalyticsBundle()
        sendEvent("PAGE_ScheduleQuizSuccess", bundle)
        Airbridge.trackEvent("PAGE_ScheduleQuizSuccess")
    }catch (ex: Exception) {
    }
}

// 일정 퀴즈 정답을 맞추지 못한 경우 페이지 진입 시 이벤트 전송
fun setFirebaseAnalyticsByPAGE_ScheduleQuizFailure(type: String) {
    try {
        // The failure type goes to Firebase only. Airbridge gets the bare name.
        val bundle = getFirebaseAnalyticsBundle()
        bundle.putData("type", type)

        sendEvent("PAGE_ScheduleQuizFailure", bundle)
        Airbridge.trackEvent("PAGE_ScheduleQuizFailure")
    }catch (ex: Exception) {
    }
}

// 일정 퀴즈 알림 버튼 클릭 시 이벤트 전송
fun setFirebaseAnalyticsByScheduleQuizRemindButtonPressed(where: String) {
    try {
        // Sends where only.
        val bundle = getFirebaseAnalyticsBundle()
        bundle.putData("where", where)

        sendEvent("ScheduleQuizRemindButtonPressed", bundle)
    }catch (ex: Exception) {
    }
}

// 일정 퀴즈 일정 버튼 클릭 시 이벤트 전송
fun setFirebaseAnalyticsByScheduleQuizScheduleButtonPressed(where: String) {
    try {
        // Sends where only.
        val bundle = getFirebaseAnalyticsBundle()
        bundle.putData("where", where)

        sendEvent("ScheduleQuizScheduleButtonPressed", bundle)
    }catch (ex: Exception) {
    }
}

fun setFirebaseAnalyticsByShareEvent(includeInviteCode: Int, shareType: String, shareTarget: String, event: String) {
    try {
        // includeInviteCode is an Int flag.
        val bundle = getFirebaseAnalyticsBundle()

        bundle.putData("includeInviteCode", includeInviteCode)
        bundle.putData("shareType", shareType)
        bundle.putData("shareTarget", shareTarget)
        bundle.putData("event", event)

        sendEvent("ShareEvent", bundle)
    }catch (ex: Exception){

    }
}

fun setFirebaseAnalyticsByAppOnboardingFinished(interests: String, testerType: String, isBrowseUser: Int) {
    try {
        // testerType is a String here, unlike the Int testerType in the banner and today events.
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
        // Airbridge gets only the bare event name.
        val bundle = getFirebaseAnalyticsBundle()
        sendEvent("PAGE_EventOliveyoung", bundle)
        Airbridge.trackEvent("PAGE_EventOliveyoung")
    }catch (ex: Exception) {

    }
}

//슈퍼블립 체험 받기를 시도했을 때
//TryGetSuperBlipTrial
fun setFirebaseAnalyticsByTryGetSuperBlipTrial(where: String){
    try {
        // where goes to Firebase only. Airbridge gets the bare name.
        val bundle = getFirebaseAnalyticsBundle()

        bundle.putData("where", where)

        sendEvent("TryGetSuperBlipTrial", bundle)

        Airbridge.trackEvent("TryGetSuperBlipTrial")
    }catch (ex: Exception){

    }
}

//앱 공유를 시도했을 때
//TryShareApp
fun setFirebaseAnalyticsByTryShareApp(where: String){
    try {
        // where goes to Firebase only. Airbridge gets the bare name.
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
        // testerType is written only when non-null.
        val bundle = getFirebaseAnalyticsBundle()

        bundle.putData("name", name)
        testerType?.let {
            bundle.putData("testerType", it)
        }

        sendEvent("POPUP_TodayLayer", bundle)
    } catch (ex: Exception) {
    }
}

fun setFirebaseAnalyticsByTodayLayerPopupLinkPressed(name: String, link: String, testerType: Int? = null){
    try {
        // Both strings are sent untruncated. testerType is written only when non-null.
        val bundle = getFirebaseAnalyticsBundle()

        bundle.putData("name", name)
        bundle.putData("link", link)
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
        // scheduleId is truncated with toInt().
        val bundle = getFirebaseAnalyticsBundle()

        bundle.putData("scheduleType", scheduleType)

        // Same eight-code table as the other schedule events.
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

        bundle.putData("scheduleId", scheduleId.toInt())

        sendEvent("ScheduleRemindAdded", bundle)
    }catch (ex: Exception) {
    }
}

fun setFirebaseAnalyticsByScheduleRemindRemoved(scheduleType: Int, scheduleId: Long) {
    try {
        // The remove counterpart of ScheduleRemindAdded, with the same fields.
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
        // The default -1 and every code other than RADAR give unknown, not the none used by the
        // other mappings.
        val bundle = getFirebaseAnalyticsBundle(unitId)

        bundle.putData("contentType", contentType)

        val contentTypeName = when (contentType) {
            ContentConstants.CONTENT_TYPE_RADAR -> "radar"
            else -> "unknown"
        }
        bundle.putData("contentTypeName", contentTypeName)

        sendEvent("OpenInOtherBrowser", bundle)
    }catch (ex: Exception){

    }
}
