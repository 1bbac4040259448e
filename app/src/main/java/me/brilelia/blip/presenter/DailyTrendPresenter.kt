/*
 * Connects a daily-trend view to the network service. Each request method starts a call on
 * MainService on the IO scheduler, delivers the result on the Android main thread to a matching
 * view callback, and keeps the subscription in one shared CompositeDisposable. The view must be
 * assigned before any request is made. Failures go to getError, except in the popular-contents
 * request, which gives the view an empty result instead.
 */
package me.brilelia.blip.presenter

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import me.brilelia.blip.model.RadarsPopularData
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.DailyTrendContract
import me.brilelia.blip.util.getError

class DailyTrendPresenter constructor(val context: Context) : DailyTrendContract.Presenter {
    /**
     * Must be assigned before any request method runs, or Kotlin throws
     * UninitializedPropertyAccessException on first access.
     */
    lateinit var view: DailyTrendContract.View
    /**
     * Built from the context on the first request and reused for all later requests.
     */
    private val repository: MainService by lazy { MainService.create(context) }
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * Clearing disposes every pending subscription so no callback reaches the view afterward, yet
     * the composite stays usable for new requests.
     */
    override fun disposablesClear() {
        disposables.clear()
    }

    override fun radarContentsPopular(unitId: Int) {
        view.loading(true)
        disposables.add(repository
                .getRadarContentsPopular(unitId)
                .subscribeOn(Schedulers.io())
                .map { _data -> _data }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Only the payload is forwarded; the rest of the response wrapper is dropped.
                    view.radarContentsPopularNext(it.data)
                }, {
                    // On any failure the view still gets a well-formed object, with four empty
                    // lists and an empty string, so it can render an empty state rather than an
                    // error.
                    view.radarContentsPopularNext(RadarsPopularData(ArrayList(), ArrayList(), ArrayList(), ArrayList(), ""))
                })
        )
    }

    override fun radarContents(unitId: Int, artistIdList: ArrayList<Int>, channelIdList: ArrayList<Int>) {
        disposables.add(repository
                .getRadarContents(unitId, artistIdList, channelIdList)
                .subscribeOn(Schedulers.io())
                .map { _data -> _data }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A missing paging block is replaced by a default Paging, so the view never
                    // receives null here.
                    view.radarContentsNext(it.data, it.paging ?: Paging())
                }, {
                    getError(view, it, context = context)
                })
        )
    }

    override fun contentMark(unitId: Int, contentId: Long) {
        disposables.add(repository
                .postRadarContentMark(unitId, contentId)
                .subscribeOn(Schedulers.io())
                .map { _data -> _data }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The contentId is passed back so the view can match the result to the item
                    // that was marked.
                    view.contentMarkNext(it.data, contentId)
                }, {
                    getError(view, it, context = context)
                })
        )
    }

    override fun contentMarkCancel(unitId: Int, contentId: Long) {
        disposables.add(repository
                .deleteRadarContentMark(unitId, contentId)
                .subscribeOn(Schedulers.io())
                .map { _data -> _data }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Cancelling reports through the same callback as marking, so the view handles
                    // both outcomes in one place.
                    view.contentMarkNext(it.data, contentId)
                }, {
                    getError(view, it, context = context)
                })
        )
    }

    override fun shareUrl(unitId: Int, type: Int, contentId: Long) {
        disposables.add(repository
                .getShareUrl(unitId, type, contentId)
                .subscribeOn(Schedulers.io())
                .map { _data -> _data }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.shareUrlNext(it.data)
                }, {
                    getError(view, it, context = context)
                })
        )
    }

    override fun contentTranslate(namespace: Int, req: TranslationReq, where: String, position: Int) {
        view.loading(true)
        disposables.add(repository
                .postTranslation(namespace, req)
                .subscribeOn(Schedulers.io())
                .map { _data -> _data }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The requested language, where and position are passed through unchanged so
                    // the view can place the translation back into the right item.
                    view.contentTranslateNext(it.data, req.lang, where, position)
                }, {
                    getError(view, it, context = context)
                })
        )
    }
}
