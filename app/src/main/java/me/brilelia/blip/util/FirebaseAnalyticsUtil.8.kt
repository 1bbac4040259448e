package me.brilelia.blip.util

import co.ab180.airbridge.Airbridge

// Analytics helpers that build a bundle for one screen or action, add its values, send
// the event, and in some cases also track it through Airbridge.

fun setFirebaseAnalyticsByThreadRefuseToRegister(threadId: Long, userId: String, reason: String) {
    // Any exception while building or sending is swallowed here and in the functions below, so a
    // failed analytics event never reaches the caller.
    try {
        val bundle = getFirebaseAnalyticsBundle().apply {
            putData(this, "threadId", threadId)
            putData(this, "userId", userId)
            putData(this, "reason", reason)
        }

        // If sendEvent throws, the catch is reached before any later step, and nothing further
        // from this function is sent.
        sendEvent("ThreadRefuseToRegister", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_Splash() {
    try {
        val bundle = getFirebaseAnalyticsBundle()

        sendEvent("PAGE_Splash", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByCreateChitchatButtonPressed(where: String) {
    try {
        val bundle = getFirebaseAnalyticsBundle().apply {
            putData(this, "where", where)
        }

        sendEvent("CreateChitchatButtonPressed", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_CreateChitchat() {
    try {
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

        // Firebase is sent first, so if it throws, the Airbridge event is skipped as well.
        sendEvent("CreateChitchat", bundle)
        // Airbridge receives the artist unit name read back from the bundle. Bundle.getString
        // gives null when there is no String under that key. Only submit goes into the map, so
        // titleLength reaches Firebase alone.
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
        val bundle = getFirebaseAnalyticsBundle().apply {
            // The Long id is narrowed to Int, keeping only the low 32 bits: 4294967297 is sent as
            // 1, and ids above 2147483647 can turn negative. threadId elsewhere is stored as a
            // Long.
            putData(this, "contentId", contentId.toInt())
            putData(this, "where", where)
        }

        sendEvent("PAGE_ChitchatDetail", bundle)
        // Here `where` is passed as a plain argument and no attribute map is sent.
        Airbridge.trackEvent(
            "PAGE_ChitchatDetail", bundle.getString("artistUnitName"), where
        )
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByShowChitchatDetail(filterMemberId: Int, filterMemberName: String, contentId: Long, where: String) {
    try {
        val bundle = getFirebaseAnalyticsBundle().apply {
            putData(this, "filterMemberId", filterMemberId)
            putData(this, "filterMemberName", filterMemberName)
            // Narrowed to Int the same way as in PAGE_ChitchatDetail, so the two events report the
            // same value for one id.
            putData(this, "contentId", contentId.toInt())
            putData(this, "where", where)
        }

        sendEvent("ShowChitchatDetail", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByCreateArtistTriviaButtonPressed(where: String) {
    try {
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
        val bundle = getFirebaseAnalyticsBundle().apply {
            putData(this, "sortOption", sortOption)
        }

        sendEvent("ArtistTriviaSortFilterChanged", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_DailySchedules() {
    try {
        val bundle = getFirebaseAnalyticsBundle()

        sendEvent("PAGE_DailySchedules", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_DailyTrend() {
    try {
        val bundle = getFirebaseAnalyticsBundle()

        sendEvent("PAGE_DailyTrend", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByScheduleProposal(submit: String, where: String) {
    try {
        val bundle = getFirebaseAnalyticsBundle().apply {
            putData(this, "submit", submit)
            putData(this, "where", where)
        }

        sendEvent("ScheduleProposal", bundle)
        // Only submit goes into the attribute map. `where` is passed as a plain argument, so
        // Airbridge gets both values in different positions.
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
        val bundle = getFirebaseAnalyticsBundle()

        sendEvent("BlipBrowseButtonPressed", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByBlipBrowseResult(success: Boolean, message: String) {
    try {
        val bundle = getFirebaseAnalyticsBundle().apply {
            // The Boolean is stored as an Int: true is 1 and false is 0.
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
            // Only codes 2 to 5 get a name. 1, 0 and any other value are all reported as
            // "default".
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
            putData(this, "reason", reason)
        }

        sendEvent("SignupRejected", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_JoinFormForSignupInBrowse() {
    try {
        val bundle = getFirebaseAnalyticsBundle()

        sendEvent("PAGE_JoinFormForSignupInBrowse", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_SignupInBrowse() {
    try {
        val bundle = getFirebaseAnalyticsBundle()

        sendEvent("PAGE_SignupInBrowse", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_ArtistSelectionForBrowse() {
    try {
        val bundle = getFirebaseAnalyticsBundle()

        sendEvent("PAGE_ArtistSelectionForBrowse", bundle)
        // This is the only Airbridge call here that passes the event name alone, with no artist
        // unit name.
        Airbridge.trackEvent(
            "PAGE_ArtistSelectionForBrowse"
        )
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByDeepLink(link: String, artistChangeRequired: Int, userState: String) {
    try {
        val bundle = getFirebaseAnalyticsBundle().apply {
            putData(this, "link", link)
            // artistChangeRequired is sent as the Int it is given, with no mapping to a name.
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
        val bundle = getFirebaseAnalyticsBundle().apply {
            putData(this, "referrer", referrer)
            // Both timestamps are kept in seconds, as the parameter names say, and are not
            // converted.
            putData(this, "referrerClickTimestampSeconds", referrerClickTimestampSeconds)
            putData(this, "installBeginTimestampSeconds", installBeginTimestampSeconds)
            // Stored as 1 or 0 in the same way as BlipBrowseResult's success.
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
            // An empty initialPage leaves the key out of the bundle altogether rather than sending
            // an empty string. PAGE_MultiPurposePage always sends the key.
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
        val bundle = getFirebaseAnalyticsBundle()

        sendEvent("BlipMarketExit", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsBySignupInBrowse() {
    try {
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
        val bundle = getFirebaseAnalyticsBundle().apply {
            // A null testerType leaves the key out, and 0 is still sent as 0.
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
        // Both isMine and where go into the map, and where is also passed on its own before it.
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
        val bundle = getFirebaseAnalyticsBundle().apply {
            putData(this, "yesterday", yesterday)
            putData(this, "today", today)
            putData(this, "tomorrow", tomorrow)
            putData(this, "coming", coming)
            // The bundle keys differ from the parameter names ("todaySNS" and not todaySnsCount).
            // Renaming a parameter does not change what is reported.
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
        val bundle = getFirebaseAnalyticsBundle().apply {
            putData(this, "selectedMenu", selectedMenu)
        }

        sendEvent("POPUP_EXIT_ArtistFollowRequired", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByCommonPageShortcutBannerPressed(userState: String) {
    try {
        val bundle = getFirebaseAnalyticsBundle().apply {
            putData(this, "userState", userState)
        }

        sendEvent("CommonPageShortcutBannerPressed", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByShowCommonPageContentDetail(contentIndex: Int, contentType: Int, contentSubType: Int, userState: String, unitId: Int = 0) {
    try {
        // This is the only function that passes a unit id to the bundle builder. The others call
        // it with no argument, and the default of 0 is passed through unchanged.
        val bundle = getFirebaseAnalyticsBundle(unitId).apply {
            putData(this, "contentIndex", contentIndex)
            putData(this, "contentType", contentType)
            // The raw code and its name are both sent. Any code not listed, such as 400 or 600, is
            // named "none" while the raw code is still reported.
            putData(this, "contentTypeName", when (contentType) {
                100 -> "collection"
                200 -> "topic"
                300 -> "radar"
                500 -> "chitchat"
                700 -> "fanLog"
                800 -> "artistTrivia"
                else -> "none"
            })
            putData(this, "contentSubType", contentSubType)
            // The same scheme applies: 10, 20 and 21 get names, and every other subtype, including
            // 0, is named "none".
            putData(this, "contentSubTypeName", when (contentSubType) {
                10 -> "A/B"
                20 -> "POLL"
                21 -> "TALK"
                else -> "none"
            })
            putData(this, "userState", userState)
        }

        sendEvent("ShowCommonPageContentDetail", bundle)
    } catch (e: Exception) {
    }
}

/**
 * This function has no try/catch, so, unlike the others in this file, an exception from building
 * or sending the bundle reaches the caller.
 */
fun setFirebaseAnalyticsByMenuButtonPressedInMultiPurposePage(menu: String, where: String) {
    getFirebaseAnalyticsBundle().apply {
        putData(this, "menu", menu)
        putData(this, "where", where)
    }.also {
        sendEvent("MenuButtonPressedInMultiPurposePage", it)
    }
}

fun setFirebaseAnalyticsBySUBPAGE_CommonTrend(userState: String) {
    try {
        val bundle = getFirebaseAnalyticsBundle().apply {
            putData(this, "userState", userState)
        }

        sendEvent("SUBPAGE_CommonTrend", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsBySUBPAGE_CommonFanLog(userState: String) {
    try {
        val bundle = getFirebaseAnalyticsBundle().apply {
            putData(this, "userState", userState)
        }

        sendEvent("SUBPAGE_CommonFanLog", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsBySUBPAGE_CommonTopic(userState: String) {
    try {
        val bundle = getFirebaseAnalyticsBundle().apply {
            putData(this, "userState", userState)
        }

        sendEvent("SUBPAGE_CommonTopic", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsBySUBPAGE_CommonGallery(userState: String) {
    try {
        val bundle = getFirebaseAnalyticsBundle().apply {
            putData(this, "userState", userState)
        }

        sendEvent("SUBPAGE_CommonGallery", bundle)
    } catch (e: Exception) {
    }
}

fun setFirebaseAnalyticsByPAGE_MultiPurposePage(initialPage: String, browse: Int = 0) {
    try {
        val bundle = getFirebaseAnalyticsBundle().apply {
            putData(this, "initialPage", initialPage)
            // browse defaults to 0, so callers that leave it out still send the key with 0.
            putData(this, "browse", browse)
        }

        sendEvent("PAGE_MultiPurposePage", bundle)
    } catch (e: Exception) {
    }
}
