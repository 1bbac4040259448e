/*
 * Presenter that fetches artist units, or one unit's members, from a lazily built MainService on
 * an IO thread and hands results or errors to the view on the Android main thread. The view is
 * lateinit, so it must be assigned before either fetch runs.
 */
package me.brilelia.blip.presenter

import android.content.Context

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.RegitContract
import me.brilelia.blip.util.getError

class RegitPresenter(val context: Context) : RegitContract.Presenter {
    lateinit var view: RegitContract.View

    private val repositoryRegit: MainService by lazy {
        MainService.Factory.createRegit(context)
    }
    /**
     * Every subscription lands here; clear() cancels them yet keeps the container usable for later
     * fetches.
     */
    private val disposables: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    override fun disposablesClear() {
        disposables.clear()
    }

    override fun artistUnits() {
        // Only this fetch signals loading to the view; members does not.
        view.loading(true)
        disposables.add(repositoryRegit.getArtistUnits()
            .subscribeOn(Schedulers.io())
            .map {
                it
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                view.artistUnitsNext(data.data)
            }, {
                getError(view, it, context = context)
            })
        )
    }

    override fun members(unitId: Int) {
        // unitId passes straight to getMembers without any range check.
        val observable = repositoryRegit.getMembers(unitId)
        disposables.add(observable
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                view.membersNext(data.data)
            }, {
                getError(view, it, context = context)
            })
        )
    }
}
