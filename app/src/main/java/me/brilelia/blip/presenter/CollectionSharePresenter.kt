/*
 * Fetches a share link for content on an IO thread and delivers it to the view on the main thread.
 * Each request is tracked so disposablesClear can cancel any still pending, and view must be
 * assigned before shareUrl runs.
 */
package me.brilelia.blip.presenter

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.CollectionShareContract

class CollectionSharePresenter(val context: Context) : CollectionShareContract.Presenter {

    lateinit var view: CollectionShareContract.View

    private val repository: MainService by lazy {
        MainService.create(context)
    }

    /**
     * clear() disposes current subscriptions but leaves the container usable, so later shareUrl
     * calls can still add requests.
     */
    private val disposables: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    override fun disposablesClear() {
        disposables.clear()
    }

    override fun shareUrl(unitId: Int, type: Int, contentId: Long, actionType: Int) {
        // Only the error handler turns loading off, so on success the view's shareUrlNext must end
        // it.
        view.loading(true)
        disposables.add(
                repository.getShareUrl(unitId, type, contentId)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // actionType is passed through untouched, so the view knows what to do
                            // with the returned link.
                            view.shareUrlNext(it.data, actionType)
                        }, {
                            view.loading(false)
                        })
        )
    }
}
