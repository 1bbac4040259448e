package me.brilelia.blip.presenter

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.CommentBottomContract
import me.brilelia.blip.util.getError

/**
 * Requests run on the io scheduler and deliver results and errors on the main thread, so view
 * callbacks always run on the UI thread.
 */
class CommentBottomPresenter(val context: Context) : PlayBookSuccessPresenter(), CommentBottomContract.Presenter {
    /**
     * Must be assigned before any request is made; a result or error arriving earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: CommentBottomContract.View
    /**
     * Built on first request, not at construction.
     */
    private val repository: MainService by lazy { MainService.Factory.create(context) }
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * clear() disposes in-flight requests but leaves the container usable, so the presenter can
     * start new requests afterwards.
     */
    override fun disposablesClear() {
        disposables.clear()
    }

    override fun comments(unitId: Int, contentId: Long, orderBy: String, type: String) {
        // An unmatched type starts no request, and the view gets neither a result nor an error.
        when (type) {
            // Quotation and TMI comments are loaded from the trivia endpoint
            "quotation", "tmi" -> disposables.add(
                    repository.getTriviaComments(unitId, contentId, orderBy).subscribeOn(Schedulers.io()).map { it }.observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ data ->
                                view.commentsNext(data.data, data.paging)
                            }, { err -> getError(view, err, context = context) })
            )
            "collection" -> disposables.add(
                    repository.getCollectionComments(unitId, contentId, orderBy).subscribeOn(Schedulers.io()).map { it }.observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ data ->
                                view.commentsNext(data.data, data.paging)
                            }, { err -> getError(view, err, context = context) })
            )
            "radar" -> disposables.add(
                    repository.getRadarComments(unitId, contentId, orderBy).subscribeOn(Schedulers.io()).map { it }.observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ data ->
                                view.commentsNext(data.data, data.paging)
                            }, { err -> getError(view, err, context = context) })
            )
            "fanLog" -> disposables.add(
                    repository.getFanLogComments(unitId, contentId, orderBy).subscribeOn(Schedulers.io()).map { it }.observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ data ->
                                view.commentsNext(data.data, data.paging)
                            }, { err -> getError(view, err, context = context) })
            )
            "chitchat" -> disposables.add(
                    repository.getChitchatComments(unitId, contentId, orderBy).subscribeOn(Schedulers.io()).map { it }.observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ data ->
                                view.commentsNext(data.data, data.paging)
                            }, { err -> getError(view, err, context = context) })
            )
            "topic" -> disposables.add(
                    repository.getTopicComments(unitId, contentId, orderBy).subscribeOn(Schedulers.io()).map { it }.observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ data ->
                                view.commentsNext(data.data, data.paging)
                            }, { err -> getError(view, err, context = context) })
            )
        }
    }

    /**
     * Results go to commentsLoadMoreNext rather than commentsNext, while errors take the same
     * getError path as comments().
     */
    override fun commentsLoadMore(url: String) {
        disposables.add(repository.getCommentsLoadMore(url).subscribeOn(Schedulers.io()).map { it }.observeOn(AndroidSchedulers.mainThread()).subscribe(
                { data -> view.commentsLoadMoreNext(data.data, data.paging) },
                { err -> getError(view, err, context = context) }
        ))
    }


}
