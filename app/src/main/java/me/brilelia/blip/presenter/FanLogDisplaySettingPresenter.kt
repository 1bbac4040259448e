/*
 * Runs two requests for a fan log display settings screen. Each request goes to an IO thread,
 * switches back to the main thread, and hands either the response's data or the error to the view.
 * The view must be assigned before me() or template() is called. disposablesClear() cancels any
 * subscriptions still running.
 */
package me.brilelia.blip.presenter

import android.content.Context

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import me.brilelia.blip.model.FanLogDisplayReq
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.FanLogDisplaySettingContract
import me.brilelia.blip.util.getError

class FanLogDisplaySettingPresenter(
    val context: Context
) : FanLogDisplaySettingContract.Presenter {

    lateinit var view: FanLogDisplaySettingContract.View

    /**
     * Built lazily, so the service is only created when the first request is made.
     */
    private val repository: MainService by lazy {
        MainService.Factory.create(context)
    }

    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * clear() disposes the tracked subscriptions but leaves the container usable, so this
     * presenter can still start new requests afterwards.
     */
    override fun disposablesClear() {
        disposables.clear()
    }

    override fun me() {
        disposables.add(
            repository.getMe()
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.meNext(it.data)
                }, {
                    getError(view, it, context = context)
                })
        )
    }

    override fun template(unitId: Int, req: FanLogDisplayReq) {
        // Turns on the view's loading state before the put request is subscribed.
        view.loading(true)
        disposables.add(
            repository.putTemplate(unitId, req)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.templateNext(it.data)
                }, {
                    getError(view, it, context = context)
                })
        )
    }
}
