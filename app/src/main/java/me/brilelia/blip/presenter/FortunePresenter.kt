/*
 * Presenter that posts a fortune request through MainService on the IO scheduler and returns the
 * response to the view on the main thread. The lateinit view must be set before fortune is called.
 * The subscription is kept in a CompositeDisposable so disposablesClear can cancel it.
 */
package me.brilelia.blip.presenter

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import me.brilelia.blip.model.FortuneReq
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.FortuneContract
import me.brilelia.blip.util.getError

class FortunePresenter(val context: Context) : FortuneContract.Presenter {
    lateinit var view: FortuneContract.View

    private val repository: MainService by lazy { MainService.create(context = context) }

    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    override fun disposablesClear() {
        disposables.clear()
    }

    /**
     * fortuneDate is not sent with the request; it is only passed back to the view alongside the
     * result.
     */
    override fun fortune(req: FortuneReq, fortuneDate: String) {
        val disposable = repository.postEventFortune(
                req)
                .subscribeOn(Schedulers.io())
                .map { response -> response }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The category comes from the captured request, so the view receives the same
                    // category that was posted.
                    view.fortuneNext(req.category, it.data, fortuneDate)
                }, { throwable ->
                    view.getError(throwable, context = context)
                })

        disposables.add(disposable)
    }

}
