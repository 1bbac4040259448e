/*
 * Sends report requests and mark-cancel requests for a content item, choosing the network call
 * from a content type string, and passes the results to a view. Each call builds an RxJava chain
 * that runs the request on the io scheduler and delivers the result on the Android main thread.
 * Success goes to the view, and failure goes to getError. Every subscription is added to one
 * shared CompositeDisposable, so disposablesClear can stop callbacks that are still pending. The
 * view must be assigned before either request method runs, because both methods and their
 * callbacks read it.
 */
package me.brilelia.blip.presenter

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import me.brilelia.blip.model.ReportReq
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.ReportContract
import me.brilelia.blip.util.getError

class ReportPresenter(val context: Context) : ReportContract.Presenter {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, and reports
     * reads it on its first statement.
     */
    lateinit var view: ReportContract.View

    /**
     * Built on first access through MainService.create(context), so no service object exists until
     * the first request is made.
     */
    private val repository: MainService by lazy {
        MainService.create(context)
    }
    private val playBookRepository: MainService by lazy {
        MainService.createPlaybook(context)
    }
    /**
     * One container holds every subscription made by this presenter, whatever the content type.
     */
    private val disposables: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    /**
     * clear() disposes all added subscriptions but leaves the container usable, so later calls to
     * reports or contentMarkCancel can still add to it. Any response that arrives after this point
     * never reaches the view.
     */
    override fun disposablesClear() {
        disposables.clear()
    }

    override fun reports(unitId: Int, type: String, contentId: Long, req: ReportReq) {
        // The loading state is set before the type is matched, so a type string with no branch,
        // such as "playbook", shows loading but sends no request and fires no callback.
        view.loading(true)
        // Matching is exact and case-sensitive, so "fanlog" would not match the "fanLog" branch.
        when (type) {
            "cheering" -> {
                // Cheering is the only branch that uses a reportCheering call rather than a
                // postReport call; all branches pass unitId, contentId and the req body.
                disposables.add(repository.reportCheering(unitId, contentId, req)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // The caller's original type and contentId are passed back so the view can
                        // tell which item the result belongs to.
                        view.reportsNext(it.data, type, contentId)
                    }, {
                        // Supplying an error consumer means a failed request is routed to getError
                        // instead of reaching RxJava's global error handler.
                        getError(view, it, context = context)
                    })
                )
            }
            // Quotations and TMI posts are both reported as trivia
            "quotation", "tmi" -> {
                disposables.add(repository.postReportTrivia(unitId, contentId, req)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // The view receives the caller's type, "quotation" or "tmi", not the
                        // shared trivia endpoint, so it can still tell the two apart.
                        view.reportsNext(it.data, type, contentId)
                    }, {
                        getError(view, it, context = context)
                    })
                )
            }
            "chitchat" -> {
                disposables.add(repository.postReportChitchat(unitId, contentId, req)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        view.reportsNext(it.data, type, contentId)
                    }, {
                        getError(view, it, context = context)
                    })
                )
            }
            "collection" -> {
                disposables.add(repository.postReportCollection(unitId, contentId, req)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        view.reportsNext(it.data, type, contentId)
                    }, {
                        getError(view, it, context = context)
                    })
                )
            }
            "topic" -> {
                disposables.add(repository.postReportTopic(unitId, contentId, req)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        view.reportsNext(it.data, type, contentId)
                    }, {
                        getError(view, it, context = context)
                    })
                )
            }
            "radar" -> {
                disposables.add(repository.postReportRadar(unitId, contentId, req)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        view.reportsNext(it.data, type, contentId)
                    }, {
                        getError(view, it, context = context)
                    })
                )
            }
            "stanningRecord" -> {
                // Stanning records can be reported here, but contentMarkCancel has no branch for
                // this type.
                disposables.add(repository.postReportStanningRecord(unitId, contentId, req)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        view.reportsNext(it.data, type, contentId)
                    }, {
                        getError(view, it, context = context)
                    })
                )
            }
            "fanLog" -> {
                // The network method is spelled postReportFanlog, while the matched type string is
                // "fanLog".
                disposables.add(repository.postReportFanlog(unitId, contentId, req)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        view.reportsNext(it.data, type, contentId)
                    }, {
                        getError(view, it, context = context)
                    })
                )
            }
        }
    }

    /**
     * The parameters come in a different order than in reports, with contentId before type. No
     * loading state is set here, and only quotation, tmi, chitchat, collection, topic and radar
     * are handled; any other type, such as "cheering", sends nothing.
     */
    override fun contentMarkCancel(unitId: Int, contentId: Long, type: String) {
        when (type) {
            // Quotations and TMI posts are both marked as trivia
            "quotation", "tmi" -> {
                disposables.add(repository.deleteTriviaMark(unitId, contentId)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Unlike reportsNext, this callback takes contentId before type, matching
                        // the order of this method's parameters.
                        view.contentMarkNext(it.data, contentId, type)
                    }, {
                        getError(view, it, context = context)
                    })
                )
            }
            "chitchat" -> {
                disposables.add(repository.deleteChitchatMark(unitId, contentId)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        view.contentMarkNext(it.data, contentId, type)
                    }, {
                        getError(view, it, context = context)
                    })
                )
            }
            "collection" -> {
                disposables.add(repository.deleteCollectionMark(unitId, contentId)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        view.contentMarkNext(it.data, contentId, type)
                    }, {
                        getError(view, it, context = context)
                    })
                )
            }
            "topic" -> {
                disposables.add(repository.deleteTopicMark(unitId, contentId)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        view.contentMarkNext(it.data, contentId, type)
                    }, {
                        getError(view, it, context = context)
                    })
                )
            }
            "radar" -> {
                // Radar is the only branch here whose delete call has "ContentMark" in its name;
                // it still receives the same unitId and contentId pair as the other branches.
                disposables.add(repository.deleteRadarContentMark(unitId, contentId)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Errors in this method go through the same getError path as report
                        // failures, so the view sees one kind of error handling for both
                        // operations.
                        view.contentMarkNext(it.data, contentId, type)
                    }, {
                        getError(view, it, context = context)
                    })
                )
            }
        }
    }
}
