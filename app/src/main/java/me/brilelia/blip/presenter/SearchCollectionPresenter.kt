/*
 * Connects a collection search screen to network calls. Each presenter method makes one repository
 * request, runs it on an IO thread and hands the result or error to the view on the main thread.
 * Every subscription goes into one shared CompositeDisposable, so disposablesClear cancels all
 * pending requests at once and new requests still work afterward. The view must be assigned before
 * any request method runs, because the callbacks read it and it is lateinit.
 */
package me.brilelia.blip.presenter

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.Paging
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.SearchCollectionContract
import me.brilelia.blip.util.getError

class SearchCollectionPresenter(val context: Context) : SearchCollectionContract.Presenter {

    /**
     * The owner sets this before calling any request method. Reading it earlier throws
     * UninitializedPropertyAccessException, and a callback that fires before it is set would fail
     * the same way.
     */
    lateinit var view: SearchCollectionContract.View

    private val repository by lazy { MainService.create(context) }

    /**
     * clear() disposes the current subscriptions but keeps the container usable for later adds,
     * unlike dispose(), which would make every later add dispose its subscription at once.
     */
    private val disposables by lazy { CompositeDisposable() }

    override fun disposablesClear() {
        disposables.clear()
    }

    override fun collectionsTop(unitId: Int, artistIdList: ArrayList<Int>) {
        disposables.add(
            repository.getCollectionTopContents(unitId, artistIdList)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // When the response has no paging block, a default Paging takes its place, so
                    // the view never receives null here.
                    view.collectionsTopNext(it.data, it.paging ?: Paging())
                }, {
                    view.getError(it, context = context)
                })
        )
    }

    override fun collectionsSearch(unitId: Int, title: String) {
        // Only this method shows the loading state before its request starts, and nothing in this
        // class turns it off again.
        view.loading(true)
        disposables.add(
            repository.getCollectionSearchContents(unitId, title)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.collectionsSearchNext(it.data, it.paging ?: Paging())
                }, {
                    view.getError(it, context = context)
                })
        )
    }

    /**
     * This method takes a ready URL instead of ids, so the next page comes from whatever address
     * the caller passes in.
     */
    override fun collectionsSearchLoadMore(url: String) {
        disposables.add(
            repository.getCollectionContentsLoadMore(url)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.collectionsSearchLoadMoreNext(it.data, it.paging ?: Paging())
                }, {
                    view.getError(it, context = context)
                })
        )
    }

    override fun contentView(unitId: Int, collectionId: Long) {
        disposables.add(
            repository.postCollectionView(unitId, collectionId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The collectionId is passed back with the response data so the view can tell
                    // which item the result belongs to.
                    view.contentViewNext(it.data, collectionId)
                }, {
                    view.getError(it, context = context)
                })
        )
    }

    override fun contentMark(unitId: Int, collectionId: Long) {
        disposables.add(
            repository.postCollectionMark(unitId, collectionId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.contentMarkNext(it.data, collectionId)
                }, {
                    view.getError(it, context = context)
                })
        )
    }

    override fun contentMarkCancel(unitId: Int, collectionId: Long) {
        disposables.add(
            repository.deleteCollectionMark(unitId, collectionId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Cancelling a mark reports through the same contentMarkNext callback as
                    // marking, so one view handler receives both results and tells them apart only
                    // by the data.
                    view.contentMarkNext(it.data, collectionId)
                }, {
                    view.getError(it, context = context)
                })
        )
    }

    override fun contentTranslate(namespace: Int, req: TranslationReq) {
        disposables.add(
            repository.postTranslation(namespace, req)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The requested language from req.lang is passed back beside the translated
                    // data.
                    view.contentTranslateNext(it.data, req.lang)
                }, {
                    view.getError(it, context = context)
                })
        )
    }

}
