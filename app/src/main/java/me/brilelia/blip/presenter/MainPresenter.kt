/*
 * Presents the main screen's server data to a MainContract.View by calling four lazily built
 * MainService instances and forwarding results to the view's callbacks. Most methods build an
 * RxJava chain that runs the request on the io scheduler, hands the result to a matching view
 * method on the main thread, and adds the subscription to one shared CompositeDisposable. A few
 * calls (like count, cheering list, unread total) instead enqueue a CommonCallBack or take a
 * caller-supplied lambda, so they never touch the view and sit outside the disposable set. The
 * view must be assigned before any view-bound method runs.
 */
package me.brilelia.blip.presenter

import android.content.Context
import android.util.Log

import com.orhanobut.hawk.Hawk

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import me.brilelia.blip.model.ActionLinkBody
import me.brilelia.blip.model.AlarmReq
import me.brilelia.blip.model.CommonCall
import me.brilelia.blip.model.CommonData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.LocalizationReq
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.NotificationUnreadModel
import me.brilelia.blip.model.PaymentReq
import me.brilelia.blip.model.PopupData
import me.brilelia.blip.model.PushTokenReq
import me.brilelia.blip.model.RevisionData
import me.brilelia.blip.network.CommonCallBack
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.MainContract
import me.brilelia.blip.util.PreferenceUtil
import me.brilelia.blip.util.getCommonApiCall
import me.brilelia.blip.util.getError
import me.brilelia.blip.util.getCommonApiCallResponse

class MainPresenter(val context: Context) :
    MainContract.Presenter {

    /**
     * Must be set before any method that reports to the view; an unassigned lateinit throws
     * UninitializedPropertyAccessException on first access. putActionLink, getCheering,
     * regitPushToken, getPopup, localization and getTotalUnread do not read it.
     */
    lateinit var view: MainContract.View

    /**
     * Each service is built from a different factory on first use only, so a presenter that never
     * opens a topic, schedule or notice never creates those three.
     */
    private val repository: MainService by lazy { MainService.create(context) }
    private val repositoryTopic: MainService by lazy { MainService.createTopic(context) }
    private val repositorySchedule: MainService by lazy { MainService.createSchedule(context) }
    private val repositoryNotice: MainService by lazy { MainService.createNotice(context) }

    /**
     * Every Rx subscription started here is added to this set, so one clear() ends all of them
     * together.
     */
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    override fun disposablesClear() {
        // clear() disposes every tracked subscription yet leaves the set usable for later calls.
        // The enqueue-based requests in putActionLink, getCheering and getTotalUnread are not in
        // this set and are not stopped by it.
        disposables.clear()
    }

    /**
     * API action 총 좋아요 갯수 불부
     * @return Unit
     */
    fun putActionLink(unitId: Int, action: String, callback: (currentCount: Int) -> Unit) {
        // The three lambdas get, in order, the parsed response, an error code with message, and a
        // Throwable; both error paths report -1 so the caller can tell failure from a real count.
        repository.putActionLink(
            ActionLinkBody(
                unitId = unitId,
                action = action
            )
        ).enqueue(
            CommonCallBack(
                {
                    // Reads data as an untyped map and takes the numeric currentLikeCount; a JSON
                    // value parsed as 12.0 becomes 12 through Number.toInt().
                    try {
                        val result = it
                        run {
                            callback(((result.data as Map<*, *>)["currentLikeCount"] as Number).toInt())
                        }
                    } catch (e: Exception) {
                        // If data is not a map or the key is missing or not a number, the cast
                        // throws, the trace is printed and callback is not invoked at all, unlike
                        // the -1 paths below.
                        e.printStackTrace()
                    }
                },
                { code, message ->
                    Log.e("error_callback", "error: $code $message")
                    callback(-1)
                },
                { error: Throwable ->
                    Log.e("failure_callback", "failure : ${error.message}")
                    callback(-1)
                }
            )
        )
    }

    /**
     * API 응원 카운트 목록
     * @return Unit
     */
    override fun getCheering(unitId: Int) {
        // Fire-and-forget request whose only effect is a stored count; nothing is sent to the
        // view.
        repository.getCheeringList(
            unitId = unitId
        ).enqueue(
            CommonCallBack(
                {
                    // Stores the list's size per unit, e.g. three cheering entries for unit 7
                    // store 3 under 7. A null data or null list leaves the stored value unchanged.
                    it.data?.list?.let { list ->
                        PreferenceUtil.setCheerCountData(
                            unitId,
                            list.size
                        )
                    }
                },
                { code, message ->
                    Log.e("failure_callback", "$code $message")
                },
                {
                    // Failures are only logged, so a previously stored count stays as it was.
                    Log.e("failure_callback", "failure : ${it.message}")
                }
            )
        )
    }

    /**
     * API 퀘스트 진행 여부
     * @return Unit
     */
    override fun getHasQuest(unitId: Int) {
        // The view gets only the hasQuest flag from the response wrapper.
        disposables.add(
            repository.getHasQuest(unitId = unitId)
                .map { it }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data ->
                    view.hasQuestNext(data.data.hasQuest)
                }, {
                    view.getError(it, context = context)
                })
        )
    }

    /**
     *  Api : Push Token 등록
     * @param req PushTokenReq
     */
    override fun regitPushToken(req: PushTokenReq) {
        // The chain is built before the guard but has no effect until subscribed inside it.
        // onErrorReturn turns any request failure into a MessageData holding the error text, so
        // the failure arrives at the success handler below.
        val pushToken = repository.postPushToken(req)
            .map { it.data }
            .onErrorReturn { MessageData(it.message ?: "") }
            .subscribeOn(Schedulers.io())
        // Sends the token only when it is non-empty and the stored isPreview flag is false; a
        // missing flag counts as false, so a blank token or preview mode skips the request
        // entirely.
        if (req.pushToken.isNotEmpty() && !Hawk.get("isPreview", false)) {
            disposables.add(
                pushToken
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            // Because of onErrorReturn above, this logs either the server's
                            // message or the converted error text.
                            Log.e("regit_push_token", it.message ?: "")
                        },
                        {
                            Log.e("입맛에 맞게:)", it.message ?: "")
                        }
                    )
            )
        }
    }

    /**
     * API revision 버전 조회
     *  @return Unit
     */
    override fun revision(unitId: Int) {
        disposables.add(
            repository.getApiRevision(
                unitId = unitId
            )
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        view.revisionNext(it.data)
                    },
                    {
                        // A failed lookup still calls revisionNext, with an empty list, so the
                        // view always receives a revision result.
                        view.revisionNext(RevisionData(ArrayList()))
                    }

                )
        )
    }

    /**
     *  Api : Artist Units Get (Content Detail 정보), Push Token 등록
     * @param unitId Int
     * @param req PushTokenReq
     */
    override fun artistUnitsContextAndCommon(
        unitId: Int,
        commonCall: CommonCall,
        req: PushTokenReq
    ) {
        // getCommonApiCall returns a mutable list of Observables chosen by commonCall; more
        // sources are appended to it below before zipping.
        val combineCall =
            getCommonApiCall(
                repo = repository,
                commonCall = commonCall,
                unitId = unitId,
                context = context
            )

        // push token API Call
        val pushToken = repository.postPushToken(req)
            .map { it.data }
            .onErrorReturn { MessageData(it.message ?: "") }
            .subscribeOn(Schedulers.io())
        // Same guard as regitPushToken: the token request joins the zip only for a non-empty token
        // outside preview mode. When it is added it is the last source, so its MessageData is the
        // last element of the zipped array.
        if (req.pushToken.isNotEmpty() && !Hawk.get("isPreview", false)) {
            combineCall.add(pushToken)
        }

        // Runs independently of the zip below; its result goes to stored preferences, not to
        // artistUnitsContextAndCommonNext, and its failure cannot fail the combined call.
        getCheering(unitId)

        // zip waits for one item from every source and emits them as an array in list order, so it
        // emits once when each call returns once. A token failure cannot break it because of
        // onErrorReturn, but an error from any other source ends the whole zip in getError.
        disposables.add(
            Observable.zip(combineCall) { results: Array<Any> ->
                // combine the responses of the requested calls into one result
                getCommonApiCallResponse(results, commonCall)
            }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        view.artistUnitsContextAndCommonNext(it, commonCall)
                    },
                    {
                        view.getError(it, context = context)
                    }
                )
        )
    }

    /**
     * API : 로컬라이제이션 (약속, 정보성 팝업창)
     * @param callback (PopupData) -> Unit
     */
    fun getPopup(callback: (PopupData) -> Unit) {
        // Any request failure is replaced by an empty PopupData, so callback is still invoked,
        // just with default contents.
        disposables.add(
            repository.getPopup()
                .map { it.data }
                .onErrorReturn { PopupData() }
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        // No observeOn is applied, so callback runs on an io thread; a caller
                        // touching UI has to switch threads itself.
                        callback(it)
                    },
                    {
                        Log.e("Localization", it.message ?: "")
                    }
                )
        )
    }

    /**
     *  API : 로컬라이제이션 (약속, 정보성 팝업창)
     * @param req LocalizationReq
     */
    fun localization(req: LocalizationReq) {
        // Only logs the server's answer; callers get no result or error back.
        disposables.add(
            repository.putLocalization(req = req)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        Log.d("localization_promis", "${it.data}")
                    },
                    {
                        Log.e("localization_promis", it.message ?: "")
                    }
                )
        )
    }

    /**
     * API : 알림 설정 조회
     */
    override fun alarmGeneral() {
        disposables.add(
            repository.getAlarmGeneral()
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Forwards the current alarm settings in the response's data field to the
                        // view.
                        view.alarmGeneralNext(it.data)
                    },
                    {
                        view.getError(it, context = context)
                    }
                )
        )
    }

    /**
     * API : 알림 설정 변경
     * @param req AlarmReq
     */
    override fun alarm(req: AlarmReq) {
        disposables.add(
            repository.putAlarm(req)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Forwards the response data from the settings change to the view through
                        // alarmNest.
                        view.alarmNest(it.data)
                    },
                    {
                        view.getError(it, context = context)
                    }
                )
        )
    }

    /**
     * API : Keyword Radar - 블립커넥트 등록된 콘텐츠 리스트
     * @param unitId Int
     * @param contentId Long
     */
    override fun radar(unitId: Int, contentId: Long) {
        // Loading is shown before the request; nothing in this presenter turns it off, on success
        // or on error. The same pattern is used by every content fetch below.
        view.loading(true)
        disposables.add(
            repository.getRadar(
                unitId = unitId,
                contentId = contentId
            )
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        view.radarNext(it.data)
                    },
                    {
                        // The "content" ErrorType is passed to getError with the failure, as in
                        // most of the content fetches below; trivia passes none and grill passes
                        // "grillDeep".
                        view.getError(it, ErrorType("content"), context)
                    }
                )
        )
    }


    /**
     * Fetches a topic by numeric id through the topic-specific service rather than the main one.
     */
    override fun topic(unitId: Int, topicId: Long) {
        view.loading(true)
        disposables.add(
            repositoryTopic.getTopic(
                unitId = unitId,
                topicId = topicId
            )
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.topicNext(it.data)
                }, {
                    view.getError(it, ErrorType("content"), context)
                })
        )
    }

    /**
     * Same as topic but keyed by an id hash string, still through the topic service.
     */
    override fun topicIdHash(unitId: Int, idHash: String) {
        view.loading(true)
        disposables.add(
            repositoryTopic.getTopicIdHash(
                unitId = unitId,
                idHash = idHash
            )
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.topicIdHashNext(it.data)
                }, {
                    view.getError(it, ErrorType("content"), context)
                })
        )
    }

    /**
     * Collection lookups by numeric id use the main service, unlike topics.
     */
    override fun collection(unitId: Int, collectionId: Long) {
        view.loading(true)
        disposables.add(
            repository.getCollection(
                unitId = unitId,
                collectionId = collectionId
            )
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.collectionNext(it.data)
                }, {
                    view.getError(it, ErrorType("content"), context)
                })
        )
    }

    /**
     * Variant of collection that looks the item up by id hash instead of numeric id.
     */
    override fun collectionIdHash(unitId: Int, idHash: String) {
        view.loading(true)
        disposables.add(
            repository.getCollectionIdHash(
                unitId = unitId,
                idHash = idHash
            )
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.collectionIdHashNext(it.data)
                }, {
                    view.getError(it, ErrorType("content"), context)
                })
        )
    }

    /**
     * The chitchat id is sent as the service's topicId argument.
     */
    override fun chitchat(unitId: Int, chitchatId: Long) {
        view.loading(true)
        disposables.add(
            repository.getChitchat(
                unitId = unitId,
                topicId = chitchatId
            )
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        view.chitchatNext(it.data)
                    },
                    {
                        view.getError(it, ErrorType("content"), context)
                    }
                )
        )
    }

    /**
     * Variant of chitchat that looks the item up by id hash instead of numeric id.
     */
    override fun chitchatIdHash(unitId: Int, idHash: String) {
        view.loading(true)
        disposables.add(
            repository.getChitchatIdHash(
                unitId = unitId,
                idHash = idHash
            )
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        view.chitchatIdHashNext(it.data)
                    },
                    {
                        view.getError(it, ErrorType("content"), context)
                    }
                )
        )
    }

    /**
     * The content id is sent as the service's fanLogId argument.
     */
    override fun fanLog(unitId: Int, contentId: Long) {
        view.loading(true)
        disposables.add(
            repository.getFanLog(
                unitId = unitId,
                fanLogId = contentId
            )
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        view.fanLogNext(it.data)
                    },
                    {
                        view.getError(it, ErrorType("content"), context)
                    }
                )
        )
    }

    /**
     * Uses the schedule-specific service built by createSchedule.
     */
    override fun schedule(unitId: Int, scheduleId: Long) {
        view.loading(true)
        disposables.add(
            repositorySchedule.getSchedule(
                unitId = unitId,
                scheduleId = scheduleId
            )
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        view.scheduleNext(it.data)
                    },
                    {
                        view.getError(it, ErrorType("content"), context)
                    }
                )
        )
    }

    /**
     * The request takes no unit id; where is not sent to the server and is handed back unchanged
     * with the result.
     */
    override fun notice(noticeId: Long, where: String) {
        view.loading(true)
        disposables.add(
            repositoryNotice.getNotice(
                noticeId = noticeId
            )
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.noticeNext(it.data, where)
                }, {
                    view.getError(it, ErrorType("content"), context)
                })
        )
    }

    /**
     * The error path passes no ErrorType, unlike the other content fetches here.
     */
    override fun trivia(unitId: Int, triviaId: Long) {
        view.loading(true)
        disposables.add(
            repository.getTrivia(
                unitId = unitId,
                trivia = triviaId
            )
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.triviaNext(it.data)
                }, {
                    view.getError(it, context = context)
                })
        )
    }

    /**
     * The grill id goes out as threadId, and failures are tagged "grillDeep" for the view's error
     * handling.
     */
    override fun grill(unitId: Int, grillId: Long) {
        view.loading(true)
        disposables.add(
            repository.getGrill(
                unitId = unitId,
                threadId = grillId
            )
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.grillNext(it.data)
                }, {
                    view.getError(it, ErrorType("grillDeep"), context)
                })
        )
    }

    /**
     * Looks up a fan log profile by id hash alone, with no unit id.
     */
    override fun profileIdHash(idHash: String) {
        view.loading(true)
        disposables.add(
            repository.getFanlogProfileIdHash(
                idHash = idHash
            )
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        view.profileIdHashNext(it.data)
                    },
                    {
                        view.getError(it, ErrorType("content"), context)
                    }
                )
        )
    }

    /**
     * Sends the subscription purchase to the server; loading is not shown for this request.
     */
    override fun payment(req: PaymentReq) {
        disposables.add(
            repository.postPaymentSubscribeAndroid(
                req = req
            )
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // The purchase token is taken from the request, not the response, and
                        // passed to the view alongside the result.
                        view.paymentNext(it.data, req.payload.subscriptionNotification.purchaseToken)
                    },
                    {
                        view.getError(it, context = context)
                    }
                )
        )
    }

    /**
     * Enqueued with only a success handler, outside the disposable set, so clearing disposables
     * does not cancel it and this code does not invoke callBack on error or failure.
     */
    fun getTotalUnread(unitId: Int, callBack: (total: NotificationUnreadModel) -> Unit) {
        repository.getTotalUnread(unitId = unitId)
            .enqueue(
                CommonCallBack({
                    callBack(it.data)
                })
            )
    }
}
