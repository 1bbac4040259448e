/*
 * Fetches a unit's member list and posts artist-board suggestions, passing each response's data to
 * the view and sending failures to getError. Both requests run on the IO scheduler, deliver
 * results on the Android main thread, and add their subscription to one shared
 * CompositeDisposable, so disposablesClear cancels whichever are still in flight.
 */
package me.brilelia.blip.presenter

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import me.brilelia.blip.model.ArtistboardWriteReq
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.ArtistboardWriteContract
import me.brilelia.blip.util.getError

class ArtistboardWritePresenter(private val context: Context): ArtistboardWriteContract.Presenter {

    /**
     * Must be set before a result arrives, since both success callbacks read it and an unset
     * lateinit throws.
     */
    lateinit var view: ArtistboardWriteContract.View

    private val repository: MainService by lazy { MainService.create(context) }

    private val disposables by lazy { CompositeDisposable() }

    /**
     * clear disposes every tracked subscription but leaves the composite usable, so later requests
     * can still be added.
     */
    override fun disposablesClear() {
        disposables.clear()
    }

    override fun members(unitId: Int) {
        disposables.add(
            repository.getMembers(unitId)
                .subscribeOn(Schedulers.io())
                .map{it}
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(

                    { view.membersNext(it.data) },
                    { getError(view, it, context = context) }
                )
        )
    }

    override fun suggestions(unitId: Int, artistId: Int, req: ArtistboardWriteReq) {
        disposables.add(
            repository.postArtistboardSuggestions(unitId, artistId, req)
                .subscribeOn(Schedulers.io())
                .map{it}
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { view.suggestionsNext(it.data) },
                    { getError(view, it, context = context) }
                )
        )
    }
}
