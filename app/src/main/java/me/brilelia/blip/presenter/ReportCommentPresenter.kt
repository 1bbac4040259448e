/*
 * Sends a report about a comment to the server and passes the result to the attached view.
 * reportComment picks a MainService endpoint from a content-type string, runs the request on an IO
 * thread and delivers the response's data, or the error, on the Android main thread. Every
 * subscription goes into one shared CompositeDisposable, so disposablesClear cancels any reports
 * still pending. view must be assigned before a result arrives.
 */
package me.brilelia.blip.presenter

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import me.brilelia.blip.model.ReportReq
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.ReportCommentContract
import me.brilelia.blip.util.getError

class ReportCommentPresenter (val context: Context) : ReportCommentContract.Presenter {

    /**
     * The service is built on first use with the presenter's context, so constructing the
     * presenter creates no service yet.
     */
    private val repository: MainService by lazy {
        MainService.create(context)
    }
    /**
     * clear() disposes the held subscriptions but keeps the container usable, so reports made
     * after disposablesClear still run.
     */
    private val disposables: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    /**
     * Reading this before it is set throws UninitializedPropertyAccessException inside the
     * subscribe callbacks.
     */
    lateinit var view: ReportCommentContract.View

    /**
     * Call this when the view is going away, so late responses are dropped instead of reaching it.
     */
    override fun disposablesClear() {
        disposables.clear()
    }

    override fun reportComment (unitId: Int, contentId: Long, commentId: Long, req: ReportReq, type: String) {
        // type selects the endpoint. A string that matches no branch, such as "video", falls to
        // the empty else branch, so no request is sent and the view gets no callback.
        when (type) {
            "fanLog" -> {
                // Each branch subscribes on the io scheduler, observes on the main thread, and
                // keeps its subscription so it can be disposed.
                disposables.add(
                    repository.postFanLogCommentReports(unitId, contentId, commentId, req)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Only the response's data field is passed to the view.
                        view.reportCommentNext(it.data)
                    },{
                        // A failure goes to the getError extension with a null second argument and
                        // the context.
                        view.getError(it, null, context)
                    })
                )
            }
            "chitchat" -> {
                disposables.add(
                    repository.postChitchatCommentReports(unitId, contentId, commentId, req)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        view.reportCommentNext(it.data)
                    },{
                        view.getError(it, null, context)
                    })
                )
            }
            "topic" -> {
                disposables.add(
                    repository.postTopicCommentReports(unitId, contentId, commentId, req)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        view.reportCommentNext(it.data)
                    },{
                        view.getError(it, null, context)
                    })
                )
            }
            "collection" -> {
                disposables.add(
                    repository.postCollectionCommentReports(unitId, contentId, commentId, req)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        view.reportCommentNext(it.data)
                    },{
                        view.getError(it, null, context)
                    })
                )
            }
            "radar" -> {
                disposables.add(
                    repository.postRadarCommentReports(unitId, contentId, commentId, req)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            view.reportCommentNext(it.data)
                        },{
                            view.getError(it, null, context)
                        })
                )
            }
            "quotation", "tmi" -> {
                // "quotation" and "tmi" share the trivia endpoint, so both send the same request.
                disposables.add(
                    repository.postTriviaCommentReports(unitId, contentId, commentId, req)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            view.reportCommentNext(it.data)
                        },{
                            view.getError(it, null, context)
                        })
                )
            }
            else -> {
            }
        }
    }
}
