/*
 * Sends a block-user request through a lazily built network service, runs it on the IO scheduler
 * and delivers the result or error to the view on the Android main thread. The request is held in
 * one CompositeDisposable that disposablesClear() empties, which cancels a pending request while
 * still letting new ones be added.
 */
package me.brilelia.blip.presenter

import android.content.Context

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.MyContract
import me.brilelia.blip.util.getError

class MyPresenter(val context: Context) : MyContract.Presenter {
    /**
     * Must be set before a block request completes.
     */
    lateinit var view: MyContract.View
    /**
     * Built on first use, which is the first blockUser() call, so creating the presenter makes no
     * service.
     */
    private val repository by lazy { MainService.create(context) }
    private val repositoryMyData by lazy { MainService.createMyData(context) }
    private val disposables by lazy { CompositeDisposable() }

    override fun disposablesClear() {
        disposables.clear()
    }

    override fun my(unitId: Int) {
    }

    override fun userMy(unitId: Int, userId: String) {
    }

    override fun blockUser(unitId: Int, userId: String, nickname: String) {
        // The subscription is added so that disposablesClear() can cancel it before it calls back
        // into the view.
        disposables.add(repository.postBlockUser(unitId, userId)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // userId and nickname are passed back so the view knows which user the result
                    // is for.
                    view.blockUserNext(it.data, userId, nickname)
                },
                {
                    view.getError(it, context = context)
                }
            )
        )
    }
}
