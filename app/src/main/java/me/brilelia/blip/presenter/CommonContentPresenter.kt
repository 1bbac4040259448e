/*
 * Fetches two remote lists in parallel on the IO scheduler, zips them into one combined result and
 * hands it to the view on the main thread. The view must be assigned before commonContentCall
 * runs, because both callbacks use it.
 */
package me.brilelia.blip.presenter

import android.content.Context

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import me.brilelia.blip.model.ArtistNamesData
import me.brilelia.blip.model.Banner
import me.brilelia.blip.model.CommonContentData
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.CommonContentContract
import me.brilelia.blip.util.getCommonContentApiCallResponse
import me.brilelia.blip.util.getError

class CommonContentPresenter(val context: Context) : CommonContentContract.Presenter {

    lateinit var view: CommonContentContract.View

    private val repository by lazy { MainService.create(context) }

    private val disposables by lazy { CompositeDisposable() }

    /**
     * Clearing disposes the pending subscriptions but leaves the container usable for later calls.
     */
    override fun disposablesClear() {
        disposables.clear()
    }

    override fun commonContentCall(url: String, type: Int) {

        // Each source falls back to an empty list so one failed call doesn't fail the zip
        val artistNamesObs = repository.getArtistNames("no-cache", url)
                .map { it }
                .onErrorReturn { ArrayList<ArtistNamesData>() }
                .subscribeOn(Schedulers.io())
        // The banner response is unwrapped to its data list before the empty-list fallback
        // applies.
        val bannersObs = repository.getBanner(type)
                .map { it.data }
                .onErrorReturn { ArrayList<Banner>() }
                .subscribeOn(Schedulers.io())

        // Zip fires once both sources emit and passes their results in this order, artist names
        // first and banners second.
        val requests = Observable.zip(listOf(artistNamesObs,bannersObs)){ getCommonContentApiCallResponse(it) }
                .observeOn(AndroidSchedulers.mainThread())

        disposables.add(requests.subscribe(
                { result ->
                    view.commonContentCallNext(result)
                },
                { error ->
                    getError(this.view, error, context = context)
                }
        ))
    }

}
