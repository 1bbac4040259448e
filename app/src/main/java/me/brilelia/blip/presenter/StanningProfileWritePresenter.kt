/*
 * Loads a unit's members and submits a stanning profile for that unit through MainService. Each
 * request runs on the IO scheduler and hands its data or error to the view on the Android main
 * thread. Every subscription joins one shared CompositeDisposable, which disposablesClear cancels.
 */
package me.brilelia.blip.presenter

import android.content.Context

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import me.brilelia.blip.model.StanningProfileReq
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.StanningProfileWriteContract
import me.brilelia.blip.util.getError

class StanningProfileWritePresenter(val context: Context) : StanningProfileWriteContract.Presenter {

    /**
     * Must be assigned before a request's result arrives, because the callbacks read it and
     * reading it unset throws UninitializedPropertyAccessException.
     */
    lateinit var view: StanningProfileWriteContract.View

    private val repository: MainService by lazy { MainService.create(context) }

    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * clear() disposes pending requests but keeps the container usable, so later calls can still
     * add subscriptions.
     */
    override fun disposablesClear() = disposables.clear()

    override fun members(unitId: Int) {
        disposables.add(
            repository.getMembers(unitId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response -> view.membersNext(response.data) },
                    { e -> view.getError(e, context = context) }
                )
        )
    }

    /**
     * On success, response.data goes to stanningProfileNext; on failure, the error goes to
     * getError with the stored context.
     */
    override fun stanningProfile(unitId: Int, req: StanningProfileReq) {
        disposables.add(
            repository.putStanningProfile(unitId, req)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response -> view.stanningProfileNext(response.data) },
                    { e -> view.getError(e, context = context) }
                )
        )
    }

}
