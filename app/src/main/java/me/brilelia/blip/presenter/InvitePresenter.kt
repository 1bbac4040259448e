/*
 * Connects the invite screen to the backend. Each request method runs a MainService call on the IO
 * scheduler, switches back to the Android main thread, and hands the response's data to the
 * matching view callback. Failures go to getError instead. Every subscription sits in one
 * CompositeDisposable so the screen can cancel pending requests.
 */
package me.brilelia.blip.presenter

import android.content.Context

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import me.brilelia.blip.model.InviteRewardReq
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.InviteContract
import me.brilelia.blip.util.getError

class InvitePresenter(val context: Context): InviteContract.Presenter {

    /**
     * Must be assigned before any request's result arrives, because the callbacks read it on the
     * main thread and a lateinit read before assignment throws.
     */
    lateinit var view: InviteContract.View

    private val repository: MainService by lazy { MainService.create(context) }
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * Clearing rather than disposing keeps the container usable, so requests started after this
     * are still tracked.
     */
    override fun disposablesClear() {
        disposables.clear()
    }

    override fun invite() {

    }

    override fun inviteCode() {
        disposables.add(
            repository.getInviteCode()
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.inviteCodeNext(it.data)
                }, {
                    getError(view, it, context = context)
                })
        )
    }

    override fun inviteInfo() {
        disposables.add(
            repository.getInviteInfo()
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.inviteInfoNext(it.data)
                }, {
                    getError(view, it, context = context)
                })
        )

    }

    override fun inviteReward() {
        // Sends a default-constructed InviteRewardReq, so the request takes no arguments from the
        // caller.
        disposables.add(
            repository.putInviteReward(InviteRewardReq())
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.inviteRewardNext(it.data)
                }, {
                    getError(view, it, context = context)
                })
        )
    }
}
