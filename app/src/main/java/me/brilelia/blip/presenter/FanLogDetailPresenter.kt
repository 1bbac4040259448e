/*
 * Turns actions on a fan log detail screen into network requests and hands each result back to a
 * view. Nearly every method follows one path: a call on a lazily built MainService runs on the IO
 * scheduler, the response is wrapped or passed through in map, and the matching view callback runs
 * on the main thread, with failures sent to getError. All Rx subscriptions share one
 * CompositeDisposable, so disposablesClear drops every pending result at once, while
 * deleteHighlight uses a plain callback and reports through deleteHighlightLiveData. The view
 * property must be assigned before any request method is called.
 */
package me.brilelia.blip.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.TranslationCommon
import me.brilelia.blip.model.TranslationDetailReq
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.network.CommonCallBack
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.FanLogDetailContract
import me.brilelia.blip.util.getCommentsChildrenReverse
import me.brilelia.blip.util.getError

/**
 * completeQuestPopup and completePostValue are not declared here, so they come from
 * PlayBookSuccessPresenter; the context passed in must also be a LifecycleOwner, or
 * disposablesClear fails on its cast.
 */
class FanLogDetailPresenter(val context: Context) : PlayBookSuccessPresenter(),
    FanLogDetailContract.Presenter {
    /**
     * Reading this before assignment throws UninitializedPropertyAccessException; contentTranslate
     * and contentTranslateCommon touch it synchronously, the others only when a result or error
     * arrives.
     */
    lateinit var view: FanLogDetailContract.View

    /**
     * Each service comes from its own factory and is built only on first use; schedule,
     * hotContents and notice use the three specialised instances, every other request uses this
     * one.
     */
    private val repository: MainService by lazy { MainService.create(context) }
    private val repositorySchedule: MainService by lazy { MainService.createSchedule(context) }
    private val repositoryHotContentsData: MainService by lazy { MainService.createHotContentsData(context) }
    private val repositoryNotice: MainService by lazy { MainService.createNotice(context) }
    /**
     * Every Rx subscription made by this presenter is added here so it can be cancelled together
     * with the rest.
     */
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * Only this class writes the value; observers see it through the read-only
     * deleteHighlightLiveData below.
     */
    private val _deleteHighlightLiveData = MutableLiveData<Boolean>()
    val deleteHighlightLiveData: LiveData<Boolean> = _deleteHighlightLiveData

    /**
     * The cast throws ClassCastException when context is not a LifecycleOwner. clear, unlike
     * dispose, disposes the current subscriptions but keeps the container usable, so requests
     * started afterwards are still tracked.
     */
    override fun disposablesClear() {
        completeQuestPopup.removeObservers(context as LifecycleOwner)
        disposables.clear()
    }

    /**
     * This request uses an enqueued callback instead of Rx, so it is not in disposables and
     * disposablesClear does not stop it. postValue may be called from any thread and delivers true
     * on the main thread; only a success handler is passed.
     */
    fun deleteHighlight(unitId: Int, contentId: Long) {
        repository.deleteHighlight(unitId, contentId).enqueue(CommonCallBack(
            { _deleteHighlightLiveData.postValue(true) }
        ))
    }

    override fun fanLog(unitId: Int, fanLogId: Long) {
        disposables.add(
            repository.getFanLog(unitId, fanLogId)
                .subscribeOn(Schedulers.io())
                .map { FanLogResponse(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.fanLogNext(it.data)
                }, {
                    view.getError(it, context = this.context)
                })
        )
    }

    /**
     * Unlike the other requests, a failure here leads to no view callback, because the error
     * handler is empty.
     */
    override fun shareUrl(unitId: Int, type: Int, contentId: Long) {
        disposables.add(
            repository.getShareUrl(unitId, type, contentId)
                .subscribeOn(Schedulers.io())
                .map { ShareUrlResponse(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.shareUrlNext(it.data)
                }, {
                })
        )
    }

    override fun delete(unitId: Int, fanLogId: Long) {
        disposables.add(
            repository.deleteFanLog(unitId, fanLogId)
                .subscribeOn(Schedulers.io())
                .map { DeleteResponse(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.deleteNext(it.data)
                }, {
                    view.getError(it, context = this.context)
                })
        )
    }

    /**
     * userId and nickname are not read from the response; they are handed back so the view knows
     * which user the result is about.
     */
    override fun blockUser(unitId: Int, userId: String, nickname: String) {
        disposables.add(
            repository.postBlockUser(unitId, userId)
                .subscribeOn(Schedulers.io())
                .map { BlockUserResponse(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.blockUserNext(it.data, userId, nickname)
                }, {
                    view.getError(it, context = this.context)
                })
        )
    }

    /**
     * The follow response is not wrapped; map only reports its quest data and passes it through
     * unchanged.
     */
    override fun follow(unitId: Int, userId: String) {
        disposables.add(
            repository.postFollow(unitId, userId)
                .subscribeOn(Schedulers.io())
                .map {
                    // This runs on the IO thread, before observeOn; the quest model is null when
                    // the response carries no quest.
                    completePostValue(it.quest?.completeQuestModel)
                    return@map it
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.followNext(it.data, userId, unitId)
                }, {
                    // The ErrorType records that the failed call was a follow of userId, with
                    // isUserFollowing set to true.
                    view.getError(it, ErrorType(type = "follow", isUserFollowing = true, userId = userId), this.context)
                })
        )
    }

    override fun unFollow(unitId: Int, userId: String) {
        disposables.add(
            repository.deleteFollow(unitId, userId)
                .subscribeOn(Schedulers.io())
                .map { UnFollowResponseMapper(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.unFollowNext(it.data, userId, unitId)
                }, {
                    // Same tag as follow, but isUserFollowing is false to mark an unfollow
                    // attempt.
                    view.getError(it, ErrorType(type = "follow", isUserFollowing = false, userId = userId), this.context)
                })
        )
    }

    /**
     * Only userId goes into the request; contentId is just echoed to the view with the result.
     */
    override fun recommend(unitId: Int, userId: String, contentId: Long) {
        disposables.add(
            repository.getRecommendation(unitId, userId)
                .subscribeOn(Schedulers.io())
                .map { RecommendResponse(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.recommendNext(it.data, contentId)
                }, {
                    view.getError(it, ErrorType(type = "follow", isUserFollowing = false, userId = userId), this.context)
                })
        )
    }

    override fun comments(unitId: Int, contentId: Long, orderBy: String) {
        disposables.add(
            repository.getFanLogComments(unitId, contentId, orderBy)
                .subscribeOn(Schedulers.io())
                .map { CommentsResponse(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.commentsNext(it.data)
                }, {
                    view.getError(it, context = this.context)
                })
        )
    }

    override fun hotContents(unitId: Int) {
        disposables.add(
            repositoryHotContentsData.getHotContents(unitId)
                .subscribeOn(Schedulers.io())
                .map { HotContentsResponse(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.hotContentsNext(it.data)
                }, {
                    view.getError(it, context = this.context)
                })
        )
    }

    override fun commentLike(unitId: Int, contentId: Long, commentId: Long) {
        disposables.add(
            repository.postFanLogCommentLike(unitId, contentId, commentId)
                .subscribeOn(Schedulers.io())
                .map { CommentLikeResponse(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.commentLikeNext(it.data, commentId)
                }, {
                    view.getError(it, context = this.context)
                })
        )
    }

    /**
     * The like and cancel responses share commentLikeNext, so the view learns the resulting state
     * from the data, not from which method ran.
     */
    override fun commentLikeCancel(unitId: Int, contentId: Long, commentId: Long) {
        disposables.add(
            repository.deleteFanLogCommentLike(unitId, contentId, commentId)
                .subscribeOn(Schedulers.io())
                .map { CommentLikeCancelResponse(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.commentLikeNext(it.data, commentId)
                }, {
                    view.getError(it, context = this.context)
                })
        )
    }

    override fun commentsChildren(unitId: Int, contentId: Long, commentId: Long) {
        disposables.add(
            repository.getFanLogCommentsChildren(unitId, contentId, commentId)
                .subscribeOn(Schedulers.io())
                .map {
                    return@map CommentsChildrenResponse(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    it.data.getCommentsChildrenReverse()
                    // A missing paging block is replaced by a default Paging, so the view never
                    // receives null.
                    view.commentsChildrenNext(it.data, it.paging ?: Paging(), commentId)
                }, {
                    view.getError(it, context = this.context)
                })
        )
    }

    /**
     * url is a full next-page address rather than ids; the page is reported through the same
     * callback as the first page, tied to commentId.
     */
    override fun commentsChildrenLoadMore(url: String, commentId: Long) {
        disposables.add(
            repository.getCommentsChildrenLoadMore(url)
                .subscribeOn(Schedulers.io())
                .map { CommentsChildrenLoadMoreResponse(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    it.data.getCommentsChildrenReverse()
                    view.commentsChildrenNext(it.data, it.paging ?: Paging(), commentId)
                }, {
                    view.getError(it, context = this.context)
                })
        )
    }

    /**
     * Same endpoint as commentLike; parentId is not sent and only tells the view which parent
     * thread holds the liked reply.
     */
    override fun commentChildrenLike(unitId: Int, contentId: Long, commentId: Long, parentId: Long) {
        disposables.add(
            repository.postFanLogCommentLike(unitId, contentId, commentId)
                .subscribeOn(Schedulers.io())
                .map { CommentChildrenLikeResponse(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.commentChildrenLikeNext(it.data, commentId, parentId)
                }, {
                    view.getError(it, context = this.context)
                })
        )
    }

    override fun commentChildrenLikeCancel(unitId: Int, contentId: Long, commentId: Long, parentId: Long) {
        disposables.add(
            repository.deleteFanLogCommentLike(unitId, contentId, commentId)
                .subscribeOn(Schedulers.io())
                .map { CommentChildrenLikeCancelResponse(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.commentChildrenLikeNext(it.data, commentId, parentId)
                }, {
                    view.getError(it, context = this.context)
                })
        )
    }

    override fun deleteComment(unitId: Int, contentId: Long, commentId: Long, type: String) {
        disposables.add(
            repository.deleteFanLogComment(unitId, contentId, commentId)
                .subscribeOn(Schedulers.io())
                .map { DeleteCommentResponse(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.deleteCommentNext(it.data)
                }, {
                    view.getError(it, context = this.context)
                })
        )
    }

    override fun contentTranslate(namespace: Int, req: TranslationReq, parentId: Long) {
        // The loading state is signalled on the caller's thread before the request is built.
        view.loading(true)
        disposables.add(
            repository.postTranslation(namespace, req)
                .subscribeOn(Schedulers.io())
                .map { ContentTranslateResponse(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // req.lang and parentId are echoed so the view can place the translation and
                    // label its language.
                    view.contentTranslateNext(it.data, req.lang, parentId)
                }, {
                    view.getError(it, context = this.context)
                })
        )
    }

    /**
     * Translates several entries at once and delivers one combined list. For example, with three
     * entries where the second request fails, the zip still emits once, built from three results
     * in list order, the second coming from ContentTranslateCommonFallback.
     */
    override fun contentTranslateCommon(list: ArrayList<TranslationCommon>) {
        view.loading(true)
        val arrayObservable = arrayListOf<Observable<ArrayList<TranslationText>>>()

        // Each entry gets its own subscribeOn(Schedulers.io()), so the requests can run at the
        // same time on IO threads while zip waits for them all.
        list.forEach { common ->
            val single = repository.postTranslation(common.namespace, common.req)
                .map { ContentTranslateCommonApply(common)(it) }
                .onErrorReturn { ContentTranslateCommonFallback(it) }
                .subscribeOn(Schedulers.io())

            arrayObservable.add(single)
        }

        // Zip waits for one item from every source and hands them over as an array in the order of
        // list, so results line up with the input entries. With an empty list, zip completes
        // without emitting, so an empty list is passed to contentTranslateCommonNext instead.
        disposables.add(
            Observable.zip(
                arrayObservable
            ) { result ->
                return@zip ContentTranslateCommonConverter(result)
            }
                .defaultIfEmpty(ArrayList())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.contentTranslateCommonNext(it)
                }, {
                    view.getError(it, context = this.context)
                })
        )
    }

    override fun contentLike(unitId: Int, contentId: Long) {
        disposables.add(
            repository.postFanLogContentLike(unitId, contentId)
                .subscribeOn(Schedulers.io())
                .map {
                    // Same quest reporting as follow: it runs on the IO thread and leaves the
                    // response unchanged.
                    completePostValue(it.quest?.completeQuestModel)
                    return@map it
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.contentLikeNext(it.data, contentId)
                }, {
                    view.getError(it, context = this.context)
                })
        )
    }

    override fun contentLikeCancel(unitId: Int, contentId: Long) {
        disposables.add(
            repository.deleteFanLogContentLike(unitId, contentId)
                .subscribeOn(Schedulers.io())
                .map { ContentLikeCancelResponse(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Cancel reuses contentLikeNext, as commentLikeCancel does for comments.
                    view.contentLikeNext(it.data, contentId)
                }, {
                    view.getError(it, context = this.context)
                })
        )
    }

    override fun contentTranslateDetail(namespace: Int, req: TranslationDetailReq) {
        disposables.add(
            repository.postTranslationDetail(namespace, req)
                .subscribeOn(Schedulers.io())
                .map { ContentTranslateDetailResponse(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Language and content id come from the request, not the response, so the view
                    // can match the result to what it asked for.
                    view.contentTranslateDetailNext(it.data, req.lang, req.contentId)
                }, {
                    view.getError(it, context = this.context)
                })
        )
    }

    /**
     * Uses the schedule service, and failures are tagged with the content error type.
     */
    override fun schedule(unitId: Int, scheduleId: Long) {
        disposables.add(
            repositorySchedule.getSchedule(unitId, scheduleId)
                .subscribeOn(Schedulers.io())
                .map { ScheduleResponse(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.scheduleNext(it.data)
                }, {
                    view.getError(it, ErrorType(type = "content"), context = this.context)
                })
        )
    }

    /**
     * Takes no unit id, unlike every other request here, and uses the notice service; failures
     * carry the same content tag as schedule.
     */
    override fun notice(noticeId: Long) {
        disposables.add(
            repositoryNotice.getNotice(noticeId)
                .subscribeOn(Schedulers.io())
                .map { NoticeResponse(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.noticeNext(it.data)
                }, {
                    view.getError(it, ErrorType(type = "content"), context = this.context)
                })
        )
    }
}
