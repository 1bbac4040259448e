/*
 * Loads suggestion statistics and the list of disabled artist units through MainService for the
 * view. Both requests run on the io scheduler, deliver on the main thread, and join one shared
 * CompositeDisposable that disposablesClear empties. The view field is lateinit and must be set
 * before either request is made.
 */
package me.brilelia.blip.presenter

import android.content.Context

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.ArtistSuggestStateContract
import me.brilelia.blip.util.getError

class ArtistSuggestStatePresenter(
    val context: Context
) : ArtistSuggestStateContract.Presenter {
    lateinit var view: ArtistSuggestStateContract.View

    private val repository: MainService by lazy {
        MainService.Factory.create(context)
    }
    private val disposables: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    override fun disposablesClear() {
        disposables.clear()
    }

    override fun suggestionState() {
        // Only this request shows a loading state, and this class never sends loading(false).
        view.loading(true)
        disposables.add(
            repository.getArtistUnitsSuggestionStatistics()
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.suggestionStateNext(it.data)
                }, {
                    view.getError(it, context = context)
                })
        )
    }

    override fun artistUnitsDisable() {
        disposables.add(
            repository.getArtistUnitsDisabled()
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.artistUnitsDisableNext(it.data)
                }, {
                    // Unlike suggestionState, this failure passes an ErrorType tagged
                    // artistUnitsDisable to getError, with context given by position.
                    view.getError(it, ErrorType("artistUnitsDisable"), context)
                })
        )
    }
}
