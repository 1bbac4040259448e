/*
 * Presenter that loads a unit's members and sends a follow update through MainService, running
 * each request on the IO scheduler and delivering results or errors to the attached view on the
 * main thread. The lateinit view must be assigned before members or followings is called, or the
 * callbacks throw. Both requests add their subscription to one shared CompositeDisposable, which
 * disposablesClear empties and cancels while leaving it usable for later calls.
 */
package me.brilelia.blip.presenter

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import me.brilelia.blip.model.FollowersReq
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.FollowersContract
import me.brilelia.blip.util.getError

class FollowersPresenter(val context: Context) : FollowersContract.Presenter {
    lateinit var view: FollowersContract.View

    /**
     * Lazy, so the service is built on first request rather than when the presenter is
     * constructed.
     */
    private val repository: MainService by lazy { MainService.create(context = context) }

    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    override fun disposablesClear() {
        disposables.clear()
    }

    override fun members(unitId: Int) {
        // The loading indicator is turned on before subscribing and turned off on the success
        // callback just before the members are handed over.
        view.loading(true)

        val disposable = repository.getMembers(unitId)
                .subscribeOn(Schedulers.io())
                .map { response -> response }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.loading(false)
                    view.membersNext(it.data)
                }, { throwable ->
                    view.getError(throwable, context = context)
                })

        disposables.add(disposable)
    }

    override fun followings(unitId: Int, req: FollowersReq) {
        // Unlike members, this request shows no loading indicator; its response data goes straight
        // to followingsNext.
        val disposable = repository.putMembers(
                unitId,
                req)
                .subscribeOn(Schedulers.io())
                .map { response -> response }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.followingsNext(it.data)
                }, { throwable ->
                    view.getError(throwable, context = context)
                })

        // Tracking the subscription lets disposablesClear cancel a request still in flight.
        disposables.add(disposable)
    }

}
