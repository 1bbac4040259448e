/*
 * Runs each request for the subscription screen through the MainService repository on the IO
 * scheduler and delivers the result to the view on the Android main thread. Every subscription is
 * added to one shared CompositeDisposable, so disposablesClear cancels all calls still in flight.
 * The view must be assigned before any request method is called, because each callback reads it.
 * Failures go to the getError extension, except in systemPayment, which hands the view an empty
 * list instead.
 */
package me.brilelia.blip.presenter

import android.content.Context

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import me.brilelia.blip.R
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.InviteRewardReq
import me.brilelia.blip.model.PaymentReq
import me.brilelia.blip.model.SystemPayment
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.SubscribeContract
import me.brilelia.blip.util.getError

class SubscribePresenter(val context: Context) : SubscribeContract.Presenter {

    /**
     * Built on first use from the presenter's context, so constructing the presenter makes no
     * network setup.
     */
    private val repository: MainService by lazy { MainService.create(context) }
    private val disposables by lazy { CompositeDisposable() }
    /**
     * Must be assigned before any request method runs.
     */
    lateinit var view: SubscribeContract.View

    /**
     * clear() disposes current subscriptions but leaves the container usable, so requests made
     * afterwards are still tracked.
     */
    override fun disposablesClear() {
        disposables.clear()
    }

    override fun systemPayment() {
        // The payment endpoint comes from a string resource and is passed with "no-cache" to the
        // repository call.
        val paymentUrl = context.getString(R.string.url_payment)
        disposables.add(
                repository.getSystemPayment("no-cache", paymentUrl)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ view.systemPaymentNext(it) },
                                // on failure, hand the view an empty payment list
                                { view.systemPaymentNext(SystemPayment(arrayListOf())) }))
    }

    /**
     * The type argument plays no part in the request; it is only passed back through meNext so the
     * view knows which flow asked.
     */
    override fun me(type: String) {

        view.loading(true)

        disposables.add(
                repository.getMe()
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ view.meNext(it.data, type) },
                                { view.getError(it, context = context) }))
    }

    /**
     * As with me, productId is not sent; it is echoed to tokenNext alongside the returned data.
     */
    override fun token(productId: String) {
        disposables.add(
                repository.postUsersToken()
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ view.tokenNext(it.data, productId) },
                                { view.getError(it, context = context) }))
    }

    /**
     * The purchase token is read from the request and returned with the response, letting the view
     * tie the result to that purchase.
     */
    override fun payment(req: PaymentReq) {

        view.loading(true)

        disposables.add(
                repository.postPaymentSubscribeAndroid(req)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ view.paymentNext(it.data, req.payload.subscriptionNotification.purchaseToken) },
                                { view.getError(it, context = context) }))
    }

    override fun initFrames() {
        disposables.add(
                repository.putInitFrames()
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ view.initFramesNext(it.data) },
                                { view.getError(it, context = context) }))
    }

    /**
     * unitId and userId go straight to the repository; the view receives only the response's data
     * field.
     */
    override fun profile(unitId: Int, userId: String) {

        disposables.add(
                repository.getFanLogProfile(unitId, userId)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ view.profileNext(it.data) },
                                { view.getError(it, context = context) }))
    }

    /**
     * Only this failure path passes an ErrorType, tagged "reward", to getError.
     */
    override fun inviteReward(req: InviteRewardReq) {

        view.loading(true)

        disposables.add(
                repository.putInviteReward(req)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ view.inviteRewardNext(it.data) },
                                { view.getError(it, ErrorType("reward"), context = context) }))
    }

}
