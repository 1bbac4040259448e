package me.brilelia.blip.util

import android.os.Bundle

import co.ab180.airbridge.Airbridge

import com.facebook.appevents.AppEventsLogger
import com.orhanobut.hawk.Hawk

import me.brilelia.blip.model.ArtistNameAndIdData
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.CommonSourceData
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.presenter.BlipAnalysisViewModel
import me.brilelia.blip.view.base.BaseApplication

import org.koin.android.ext.android.getKoin

/**
 * Resolved from the Koin root scope when this file's top-level code first loads, so Koin must be
 * started and BaseApplication.instance set before any function here is called.
 */
val analysisViewModel : BlipAnalysisViewModel = BaseApplication.instance.getKoin().scopeRegistry.rootScope.get()

fun getFirebaseAnalyticsBundle(unitId: Int = 0): Bundle {
    // A stored id of 0 means no unit is selected, and then no artist keys are added from storage.
    val memberSubIntegGroupId: Int = Hawk.get("unitId", 0)
    return Bundle().apply {
        if (memberSubIntegGroupId != 0) {
            // Whenever the stored id is nonzero, "unitData" must also be stored, because a null
            // from Hawk cannot be assigned to this non-null type.
            val unitData: ArtistUnitsData = Hawk.get("unitData")
            val unitArtist: UnitArtist = unitData.unitArtist
            putInt("artistUnitId", memberSubIntegGroupId)
            putString("artistUnitName", unitArtist.name)
        }

        // A caller unitId replaces the stored unit only when it is positive and different. For
        // example, stored 3 with unitId 5 logs id 5 and the name looked up for 5, while unitId 3
        // keeps the stored name without a lookup.
        if (unitId > 0) {
            if (memberSubIntegGroupId != unitId) {
                val firebaseData: ArtistNameAndIdData = getFirebaseData(unitId)
                putInt("artistUnitId", unitId)
                putString("artistUnitName", firebaseData.artistName)
            }
        }
        // Put last so every event carries the language, whatever unit branch ran.
        putString("langCode", getLanguage())
    }
}

/**
 * These overloads pick the Bundle setter from the static type of value. Writing the same key again
 * replaces the earlier value.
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

fun putDataInt(bundle: Bundle, key: String, value: ArrayList<Int>) {
    bundle.putIntegerArrayList(key, value)
}

fun putDataString(bundle: Bundle, key: String, value: ArrayList<String>) {
    bundle.putStringArrayList(key, value)
}


/**
 * The same bundle goes to three sinks in this order. An exception from one skips the ones after
 * it.
 */
fun sendEvent(name: String, bundle: Bundle) {
    BaseApplication.firebaseAnalytics.logEvent(name, bundle)
    AppEventsLogger.newLogger(BaseApplication.instance).logEvent(name, bundle)
    analysisViewModel.sendLog(name, bundle)
}

// UI 버튼 클릭
fun setFirebaseAnalyticsByMenuButtonPressed(menu: String, where: String) {
    // This builder and the one for PullToRefresh have no try block, so any exception from reading
    // stored unit data reaches the caller.
    val bundle = getFirebaseAnalyticsBundle().apply {
        putData(this, "menu", menu)
        putData(this, "where", where)
        putData(this, "testerType", hawkTesterType())
        val isPreview = Hawk.get("isPreview", false)
        // Booleans are logged as 1 or 0 ints rather than as Bundle booleans.
        putData(this, "isBrowseUser", if (isPreview) 1 else 0)
        putData(this, "isSuperBlipUser", if (hawkIsSubscribed())  1 else 0)
    }
    // The Airbridge event is sent after the others. Its name argument is null when no unit key was
    // put, because getString returns null for a missing key.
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
    // Any exception while building or sending ends the call, and nothing is logged after that
    // point.
    try {
        val bundle = getFirebaseAnalyticsBundle(unitId)
        putData(bundle, "contentType", contentType)
        // Codes outside this table, including -1, map to "none". Each event has its own table: 400
        // appears only in Share, 700 only in Like and Report, and 1100 only in Report.
        val contentTypeName = when (contentType) {
            -1 -> "none"
            100 -> "collection"
            200 -> "topic"
            300 -> "radar"
            500 -> "chitchat"
            800 -> "artistTrivia"
            else -> "none"
        }
        putData(bundle, "contentTypeName", contentTypeName)
        putData(bundle, "contentSubType", contentSubType)
        val contentSubTypeName = when (contentSubType) {
            -1 -> "none"
            10 -> "A/B"
            20 -> "POLL"
            21 -> "TALK"
            else -> "none"
        }
        putData(bundle, "contentSubTypeName", contentSubTypeName)
        putData(bundle, "contentCategoryName", contentCategoryName)
        // For type 800, category overwrites the contentCategoryName just written, since the later
        // put wins.
        if(contentType == 800) {
            putData(bundle, "contentCategoryName", category)
        }

        putData(bundle, "contentSourceId", contentSourceId)
        putData(bundle, "category", category)
        var contentSourceName = "none"
        if (contentSourceId != -1) {
            // The name starts empty, and whatever setCommonSourceName leaves in sourceData is
            // logged.
            val sourceData = CommonSourceData(contentSourceId, "", false, false)
            setCommonSourceName(contentSourceId, sourceData)
            contentSourceName = sourceData.name
        }
        putData(bundle, "contentSourceName", contentSourceName)
        // Ids outside Int range keep only their low 32 bits. For example, 4_294_967_297L is logged
        // as 1.
        putData(bundle, "contentId", contentId.toInt())
        putData(bundle, "action", action)
        putData(bundle, "where", where)
        sendEvent("Archive", bundle)

        // airbridge

        val args  = HashMap<String, String?>()
        // Airbridge gets a smaller set of string attributes than the bundle. The numeric ids are
        // not included.
        args["action"] = action
        args["contentTypeName"] = contentTypeName
        args["contentSubTypeName"] = contentSubTypeName
        args["contentSourceName"] = contentSourceName
        args["contentCategoryName"] = contentCategoryName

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
    try {
        val bundle = getFirebaseAnalyticsBundle(unitId).apply {
            // Inside run, this is still the bundle from apply.
            run {
                putData(this, "contentType", contentType)
                val contentTypeName = when (contentType) {
                    -1 -> "none"
                    100 -> "collection"
                    200 -> "topic"
                    300 -> "radar"
                    500 -> "chitchat"
                    700 -> "fanLog"
                    800 -> "artistTrivia"
                    else -> "none"
                }
                putData(this, "contentTypeName", contentTypeName)
                putData(this, "contentSubType", contentSubType)
                val contentSubTypeName = when (contentSubType) {
                    -1 -> "none"
                    10 -> "A/B"
                    20 -> "POLL"
                    21 -> "TALK"
                    else -> "none"
                }
                putData(this, "contentSubTypeName", contentSubTypeName)
                putData(this, "contentCategoryName", contentCategoryName)
                if (contentType == 800) {
                    putData(this, "contentCategoryName", category)
                }
                putData(this, "contentSourceId", contentSourceId)
                putData(this, "category", category)
                if (contentSourceId != -1) {
                    val sourceData = CommonSourceData(contentSourceId, "", false, false)
                    setCommonSourceName(contentSourceId, sourceData)
                    putData(this, "contentSourceName", sourceData.name)
                } else {
                    putData(this, "contentSourceName", "none")
                }
                putData(this, "contentId", contentId.toInt())
                // commentId is narrowed to Int in the same way as contentId.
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
    try {
        val bundle = getFirebaseAnalyticsBundle(unitId)
        putData(bundle, "contentType", contentType)
        val contentTypeName = when (contentType) {
            -1 -> "none"
            100 -> "collection"
            200 -> "topic"
            300 -> "radar"
            400 -> "schedule"
            500 -> "chitchat"
            else -> "none"
        }
        putData(bundle, "contentTypeName", contentTypeName)
        putData(bundle, "contentSubType", contentSubType)
        val contentSubTypeName = when (contentSubType) {
            -1 -> "none"
            10 -> "A/B"
            20 -> "POLL"
            21 -> "TALK"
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
        // Fan log shares have no content type code, so the name is fixed here.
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
        // Report never passes unitId, so only the stored unit is logged.
        val bundle = getFirebaseAnalyticsBundle().apply {
            run {
                // Unlike the other events, Report omits a key when its value is -1, "none" or
                // empty, instead of logging "none".
                if (contentType != -1) {
                    putData(this, "contentType", contentType)
                    val contentTypeName = when (contentType) {
                        -1 -> "none"
                        100 -> "collection"
                        200 -> "topic"
                        300 -> "radar"
                        500 -> "chitchat"
                        700 -> "fanLog"
                        800 -> "artistTrivia"
                        1100 -> "덕질기록"
                        else -> "none"
                    }
                    putData(this, "contentTypeName", contentTypeName)
                }
                if (contentSubType != -1) {
                    putData(this, "contentSubType", contentSubType)
                    val contentSubTypeName = when (contentSubType) {
                        -1 -> "none"
                        10 -> "A/B"
                        20 -> "POLL"
                        21 -> "TALK"
                        else -> "none"
                    }
                    putData(this, "contentSubTypeName", contentSubTypeName)
                }
                if (contentCategoryName != "none") {
                    putData(this, "contentCategoryName", contentCategoryName)
                }
                // For type 800, category is written even when it is "none", after the skip check
                // on contentCategoryName.
                if(contentType == 800) {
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
                // Only -1 is skipped here, so a contentId or commentId of 0 is still logged.
                if (contentId != -1L) {
                    putData(this, "contentId", contentId.toInt())
                }
                if (commentId != -1L) {
                    putData(this, "commentId", commentId.toInt())
                }
                // stanningLogId and fanLogId are logged only when positive.
                if (stanningLogId > 0) {
                    putData(this, "stanningLogId", stanningLogId.toInt())
                }
                putData(this, "reportType", reportType)
                putData(this, "where", where)
                if (userId.isNotEmpty()) {
                    putData(this, "userId", userId)
                }
                if (fanLogId > 0) {
                    // This id stays a Long, so it is not narrowed like the others.
                    putData(this, "fanLogId", fanLogId)
                }
            }
        }
        sendEvent("Report", bundle)
    } catch (e: Exception) {
    }

}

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

                // Here contentSourceId is logged even when it is -1. Only the name lookup is
                // skipped.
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
