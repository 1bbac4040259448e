/*
 * Posts a push token to the backend on an IO thread and hands the response data to the view on the
 * Android main thread; failures are only logged. Each subscription is held in a shared container
 * so disposablesClear can cancel it.
 */
package me.brilelia.blip.presenter

import android.content.Context

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import me.brilelia.blip.model.PushTokenReq
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.MyFirebaseMessagingServiceContract
import me.brilelia.blip.util.setFirebaseLog

class MyFirebaseMessagingServicePresenter(val context: Context) : MyFirebaseMessagingServiceContract.Presenter {
    /**
     * Must be assigned before a pushToken response arrives, or the success callback throws for an
     * uninitialized property.
     */
    lateinit var view: MyFirebaseMessagingServiceContract.View
    private val repository by lazy { MainService.create(context) }
    private val disposables by lazy { CompositeDisposable() }

    override fun disposablesClear() {
        // clear, unlike dispose, leaves the container usable for later pushToken calls.
        disposables.clear()
    }

    override fun pushToken(req: PushTokenReq) {
        disposables.add(repository.postPushToken(req)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    view.pushTokenNext(it.data)
                },
                {
                    // The view gets no callback on failure.
                    setFirebaseLog("MyFirebaseMessagingServicePresenter error: $it")
                }
            )
        )
    }
}
