/*
 * Presenter for fan log screens that sends requests through three lazily built service clients and
 * hands results to a view, to LiveData or to a caller lambda. The highlight calls and the single
 * fan log lookup use enqueued callbacks. Every other method builds an RxJava chain that runs on
 * the io scheduler, delivers on the main thread and is held in one CompositeDisposable. The view
 * must be assigned before any Rx result or error arrives. disposablesClear cancels only the Rx
 * chains, not the enqueued calls.
 */
package me.brilelia.blip.presenter

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanlogHighlight
import me.brilelia.blip.model.TranslationDetailReq
import me.brilelia.blip.network.CommonCallBack
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.FanLogContract
import me.brilelia.blip.util.getError

/**
 * The context is kept for the three MainService factories and is passed to getError on every
 * reported failure.
 */
class FanLogPresenter(val context: Context) : PlayBookSuccessPresenter(), FanLogContract.Presenter {

    /**
     * Every subscribe callback reads this field, so a result that arrives before the view is
     * assigned throws an UninitializedPropertyAccessException on the main thread.
     */
    lateinit var view: FanLogContract.View
    /**
     * Each client is built from the context on first use, so creating the presenter makes no
     * network client.
     */
    private val repository by lazy { MainService.create(context) }
    private val repositorySchedule by lazy { MainService.createSchedule(context) }
    private val repositoryNotice by lazy { MainService.createNotice(context) }

    /**
     * Holds every Rx subscription started below, so clearing it stops pending results from
     * reaching the view.
     */
    private val disposables by lazy { CompositeDisposable() }

    /**
     * The mutable holders stay private and are exposed below as read-only LiveData, so only this
     * class can post to them.
     */
    private val _deleteHighlightLiveData = MutableLiveData<Boolean>()
    private val _highlightListLiveData = MutableLiveData<ArrayList<FanlogHighlight>>()

    val deleteHighlightLiveData: LiveData<Boolean> = _deleteHighlightLiveData
    val highlightListLiveData: LiveData<ArrayList<FanlogHighlight>> = _highlightListLiveData

    /**
     * clear() disposes the held subscriptions but leaves the container usable, so the presenter
     * can start new requests afterwards.
     */
    override fun disposablesClear() {
        disposables.clear()
    }

    /**
     * Only the success path posts, and it always posts true, so observers never receive false from
     * this method.
     */
    fun deleteHighlight(unitId: Int, contentId: Long) {
        repository.deleteHighlight(unitId, contentId).enqueue(
            CommonCallBack(success = {
                _deleteHighlightLiveData.postValue(true)
            }))
    }

    /**
     * An empty userId selects the overload without a user, so "" fetches the unit's list and "abc"
     * fetches that user's list. Both branches post the same way.
     */
    fun getHighlightList(unitId: Int, userId: String) {
        // postValue is used because callbacks may run off the main thread. A response with null
        // data posts nothing, and failures are ignored.
        if (userId.isNotEmpty())
            repository.getHighlightList(unitId = unitId, userId = userId).enqueue(
                CommonCallBack(success = {
                    it?.data?.let { data ->
                        _highlightListLiveData.postValue(data.highlights)
                    }
                }, failure = {
                }))
        else
            repository.getHighlightList(unitId = unitId).enqueue(
                CommonCallBack(success = {
                    it?.data?.let { data ->
                        _highlightListLiveData.postValue(data.highlights)
                    }
                }, failure = {
                }))
    }

    /**
     * callBack runs only when the response carries non-null data, so on failure or empty data the
     * caller is never called back.
     */
    fun getFanlog(unitId: Int, fanLogId: Long, callBack: (fanLog: FanLogData) -> Unit) {
        repository.getFanLogCall(unitId, fanLogId).enqueue(CommonCallBack(success = {
            it?.data?.let { data ->
                callBack(data)
            }
        }))
    }

    /**
     * Loads a profile and passes its data to profileNext. Errors go through getError with the
     * default ErrorType.
     */
    override fun profile(unitId: Int, userId: String) {
        disposables.add(
            repository.getFanLogProfile(unitId, userId)
                .subscribeOn(Schedulers.io())
                .map { it }.observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.profileNext(it.data)
                }, {
                    getError(view, it, context = context)
                })
        )
    }

    /**
     * Makes the same request as profile and reports to the same view callback, profileNext.
     */
    override fun userProfile(unitId: Int, userId: String) {
        disposables.add(
            repository.getFanLogProfile(unitId, userId)
                .subscribeOn(Schedulers.io())
                .map { it }.observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.profileNext(it.data)
                }, {
                    getError(view, it, context = context)
                })
        )
    }

    /** FanLog */
    override fun fanLog(unitId: Int, startTime: String, endTime: String) {
        disposables.add(
            repository.getFanLogs(unitId, startTime, endTime)
                .subscribeOn(Schedulers.io())
                .map { it }.observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        view.fanLogNext(it.data)
                    },
                    {
                        getError(view, it, context = context)
                    }
                )
        )
    }

    /**
     * Same as fanLog, but limited to one user. Results also go to fanLogNext, so the view cannot
     * tell the two sources apart.
     */
    override fun userFanLog(unitId: Int, userId: String, startTime: String, endTime: String) {
        disposables.add(
            repository.getUserFanLogs(unitId, userId, startTime, endTime)
                .subscribeOn(Schedulers.io())
                .map { it }.observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        view.fanLogNext(it.data)
                    },
                    {
                        getError(view, it, context = context)
                    }
                )
        )
    }

    /**
     * The error lambda is empty, so a failure gives the view no callback at all.
     */
    override fun profileShareUrl(unitId: Int, type: Int, userId: String) {
        disposables.add(
            repository.getProfileShareUrl(unitId, type, userId)
                .subscribeOn(Schedulers.io())
                .map { it }.observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        view.profileShareUrlNext(it.data)
                    },
                    {
                    }
                )
        )
    }

    /**
     * fanLogId is echoed to deleteNext so the view can tell which entry the result belongs to.
     */
    override fun delete(unitId: Int, fanLogId: Long) {
        disposables.add(
            repository.deleteFanLog(unitId, fanLogId)
                .subscribeOn(Schedulers.io())
                .map { it }.observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        view.deleteNext(it.data, fanLogId)
                    },
                    {
                        getError(view, it, context = context)
                    }
                )
        )
    }

    /**
     * userId and nickname are not in the response, so they are echoed to blockUserNext for the
     * view's use.
     */
    override fun blockUser(unitId: Int, userId: String, nickname: String) {
        disposables.add(
            repository.postBlockUser(unitId, userId)
                .subscribeOn(Schedulers.io())
                .map { it }.observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        view.blockUserNext(it.data, userId, nickname)
                    },
                    {
                        getError(view, it, context = context)
                    }
                )
        )
    }

    /**
     * Follows a user, then reports the outcome to followNext with userId and unitId echoed back.
     */
    override fun follow(unitId: Int, userId: String) {
        disposables.add(
            repository.postFollow(unitId, userId)
                .subscribeOn(Schedulers.io())
                .map {
                    // This step runs before observeOn, so completePostValue is called on the io
                    // thread for each successful response. A null quest passes null.
                    completePostValue(quest = it.quest?.completeQuestModel)
                    it
                }.observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        view.followNext(it.data, userId, unitId)
                    },
                    {
                        // The "follow" ErrorType with isUserFollowing = true and the userId lets
                        // the shared handler react to a failed follow.
                        getError(
                            view, it,
                            ErrorType(
                                "follow",
                                isUserFollowing = true,
                                userId = userId
                            ), context = context
                        )
                    }
                )
        )
    }

    /**
     * Mirrors follow without the quest step. A failure is tagged isUserFollowing = false.
     */
    override fun unFollow(unitId: Int, userId: String) {
        disposables.add(
            repository.deleteFollow(unitId, userId)
                .subscribeOn(Schedulers.io())
                .map { it }.observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        view.unFollowNext(it.data, userId, unitId)
                    },
                    {
                        getError(
                            view, it,
                            ErrorType(
                                "follow",
                                isUserFollowing = false,
                                userId = userId
                            ), context = context
                        )
                    }
                )
        )
    }

    /**
     * contentId is not sent with the request. It is only echoed to recommendNext. Errors reuse the
     * "follow" ErrorType with isUserFollowing = false.
     */
    override fun recommend(unitId: Int, userId: String, contentId: Long) {
        disposables.add(
            repository.getRecommendation(unitId, userId)
                .subscribeOn(Schedulers.io())
                .map { it }.observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        view.recommendNext(it.data, contentId)
                    },
                    {
                        getError(
                            view, it,
                            ErrorType(
                                "follow",
                                isUserFollowing = false,
                                userId = userId
                            ), context = context
                        )
                    }
                )
        )
    }

    /**
     * Results go to contentLikeNext with the contentId echoed back.
     */
    override fun contentLike(unitId: Int, contentId: Long) {
        disposables.add(
            repository.postFanLogContentLike(unitId, contentId)
                .subscribeOn(Schedulers.io())
                .map { it }.observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        view.contentLikeNext(it.data, contentId)
                    },
                    {
                        getError(view, it, context = context)
                    }
                )
        )
    }

    /**
     * Cancelling a like reports through the same contentLikeNext as liking, so the view must read
     * the new state from the returned data.
     */
    override fun contentLikeCancel(unitId: Int, contentId: Long) {
        disposables.add(
            repository.deleteFanLogContentLike(unitId, contentId)
                .subscribeOn(Schedulers.io())
                .map { it }.observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        view.contentLikeNext(it.data, contentId)
                    },
                    {
                        getError(view, it, context = context)
                    }
                )
        )
    }

    /**
     * As with profileShareUrl, an error produces no view callback.
     */
    override fun shareUrl(unitId: Int, type: Int, contentId: Long) {
        disposables.add(
            repository.getShareUrl(unitId, type, contentId)
                .subscribeOn(Schedulers.io())
                .map { it }.observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        view.shareUrlNext(it.data)
                    },
                    {
                    }
                )
        )
    }

    /**
     * The request's lang and contentId are passed to contentTranslateDetailNext so the view can
     * attach the translation to the right content and language.
     */
    override fun contentTranslateDetail(namespace: Int, req: TranslationDetailReq) {
        disposables.add(
            repository.postTranslationDetail(namespace, req)
                .subscribeOn(Schedulers.io())
                .map { it }.observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        view.contentTranslateDetailNext(it.data, req.lang, req.contentId)
                    },
                    {
                        getError(view, it, context = context)
                    }
                )
        )
    }

    /**
     * Uses the schedule client. Failures are tagged with the "content" ErrorType.
     */
    override fun schedule(unitId: Int, scheduleId: Long) {
        disposables.add(
            repositorySchedule.getSchedule(unitId, scheduleId)
                .subscribeOn(Schedulers.io())
                .map { it }.observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.scheduleNext(it.data)
                }, {
                    getError(view, it, ErrorType(type = "content"), context = context)
                })
        )
    }

    /**
     * Uses the notice client, needs only the notice id, and tags failures as "content", like
     * schedule.
     */
    override fun notice(noticeId: Long) {
        disposables.add(
            repositoryNotice.getNotice(noticeId)
                .subscribeOn(Schedulers.io())
                .map { it }.observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.noticeNext(it.data)
                }, {
                    getError(view, it, ErrorType(type = "content"), context = context)
                })
        )
    }
}
