package me.brilelia.blip.util

import android.appwidget.AppWidgetManager
import android.content.Context

import com.orhanobut.hawk.Hawk

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import me.brilelia.blip.R
import me.brilelia.blip.model.ArtistBannerData
import me.brilelia.blip.model.ArtistNamesData
import me.brilelia.blip.model.ArtistQuickCommentData
import me.brilelia.blip.model.ArtistUnitsContextData
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.Banner
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.ChallengeData
import me.brilelia.blip.model.CommonCall
import me.brilelia.blip.model.CommonContentData
import me.brilelia.blip.model.CommonData
import me.brilelia.blip.model.ContentChannel
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogTag
import me.brilelia.blip.model.ForegroundCall
import me.brilelia.blip.model.ForegroundData
import me.brilelia.blip.model.LoginData
import me.brilelia.blip.model.Member
import me.brilelia.blip.model.NotificationArrivalData
import me.brilelia.blip.model.NudgeWriteData
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.PopupData
import me.brilelia.blip.model.ProfileData
import me.brilelia.blip.model.RecommendFanLog
import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.Revision
import me.brilelia.blip.model.RevisionCall
import me.brilelia.blip.model.RevisionCommonData
import me.brilelia.blip.model.RevisionData
import me.brilelia.blip.model.ScheduleCommonData
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.ArchiveData
import me.brilelia.blip.model.ShareData
import me.brilelia.blip.model.TimelineChallengeCommonData
import me.brilelia.blip.model.TimelineCommonData
import me.brilelia.blip.model.TimelineNewCommonData
import me.brilelia.blip.network.MainService
import me.brilelia.blip.network.toErrorData
import me.brilelia.blip.presenter.contract.FanLogWidgetServiceContract
import me.brilelia.blip.presenter.contract.TodayScheduleWidgetServiceContract
import me.brilelia.blip.view.base.BaseContract

import retrofit2.HttpException
import retrofit2.Response

// Server errors, and the bundles of server calls that Splash, Login, sign-up, Main and the
// lifecycle observer run together.

/** Banners are asked for again once this old (or when none are cached). */
private const val BANNER_CALL_INTERVAL = 60 * 60 * 1000L
/** The block state is asked for again once this old. */
private const val BLOCK_CALL_INTERVAL = 10 * 60 * 1000L

/**
 * The fan log nudge JSON ({id, nudges: [{id, ko, en, ja}]}) sits with the other static config
 * JSON, beside url_init: ".../static/init.json" gives ".../static/fanLogNudge.json".
 */
private fun getFanLogNudgeUrl(context: Context): String =
    context.getString(R.string.url_init).substringBeforeLast('/') + "/fanLogNudge.json"

/**
 * Turns a failed call into what the screen shows: a server reply (HttpException) goes to
 * view.error with the reply's error code and message; a call that got no reply (no network,
 * timeout) to view.delay; anything else is a client fault, recorded and sent to view.crash.
 */
fun getError(view: BaseContract.View, error: Throwable, errorType: ErrorType? = ErrorType(), context: Context? = null) {
    when (error) {
        is HttpException -> view.error(error.toErrorData(), errorType ?: ErrorType())
        is IOException -> view.delay()
        else -> {
            error.setFirebaseCrashLogRecord()
            view.crash()
        }
    }
}

@JvmName("getErrorOf")
fun BaseContract.View.getError(error: Throwable, errorType: ErrorType? = ErrorType(), context: Context? = null) =
    getError(this, error, errorType, context)

private fun HttpException.toErrorData(): ErrorData =
    response()?.toErrorData() ?: ErrorData(code(), message(), code())

/**
 * getError for the widget services: the widget is redrawn in its error state with the same
 * handles it was being updated with.
 */
fun getErrorProvider(
    view: FanLogWidgetServiceContract.View,
    error: Throwable,
    errorType: ErrorType = ErrorType(),
    context: Context,
    appWidget: AppWidgetManager,
    appWidgetIds: IntArray
) {
    val data = if (error is HttpException) error.toErrorData() else ErrorData(0, error.message ?: "")
    view.error(data, errorType, context, appWidget, appWidgetIds)
}

fun getErrorProvider(
    view: TodayScheduleWidgetServiceContract.View,
    error: Throwable,
    errorType: ErrorType = ErrorType(),
    context: Context,
    appWidgetManager: AppWidgetManager,
    appWidgetIds: IntArray
) {
    val data = if (error is HttpException) error.toErrorData() else ErrorData(0, error.message ?: "")
    view.error(data, errorType, context, appWidgetManager, appWidgetIds)
}

/**
 * The body of a 2xx reply; any other reply is thrown as HttpException so the subscriber's error
 * path (getError) gets the server's error.
 */
@Suppress("UNCHECKED_CAST")
fun <T> checkResponseCode(response: Response<*>): T {
    if (response.isSuccessful) {
        return response.body() as T
    }
    throw HttpException(response)
}

private fun <T : Any> Observable<T>.io(): Observable<T> = subscribeOn(Schedulers.io())

// ---- revisions: which cached per-unit lists must be read again ----

/**
 * Compares the server's revisions with the ones stored for the unit and stores the new ones. A
 * revision whose key names channels, members or quick comments marks that list; any other changed
 * key marks all three. A list that is not cached yet is always read.
 */
fun getRevisionCall(revisions: ArrayList<Revision>, unitId: Int): RevisionCall {
    val key = "revision$unitId"
    val stored: HashMap<String, Int> = Hawk.get(key, HashMap())
    val call = RevisionCall()
    for (revision in revisions) {
        if (stored[revision.KEY] == revision.VALUE) continue
        val name = revision.KEY.lowercase()
        when {
            name.contains("channel") -> call.isCallContentChannel = true
            name.contains("member") -> call.isCallMember = true
            name.contains("comment") -> call.isCallQuickComment = true
            else -> {
                call.isCallContentChannel = true
                call.isCallMember = true
                call.isCallQuickComment = true
            }
        }
        stored[revision.KEY] = revision.VALUE
    }
    if (!Hawk.contains("contentChannel$unitId")) call.isCallContentChannel = true
    if (!Hawk.contains("memberListAll$unitId")) call.isCallMember = true
    if (!Hawk.contains("quickCommentList$unitId")) call.isCallQuickComment = true
    Hawk.put(key, stored)
    return call
}

@JvmName("getRevisionCallOf")
fun ArrayList<Revision>.getRevisionCall(unitId: Int): RevisionCall = getRevisionCall(this, unitId)

/**
 * The calls a screen needs when it (re)enters a unit. A preview (no account) reads only the
 * public lists; viewTag names the screen in the crash log.
 */
fun getCommonCall(revisions: ArrayList<Revision>, unitId: Int, viewTag: String, isPreview: Boolean = false): CommonCall {
    val call = CommonCall(
        isCallArtistUnitsContext = !isPreview,
        isCallBanners = isCallBanner(unitId),
        isCallRevision = getRevisionCall(revisions, unitId),
        isCallNewNotificationArrival = !isPreview,
        isCallBlock = !isPreview && isCallBlock(),
        isCallMe = !isPreview,
        isCallUnitList = !isPreview,
        isCallPopup = !isPreview
    )
    setFirebaseLog("commonCall $viewTag unit $unitId: $call")
    return call
}

@JvmName("getCommonCallOf")
fun ArrayList<Revision>.getCommonCall(unitId: Int, viewTag: String, isPreview: Boolean = false): CommonCall =
    getCommonCall(this, unitId, viewTag, isPreview)

fun isCallBanner(unitId: Int): Boolean =
    !Hawk.contains("bannerList$unitId") ||
        System.currentTimeMillis() - Hawk.get("bannerCallTime$unitId", 0L) >= BANNER_CALL_INTERVAL

fun isCallBlock(): Boolean =
    System.currentTimeMillis() - Hawk.get("blockCallTime", 0L) >= BLOCK_CALL_INTERVAL

/**
 * Records when the timed lists of a finished common call were read.
 */
fun setCommonCallTime(commonCall: CommonCall, unitId: Int) {
    val now = System.currentTimeMillis()
    if (commonCall.isCallBanners) Hawk.put("bannerCallTime$unitId", now)
    if (commonCall.isCallBlock) Hawk.put("blockCallTime", now)
    Hawk.put("commonCallTime$unitId", now)
}

@JvmName("setCommonCallTimeOf")
fun CommonCall.setCommonCallTime(unitId: Int) = setCommonCallTime(this, unitId)

fun setForegroundCallTime(foregroundCall: ForegroundCall, unitId: Int) {
    val now = System.currentTimeMillis()
    if (foregroundCall.isCallBanners) Hawk.put("bannerCallTime$unitId", now)
    if (foregroundCall.isCallBlock) Hawk.put("blockCallTime", now)
}

@JvmName("setForegroundCallTimeOf")
fun ForegroundCall.setForegroundCallTime(unitId: Int) = setForegroundCallTime(this, unitId)

// ---- the common bundle ----

/**
 * The calls named by commonCall, in a fixed order that getCommonApiCallResponse reads back:
 * unit context, banners, content channels, members, quick comments, new-notification flag, block
 * state, me, followed units, the fan log nudge JSON and the popup. The optional lists fall back to
 * empty values, so only the context, members and channels can fail the bundle. The list is
 * mutable: callers append the push token registration.
 */
fun getCommonApiCall(repo: MainService, commonCall: CommonCall, unitId: Int, context: Context): ArrayList<Observable<*>> {
    val list = ArrayList<Observable<*>>()
    val revision = commonCall.isCallRevision
    if (commonCall.isCallArtistUnitsContext) {
        list.add(repo.getFavoriteArtistUnitsContext(unitId).map { CommonApiFavoriteArtistUnitsContextSuccess(it) }.io())
    }
    if (commonCall.isCallBanners) {
        list.add(repo.getArtistUnitsBanner(unitId).map { CommonApiBannerSuccess(it) }.onErrorReturn { CommonApiBannerError(it) }.io())
    }
    if (revision.isCallContentChannel) {
        list.add(repo.getContentChannels(unitId).map { CommonApiContentChannelsSuccess(it) }.io())
    }
    if (revision.isCallMember) {
        list.add(repo.getMembers(unitId).map { CommonApiMembersSuccess(it) }.io())
    }
    if (revision.isCallQuickComment) {
        list.add(repo.getArtistQuickComments(unitId).map { CommonApiCommentSuccess(it) }.onErrorReturn { CommonApiCommentError(it) }.io())
    }
    if (commonCall.isCallNewNotificationArrival) {
        list.add(repo.getNewNotificationArrival(unitId).map { CommonApiNewNotificationArrivalSuccess(it) }
            .onErrorReturn { CommonApiNewNotificationArrivalError(it) }.io())
    }
    if (commonCall.isCallBlock) {
        list.add(repo.getBlock().map { CommonApiBlockSuccess(it) }.onErrorReturn { CommonApiBlockError(it) }.io())
    }
    if (commonCall.isCallMe) {
        list.add(repo.getMe().map { CommonApiMeSuccess(it) }.onErrorReturn { CommonApiMeError(it) }.io())
    }
    if (commonCall.isCallUnitList) {
        list.add(repo.getFavoriteArtistUnits().map { CommonApiUnitListSuccess(it) }.onErrorReturn { CommonApiUnitListError(it) }.io())
    }
    list.add(repo.getFanLogNudge("no-cache", getFanLogNudgeUrl(context))
        .map { CommonApiNudgeSuccess(it) }.onErrorReturn { CommonApiNudgeError(it) }.io())
    if (commonCall.isCallPopup) {
        list.add(repo.getPopup().map { CommonApiPopupDataSuccess(it) }.onErrorReturn { CommonApiPopupDataError(it) }.io())
    }
    return list
}

/**
 * Reads the zipped results of getCommonApiCall back by the same flags; a list that was not asked
 * for is null (the popup an empty PopupData). Results after the popup (the push token reply) are
 * ignored.
 */
@Suppress("UNCHECKED_CAST")
fun getCommonApiCallResponse(results: Array<out Any?>, commonCall: CommonCall): CommonData {
    var index = 0
    fun <T> next(isCalled: Boolean): T? = if (isCalled) results[index++] as T else null
    val revision = commonCall.isCallRevision
    return CommonData(
        artistUnitsContextData = next<ArtistUnitsContextData>(commonCall.isCallArtistUnitsContext),
        artistBannerDataList = next<ArrayList<ArtistBannerData>>(commonCall.isCallBanners),
        contentChannelList = next<ArrayList<ContentChannel>>(revision.isCallContentChannel),
        memberList = next<ArrayList<Member>>(revision.isCallMember),
        artistQuickCommentDataList = next<ArrayList<ArtistQuickCommentData>>(revision.isCallQuickComment),
        notificationArrivalData = next<NotificationArrivalData>(commonCall.isCallNewNotificationArrival),
        blockData = next<BlockData>(commonCall.isCallBlock),
        loginData = next<LoginData>(commonCall.isCallMe),
        unitList = next<ArrayList<ArtistUnitsData>>(commonCall.isCallUnitList),
        nudgeWriteData = next<NudgeWriteData>(true),
        popupData = next<PopupData>(commonCall.isCallPopup) ?: PopupData()
    )
}

// ---- the lists re-read when the app returns to the foreground ----

/**
 * In order: new-notification flag, unit context, banners, block state, revisions, me, followed
 * units (the presenter appends the app session). Only the unit context can fail the bundle.
 */
fun getForegroundApiCall(repository: MainService, call: ForegroundCall, currentUnitId: Int): ArrayList<Observable<*>> {
    val list = ArrayList<Observable<*>>()
    if (call.isCallNewNotificationArrival) {
        list.add(repository.getNewNotificationArrival(currentUnitId).map { ForegroundNewNotificationArrivalData(it) }
            .onErrorReturn { ForegroundNewNotificationArrivalFallback(it) }.io())
    }
    if (call.isCallArtistUnitsContext) {
        list.add(repository.getFavoriteArtistUnitsContext(currentUnitId).map { ForegroundFavoriteArtistUnitsContextData(it) }.io())
    }
    if (call.isCallBanners) {
        list.add(repository.getArtistUnitsBanner(currentUnitId).map { ForegroundBannerData(it) }.onErrorReturn { ForegroundBannerFallback(it) }.io())
    }
    if (call.isCallBlock) {
        list.add(repository.getBlock().map { ForegroundBlockData(it) }.onErrorReturn { ForegroundBlockFallback(it) }.io())
    }
    if (call.isCallRevision) {
        list.add(repository.getApiRevision(currentUnitId).map { ForegroundApiRevisionSuccess(it) }
            .onErrorReturn { ForegroundApiRevisionError(it) }.io())
    }
    if (call.isCallMe) {
        list.add(repository.getMe().map { ForegroundApiMeSuccess(it) }.onErrorReturn { ForegroundApiMeError(it) }.io())
    }
    if (call.isCallUnitList) {
        list.add(repository.getFavoriteArtistUnits().map { ForegroundApiUnitListSuccess(it) }
            .onErrorReturn { ForegroundApiUnitListFallback(it) }.io())
    }
    return list
}

@Suppress("UNCHECKED_CAST")
fun getForegroundApiCallResponse(results: Array<out Any?>, call: ForegroundCall): ForegroundData {
    var index = 0
    fun <T> next(isCalled: Boolean): T? = if (isCalled) results[index++] as T else null
    return ForegroundData(
        notificationArrivalData = next<NotificationArrivalData>(call.isCallNewNotificationArrival),
        artistUnitsContextData = next<ArtistUnitsContextData>(call.isCallArtistUnitsContext),
        artistBannerDataList = next<ArrayList<ArtistBannerData>>(call.isCallBanners),
        blockData = next<BlockData>(call.isCallBlock),
        revisionData = next<RevisionData>(call.isCallRevision),
        loginData = next<LoginData>(call.isCallMe),
        unitList = next<ArrayList<ArtistUnitsData>>(call.isCallUnitList)
    )
}

/**
 * The revision-governed lists named by call: content channels, members, quick comments.
 */
fun getRevisionCommonApiCall(repository: MainService, call: RevisionCall, currentUnitId: Int): ArrayList<Observable<*>> {
    val list = ArrayList<Observable<*>>()
    if (call.isCallContentChannel) list.add(repository.getContentChannels(currentUnitId).map { RevisionContentChannelsData(it) }.io())
    if (call.isCallMember) list.add(repository.getMembers(currentUnitId).map { RevisionMembersData(it) }.io())
    if (call.isCallQuickComment) {
        list.add(repository.getArtistQuickComments(currentUnitId).map { RevisionCommentData(it) }.onErrorReturn { RevisionCommentFallback(it) }.io())
    }
    return list
}

/**
 * Sorts the zipped revision results by their element type, so it needs no flags.
 */
@Suppress("UNCHECKED_CAST")
fun getRevisionCommonApiCallResponse(results: Array<out Any?>): RevisionCommonData {
    val data = RevisionCommonData(null, null, null)
    for (result in results) {
        val list = result as? ArrayList<*> ?: continue
        when (list.firstOrNull()) {
            is ContentChannel -> data.contentChannelList = list as ArrayList<ContentChannel>
            is Member -> data.memberList = list as ArrayList<Member>
            is ArtistQuickCommentData -> data.artistQuickCommentDataList = list as ArrayList<ArtistQuickCommentData>
        }
    }
    return data
}

// ---- other zipped screen loads ----

/** A zipped element may arrive as the whole reply or already mapped to its data. */
private fun Any?.responseData(): Any? = if (this is ResponseData<*>) data else this

private fun Any?.responsePaging(): Paging? = (this as? ResponseData<*>)?.paging

/**
 * Fan log tab: [profile, timeline, recommendations, tags?]; tags are absent in preview.
 */
@Suppress("UNCHECKED_CAST")
fun getTimelineCommonDataApiCallResponse(results: Array<out Any?>): TimelineCommonData = TimelineCommonData(
    profileData = results.getOrNull(0).responseData() as ProfileData?,
    fanLogList = results.getOrNull(1).responseData() as? ArrayList<FanLogData> ?: ArrayList(),
    paging = results.getOrNull(1).responsePaging(),
    recommendFanLogList = results.getOrNull(2).responseData() as? ArrayList<RecommendFanLog> ?: ArrayList(),
    fanLogTag = results.getOrNull(3).responseData() as? FanLogTag ?: FanLogTag(arrayListOf())
)

/**
 * New timeline: [timeline, recommendations?, tags?]; preview has the timeline only.
 */
@Suppress("UNCHECKED_CAST")
fun getTimelineNewCommonDataApiCallResponse(results: Array<out Any?>): TimelineNewCommonData = TimelineNewCommonData(
    fanLogList = results.getOrNull(0).responseData() as? ArrayList<FanLogData> ?: ArrayList(),
    paging = results.getOrNull(0).responsePaging(),
    recommendFanLogList = results.getOrNull(1).responseData() as? ArrayList<RecommendFanLog> ?: ArrayList(),
    fanLogTag = results.getOrNull(2).responseData() as? FanLogTag ?: FanLogTag(arrayListOf())
)

/**
 * Challenge tab: [challenges, tags?].
 */
fun Array<out Any?>.getTimelineChallengeCommonDataApiCallResponse(): TimelineChallengeCommonData = TimelineChallengeCommonData(
    challengeData = getOrNull(0).responseData() as? ChallengeData ?: ChallengeData(arrayListOf()),
    fanLogTag = getOrNull(1).responseData() as? FanLogTag ?: FanLogTag(arrayListOf())
)

/**
 * Schedule detail: [schedule, its fan logs, popular schedules, hot contents, share URL?].
 */
@Suppress("UNCHECKED_CAST")
fun getScheduleCommonDataApiCallResponse(results: Array<out Any?>): ScheduleCommonData = ScheduleCommonData(
    scheduleData = results.getOrNull(0).responseData() as ScheduleData?,
    fanLogList = results.getOrNull(1).responseData() as? ArrayList<FanLogData> ?: ArrayList(),
    scheduleList = results.getOrNull(2).responseData() as? ArrayList<ScheduleData> ?: ArrayList(),
    archiveDataList = results.getOrNull(3).responseData() as? ArrayList<ArchiveData> ?: ArrayList(),
    shareData = results.getOrNull(4).responseData() as? ShareData ?: ShareData(null)
)

/**
 * Common content page: [artist names, banners].
 */
@Suppress("UNCHECKED_CAST")
fun getCommonContentApiCallResponse(results: Array<out Any?>): CommonContentData = CommonContentData(
    artistNamesData = results.getOrNull(0).responseData() as? ArrayList<ArtistNamesData> ?: ArrayList(),
    bannerList = results.getOrNull(1).responseData() as? ArrayList<Banner> ?: ArrayList()
)
