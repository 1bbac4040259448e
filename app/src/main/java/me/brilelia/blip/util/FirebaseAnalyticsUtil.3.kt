package me.brilelia.blip.util

import android.os.Bundle
import co.ab180.airbridge.Airbridge
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.TimeLineRecodeData

// Firebase analytics helpers: functions that build a bundle
// and send named events, some also reporting to Airbridge.
fun setFirebaseAnalyticsByRadarSortFilterChanged(
    sortOption: Int,
    channelIds: ArrayList<Int>,
    channelNames: ArrayList<String>,
    channelCount: Int
) {
    // Every failure is caught and discarded, so a failed event is simply not recorded and the
    // caller never sees an error.
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "sortOption", sortOption)
        putDataInt(bundle, "channelIds", channelIds)
        putDataString(bundle, "channelNames", channelNames)
        // channelCount is sent as given; it is not derived from channelIds or channelNames.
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
        val bundle = getFirebaseAnalyticsBundle()
        // With an empty key, the event is sent with only the base bundle and param is ignored.
        if (key.isNotEmpty()) putData(bundle, key, param)
        sendEvent(eventKey, bundle)
    } catch (ignore: Exception) {
    }
}
/**
 * This function has no try/catch, so any exception from building the bundle or sending the event
 * reaches the caller.
 */
fun setFirebaseAnalyticsTimeLineRecode(values: TimeLineRecodeData) {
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
            // The explicit casts are needed because entry.value cannot be smart-cast. Only these
            // five types are written, so a Double such as 1.5 or a list is silently dropped.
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
        val unitArtist = unitData.unitArtist
        // This starts from an empty Bundle instead of getFirebaseAnalyticsBundle(), so only the
        // two keys below are sent. The id comes from unitId and the name comes from unitData;
        // nothing checks that they describe the same unit.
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
        val bundle = getFirebaseAnalyticsBundle(unitId)
        putData(bundle, "contentSubType", contentSubType)
        // Only codes 10, 20 and 21 have names; any other code is sent as "none". This table is
        // repeated in setFirebaseAnalyticsByTopicVoteAgainButtonPressed, and the two copies must
        // stay identical.
        val contentSubTypeName = when (contentSubType) {
            10 -> "A/B"
            20 -> "POLL"
            21 -> "TALK"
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
        // The Long is narrowed with toInt(), so IDs above Int.MAX_VALUE wrap around; for example,
        // 2147483648L is sent as -2147483648.
        putData(bundle, "contentId", contentId.toInt())
        sendEvent("VoteTopic", bundle)
        // The unit name is read back from the bundle, so it depends on
        // getFirebaseAnalyticsBundle(unitId) having stored "artistUnitName"; if that key is
        // absent, getString returns null. Since this call comes after sendEvent, a failure there
        // skips the Airbridge event as well.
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
        val firebaseAnalyticsBundle = getFirebaseAnalyticsBundle(unitId)
        putData(
            firebaseAnalyticsBundle,
            "contentSubType",
            contentSubType
        )
        // This is the same code-to-name table as in setFirebaseAnalyticsByVoteTopic; change both
        // together.
        val str = when (contentSubType) {
            10 -> "A/B"
            20 -> "POLL"
            21 -> "TALK"
            else -> "none"
        }
        putData(
            firebaseAnalyticsBundle,
            "contentSubTypeName",
            str
        )
        putData(
            firebaseAnalyticsBundle,
            "contentCategoryName",
            contentCategoryName
        )
        // The Long is narrowed with toInt() here as well, so IDs above Int.MAX_VALUE wrap to
        // negative values.
        putData(
            firebaseAnalyticsBundle,
            "contentId",
            contentId.toInt()
        )
        sendEvent("TopicVoteAgainButtonPressed", firebaseAnalyticsBundle)
    } catch (ignore: Exception) {
    }
}
/**
 * Airbridge receives only the event name; withTutorial and referrer go to Firebase alone.
 */
fun setFirebaseAnalyticsByPAGE_Signup(
    withTutorial: Int,
    referrer: String
) {
    try {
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
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "purpose", purpose)
        sendEvent("PAGE_ArtistSelection", bundle)
    } catch (ignore: Exception) {
    }
}
fun setFirebaseAnalyticsByPAGE_ArtistSelectionSecond(purpose: Int) {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "purpose", purpose)
        sendEvent("PAGE_ArtistSelectionSecond", bundle)
    } catch (ignore: Exception) {
    }
}
/**
 * This sends the given event name with the base bundle and no extra parameters.
 */
fun sendFlatFirebaseEvent(event: String) {
    try {
        sendEvent(event, getFirebaseAnalyticsBundle())
    } catch (ignore: Exception) {
    }
}
fun setFirebaseAnalyticsByPAGE_ArtistSelectionForSignupSecond() {
    try {
        sendEvent("PAGE_ArtistSelectionForSignupSecond", getFirebaseAnalyticsBundle())
        Airbridge.trackEvent("PAGE_ArtistSelectionForSignupSecond")
    } catch (ignore: Exception) {
    }
}
fun setFirebaseAnalyticsByad_load_done(status: String, error: String = "") {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "status", status)
        // The default "" is still written, so "error" is always present, even on success.
        putData(bundle, "error", error)
        sendEvent("ad_load_done", bundle)
    } catch (ignore: Exception) {
    }
}
fun setFirebaseAnalyticsByad_load_start() {
    try {
        val bundle = getFirebaseAnalyticsBundle()
        sendEvent("ad_load_start", bundle)
    } catch (ignore: Exception) {
    }
}
fun setFirebaseAnalyticsByad_start() {
    try {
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
/**
 * Here blings is an Int. The zodiac and daily-quest events send blings as a String.
 */
fun setFirebasePlayBookPAGE_Quest(
    artistUnitId: Int, artistUnitName: String, zodiac_index: Int,
    zodiac_progress: Int, blings: Int
) {
    try {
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
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "artistUnitId", artistUnitId)
        putData(bundle, "artistUnitName", artistUnitName)
        putData(bundle, "bling", bling)
        sendEvent("PAGE_blings", bundle)
    } catch (ignore: Exception) {
    }
}
/**
 * Defaulted parameters are still written as empty strings, so every key is always present in the
 * event.
 */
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
/**
 * This event has the same keys as daily_quest_completed; only the event name differs.
 */
fun setFirebasePlayBookZodiac_Completed(
    artistUnitId: Int, artistUnitName: String, zodiac_index: Int,
    zodiac_progress: Int, blings: String
) {
    try {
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
/**
 * This sends "menuButtonPressed" with "menu" as an Int. The reward-market variant sends the same
 * event name with "menu" as a String and without zodiac_index.
 */
fun setFirebasePlayBookMenu_Button_Pressed(
    artistUnitId: Int, artistUnitName: String, zodiac_index: Int,
    blings: String, menu: Int, where: String = "PAGE_Quest"
) {
    try {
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
/**
 * This shares the "menuButtonPressed" event name with setFirebasePlayBookMenu_Button_Pressed, but
 * here "menu" is a String.
 */
fun setFirebasePlayBookMARKET_Menu_Button_Pressed(
    artistUnitId: Int,
    artistUnitName: String,
    blings: String,
    menu: String = "reward_market",
    where: String = "PAGE_Quest"
) {
    try {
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
        val bundle = getFirebaseAnalyticsBundle()
        putData(bundle, "artistUnitId", artistUnitId)
        putData(bundle, "artistUnitName", artistUnitName)
        // zodiac_index is reported under the key "artist_level", not "zodiac_index" as in the
        // other quest events.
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
/**
 * Only the id is sent here; unlike the other quest events, there is no artistUnitName.
 */
fun setFirebasePlayBookPOPUP_quest_completed(artistUnitId: Int, source: String) {
    try {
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
        sendEvent("PAGE_ArtistSelectionForSignup", getFirebaseAnalyticsBundle())
        Airbridge.trackEvent("PAGE_ArtistSelectionForSignup")
    } catch (ignore: Exception) {
    }
}
fun setFirebaseAnalyticsByPAGE_ArtistSelectionForAddArtistUnit() {
    try {
        sendEvent("PAGE_ArtistSelectionForAddArtistUnit", getFirebaseAnalyticsBundle())
    } catch (ignore: Exception) {
    }
}
fun setFirebaseAnalyticsByPAGE_ArtistSelectionForDeepLink() {
    try {
        sendEvent("PAGE_ArtistSelectionForDeepLink", getFirebaseAnalyticsBundle())
    } catch (ignore: Exception) {
    }
}
