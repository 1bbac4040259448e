/*
 * Presenter that sends collection requests through MainService: a filtered first page, further
 * pages, view and mark events, mark removal and translation. Each method follows the same path:
 * the request runs on the IO scheduler and its result returns on the Android main thread to one
 * matching callback on view. Any failure goes to getError with the same view and context. Every
 * subscription goes into one shared CompositeDisposable, so disposablesClear stops any request
 * still pending. view must be assigned before any request method is called.
 */
package me.brilelia.blip.presenter

import android.content.Context

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.Paging
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.CollectionTagContract
import me.brilelia.blip.util.getError

class CollectionTagPresenter(val context: Context) : CollectionTagContract.Presenter {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so it must
     * be set before the first request.
     */
    lateinit var view: CollectionTagContract.View

    /**
     * Created on first use with the presenter's context, so building the presenter does no network
     * setup.
     */
    private val repository: MainService by lazy { MainService.create(context) }
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * clear() disposes current subscriptions but leaves the container open, so requests made
     * afterwards are still tracked.
     */
    override fun disposablesClear() {
        disposables.clear()
    }

    /**
     * A missing paging in the response becomes a default Paging(), so the view never gets null.
     * isScroll is not used here and is handed back unchanged with the result.
     */
    override fun collectionsNew(
        unitId: Int, artistIdList: ArrayList<Int>,
        collectionTagIdList: ArrayList<Int>, isScroll: Boolean
    ) {
        // Only the first-page load signals loading. The load-more, view, mark and translate calls
        // do not.
        view.loading(true)
        disposables.add(
            repository.getCollectionNewContents(unitId, artistIdList, collectionTagIdList, null)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { data ->
                        view.collectionsNewNext(data.data, data.paging ?: Paging(), isScroll)
                    },
                    { error -> getError(view, error, context = context) }
                )
        )
    }

    /**
     * Takes a whole URL instead of filter ids and returns its page through a separate callback
     * from the first page.
     */
    override fun collectionsNewLoadMore(url: String) {
        disposables.add(
            repository.getCollectionContentsLoadMore(url)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { data ->
                        view.collectionsNewLoadMoreNext(data.data, data.paging ?: Paging())
                    },
                    { error -> getError(view, error, context = context) }
                )
        )
    }

    override fun contentView(unitId: Int, collectionId: Long) {
        disposables.add(
            repository.postCollectionView(unitId, collectionId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { data ->
                        view.contentViewNext(data.data, collectionId)
                    },
                    { error -> getError(view, error, context = context) }
                )
        )
    }

    /**
     * Mark and mark cancel both report through contentMarkNext with the same collectionId, so the
     * view tells them apart only by the returned data.
     */
    override fun contentMark(unitId: Int, collectionId: Long) {
        disposables.add(
            repository.postCollectionMark(unitId, collectionId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { data ->
                        view.contentMarkNext(data.data, collectionId)
                    },
                    { error -> getError(view, error, context = context) }
                )
        )
    }

    override fun contentMarkCancel(unitId: Int, collectionId: Long) {
        disposables.add(
            repository.deleteCollectionMark(unitId, collectionId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { data ->
                        view.contentMarkNext(data.data, collectionId)
                    },
                    { error -> getError(view, error, context = context) }
                )
        )
    }

    /**
     * req.lang is passed back with the result so the view knows which language the translation is
     * in.
     */
    override fun contentTranslate(namespace: Int, req: TranslationReq) {
        disposables.add(
            repository.postTranslation(namespace, req)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { data ->
                        view.contentTranslateNext(data.data, req.lang)
                    },
                    { error -> getError(view, error, context = context) }
                )
        )
    }
}
