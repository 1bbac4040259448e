/*
 * Runs the network requests behind one screen that shows fan logs, a schedule and a notice, and
 * hands each result back to the attached view. Each public method starts one RxJava request on the
 * IO scheduler, switches to the main thread, and passes the response's `data` to the matching view
 * callback, or passes the error to `getError`. The view must be assigned before any request is
 * made. Every subscription goes into one shared container, and `disposablesClear` cancels whatever
 * is still running.
 */
package me.brilelia.blip.presenter

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.TranslationDetailReq
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.ScheduleFanLogKeepContract
import me.brilelia.blip.util.getError

class ScheduleFanLogKeepPresenter(val context: Context) : ScheduleFanLogKeepContract.Presenter {
    /**
     * This is lateinit, so it must be set before any request starts. Success and error handlers
     * read it when a response arrives, and reading it unassigned throws.
     */
    lateinit var view : ScheduleFanLogKeepContract.View
    /**
     * The three services are built lazily on first use, all from the same context. Only the
     * factory method differs: general calls use this one, while `schedule` and `notice` use the
     * two below.
     */
    private val repository : MainService by lazy { MainService.Factory.create(context) }
    private val repositorySchedule : MainService by lazy { MainService.Factory.createSchedule(context) }
    private val repositoryNotice : MainService by lazy { MainService.Factory.createNotice(context) }
    /**
     * This holds every subscription made by this presenter, so one call can cancel them all.
     */
    private val disposables : CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * `clear` disposes the pending requests but keeps the container usable, so the presenter can
     * start new requests afterward.
     */
    override fun disposablesClear() {
        disposables.clear()
    }

    override fun fanLog(unitId: Int, startTime : String, endTime : String) {
        // The request runs on an IO thread and the result is delivered on the main thread, so view
        // callbacks can touch the UI. The `map { it }` passes items through unchanged. Every
        // method below uses this same chain.
        disposables.add(repository.getFanLogs(unitId, startTime, endTime)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.fanLogNext(it.data)
            }, {
                view.getError(it, context = context)
            })
        )
    }

    /**
     * This works like `fanLog` but filters by `userId`, and its result goes to the same
     * `fanLogNext` callback.
     */
    override fun userFanLog(unitId: Int, userId: String, startTime: String, endTime: String) {
        disposables.add(repository.getUserFanLogs(unitId, userId, startTime, endTime)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.fanLogNext(it.data)
            }, {
                view.getError(it, context = context)
            })
        )
    }

    override fun delete(unitId: Int, fanLogId: Long) {
        disposables.add(repository.deleteFanLog(unitId, fanLogId)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The server's reply is passed along with the requested `fanLogId`, so the view
                // knows which entry was deleted.
                view.deleteNext(it.data, fanLogId)
            }, {
                view.getError(it, context = context)
            })
        )
    }

    override fun blockUser(unitId: Int, userId: String, nickname : String) {
        disposables.add(repository.postBlockUser(unitId, userId)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Only `userId` is sent to the server. The `nickname` is just handed back to the
                // view with the result.
                view.blockUserNext(it.data, userId, nickname)
            }, {
                view.getError(it, context = context)
            })
        )
    }

    override fun follow(unitId: Int, userId: String) {
        disposables.add(repository.postFollow(unitId, userId)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.followNext(it.data, userId, unitId)
            }, {
                // The error is tagged as a "follow" failure with `isUserFollowing = true`.
                // `unFollow` sends the same tag with `false`, so the error handler can tell the
                // two actions apart.
                view.getError(it, errorType = ErrorType("follow", userId = userId, isUserFollowing = true), context = context)
            })
        )
    }

    override fun unFollow(unitId: Int, userId: String) {
        disposables.add(repository.deleteFollow(unitId, userId)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.unFollowNext(it.data, userId, unitId)
            }, {
                view.getError(it, errorType = ErrorType("follow", userId = userId, isUserFollowing = false), context = context)
            })
        )
    }

    override fun contentLike(unitId: Int, contentId: Long) {
        disposables.add(repository.postFanLogContentLike(unitId, contentId)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.contentLikeNext(it.data, contentId)
            }, {
                view.getError(it, context = context)
            })
        )
    }

    override fun contentLikeCancel(unitId: Int, contentId: Long) {
        disposables.add(repository.deleteFanLogContentLike(unitId, contentId)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Cancelling a like reports through the same `contentLikeNext` callback as liking.
                // Only the response data shows which action finished.
                view.contentLikeNext(it.data, contentId)
            }, {
                view.getError(it, context = context)
            })
        )
    }


    override fun shareUrl(unitId: Int, type: Int, contentId: Long) {
        disposables.add(repository.getShareUrl(unitId, type, contentId)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.shareUrlNext(it.data)
            }, {
                view.getError(it, context = context)
            })
        )
    }

    override fun contentTranslateDetail(namespace: Int, req: TranslationDetailReq) {
        disposables.add(repository.postTranslationDetail(namespace, req)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The language and content id come from the request rather than the response, so
                // the view can match the translation to its item.
                view.contentTranslateDetailNext(it.data, req.lang, req.contentId)
            }, {
                view.getError(it, context = context)
            })
        )
    }

    override fun schedule(unitId: Int, scheduleId: Long) {
        disposables.add(repositorySchedule.getSchedule(unitId, scheduleId)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.scheduleNext(it.data)
            }, {
                // Schedule and notice failures pass `ErrorType("content")` positionally, unlike
                // the calls above that use only the default error type.
                view.getError(it, ErrorType("content"), context = context)
            })
        )
    }

    /**
     * This request takes no `unitId`. It uses only the notice service and the notice id.
     */
    override fun notice(noticeId: Long) {
        disposables.add(repositoryNotice.getNotice(noticeId)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.noticeNext(it.data)
            }, {
                view.getError(it, ErrorType("content"), context = context)
            })
        )
    }

}
