/*
 * Presenter for a fan-log screen that turns user actions into network calls and hands the results
 * back to its view. Every call follows the same path: the request runs on the RxJava io scheduler,
 * the result is delivered on the Android main thread to one `...Next` callback on the view, and
 * failures go to `getError`. The `view` property must be assigned before any method is called. All
 * subscriptions are held in one shared `CompositeDisposable` until `disposablesClear` drops them.
 * Liking and following also pass any completed-quest data to `completePostValue` before the view
 * is told.
 */
package me.brilelia.blip.presenter

import android.content.Context

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.FanLogWriteReq
import me.brilelia.blip.model.TranslationDetailReq
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.FanLogListContract
import me.brilelia.blip.util.getError

class FanLogListPresenter(val context: Context): PlayBookSuccessPresenter(), FanLogListContract.Presenter {
    /**
     * Accessing this before it is assigned throws `UninitializedPropertyAccessException`. This can
     * happen in any result or error callback, and in `modify`, which touches the view straight
     * away.
     */
    lateinit var view: FanLogListContract.View
    /**
     * Each of the three services is built once, from a different factory method, on first use.
     * Fan-log, user, like, translation and share calls go through this one; `schedule` uses
     * `repositorySchedule` and `notice` uses `repositoryNotice`.
     */
    private val repository: MainService by lazy {
        MainService.Factory.create(context)
    }
    private val repositorySchedule: MainService by lazy {
        MainService.Factory.createSchedule(context)
    }
    private val repositoryNotice: MainService by lazy {
        MainService.Factory.createNotice(context)
    }
    /**
     * One container holds every subscription made here, so that a single clear can stop all
     * pending callbacks together.
     */
    private val disposables: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    /**
     * `clear` disposes the held subscriptions but leaves the container usable, so requests started
     * afterwards are still added and delivered.
     */
    override fun disposablesClear() {
        disposables.clear()
    }

    override fun fanLog(unitId: Int, startTime: String, endTime: String) {
        disposables.add(
            repository.getFanLogs(unitId, startTime, endTime)
                .subscribeOn(Schedulers.io()).map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A missing paging block is replaced by a default `Paging()`, so the view
                    // always receives a non-null paging object.
                    view.fanLogNext(it.data, it.paging ?: Paging())
                }, {
                    getError(view, it, context = context)
                })
        )
    }

    override fun userFanLog(unitId: Int, userId: String, startTime: String, endTime: String) {
        disposables.add(
            repository.getUserFanLogs(unitId, userId, startTime, endTime)
                .subscribeOn(Schedulers.io()).map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Same flow as `fanLog`, narrowed to one user's entries through the `userId`
                    // argument.
                    view.fanLogNext(it.data, it.paging ?: Paging())
                }, {
                    getError(view, it, context = context)
                })
        )
    }

    /**
     * The third argument to `getScheduleFanLogAll` is always the fixed string "true"; callers
     * cannot change it.
     */
    override fun scheduleFanLog(unitId: Int, scheduleId: Long) {
        disposables.add(
            repository.getScheduleFanLogAll(unitId, scheduleId, "true")
                .subscribeOn(Schedulers.io()).map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.fanLogNext(it.data, it.paging ?: Paging())
                }, {
                    getError(view, it, context = context)
                })
        )
    }

    /**
     * The URL is passed to the service unchanged. Results go to `fanLogLoadMoreNext` instead of
     * `fanLogNext`, so the view can tell a further page from a first load.
     */
    override fun fanLogLoadMore(url: String) {
        disposables.add(
            repository.getScheduleFanLogAllLoadMore(url)
                .subscribeOn(Schedulers.io()).map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.fanLogLoadMoreNext(it.data, it.paging ?: Paging())
                }, {
                    getError(view, it, context = context)
                })
        )
    }

    override fun delete(unitId: Int, fanLogId: Long) {
        disposables.add(
            repository.deleteFanLog(unitId, fanLogId)
                .subscribeOn(Schedulers.io()).map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The response does not carry the id, so `fanLogId` from the arguments is
                    // passed back to tell the view which entry was deleted.
                    view.deleteNext(it.data, fanLogId)
                }, {
                    getError(view, it, context = context)
                })
        )
    }

    override fun blockUser(unitId: Int, userId: String, nickname: String) {
        disposables.add(
            repository.postBlockUser(unitId, userId)
                .subscribeOn(Schedulers.io()).map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // `userId` and `nickname` are passed back from the arguments alongside the
                    // response data.
                    view.blockUserNext(it.data, userId, nickname)
                }, {
                    getError(view, it, context = context)
                })
        )
    }

    override fun contentLike(unitId: Int, contentId: Long) {
        disposables.add(
            repository.postFanLogContentLike(unitId, contentId)
                .subscribeOn(Schedulers.io()).map {
                    // This map sits after `subscribeOn` and before `observeOn`, so
                    // `completePostValue` runs on the io thread before the view hears about the
                    // like. When the response has no quest, it receives null.
                    completePostValue(it.quest?.completeQuestModel)
                    it
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.contentLikeNext(it.data, contentId)
                }, {
                  getError(view, it, context = context)
                })
        )
    }

    /**
     * Unlike `contentLike`, this does not call `completePostValue`. It reports through the same
     * `contentLikeNext` callback, so the view must read the returned data to tell a like from a
     * cancel.
     */
    override fun contentLikeCancel(unitId: Int, contentId: Long) {
        disposables.add(
            repository.deleteFanLogContentLike(unitId, contentId)
                .subscribeOn(Schedulers.io()).map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.contentLikeNext(it.data, contentId)
                }, {
                    getError(view, it, context = context)
                })
        )
    }

    override fun follow(unitId: Int, userId: String) {
        disposables.add(
            repository.postFollow(unitId, userId)
                .subscribeOn(Schedulers.io()).map {
                    completePostValue(it.quest?.completeQuestModel)
                    it
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.followNext(it.data, userId, unitId)
                }, {
                    // The follow `ErrorType` has `isUserFollowing` set to true. `unFollow` passes
                    // false, so `getError` can tell which action failed for this user.
                    getError(view, it, ErrorType("follow", userId = userId, isUserFollowing = true), context)
                })
        )
    }

    override fun unFollow(unitId: Int, userId: String) {
        disposables.add(
            repository.deleteFollow(unitId, userId)
                .subscribeOn(Schedulers.io()).map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.unFollowNext(it.data, userId, unitId)
                }, {
                    getError(view, it, ErrorType("follow", userId = userId, isUserFollowing = false), context)
                })
        )
    }

    /**
     * `contentId` is not sent with the request; it is passed back in `recommendNext` along with
     * the recommendation data.
     */
    override fun recommend(unitId: Int, userId: String, contentId: Long) {
        disposables.add(
            repository.getRecommendation(unitId, userId)
                .subscribeOn(Schedulers.io()).map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.recommendNext(it.data, contentId)
                }, {
                    // This reuses the follow error type with `isUserFollowing` false, so a failed
                    // recommendation is reported the same way as a failed unfollow.
                    getError(view, it, ErrorType("follow", userId = userId, isUserFollowing = false), context)
                })
        )
    }

    override fun shareUrl(unitId: Int, type: Int, contentId: Long) {
        disposables.add(
            repository.getShareUrl(unitId, type, contentId)
                .subscribeOn(Schedulers.io()).map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Only success reaches the view. The empty error handler means a failed
                    // share-URL request produces no callback at all.
                    view.shareUrlNext(it.data)
                }, {
                    // share URL errors are ignored
                })
        )
    }

    override fun contentTranslateDetail(namespace: Int, req: TranslationDetailReq) {
        disposables.add(
            repository.postTranslationDetail(namespace, req)
                .subscribeOn(Schedulers.io()).map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The language and content id come from the request object, so the view can
                    // match the translation to the content it asked for.
                    view.contentTranslateDetailNext(it.data, req.lang, req.contentId)
                }, {
                    getError(view, it, context = context)
                })
        )
    }

    /**
     * This request goes through the schedule service rather than the main one.
     */
    override fun schedule(unitId: Int, scheduleId: Long) {
        disposables.add(
            repositorySchedule.getSchedule(unitId, scheduleId)
                .subscribeOn(Schedulers.io()).map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.scheduleNext(it.data)
                }, {
                    // Failures are reported with the "content" error type rather than the default.
                    getError(view, it, ErrorType("content"), context)
                })
        )
    }

    override fun modify(unitId: Int, fanLogId: Long, req: FanLogWriteReq) {
        // The loading state is switched on synchronously on the calling thread, before the request
        // is subscribed.
        view.loading(true)
        disposables.add(
            repository.putFanLog(unitId, fanLogId, req)
                .subscribeOn(Schedulers.io()).map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The edited entry is reported through `writeNext`.
                    view.writeNext(it.data)
                }, {
                    getError(view, it, context = context)
                })
        )
    }

    /**
     * This request goes through the notice service and takes only `noticeId`, with no `unitId`.
     */
    override fun notice(noticeId: Long) {
        disposables.add(
            repositoryNotice.getNotice(noticeId)
                .subscribeOn(Schedulers.io()).map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.noticeNext(it.data)
                }, {
                    getError(view, it, ErrorType("content"), context)
                })
        )
    }
}
