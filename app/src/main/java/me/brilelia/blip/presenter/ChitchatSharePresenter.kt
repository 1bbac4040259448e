/*
 * Fetches a share link for content from MainService and hands it to the view, running the request
 * on an IO thread and delivering results on the main thread; the view must be assigned before
 * shareUrl runs.
 */
package me.brilelia.blip.presenter

import android.content.Context
import android.util.Log

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.ChitchatShareContract

class ChitchatSharePresenter(val context: Context) : ChitchatShareContract.Presenter {

    private val repository: MainService by lazy {
        MainService.create(context)
    }

    private val disposables: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    /**
     * Cancels pending requests but keeps the composite usable for later shareUrl calls.
     */
    override fun disposablesClear() {
        disposables.clear()
    }

    /**
     * Set by the owner; reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var view: ChitchatShareContract.View

    override fun shareUrl(unitId: Int, type: Int, contentId: Long, actionType: Int) {
        view.loading(true)
        disposables.add(
            repository.getShareUrl(unitId,
                type, contentId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // actionType is passed through unchanged so the view can tell what to do with
                    // the returned link.
                    view.shareUrlNext(it.data, actionType)
                }, {
                    // Errors are logged and the loading indicator is turned off
                    Log.e("ChitchatSharePresenter", "getShareUrl failed", it)
                    view.loading(false)
                }))
    }
}
