/*
 * Turns a deep-link string into a DeepLinkData whose resultCode tells the caller which screen or
 * action to open. getDeepLinkType reads the login, preview and unit state from Hawk and parses the
 * link twice: the original-case form is kept on the object and a lowercased copy is used for
 * matching. It stops links that belong to another unit, then routes web links and app-scheme links
 * by host and first path segment. Many branches call the parse helpers below, which copy query
 * values onto the same DeepLinkData and catch their own errors, so later checks read fields those
 * helpers set. Every call sends one analytics event for the link before it returns.
 */
package me.brilelia.blip.util

import android.content.Context
import android.net.Uri

import com.orhanobut.hawk.Hawk

import me.brilelia.blip.R
import me.brilelia.blip.model.DeepLinkData
import me.brilelia.blip.util.constants.DeepLinkConstants

/**
 * Builds a new DeepLinkData on each call. A null param skips all routing and goes straight to the
 * analytics step with only the constructor values set. When isArtistChangeForce is false, links
 * for any unit are routed as usual instead of stopping at the unit check.
 */
fun getDeepLinkType(param: String?, context: Context, isArtistChangeForce: Boolean = true): DeepLinkData {
    // The three stored values are read once here and used throughout. isPreview picks the PREVIEW
    // codes and the analytics label, isLogin picks the common and vote page codes, and unitId is
    // compared with the link's unit.
    val isProfilePreview = Hawk.get("isPreview", false)
    val isLogin = Hawk.get("isLogin", false)
    val currentUnitId = Hawk.get("unitId", 0)

    // The result starts from the raw param and the constructor defaults; each branch below
    // overwrites only the fields it needs.
    val deepLinkData = DeepLinkData(param, null, 0, "", 0L, -1)
    Dlog.e("param: $param")

    if (param != null) {
        // Keeps the link as written on the result, so callers see its original case.
        deepLinkData.uri = Uri.parse(param)
        // All matching uses this lowercased copy, which is why every key and host below goes
        // through hostLowercase. Query values read from it also come back lowercased, so search,
        // external and inner parse param again where the case of a value matters.
        val uri = Uri.parse(param.lowercase())

        // A missing or empty unitid gives 0. A non-numeric value such as unitid=abc throws inside
        // toInt, is logged, and also gives 0, so a bad unit never triggers the unit check.
        deepLinkData.unitId = try {
            uri.getQueryParameter(hostLowercase("unitId")).let {
                if (it.isNullOrEmpty()) {
                    0
                } else {
                    it.toInt()
                }
            }
        } catch (e: Exception) {
            setFirebaseLog(e)
            0
        }

        // Only a positive unit that differs from the stored one stops routing. For example, a
        // stored unitId of 3 and a link carrying unitid=5 gives OTHER_UNIT_ID, while unitid=3,
        // unitid=0 or no unitid at all falls through to routing.
        if (isArtistChangeForce && deepLinkData.unitId > 0 && deepLinkData.unitId != currentUnitId) {
            deepLinkData.resultCode = DeepLinkConstants.DEEP_LINK_OTHER_UNIT_ID
        } else {
            // A link with no scheme yields an empty string rather than null, so the comparisons
            // below need no null checks.
            val scheme = uri.scheme ?: ""
            when {
                // Web links are checked before the app scheme, so any http or https link goes to
                // the in-app web view whatever its host or path.
                scheme.lowercase() in setOf("http", "https") || isUrlValid(param) -> {
                    deepLinkData.resultCode = DeepLinkConstants.DEEP_LINK_PAGE_WEBVIEW
                }
                scheme.lowercase() == context.getString(R.string.str_app_scheme) -> {
                    // NOT_FOUND is the starting code for every app-scheme link. Any host, sub-path
                    // or missing id that the branches below do not handle leaves it in place, for
                    // example an unknown host or a customer link with no path.
                    deepLinkData.resultCode = DeepLinkConstants.DEEP_LINK_NOT_FOUND

                    // Each branch compares against a lowercased constant, so hosts written in
                    // camelCase, such as currentContext, match their lowercased form in the link.
                    when (uri.host?.lowercase()) {
                        hostLowercase("home") -> {
                            val pathSegments = uri.pathSegments

                            when {
                                // Checking isEmpty first stops pathSegments[0] in the later
                                // conditions from indexing an empty list. The same pattern repeats
                                // in every host that has sub-paths.
                                pathSegments.isEmpty() -> {
                                    deepLinkData.resultCode = DeepLinkConstants.DEEP_LINK_MENU_HOME
                                }

                                // Sub-pages such as chatdetail, chatlist and today map straight to
                                // a code without reading any query values.
                                pathSegments[0] == hostLowercase("chatDetail") -> {
                                    deepLinkData.resultCode = DeepLinkConstants.DEEP_LINK_CHAT_DETAIL
                                }
                                pathSegments[0] == hostLowercase("chatList") -> {
                                    deepLinkData.resultCode = DeepLinkConstants.DEEP_LINK_CHAT_LIST
                                }
                                pathSegments[0] == hostLowercase("playSystem") -> {
                                    // Three or more segments, for example home/playsystem/a/b,
                                    // open the web quest. home/playsystem alone, or with one extra
                                    // segment, opens the plain page.
                                    if (pathSegments.size >= 3) {
                                        deepLinkData.resultCode = DeepLinkConstants.DEEP_LINK_PAGE_PLAY_SYSTEM_WEB_QUEST
                                    } else {
                                        deepLinkData.resultCode = DeepLinkConstants.DEEP_LINK_PAGE_PLAY_SYSTEM
                                    }
                                }
                                pathSegments[0] == hostLowercase("today") -> {
                                    deepLinkData.resultCode = DeepLinkConstants.DEEP_LINK_HOME_TAB_TODAY
                                }
                                pathSegments[0] == hostLowercase("radar") -> {
                                    // The helper sets idType to 1 for an idhash parameter and to 2
                                    // for a numeric id. Any other value keeps the tab instead of
                                    // the detail screen, and the same id test chooses between
                                    // detail and tab for topic, collection and chitchat.
                                    getDeepLinkContentParsing(uri, deepLinkData)

                                    if (deepLinkData.idType == 1 || deepLinkData.idType == 2) {
                                        deepLinkData.resultCode = DeepLinkConstants.DEEP_LINK_DETAIL_RADAR
                                    } else {
                                        deepLinkData.resultCode = DeepLinkConstants.DEEP_LINK_HOME_TAB_RADAR
                                    }
                                }
                                pathSegments[0] == hostLowercase("topic") -> {
                                    getDeepLinkContentParsing(uri, deepLinkData)

                                    if (deepLinkData.idType == 1 || deepLinkData.idType == 2) {
                                        deepLinkData.resultCode = DeepLinkConstants.DEEP_LINK_DETAIL_TOPIC
                                    } else {
                                        deepLinkData.resultCode = DeepLinkConstants.DEEP_LINK_HOME_TAB_TOPIC
                                    }
                                }
                                pathSegments[0] == hostLowercase("topicPost") -> {
                                    // The parse runs only for its effect on idHash and id; the
                                    // result code is fixed and does not depend on whether an id
                                    // was found.
                                    getDeepLinkContentParsing(uri, deepLinkData)

                                    deepLinkData.resultCode = DeepLinkConstants.DEEP_LINK_HOME_TAB_TOPIC_POST
                                }
                                pathSegments[0] == hostLowercase("collection") -> {
                                    getDeepLinkContentParsing(uri, deepLinkData)

                                    if (deepLinkData.idType == 1 || deepLinkData.idType == 2) {
                                        deepLinkData.resultCode = DeepLinkConstants.DEEP_LINK_DETAIL_COLLECTION
                                    } else {
                                        deepLinkData.resultCode = DeepLinkConstants.DEEP_LINK_HOME_TAB_COLLECTION
                                    }
                                }
                                pathSegments[0] == hostLowercase("collectionPost") -> {
                                    // As with topicPost, the ids are parsed but the code does not
                                    // depend on them.
                                    getDeepLinkContentParsing(uri, deepLinkData)

                                    deepLinkData.resultCode = DeepLinkConstants.DEEP_LINK_HOME_TAB_COLLECTION_POST
                                }
                                pathSegments[0] == hostLowercase("chitchat") -> {
                                    getDeepLinkContentParsing(uri, deepLinkData)

                                    if (deepLinkData.idType == 1 || deepLinkData.idType == 2) {
                                        deepLinkData.resultCode = DeepLinkConstants.DEEP_LINK_DETAIL_CHITCHAT
                                    } else {
                                        deepLinkData.resultCode = DeepLinkConstants.DEEP_LINK_HOME_TAB_CHITCHAT
                                    }
                                }
                            }
                        }
                        hostLowercase("schedule") -> {
                            val pathSegments = uri.pathSegments

                            Dlog.e("pathSegments: $pathSegments")

                            when {
                                // Schedule without a sub-path uses the id to pick either a detail
                                // screen or the schedule menu. The report sub-path depends only on
                                // preview mode.
                                pathSegments.isEmpty() -> {
                                    getDeepLinkContentParsing(uri, deepLinkData)

                                    if (deepLinkData.idType == 1 || deepLinkData.idType == 2) {
                                        deepLinkData.resultCode = DeepLinkConstants.DEEP_LINK_DETAIL_SCHEDULE
                                    } else {
                                        deepLinkData.resultCode = DeepLinkConstants.DEEP_LINK_MENU_SCHEDULE
                                    }
                                }

                                pathSegments[0] == hostLowercase("report") -> {
                                    // In preview mode, pages such as the schedule report, profile,
                                    // settings, notifications, suggest, the customer pages and
                                    // follow all map to PREVIEW instead of their own code.
                                    deepLinkData.resultCode = if (isProfilePreview) {
                                        DeepLinkConstants.DEEP_LINK_PREVIEW
                                    } else{
                                        DeepLinkConstants.DEEP_LINK_PAGE_SCHEDULE_REPORT
                                    }
                                }
                            }
                        }
                        hostLowercase("lab") -> {
                            val pathSegments = uri.pathSegments

                            when {
                                pathSegments.isEmpty() -> {
                                    // The lab, artistboard and timeline hosts open their menu when
                                    // there is no sub-path and a fixed page for each known
                                    // sub-path. These pages are not gated by preview mode.
                                    deepLinkData.resultCode = DeepLinkConstants.DEEP_LINK_MENU_LABORATORY
                                }

                                pathSegments[0] == hostLowercase("milestone") -> {
                                    deepLinkData.resultCode = DeepLinkConstants.DEEP_LINK_PAGE_LABORATORY_MILESTONE
                                }
                                pathSegments[0] == hostLowercase("exceed") -> {
                                    deepLinkData.resultCode = DeepLinkConstants.DEEP_LINK_PAGE_LABORATORY_EXCEED
                                }
                            }
                        }
                        hostLowercase("artistboard") -> {
                            val pathSegments = uri.pathSegments

                            when {
                                pathSegments.isEmpty() -> {
                                    deepLinkData.resultCode = DeepLinkConstants.DEEP_LINK_MENU_ARTISTBOARD
                                }

                                // quotation and tmi share DETAIL_TRIVIA when an id is present and
                                // differ only in the page they fall back to.
                                pathSegments[0] == hostLowercase("quotation") -> {
                                    getDeepLinkContentParsing(uri, deepLinkData)

                                    if (deepLinkData.idType == 1 || deepLinkData.idType == 2) {
                                        deepLinkData.resultCode = DeepLinkConstants.DEEP_LINK_DETAIL_TRIVIA
                                    } else {
                                        deepLinkData.resultCode = DeepLinkConstants.DEEP_LINK_PAGE_TRIVIA_QUOTATION
                                    }
                                }
                                pathSegments[0] == hostLowercase("tmi") -> {
                                    getDeepLinkContentParsing(uri, deepLinkData)

                                    if (deepLinkData.idType == 1 || deepLinkData.idType == 2) {
                                        deepLinkData.resultCode = DeepLinkConstants.DEEP_LINK_DETAIL_TRIVIA
                                    } else {
                                        deepLinkData.resultCode = DeepLinkConstants.DEEP_LINK_PAGE_TRIVIA_TMI
                                    }
                                }
                            }
                        }
                        hostLowercase("timeline") -> {
                            val pathSegments = uri.pathSegments

                            when {
                                pathSegments.isEmpty() -> {
                                    deepLinkData.resultCode = DeepLinkConstants.DEEP_LINK_MENU_TIMELINE
                                }

                                pathSegments[0] == hostLowercase("new") -> {
                                    deepLinkData.resultCode = DeepLinkConstants.DEEP_LINK_MENU_TIMELINE_NEW
                                }
                                pathSegments[0] == hostLowercase("challenge") -> {
                                    deepLinkData.resultCode = DeepLinkConstants.DEEP_LINK_MENU_TIMELINE_CHALLENGE
                                }
                            }
                        }
                        hostLowercase("profile") -> {
                            deepLinkData.resultCode = if (isProfilePreview) {
                                DeepLinkConstants.DEEP_LINK_PREVIEW
                            } else{
                                DeepLinkConstants.DEEP_LINK_PAGE_PROFILE
                            }
                        }
                        hostLowercase("settings") -> {
                            deepLinkData.resultCode = if (isProfilePreview) {
                                DeepLinkConstants.DEEP_LINK_PREVIEW
                            } else{
                                DeepLinkConstants.DEEP_LINK_PAGE_SETTING
                            }
                        }
                        hostLowercase("notifications") -> {
                            val pathSegments = uri.pathSegments

                            Dlog.e("pathSegments: $pathSegments")

                            when {
                                pathSegments.isEmpty() -> {
                                    deepLinkData.resultCode = if (isProfilePreview) {
                                        DeepLinkConstants.DEEP_LINK_PREVIEW
                                    } else{
                                        DeepLinkConstants.DEEP_LINK_PAGE_ALARM
                                    }
                                }

                                pathSegments[0] == hostLowercase("settings") -> {
                                    deepLinkData.resultCode = if (isProfilePreview) {
                                        DeepLinkConstants.DEEP_LINK_PREVIEW
                                    } else{
                                        DeepLinkConstants.DEEP_LINK_PAGE_ALARM_SETTING
                                    }
                                }
                            }
                        }
                        hostLowercase("suggest") -> {
                            deepLinkData.resultCode = if (isProfilePreview) {
                                DeepLinkConstants.DEEP_LINK_PREVIEW
                            } else{
                                DeepLinkConstants.DEEP_LINK_PAGE_SUGGEST
                            }
                        }
                        hostLowercase("notice") -> {
                            getDeepLinkContentParsing(uri, deepLinkData)

                            // Only the detail screen is gated by preview mode; a notice link
                            // without an id returns the notice code even while previewing.
                            if (deepLinkData.idType == 1 || deepLinkData.idType == 2) {
                                deepLinkData.resultCode = if (isProfilePreview) {
                                    DeepLinkConstants.DEEP_LINK_PREVIEW
                                } else{
                                    DeepLinkConstants.DEEP_LINK_DETAIL_NOTICE
                                }
                            } else {
                                deepLinkData.resultCode = DeepLinkConstants.DEEP_LINK_NOTICE
                            }
                        }
                        hostLowercase("customer") -> {
                            val pathSegments = uri.pathSegments

                            Dlog.e("pathSegments: $pathSegments")

                            when {
                                // An empty customer path sets nothing, so the link stays
                                // NOT_FOUND. Empty currentContext and event paths behave the same
                                // way.
                                pathSegments.isEmpty() -> {

                                }

                                pathSegments[0] == hostLowercase("inquiry") -> {
                                    deepLinkData.resultCode = if (isProfilePreview) {
                                        DeepLinkConstants.DEEP_LINK_PREVIEW
                                    } else{
                                        DeepLinkConstants.DEEP_LINK_PAGE_CUSTOMER_INQUIRY
                                    }
                                }
                                pathSegments[0] == hostLowercase("faq") -> {
                                    deepLinkData.resultCode = if (isProfilePreview) {
                                        DeepLinkConstants.DEEP_LINK_PREVIEW
                                    } else{
                                        DeepLinkConstants.DEEP_LINK_PAGE_CUSTOMER_FAQ
                                    }
                                }
                            }
                        }
                        hostLowercase("currentContext") -> {
                            val pathSegments = uri.pathSegments

                            Dlog.e("pathSegments: $pathSegments")

                            when {
                                pathSegments.isEmpty() -> {

                                }

                                pathSegments[0] == hostLowercase("more") -> {
                                    deepLinkData.resultCode = DeepLinkConstants.DEEP_LINK_PAGE_ADMIN_CONTENT_MORE
                                }
                            }
                        }
                        hostLowercase("follow") -> {
                            deepLinkData.resultCode = if (isProfilePreview) {
                                DeepLinkConstants.DEEP_LINK_PREVIEW
                            } else{
                                DeepLinkConstants.DEEP_LINK_PAGE_FOLLOW
                            }
                        }
                        hostLowercase("thread") -> {
                            getDeepLinkContentParsing(uri, deepLinkData)

                            // Thread has no fallback: without an idhash or an id, the code stays
                            // NOT_FOUND.
                            if (deepLinkData.idType == 1 || deepLinkData.idType == 2) {
                                deepLinkData.resultCode = DeepLinkConstants.DEEP_LINK_DETAIL_GRILL
                            }
                        }
                        hostLowercase("event") -> {
                            // Preview mode is checked before the path, so while previewing any
                            // event link returns PREVIEW, even one with an unknown sub-path.
                            if (isProfilePreview) {
                                deepLinkData.resultCode = DeepLinkConstants.DEEP_LINK_PREVIEW
                            } else {
                                val pathSegments = uri.pathSegments

                                Dlog.e("pathSegments: $pathSegments")

                                when {
                                    pathSegments.isEmpty() -> {

                                    }

                                    pathSegments[0] == hostLowercase("inviteFriend") -> {
                                        deepLinkData.resultCode = DeepLinkConstants.DEEP_LINK_PAGE_INVITE_FRIEND
                                    }
                                    pathSegments[0] == hostLowercase("fortune") -> {
                                        deepLinkData.resultCode = DeepLinkConstants.DEEP_LINK_PAGE_FORTUNE
                                    }
                                    pathSegments[0] == hostLowercase("scheduleQuiz") -> {
                                        deepLinkData.resultCode = DeepLinkConstants.DEEP_LINK_PAGE_SCHEDULE_QUIZ
                                    }
                                    pathSegments[0] == hostLowercase("oliveyoung") -> {
                                        deepLinkData.resultCode = DeepLinkConstants.DEEP_LINK_PAGE_OLIVE_YOUNG
                                    }
                                }
                            }
                        }
                        hostLowercase("commonPage") -> {
                            // Common and vote pages depend on the login flag rather than preview
                            // mode, choosing between the full page and its preview variant.
                            deepLinkData.resultCode = if (isLogin) {
                                DeepLinkConstants.DEEP_LINK_PAGE_COMMON
                            } else {
                                DeepLinkConstants.DEEP_LINK_PAGE_COMMON_PREVIEW
                            }
                        }
                        hostLowercase("votePage") -> {
                            deepLinkData.resultCode = if (isLogin) {
                                DeepLinkConstants.DEEP_LINK_PAGE_VOTE
                            } else {
                                DeepLinkConstants.DEEP_LINK_PAGE_VOTE_PREVIEW
                            }

                            // The base code set above survives only when section ends up outside 0
                            // to 3 after parsing. Sections 0, 1, 2 and 3 replace it with the
                            // matching tab code, so section=2 while logged in gives VOTE_TAB_3.
                            getDeepLinkVotePageParsing(uri, deepLinkData)

                            when (deepLinkData.section) {
                                0 -> {
                                    deepLinkData.resultCode = if (isLogin) {
                                        DeepLinkConstants.DEEP_LINK_PAGE_VOTE_TAB_1
                                    } else {
                                        DeepLinkConstants.DEEP_LINK_PAGE_VOTE_PREVIEW_TAB_1
                                    }
                                }
                                1 -> {
                                    deepLinkData.resultCode = if (isLogin) {
                                        DeepLinkConstants.DEEP_LINK_PAGE_VOTE_TAB_2
                                    } else {
                                        DeepLinkConstants.DEEP_LINK_PAGE_VOTE_PREVIEW_TAB_2
                                    }
                                }
                                2 -> {
                                    deepLinkData.resultCode = if (isLogin) {
                                        DeepLinkConstants.DEEP_LINK_PAGE_VOTE_TAB_3
                                    } else {
                                        DeepLinkConstants.DEEP_LINK_PAGE_VOTE_PREVIEW_TAB_3
                                    }
                                }
                                3 -> {
                                    deepLinkData.resultCode = if (isLogin) {
                                        DeepLinkConstants.DEEP_LINK_PAGE_VOTE_TAB_STATE
                                    } else {
                                        DeepLinkConstants.DEEP_LINK_PAGE_VOTE_PREVIEW_TAB_STATE
                                    }
                                }
                            }
                        }
                        hostLowercase("fanLog") -> {
                            val pathSegments = uri.pathSegments

                            when {
                                pathSegments.isEmpty() -> {
                                    // Only idType 1 opens the profile here. A link with just id=…,
                                    // or with both idhash and id (id is read last and sets idType
                                    // to 2), stays NOT_FOUND.
                                    getDeepLinkContentParsing(uri, deepLinkData)

                                    if (deepLinkData.idType == 1) {
                                        deepLinkData.resultCode = if (isProfilePreview) {
                                            DeepLinkConstants.DEEP_LINK_PREVIEW
                                        } else {
                                            DeepLinkConstants.DEEP_LINK_PAGE_FANLOG_PROFILE
                                        }
                                    }
                                }

                                pathSegments[0] == hostLowercase("detail") -> {
                                    getDeepLinkContentParsing(uri, deepLinkData)

                                    // Unlike the empty path, either kind of id opens the detail
                                    // screen here; without one, the profile code is used as a
                                    // fallback.
                                    if (deepLinkData.idType == 1 || deepLinkData.idType == 2) {
                                        deepLinkData.resultCode = DeepLinkConstants.DEEP_LINK_DETAIL_FANLOG
                                    } else {
                                        deepLinkData.resultCode = if (isProfilePreview) {
                                            DeepLinkConstants.DEEP_LINK_PREVIEW
                                        } else {
                                            DeepLinkConstants.DEEP_LINK_PAGE_FANLOG_PROFILE
                                        }
                                    }
                                }

                                pathSegments[0] == hostLowercase("list") -> {
                                    // This call passes no unit, so any challengeid is looked up
                                    // with unit 0. The list opens only when timeinmillis parses to
                                    // a positive number; otherwise the code stays NOT_FOUND.
                                    getDeepLinkFanLogPostParsing(uri, deepLinkData)

                                    if (deepLinkData.timeInMillis > 0) {
                                        deepLinkData.resultCode = if (isProfilePreview) {
                                            DeepLinkConstants.DEEP_LINK_PREVIEW
                                        } else {
                                            DeepLinkConstants.DEEP_LINK_PAGE_FANLOG_LIST
                                        }
                                    }
                                }
                            }
                        }
                        hostLowercase("fanLogPost") -> {
                            // Passes the link's own unit so the challenge is looked up for that
                            // unit.
                            getDeepLinkFanLogPostParsing(uri, deepLinkData, deepLinkData.unitId)

                            deepLinkData.resultCode = if (isProfilePreview) {
                                DeepLinkConstants.DEEP_LINK_PREVIEW
                            } else {
                                DeepLinkConstants.DEEP_LINK_PAGE_FANLOG_WRITE
                            }

                            // Replaces the original-case uri with the lowercased one, so for this
                            // host the caller and the analytics event below both see the
                            // lowercased link.
                            deepLinkData.uri = uri
                        }
                        hostLowercase("superBlip") -> {
                            if (isProfilePreview) {
                                deepLinkData.resultCode = DeepLinkConstants.DEEP_LINK_PREVIEW
                            } else {
                                deepLinkData.resultCode = DeepLinkConstants.DEEP_LINK_PAGE_SUBSCRIBE

                                // The subscribe type is parsed only outside preview mode, and from
                                // the lowercased uri, so its value arrives in lowercase.
                                getDeepLinkSubscribePageParsing(uri, deepLinkData)
                            }
                        }
                        // notWorking, alarm and actionLink map to a fixed code whatever their
                        // path, their query or the preview flag.
                        hostLowercase("notWorking") -> {
                            deepLinkData.resultCode = DeepLinkConstants.DEEP_LINK_NOT_WORKING
                        }
                        hostLowercase("search") -> {
                            if (isProfilePreview) {
                                deepLinkData.resultCode = DeepLinkConstants.DEEP_LINK_PREVIEW
                            } else {
                                deepLinkData.resultCode = DeepLinkConstants.DEEP_LINK_PAGE_SEARCH

                                // Parses param again so the keyword keeps its case.
                                getDeepLinkSearchPageParsing(Uri.parse(param), deepLinkData)
                            }
                        }
                        hostLowercase("external") -> {
                            // the url parameter is read from the original, non-lowercased link
                            getDeepLinkExternalUrlParsing(Uri.parse(param), deepLinkData)
                            // The embedded url is lowercased only for the scheme test. The stored
                            // url and the market-domain check keep its original case.
                            val deepLinkUrl = Uri.parse(deepLinkData.url.lowercase())
                            val scheme = deepLinkUrl.scheme ?: ""
                            when {
                                scheme in setOf("http", "https") || isUrlValid(deepLinkData.url) -> {
                                    // A web url that contains the market domain maps to PREVIEW
                                    // instead of opening; any other web url is opened externally.
                                    deepLinkData.resultCode = if (deepLinkData.url.contains(context.getString(R.string.url_market_domain))) {
                                        DeepLinkConstants.DEEP_LINK_PREVIEW
                                    } else {
                                        DeepLinkConstants.DEEP_LINK_EXTERNAL_WEB
                                    }
                                }

                                else -> {
                                    // Any url that fails both web tests goes to EXTERNAL_APP.
                                    deepLinkData.resultCode = DeepLinkConstants.DEEP_LINK_EXTERNAL_APP
                                }
                            }
                        }
                        hostLowercase("inner") -> {
                            getDeepLinkExternalUrlParsing(Uri.parse(param), deepLinkData)

                            val deepLinkUrl = Uri.parse(deepLinkData.url.lowercase())
                            val scheme = deepLinkUrl.scheme ?: ""
                            // Unlike external, inner has no else branch, so a url that is not a
                            // web url leaves the code at NOT_FOUND.
                            when {
                                scheme in setOf("http", "https") || isUrlValid(deepLinkData.url) -> {
                                    deepLinkData.resultCode = if (deepLinkData.url.contains(context.getString(R.string.url_market_domain))) {
                                        DeepLinkConstants.DEEP_LINK_PREVIEW
                                    } else {
                                        DeepLinkConstants.DEEP_LINK_PAGE_FULL_WEBVIEW
                                    }
                                }
                            }
                        }
                        hostLowercase("alarm") -> {
                            deepLinkData.resultCode = DeepLinkConstants.DEEP_LINK_ALARM
                        }
                        hostLowercase("actionLink") -> {
                            deepLinkData.resultCode = DeepLinkConstants.DEEP_LINK_ACTION_LINK
                        }
                    }
                }
            }
        }
    }

    Dlog.e("resultCode: ${deepLinkData.resultCode}")

    // The analytics flag is 0 only for OTHER_UNIT_ID and 1 for every other code, PREVIEW included.
    // The label is browse in preview mode and signedIn otherwise.
    when (deepLinkData.resultCode) {
        DeepLinkConstants.DEEP_LINK_PREVIEW -> {
            setFirebaseAnalyticsByDeepLink(deepLinkData.uri.toString(), 1, if (isProfilePreview) "browse" else "signedIn")
        }
        DeepLinkConstants.DEEP_LINK_OTHER_UNIT_ID -> {
            setFirebaseAnalyticsByDeepLink(deepLinkData.uri.toString(), 0, if (isProfilePreview) "browse" else "signedIn")
        }
        else -> {
            setFirebaseAnalyticsByDeepLink(deepLinkData.uri.toString(), 1, if (isProfilePreview) "browse" else "signedIn")
        }
    }

    return deepLinkData
}

// DEEP LINK CONTENT PARSING
fun getDeepLinkContentParsing(uri: Uri, deepLinkData: DeepLinkData) {
    // Both lookups run in order, so when a link has both idhash and id, the id wins and idType
    // ends as 2. A non-numeric id throws after idHash is already set, which leaves idType at 1.
    // Here, as in every helper below, the error is logged and caught, and any fields set before it
    // stay set.
    try {
        uri.getQueryParameter(hostLowercase("idHash")).also {
            if (!it.isNullOrEmpty()) {
                deepLinkData.idHash = it
                deepLinkData.idType = 1
            }
        }

        uri.getQueryParameter("id").also {
            if (!it.isNullOrEmpty()) {
                deepLinkData.id = it.toLong()
                deepLinkData.idType = 2
            }
        }
    } catch (e: Exception) {
        setFirebaseLog(e)
    }
}

/**
 * A non-numeric section is logged and leaves section as it was, which is what lets votePage keep
 * its base code.
 */
fun getDeepLinkVotePageParsing(uri: Uri, deepLinkData: DeepLinkData) {
    try {
        uri.getQueryParameter(hostLowercase("section")).also {
            if (!it.isNullOrEmpty()) {
                deepLinkData.section = it.toInt()
            }
        }
    } catch (e: Exception) {
        setFirebaseLog(e)
    }
}

/**
 * deepLinkUnitId defaults to 0 for callers that do not pass a unit. timeInMillis is set before
 * challengeid is read, so a bad challengeid still leaves the parsed time in place, while a bad
 * timeinmillis throws first and skips the challenge lookup.
 */
fun getDeepLinkFanLogPostParsing(uri: Uri, deepLinkData: DeepLinkData, deepLinkUnitId: Int = 0) {
    try {
        uri.getQueryParameter(hostLowercase("timeInMillis")).also {
            if (!it.isNullOrEmpty()) {
                deepLinkData.timeInMillis = it.toLong()
            }
        }

        uri.getQueryParameter(hostLowercase("challengeId")).also {
            if (!it.isNullOrEmpty()) {
                deepLinkData.fanLogChallenge = getFanLogChallenge(deepLinkUnitId, it.toInt())
            }
        }
    } catch (e: Exception) {
        setFirebaseLog(e)
    }
}

/**
 * Copies subscribetype as a string without checking its value; a missing or empty value leaves the
 * field unchanged.
 */
fun getDeepLinkSubscribePageParsing(uri: Uri, deepLinkData: DeepLinkData) {
    try {
        uri.getQueryParameter(hostLowercase("subscribeType")).also {
            if (!it.isNullOrEmpty()) {
                deepLinkData.subscribeType = it
            }
        }
    } catch (e: Exception) {
        setFirebaseLog(e)
    }
}

/**
 * Called with the original-case uri, so the namespace and keyword keys match only when they appear
 * in lowercase in the link.
 */
fun getDeepLinkSearchPageParsing(uri: Uri, deepLinkData: DeepLinkData) {
    try {
        // A non-numeric namespace throws before the keyword is read, so neither field is set in
        // that case.
        uri.getQueryParameter(hostLowercase("namespace")).also {
            if (!it.isNullOrEmpty()) {
                deepLinkData.namespace = it.toInt()
            }
        }

        // A raw # would start the fragment and cut off the query, so keyword=#tag would read as
        // empty. Encoding it as %23 first lets getQueryParameter decode it back to #tag.
        Uri.parse(uri.toString().replace("#", "%23")).getQueryParameter(hostLowercase("keyword")).also {
            if (!it.isNullOrEmpty()) {
                deepLinkData.keyword = it
            }
        }
    } catch (e: Exception) {
        setFirebaseLog(e)
    }
}

fun getDeepLinkExternalUrlParsing(uri: Uri, deepLinkData: DeepLinkData) {
    try {
        uri.getQueryParameter("url").also {
            if (!it.isNullOrEmpty()) {
                deepLinkData.url = it.toString()
            }
        }
    } catch (e: Exception) {
        setFirebaseLog(e)
    }
}

/**
 * Only lowercases its argument, which lets keys and hosts stay camelCase in the source while still
 * matching the lowercased link.
 */
fun hostLowercase(host: String): String {
    return host.lowercase()
}
