package me.brilelia.blip.util

import android.os.Bundle
import co.ab180.airbridge.Airbridge
import me.brilelia.blip.model.CommonSourceData

/*
 * Top-level analytics helpers. Each function builds a bundle of event fields and sends a named
 * event, and some also report to Airbridge.
 */

fun setFirebaseAnalyticsByScreenshotShareButtonPressed(where: String) {
    // Any exception while building or sending is swallowed, so a failing event is simply dropped
    // and never reaches the caller.
    try {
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
        // Links are capped at 100 characters and a null link becomes an empty string. For example,
        // a 150-character URL is sent as its first 100 characters.
        putData(
            bundle, "link", link?.let {
                if (it.length > 100) it.substring(0, 100) else it
            } ?: ""
        )

        // The testerType key is added only when a value is given, so events without it lack the
        // key rather than carrying a zero.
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
        // Same 100-character cap and null-to-empty rule as CommonBannerPressed.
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
        // Same 100-character cap and null-to-empty rule as the other banner events.
        putData(
            bundle, "link", link?.let {
                if (it.length > 100) it.substring(0, 100) else it
            } ?: ""
        )

        sendEvent("CommonBannerUserSwipe", bundle)
    } catch (ignored: Exception) {
    }
}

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
        // Same 100-character cap and null-to-empty rule as the other banner events.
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
        // The subtype is consulted only for contentType 200, and unknown types or subtypes fall
        // back to none. For example, (200, 21) gives topicTALK while (300, 21) gives radar.
        val type = when (contentType) {
            100 -> "collection"
            200 -> when (contentSubType) {
                10 -> "topicAorB"
                20 -> "topicPoll"
                21 -> "topicTALK"
                else -> "none"
            }
            300 -> "radar"
            500 -> "chitchat"
            800 -> "artistTrivia"
            else -> "none"
        }
        // A thread value of exactly "thread" overrides the mapped type, whatever contentType is.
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
        // Same type mapping as QuickCommentUsed. It is a var so the thread override below can
        // replace it.
        var type = when (contentType) {
            100 -> "collection"
            200 -> when (contentSubType) {
                10 -> "topicAorB"
                20 -> "topicPoll"
                21 -> "topicTALK"
                else -> "none"
            }
            300 -> "radar"
            500 -> "chitchat"
            800 -> "artistTrivia"
            else -> "none"
        }
        if (thread == "thread") {
            type = "thread"
        }

        putData(bundle, "contentType", type)
        putData(bundle, "quickCommentCount", quickCommentCount)
        putData(bundle, "isReply", isReply)
        sendEvent("CreateComment", bundle)

        // This call runs only if the Firebase event was sent without throwing, since both share
        // one try block. The label is read from the bundle's artistUnitName entry, and
        // Bundle.getString returns null when that key is absent.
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
    // There is no try/catch here, unlike most helpers in this file, so an exception from building
    // or sending the event reaches the caller.
    val bundle: Bundle = getFirebaseAnalyticsBundle(unitId)

    putData(bundle, "type", type)
    putData(bundle, "reason", reason)

    sendEvent("TooltipClosed", bundle)
}

fun setFirebaseAnalyticsByDidShowSystemNoticeWithShowAppPage(noticeId: Int) {
    // There is no try/catch here, so an exception from building or sending the event reaches the
    // caller.
    val bundle: Bundle = getFirebaseAnalyticsBundle()
    putData(bundle, "noticeId", noticeId)
    sendEvent("DidShowSystemNoticeWithShowAppPage", bundle)
}

fun setFirebaseAnalyticsByShowAppPageButtonPressed(noticeId: Int) {
    // There is no try/catch here, so an exception from building or sending the event reaches the
    // caller.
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

        // This call runs only if the Firebase event was sent without throwing. The label comes
        // from the bundle's artistUnitName entry, which is null if the bundle lacks that key.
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
        val bundle: Bundle = getFirebaseAnalyticsBundle(unitId)
        sendEvent("PAGE_ArtistTriviaDetailForTMI", bundle)
    } catch (ignored: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_ArtistTriviaDetailForQuotation(unitId: Int = 0) {
    try {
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
        // Null album and raw ids are sent as zero, and a null title or path as an empty string, so
        // these keys are always present.
        putData(bundle, "albumId", albumId ?: 0)
        putData(bundle, "rawId", rawId ?: 0L)
        putData(bundle, "title", title ?: "")
        putData(bundle, "path", path ?: "")
        // Status codes -1 through 4 map to names, and any other code is sent as none.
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
        putData(bundle, "threadId", threadId)
        putData(bundle, "threadType", threadType)
        putData(bundle, "where", where)
        sendEvent("EnterThread", bundle)

        // This call runs only if the Firebase event was sent without throwing. The label comes
        // from the bundle's artistUnitName entry, which is null if the bundle lacks that key.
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
        sendEvent("ToggleThreadDescription", bundle)
    } catch (ignored: Exception) {
    }
}

fun setFirebaseAnalyticsByDidShowImagePicker(contentType: String) {
    try {
        val bundle: Bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "contentType", contentType)
        sendEvent("DidShowImagePicker", bundle)
    } catch (ignored: Exception) {
    }
}

fun setFirebaseAnalyticsByCreateImageComment(contentType: String) {
    try {
        val bundle: Bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "contentType", contentType)
        sendEvent("CreateImageComment", bundle)
    } catch (ignored: Exception) {
    }
}

fun setFirebaseAnalyticsByThreadNoMorePreviousMessage(threadId: Long, threadType: String) {
    try {
        val bundle: Bundle = getFirebaseAnalyticsBundle()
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
        // The name comes from contentType alone. Here 200 is reported as topic, without the
        // subtype split that the comment events fold into their type.
        putData(
            bundle, "contentTypeName", when (contentType) {
                200 -> "topic"
                300 -> "radar"
                500 -> "chitchat"
                700 -> "fanLog"
                800 -> "artistTrivia"
                100 -> "collection"
                else -> "none"
            }
        )
        putData(bundle, "contentSubType", contentSubType)
        // The subtype name is chosen independently of contentType, so subtype 10 reads A/B even
        // for content that is not a topic.
        putData(
            bundle, "contentSubTypeName", when (contentSubType) {
                10 -> "A/B"
                20 -> "POLL"
                21 -> "TALK"
                else -> "none"
            }
        )
        putData(bundle, "contentCategoryName", contentCategoryName)
        putData(bundle, "contentSourceId", contentSourceId)
        // -1 marks no source and is reported as none. Every other id, including 0, goes through
        // the name lookup.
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
        putData(bundle, "whereContentId", whereContentId)

        sendEvent("RecommendedContentPressed", bundle)
    } catch (ignored: Exception) {
    }
}
