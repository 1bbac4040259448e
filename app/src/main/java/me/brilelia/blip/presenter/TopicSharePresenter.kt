/*
 * Fetches a share link for content on an IO thread and delivers it, with the caller's action type,
 * to the view on the main thread, tracking each request for later cancellation.
 */
package me.brilelia.blip.presenter

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.TopicShareContract

class TopicSharePresenter(val context: Context) : TopicShareContract.Presenter {
    /**
     * Must be assigned before shareUrl is called, or the lateinit access throws.
     */
    lateinit var view: TopicShareContract.View

    private val repository by lazy {
        MainService.Factory.create(context)
    }

    private val disposables by lazy {
        CompositeDisposable()
    }

    /**
     * clear disposes pending requests but keeps the container usable for later shareUrl calls.
     */
    override fun disposablesClear() {
        disposables.clear()
    }

    override fun shareUrl(unitId: Int, type: Int, contentId: Long, actionType: Int) {
        view.loading(true)
        disposables.add(repository.getShareUrl(unitId, type, contentId)
                .subscribeOn(Schedulers.io())
                .map { it -> it }
                .observeOn(AndroidSchedulers.mainThread())
                // On an error the loading indicator is turned off.
                .subscribe({ data -> view.shareUrlNext(data.data, actionType) }, { th -> view.loading(false) }))
    }

}
