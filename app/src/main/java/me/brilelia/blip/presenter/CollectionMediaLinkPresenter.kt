/*
 * Requests a YouTube API key from the main service on an IO thread. On the main thread it passes
 * the response's data to the view's search callback, or the error to getError. Subscriptions
 * collect in one CompositeDisposable.
 */
package me.brilelia.blip.presenter

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.CollectionMediaLinkContract
import me.brilelia.blip.util.getError

class CollectionMediaLinkPresenter(val context: Context) :
        CollectionMediaLinkContract.Presenter {

    lateinit var view: CollectionMediaLinkContract.View

    private val repository by lazy { MainService.Factory.create(context) }
    private val disposables by lazy { CompositeDisposable() }

    override fun disposablesClear() {
        disposables.clear()
    }

    override fun youtubeApiKey() {
        // The loading state is set on the calling thread before subscribing, so it shows before
        // any result or error arrives.
        view.loading(true)
        disposables.add(
                repository.getYoutubeApiKey()
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ data ->
                            view.youtubeSearchNext(data.data)
                        }, {
                            view.getError(it!!, context = context)
                        })
        )
    }
}
