/*
 * Sends blacklist and artist suggestion requests through MainService and passes each result to the
 * view. Every request runs on the io scheduler, delivers on the main thread, and adds its
 * subscription to one shared CompositeDisposable. Failures go to the view's getError with this
 * context.
 */
package me.brilelia.blip.presenter

import android.content.Context

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import me.brilelia.blip.model.ArtistSuggestReq
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.ArtistSuggestContract
import me.brilelia.blip.util.getError

class ArtistSuggestPresenter(
    val context: Context
) : ArtistSuggestContract.Presenter {
    /**
     * This is lateinit, so it must be set before a response arrives, or the callback throws.
     */
    lateinit var view: ArtistSuggestContract.View

    private val repository: MainService by lazy {
        MainService.Factory.create(context)
    }
    private val disposables: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    override fun disposablesClear() {
        // clear disposes pending requests but keeps the container usable, so later calls can still
        // subscribe.
        disposables.clear()
    }

    override fun blackList(name: String) {
        disposables.add(
            repository.getBlackList(name)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The queried name is passed back with the data, so the view gets both
                    // together.
                    view.blackListNext(it.data, name)
                }, {
                    view.getError(it, context = context)
                })
        )
    }

    override fun suggestion(req: ArtistSuggestReq) {
        disposables.add(
            repository.postArtistUnitsSuggestion(req)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // req.name goes with the response data, matching how blackList reports its
                    // name.
                    view.suggestionNext(it.data, req.name)
                }, {
                    view.getError(it, context = context)
                })
        )
    }
}
