package me.brilelia.blip.util

import android.content.Context
import android.net.Uri

import com.orhanobut.hawk.Hawk

import me.brilelia.blip.R
import me.brilelia.blip.model.DeepLinkData

fun getDeepLinkType(param: String?, context: Context, isArtistChangeForce: Boolean = true): DeepLinkData {
    val isProfilePreview = Hawk.get("isPreview", false)
    val isLogin = Hawk.get("isLogin", false)
    val currentUnitId = Hawk.get("unitId", 0)

    val deepLinkData = DeepLinkData(param, null, 0, "", 0L, -1)
    Dlog.e("param: $param")

    if (param != null) {
        deepLinkData.uri = Uri.parse(param)
        val uri = Uri.parse(param.lowercase())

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

        if (isArtistChangeForce && deepLinkData.unitId > 0 && deepLinkData.unitId != currentUnitId) {
            deepLinkData.resultCode = 51000
        } else {
            val scheme = uri.scheme ?: ""
            when {
                scheme.lowercase() in setOf("http", "https") || isUrlValid(param) -> {
                    deepLinkData.resultCode = 54007
                }
                scheme.lowercase() == context.getString(R.string.str_app_scheme) -> {
                    deepLinkData.resultCode = 0

                    when (uri.host?.lowercase()) {
                        hostLowercase("home") -> {
                            val pathSegments = uri.pathSegments

                            when {
                                pathSegments.isEmpty() -> {
                                    deepLinkData.resultCode = 51001
                                }

                                pathSegments[0] == hostLowercase("chatDetail") -> {
                                    deepLinkData.resultCode = 56001
                                }
                                pathSegments[0] == hostLowercase("chatList") -> {
                                    deepLinkData.resultCode = 56000
                                }
                                pathSegments[0] == hostLowercase("playSystem") -> {
                                    if (pathSegments.size >= 3) {
                                        deepLinkData.resultCode = 55003
                                    } else {
                                        deepLinkData.resultCode = 55000
                                    }
                                }
                                pathSegments[0] == hostLowercase("today") -> {
                                    deepLinkData.resultCode = 52001
                                }
                                pathSegments[0] == hostLowercase("radar") -> {
                                    getDeepLinkContentParsing(uri, deepLinkData)

                                    if (deepLinkData.idType == 1 || deepLinkData.idType == 2) {
                                        deepLinkData.resultCode = 53001
                                    } else {
                                        deepLinkData.resultCode = 52002
                                    }
                                }
                                pathSegments[0] == hostLowercase("topic") -> {
                                    getDeepLinkContentParsing(uri, deepLinkData)

                                    if (deepLinkData.idType == 1 || deepLinkData.idType == 2) {
                                        deepLinkData.resultCode = 53002
                                    } else {
                                        deepLinkData.resultCode = 52003
                                    }
                                }
                                pathSegments[0] == hostLowercase("topicPost") -> {
                                    getDeepLinkContentParsing(uri, deepLinkData)

                                    deepLinkData.resultCode = 52007
                                }
                                pathSegments[0] == hostLowercase("collection") -> {
                                    getDeepLinkContentParsing(uri, deepLinkData)

                                    if (deepLinkData.idType == 1 || deepLinkData.idType == 2) {
                                        deepLinkData.resultCode = 53003
                                    } else {
                                        deepLinkData.resultCode = 52004
                                    }
                                }
                                pathSegments[0] == hostLowercase("collectionPost") -> {
                                    getDeepLinkContentParsing(uri, deepLinkData)

                                    deepLinkData.resultCode = 52006
                                }
                                pathSegments[0] == hostLowercase("chitchat") -> {
                                    getDeepLinkContentParsing(uri, deepLinkData)

                                    if (deepLinkData.idType == 1 || deepLinkData.idType == 2) {
                                        deepLinkData.resultCode = 53008
                                    } else {
                                        deepLinkData.resultCode = 52005
                                    }
                                }
                            }
                        }
                        hostLowercase("schedule") -> {
                            val pathSegments = uri.pathSegments

                            Dlog.e("pathSegments: $pathSegments")

                            when {
                                pathSegments.isEmpty() -> {
                                    getDeepLinkContentParsing(uri, deepLinkData)

                                    if (deepLinkData.idType == 1 || deepLinkData.idType == 2) {
                                        deepLinkData.resultCode = 53004
                                    } else {
                                        deepLinkData.resultCode = 51002
                                    }
                                }

                                pathSegments[0] == hostLowercase("report") -> {
                                    deepLinkData.resultCode = if (isProfilePreview) {
                                        50999
                                    } else{
                                        54008
                                    }
                                }
                            }
                        }
                        hostLowercase("lab") -> {
                            val pathSegments = uri.pathSegments

                            when {
                                pathSegments.isEmpty() -> {
                                    deepLinkData.resultCode = 51003
                                }

                                pathSegments[0] == hostLowercase("milestone") -> {
                                    deepLinkData.resultCode = 54001
                                }
                                pathSegments[0] == hostLowercase("exceed") -> {
                                    deepLinkData.resultCode = 54002
                                }
                            }
                        }
                        hostLowercase("artistboard") -> {
                            val pathSegments = uri.pathSegments

                            when {
                                pathSegments.isEmpty() -> {
                                    deepLinkData.resultCode = 51004
                                }

                                pathSegments[0] == hostLowercase("quotation") -> {
                                    getDeepLinkContentParsing(uri, deepLinkData)

                                    if (deepLinkData.idType == 1 || deepLinkData.idType == 2) {
                                        deepLinkData.resultCode = 53006
                                    } else {
                                        deepLinkData.resultCode = 54013
                                    }
                                }
                                pathSegments[0] == hostLowercase("tmi") -> {
                                    getDeepLinkContentParsing(uri, deepLinkData)

                                    if (deepLinkData.idType == 1 || deepLinkData.idType == 2) {
                                        deepLinkData.resultCode = 53006
                                    } else {
                                        deepLinkData.resultCode = 54014
                                    }
                                }
                            }
                        }
                        hostLowercase("timeline") -> {
                            val pathSegments = uri.pathSegments

                            when {
                                pathSegments.isEmpty() -> {
                                    deepLinkData.resultCode = 51005
                                }

                                pathSegments[0] == hostLowercase("new") -> {
                                    deepLinkData.resultCode = 51006
                                }
                                pathSegments[0] == hostLowercase("challenge") -> {
                                    deepLinkData.resultCode = 51007
                                }
                            }
                        }
                        hostLowercase("profile") -> {
                            deepLinkData.resultCode = if (isProfilePreview) {
                                50999
                            } else{
                                54003
                            }
                        }
                        hostLowercase("settings") -> {
                            deepLinkData.resultCode = if (isProfilePreview) {
                                50999
                            } else{
                                54004
                            }
                        }
                        hostLowercase("notifications") -> {
                            val pathSegments = uri.pathSegments

                            Dlog.e("pathSegments: $pathSegments")

                            when {
                                pathSegments.isEmpty() -> {
                                    deepLinkData.resultCode = if (isProfilePreview) {
                                        50999
                                    } else{
                                        54005
                                    }
                                }

                                pathSegments[0] == hostLowercase("settings") -> {
                                    deepLinkData.resultCode = if (isProfilePreview) {
                                        50999
                                    } else{
                                        54012
                                    }
                                }
                            }
                        }
                        hostLowercase("suggest") -> {
                            deepLinkData.resultCode = if (isProfilePreview) {
                                50999
                            } else{
                                54006
                            }
                        }
                        hostLowercase("notice") -> {
                            getDeepLinkContentParsing(uri, deepLinkData)

                            if (deepLinkData.idType == 1 || deepLinkData.idType == 2) {
                                deepLinkData.resultCode = if (isProfilePreview) {
                                    50999
                                } else{
                                    53005
                                }
                            } else {
                                deepLinkData.resultCode = 53015
                            }
                        }
                        hostLowercase("customer") -> {
                            val pathSegments = uri.pathSegments

                            Dlog.e("pathSegments: $pathSegments")

                            when {
                                pathSegments.isEmpty() -> {

                                }

                                pathSegments[0] == hostLowercase("inquiry") -> {
                                    deepLinkData.resultCode = if (isProfilePreview) {
                                        50999
                                    } else{
                                        54009
                                    }
                                }
                                pathSegments[0] == hostLowercase("faq") -> {
                                    deepLinkData.resultCode = if (isProfilePreview) {
                                        50999
                                    } else{
                                        54010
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
                                    deepLinkData.resultCode = 54011
                                }
                            }
                        }
                        hostLowercase("follow") -> {
                            deepLinkData.resultCode = if (isProfilePreview) {
                                50999
                            } else{
                                54015
                            }
                        }
                        hostLowercase("thread") -> {
                            getDeepLinkContentParsing(uri, deepLinkData)

                            if (deepLinkData.idType == 1 || deepLinkData.idType == 2) {
                                deepLinkData.resultCode = 53007
                            }
                        }
                        hostLowercase("event") -> {
                            if (isProfilePreview) {
                                deepLinkData.resultCode = 50999
                            } else {
                                val pathSegments = uri.pathSegments

                                Dlog.e("pathSegments: $pathSegments")

                                when {
                                    pathSegments.isEmpty() -> {

                                    }

                                    pathSegments[0] == hostLowercase("inviteFriend") -> {
                                        deepLinkData.resultCode = 54016
                                    }
                                    pathSegments[0] == hostLowercase("fortune") -> {
                                        deepLinkData.resultCode = 54033
                                    }
                                    pathSegments[0] == hostLowercase("scheduleQuiz") -> {
                                        deepLinkData.resultCode = 54036
                                    }
                                    pathSegments[0] == hostLowercase("oliveyoung") -> {
                                        deepLinkData.resultCode = 54037
                                    }
                                }
                            }
                        }
                        hostLowercase("commonPage") -> {
                            deepLinkData.resultCode = if (isLogin) {
                                54017
                            } else {
                                54018
                            }
                        }
                        hostLowercase("votePage") -> {
                            deepLinkData.resultCode = if (isLogin) {
                                54019
                            } else {
                                54024
                            }

                            getDeepLinkVotePageParsing(uri, deepLinkData)

                            when (deepLinkData.section) {
                                0 -> {
                                    deepLinkData.resultCode = if (isLogin) {
                                        54020
                                    } else {
                                        54025
                                    }
                                }
                                1 -> {
                                    deepLinkData.resultCode = if (isLogin) {
                                        54021
                                    } else {
                                        54026
                                    }
                                }
                                2 -> {
                                    deepLinkData.resultCode = if (isLogin) {
                                        54022
                                    } else {
                                        54027
                                    }
                                }
                                3 -> {
                                    deepLinkData.resultCode = if (isLogin) {
                                        54023
                                    } else {
                                        54028
                                    }
                                }
                            }
                        }
                        hostLowercase("fanLog") -> {
                            val pathSegments = uri.pathSegments

                            when {
                                pathSegments.isEmpty() -> {
                                    getDeepLinkContentParsing(uri, deepLinkData)

                                    if (deepLinkData.idType == 1) {
                                        deepLinkData.resultCode = if (isProfilePreview) {
                                            50999
                                        } else {
                                            54029
                                        }
                                    }
                                }

                                pathSegments[0] == hostLowercase("detail") -> {
                                    getDeepLinkContentParsing(uri, deepLinkData)

                                    if (deepLinkData.idType == 1 || deepLinkData.idType == 2) {
                                        deepLinkData.resultCode = 53009
                                    } else {
                                        deepLinkData.resultCode = if (isProfilePreview) {
                                            50999
                                        } else {
                                            54029
                                        }
                                    }
                                }

                                pathSegments[0] == hostLowercase("list") -> {
                                    getDeepLinkFanLogPostParsing(uri, deepLinkData)

                                    if (deepLinkData.timeInMillis > 0) {
                                        deepLinkData.resultCode = if (isProfilePreview) {
                                            50999
                                        } else {
                                            54031
                                        }
                                    }
                                }
                            }
                        }
                        hostLowercase("fanLogPost") -> {
                            getDeepLinkFanLogPostParsing(uri, deepLinkData, deepLinkData.unitId)

                            deepLinkData.resultCode = if (isProfilePreview) {
                                50999
                            } else {
                                54030
                            }

                            deepLinkData.uri = uri
                        }
                        hostLowercase("superBlip") -> {
                            if (isProfilePreview) {
                                deepLinkData.resultCode = 50999
                            } else {
                                deepLinkData.resultCode = 54032

                                getDeepLinkSubscribePageParsing(uri, deepLinkData)
                            }
                        }
                        hostLowercase("notWorking") -> {
                            deepLinkData.resultCode = 54034
                        }
                        hostLowercase("search") -> {
                            if (isProfilePreview) {
                                deepLinkData.resultCode = 50999
                            } else {
                                deepLinkData.resultCode = 54035

                                getDeepLinkSearchPageParsing(Uri.parse(param), deepLinkData)
                            }
                        }
                        hostLowercase("external") -> {
                            // the url parameter is read from the original, non-lowercased link
                            getDeepLinkExternalUrlParsing(Uri.parse(param), deepLinkData)
                            val deepLinkUrl = Uri.parse(deepLinkData.url.lowercase())
                            val scheme = deepLinkUrl.scheme ?: ""
                            when {
                                scheme in setOf("http", "https") || isUrlValid(deepLinkData.url) -> {
                                    deepLinkData.resultCode = if (deepLinkData.url.contains(context.getString(R.string.url_market_domain))) {
                                        50999
                                    } else {
                                        54038
                                    }
                                }

                                else -> {
                                    deepLinkData.resultCode = 54039
                                }
                            }
                        }
                        hostLowercase("inner") -> {
                            getDeepLinkExternalUrlParsing(Uri.parse(param), deepLinkData)

                            val deepLinkUrl = Uri.parse(deepLinkData.url.lowercase())
                            val scheme = deepLinkUrl.scheme ?: ""
                            when {
                                scheme in setOf("http", "https") || isUrlValid(deepLinkData.url) -> {
                                    deepLinkData.resultCode = if (deepLinkData.url.contains(context.getString(R.string.url_market_domain))) {
                                        50999
                                    } else {
                                        54040
                                    }
                                }
                            }
                        }
                        hostLowercase("alarm") -> {
                            deepLinkData.resultCode = 57000
                        }
                        hostLowercase("actionLink") -> {
                            deepLinkData.resultCode = 59001
                        }
                    }
                }
            }
        }
    }

    Dlog.e("resultCode: ${deepLinkData.resultCode}")

    when (deepLinkData.resultCode) {
        50999 -> {
            setFirebaseAnalyticsByDeepLink(deepLinkData.uri.toString(), 1, if (isProfilePreview) "browse" else "signedIn")
        }
        51000 -> {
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

fun getDeepLinkSearchPageParsing(uri: Uri, deepLinkData: DeepLinkData) {
    try {
        uri.getQueryParameter(hostLowercase("namespace")).also {
            if (!it.isNullOrEmpty()) {
                deepLinkData.namespace = it.toInt()
            }
        }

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

fun hostLowercase(host: String): String {
    return host.lowercase()
}
