/*
 * Runs each screen request through MainService on the IO scheduler and hands the result to the
 * view on the Android main thread. Every subscription goes into one shared CompositeDisposable,
 * which disposablesClear empties. Failures from all four requests go to the view's getError
 * extension together with the context.
 */
package me.brilelia.blip.presenter

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.EventOliveContract
import me.brilelia.blip.util.getError

class EventOlivePresenter(val context: Context)
    :EventOliveContract.Presenter {

    /**
     * Must be assigned before any request method is called, since every success and error
     * callback, and me() up front, reads it.
     */
    lateinit var view: EventOliveContract.View

    private val repository: MainService by lazy {
        MainService.create(context)
    }
    /**
     * clear() disposes the held subscriptions but leaves the container open, so requests made
     * after disposablesClear are still tracked.
     */
    private val disposables: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    override fun disposablesClear() {
        disposables.clear()
    }

    override fun subscribeTrial() {
        disposables.add(repository.postPaymentSubscribeTrial()
            .subscribeOn(Schedulers.io())
            .map { data -> data }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.subscribeTrialNext()
            },{
                view.getError(it, context = context)
            }))
    }

    override fun me(type: String) {
        view.loading(true)
        disposables.add(repository.getMe()
            .subscribeOn(Schedulers.io())
            .map { data -> data }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The caller's type string is passed back unchanged, letting the view tell apart
                // why the data was fetched.
                view.meNext(it.data, type)
            },{
                view.getError(it, context = context)
            }))
    }

    override fun initFrames() {
        disposables.add(repository.putInitFrames()
            .subscribeOn(Schedulers.io())
            .map { data -> data }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.initFramesNext(it.data)
            },{
                view.getError(it, context = context)
            }))
    }
    override fun profile(unitId: Int, userId: String) {
        disposables.add(repository.getFanLogProfile(unitId, userId)
            .subscribeOn(Schedulers.io())
            .map { data -> data }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.profileNext(it.data)
            },{
                view.getError(it, context = context)
            }))
    }
}
