/*
 * Runs the billing requests (user token, subscription payment, current user and putInitFrames),
 * passing each response's data to the matching view callback and sending failures to getError with
 * the view and context. Every call subscribes on the IO scheduler, delivers on the main thread,
 * and is tracked in one CompositeDisposable that disposablesClear empties.
 */
package me.brilelia.blip.presenter

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import me.brilelia.blip.model.PaymentReq
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.BillingContract
import me.brilelia.blip.util.getError

class BillingPresenter(private val context: Context): BillingContract.Presenter {

    lateinit var view: BillingContract.View

    /**
     * Created on first use, so building the presenter does no network setup, and one service
     * instance serves all four requests.
     */
    private val repository: MainService by lazy { MainService.create(context) }

    private val disposables by lazy { CompositeDisposable() }

    override fun disposablesClear() {
        disposables.clear()
    }

    /**
     * productId is not sent with the request; it is only handed to tokenNext together with the
     * returned token data.
     */
    override fun token(productId: String) {
        view.loading(true)
        disposables.add(
            repository.postUsersToken()
                .subscribeOn(Schedulers.io())
                .map{it}
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { view.tokenNext(it.data, productId) },
                    { getError(view, it, context = context) }
                )
        )
    }

    /**
     * The purchase token passed to paymentNext comes from req, not from the response.
     */
    override fun payment(req: PaymentReq) {
        // loading(true) is called synchronously, before the request starts, so view must already
        // be assigned when this runs.
        view.loading(true)
        disposables.add(
            repository.postPaymentSubscribeAndroid(req)
                .subscribeOn(Schedulers.io())
                .map{it}
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { view.paymentNext(it.data, req.payload.subscriptionNotification.purchaseToken) },
                    { getError(view, it, context = context) }
                )
        )
    }

    override fun me() {
        disposables.add(
            repository.getMe()
                .subscribeOn(Schedulers.io())
                .map{it}
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { view.meNext(it.data) },
                    { getError(view, it, context = context) }
                )
        )
    }

    override fun initFrames() {
        disposables.add(
            repository.putInitFrames()
                .subscribeOn(Schedulers.io())
                .map{it}
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { view.initFramesNext(it.data) },
                    { getError(view, it, context = context) }
                )
        )
    }
}
