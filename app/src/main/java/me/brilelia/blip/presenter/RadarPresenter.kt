/*
 * Turns view requests into MainService network calls and hands the results back to
 * RadarContract.View callbacks. Each request runs on the RxJava io scheduler and delivers on the
 * Android main thread, and only the response's data field (plus paging, where present) reaches the
 * view. Every subscription goes into one shared CompositeDisposable, so disposablesClear cancels
 * all in-flight requests together. The view must be assigned before any request method is called.
 * Failures go to getError, except in the popular-contents request, which falls back to empty data.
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
import me.brilelia.blip.presenter.contract.RadarContract
import me.brilelia.blip.util.getError

/**
 * The context is used to build the lazy services and is passed to getError on every failure path.
 */
class RadarPresenter(val context: Context) : RadarContract.Presenter {

    /**
     * Each lazy service is built on the first access and then reused for the presenter's lifetime.
     */
    private val repository by lazy { MainService.create(context) }
    private val repositoryTopic by lazy { MainService.createTopic(context) }
    private val repositorySchedule by lazy { MainService.createSchedule(context) }
    private val repositoryNotice by lazy { MainService.createNotice(context) }

    /**
     * Every request method adds its subscription here, so one clear() reaches all of them.
     */
    private val disposables by lazy { CompositeDisposable() }

    /**
     * clear() disposes the current subscriptions but keeps the container usable, unlike dispose(),
     * so requests made after a clear are still tracked.
     */
    override fun disposablesClear() = disposables.clear()

    /**
     * Unlike the other requests, a failure here never calls getError, so the view receives a
     * result on success and on failure alike.
     */
    override fun radarContentsPopular(unitId: Int) {
        disposables.add(repository.getRadarContentsPopular(unitId)
            .subscribeOn(Schedulers.io())
            .map({ x -> x })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                view.radarContentsPopularNext(data.data)
            }, {
                // On failure the view gets four empty lists and an empty string, so it can show an
                // empty section instead of an error.
                view.radarContentsPopularNext(RadarsPopularData(
                    arrayListOf(),
                    arrayListOf(),
                    arrayListOf(),
                    arrayListOf(),
                    ""))
            })
        )
    }

    /**
     * isScroll is not used by the presenter itself and is passed unchanged to radarContentsNext.
     */
    override fun radarContents(
        unitId: Int,
        artistIdList: ArrayList<Int>,
        channelIdList: ArrayList<Int>,
        type: String,
        isScroll: Boolean
    ) {
        // Only the exact string "1" selects getRadarContents; any other value, including an empty
        // string, selects getRadarHotContents. In both branches a null paging becomes a default
        // Paging(), so the view never receives null.
        if(type == "1")
            disposables.add(repository.getRadarContents(unitId, artistIdList, channelIdList)
                .subscribeOn(Schedulers.io())
                .map({ x -> x })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data ->
                    view.radarContentsNext(data.data, data.paging ?: Paging(), isScroll)
                }, {
                    // getError receives the view, the throwable and the context, so error handling
                    // can go through the view.
                    getError(view, it, context = context)
                })
            )
        else
            disposables.add(repository.getRadarHotContents(unitId, artistIdList, channelIdList)
                .subscribeOn(Schedulers.io())
                .map({ x -> x })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data ->
                    view.radarContentsNext(data.data, data.paging ?: Paging(), isScroll)
                }, {
                    getError(view, it, context = context)
                })
            )
    }

    /**
     * The url is passed to the repository unchanged, and a null paging again becomes Paging()
     * before radarContentsLoadMoreNext is called.
     */
    override fun radarContentsLoadMore(url: String) {
        disposables.add(repository.getRadarContentsLoadMore(url)
            .subscribeOn(Schedulers.io())
            .map({ x -> x })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                view.radarContentsLoadMoreNext(data.data, data.paging ?: Paging())
            }, {
                getError(view, it, context = context)
            })
        )
    }

    /**
     * The contentId is passed back with the response, so the view can match the result to the item
     * that sent the request.
     */
    override fun contentView(unitId: Int, contentId: Long) {
        disposables.add(repository.postRadarContentView(unitId, contentId)
            .subscribeOn(Schedulers.io())
            .map({ x -> x })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                view.contentViewNext(data.data, contentId)
            }, {
                getError(view, it, context = context)
            })
        )
    }

    override fun contentLike(unitId: Int, contentId: Long) {
        disposables.add(repository.postRadarContentLike(unitId, contentId)
            .subscribeOn(Schedulers.io())
            .map({ x -> x })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                view.contentLikeNext(data.data, contentId)
            }, {
                getError(view, it, context = context)
            })
        )
    }

    /**
     * The cancel result goes to contentLikeNext, the same callback as a like, so the view reads
     * the new state from the response data.
     */
    override fun contentLikeCancel(unitId: Int, contentId: Long) {
        disposables.add(repository.deleteRadarContentLike(unitId, contentId)
            .subscribeOn(Schedulers.io())
            .map({ x -> x })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                view.contentLikeNext(data.data, contentId)
            }, {
                getError(view, it, context = context)
            })
        )
    }

    override fun contentMark(unitId: Int, contentId: Long) {
        disposables.add(repository.postRadarContentMark(unitId, contentId)
            .subscribeOn(Schedulers.io())
            .map({ x -> x })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                view.contentMarkNext(data.data, contentId)
            }, {
                getError(view, it, context = context)
            })
        )
    }

    /**
     * Like contentLikeCancel, this reuses the callback of the matching add request, here
     * contentMarkNext.
     */
    override fun contentMarkCancel(unitId: Int, contentId: Long) {
        disposables.add(repository.deleteRadarContentMark(unitId, contentId)
            .subscribeOn(Schedulers.io())
            .map({ x -> x })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                view.contentMarkNext(data.data, contentId)
            }, {
                getError(view, it, context = context)
            })
        )
    }

    /**
     * loading(true) is sent before the request starts, and where is handed back with the channels
     * so the caller can tell which screen asked.
     */
    override fun radarContentChannels(unitId: Int, where: String) {
        view.loading(true)
        disposables.add(repository.getContentChannels(unitId)
            .subscribeOn(Schedulers.io())
            .map({ x -> x })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                view.radarContentChannelsNext(data.data, where)
            }, {
                getError(view, it, context = context)
            })
        )
    }

    /**
     * On failure the error is reported through getError, as for the other requests.
     */
    override fun shareUrl(unitId: Int, type: Int, contentId: Long) {
        disposables.add(repository.getShareUrl(unitId, type, contentId)
            .subscribeOn(Schedulers.io())
            .map({ x -> x })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                view.shareUrlNext(data.data)
            }, {
                getError(view, it, context = context)
            })
        )
    }

    /**
     * The request's lang, along with where and position, goes back to the view with the translated
     * data, so the result can be placed on the right item.
     */
    override fun contentTranslate(namespace: Int, req: TranslationReq, where: String, position: Int) {
        disposables.add(repository.postTranslation(namespace, req)
            .subscribeOn(Schedulers.io())
            .map({ x -> x })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                view.contentTranslateNext(data.data, req.lang, where, position)
            }, {
                getError(view, it, context = context)
            })
        )
    }

    /**
     * Must be assigned before any request method runs. radarContentChannels calls it immediately
     * and every callback reads it, so an unset view throws UninitializedPropertyAccessException.
     */
    lateinit var view: RadarContract.View
}
