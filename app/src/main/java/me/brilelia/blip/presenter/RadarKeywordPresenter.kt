/*
 * Connects a radar keyword screen to MainService. Each request method starts one RxJava call on
 * the io scheduler, switches to the main thread, and passes the response data to a matching
 * callback on view; every failure goes to getError. All subscriptions are held in one
 * CompositeDisposable, so disposablesClear can cancel whatever is still in flight. view must be
 * assigned before any request method runs, and the repository is built from context on first use.
 * Requests run independently, so their responses can reach the view in any order.
 */
package me.brilelia.blip.presenter

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.Paging
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.RadarKeywordContract
import me.brilelia.blip.util.getError

class RadarKeywordPresenter(val context: Context) : RadarKeywordContract.Presenter {

    /**
     * Set by the owner after construction. Reading it earlier throws
     * UninitializedPropertyAccessException, and every request method and callback dereferences it.
     */
    lateinit var view: RadarKeywordContract.View

    private val repository by lazy {
        MainService.create(context)
    }

    /**
     * Lazy, so the composite is created by the first add or clear.
     */
    private val disposables by lazy {
        CompositeDisposable()
    }

    /**
     * clear disposes the current subscriptions but leaves the composite usable, so the presenter
     * can start new requests afterwards.
     */
    override fun disposablesClear() {
        disposables.clear()
    }

    /**
     * One of only two methods that set the loading state before requesting. A missing paging block
     * becomes a default Paging, so the view always gets a non-null value.
     */
    override fun radarKeywordContents(unitId: Int, keywordId: Long) {
        view.loading(true)
        disposables.add(
            repository.getRadarKeywordContents(unitId, keywordId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ responseSet ->
                    view.radarKeywordContentsNext(responseSet.data, responseSet.paging ?: Paging())
                }) { error ->
                    getError(view, error, context = context)
                }
        )
    }

    /**
     * Fetches the next page from a ready-made url rather than from ids. It applies the same
     * null-paging default as the first page and leaves the loading state untouched.
     */
    override fun radarKeywordContentsLoadMore(url: String) {
        disposables.add(
            repository.getRadarKeywordContentsLoadMore(url)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ responseSet ->
                    view.radarKeywordContentsLoadMoreNext(responseSet.data, responseSet.paging ?: Paging())
                }) { error ->
                    getError(view, error, context = context)
                }
        )
    }

    /**
     * contentId is echoed into the callback so the view can match the result to the item it came
     * from.
     */
    override fun contentView(unitId: Int, contentId: Long) {
        disposables.add(
            repository.postRadarContentView(unitId, contentId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ responseSet ->
                    view.contentViewNext(responseSet.data, contentId)
                }) { error ->
                    getError(view, error, context = context)
                }
        )
    }

    override fun contentLike(unitId: Int, contentId: Long) {
        disposables.add(
            repository.postRadarContentLike(unitId, contentId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ responseSet ->
                    view.contentLikeNext(responseSet.data, contentId)
                }) { error ->
                    getError(view, error, context = context)
                }
        )
    }

    /**
     * Cancelling reports through contentLikeNext, the same callback as liking, so the view can
     * tell the new state only from the returned data.
     */
    override fun contentLikeCancel(unitId: Int, contentId: Long) {
        disposables.add(
            repository.deleteRadarContentLike(unitId, contentId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ responseSet ->
                    view.contentLikeNext(responseSet.data, contentId)
                }) { error ->
                    getError(view, error, context = context)
                }
        )
    }

    override fun contentMark(unitId: Int, contentId: Long) {
        disposables.add(
            repository.postRadarContentMark(unitId, contentId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ responseSet ->
                    view.contentMarkNext(responseSet.data, contentId)
                }) { error ->
                    getError(view, error, context = context)
                }
        )
    }

    /**
     * As with contentLikeCancel, the undo shares its callback, contentMarkNext, with contentMark.
     */
    override fun contentMarkCancel(unitId: Int, contentId: Long) {
        disposables.add(
            repository.deleteRadarContentMark(unitId, contentId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ responseSet ->
                    view.contentMarkNext(responseSet.data, contentId)
                }) { error ->
                    getError(view, error, context = context)
                }
        )
    }

    /**
     * Failures go to getError like the other requests, and no loading state is set.
     */
    override fun shareUrl(unitId: Int, type: Int, contentId: Long) {
        disposables.add(
            repository.getShareUrl(unitId, type, contentId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ responseSet ->
                    view.shareUrlNext(responseSet.data)
                }) { error ->
                    getError(view, error, context = context)
                }
        )
    }

    /**
     * The loading state is set first. req.lang is passed back with the result so the view knows
     * which language the translation is in.
     */
    override fun contentTranslate(namespace: Int, req: TranslationReq) {
        view.loading(true)
        disposables.add(
            repository.postTranslation(namespace, req)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ responseSet ->
                    view.contentTranslateNext(responseSet.data, req.lang)
                }) { error ->
                    getError(view, error, context = context)
                }
        )
    }
}
