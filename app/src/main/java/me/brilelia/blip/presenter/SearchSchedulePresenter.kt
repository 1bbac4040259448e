/*
 * Connects the schedule search screen to network services and sends each result back to the view.
 * Every request runs on the IO scheduler, switches to the main thread, and calls a matching view
 * callback. Any failure goes to getError instead. All subscriptions are kept in one container so
 * disposablesClear can cancel whatever is still pending.
 */
package me.brilelia.blip.presenter

import android.content.Context

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.Paging
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.SearchScheduleContract
import me.brilelia.blip.util.getError
import me.brilelia.blip.util.getTodayParsingV2

class SearchSchedulePresenter(val context: Context) : SearchScheduleContract.Presenter {

    /**
     * Must be assigned before any request method is called, or the first access to it throws.
     */
    lateinit var view: SearchScheduleContract.View

    /**
     * Each endpoint has its own client, built only the first time it is used.
     */
    private val repository: MainService by lazy { MainService.create(context) }
    private val repositoryTodayDataV2: MainService by lazy { MainService.createTodayDataV2(context) }
    private val repositorySchedules: MainService by lazy { MainService.createSchedules(context) }

    /**
     * clear() disposes the current subscriptions but leaves the container usable for later
     * requests.
     */
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    override fun disposablesClear() {
        disposables.clear()
    }

    override fun today(unitId: Int) {
        // The map step runs getTodayParsingV2 on the IO thread, because observeOn is applied only
        // after it.
        disposables.add(repositoryTodayDataV2.getTodayContents(unitId = unitId)
                .subscribeOn(Schedulers.io())
                .map { res ->
                    getTodayParsingV2(res.data, context)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ todayList ->
                    view.todayNext(todayList)
                }, { e ->
                    getError(view, e, context = context)
                }))
    }

    /** 컨텐츠 번역 API */
    override fun contentTranslate(namespace: Int,
                                  req: TranslationReq,
                                  parentPosition: Int,
                                  itemCount: Int) {
        // req.lang and both positions are passed back unchanged so the view can place the
        // translation.
        disposables.add(repository.postTranslation(namespace, req)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ res ->
                    view.contentTranslateNext(res.data, req.lang, parentPosition, itemCount)
                }, { e ->
                    getError(view, e, context = context)
                }))
    }

    /** 프로그램 검색 */
    override fun scheduleSearch(unitId: Int, title: String) {
        // The loading indicator is shown before the request starts; hiding it is not done here.
        view.loading(isShow = true)
        disposables.add(repositorySchedules.getScheduleSearchContents(unitId, title)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ res ->
                    view.scheduleSearchNext(res.data, res.paging ?: Paging())
                }, { e ->
                    getError(view, e, context = context)
                }))
    }

    /** 프로그램 더보기 */
    override fun scheduleSearchLoadMore(url: String) {
        // The url is passed as given to fetch the next page.
        disposables.add(repositorySchedules.getScheduleLoadMore(url)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ res ->
                    view.scheduleSearchLoadMoreNext(res.data, res.paging ?: Paging())
                }, { e ->
                    getError(view, e, context = context)
                }))
    }
}
