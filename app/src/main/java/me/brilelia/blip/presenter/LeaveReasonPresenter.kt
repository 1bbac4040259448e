/*
 * Submits a leave report for a user through MainService.deleteExit. It shows the view's loading
 * state first, then delivers the response's data or the error on the main thread. Pending calls
 * live in a CompositeDisposable that disposablesClear empties.
 */
package me.brilelia.blip.presenter

import android.content.Context

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import me.brilelia.blip.model.ReportReq
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.LeaveReasonContract
import me.brilelia.blip.util.getError

class LeaveReasonPresenter(val context: Context): LeaveReasonContract.Presenter {

    lateinit var view: LeaveReasonContract.View

    private val repository: MainService by lazy { MainService.create(context) }
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    override fun disposablesClear() {
        disposables.clear()
    }

    override fun exit(userId: String, req: ReportReq) {
        // This call runs synchronously before subscribing, so view must already be assigned when
        // exit is called. This method never calls loading(false) itself.
        view.loading(true)

        disposables.add(
            repository.deleteExit(userId, req)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.exitNext(it.data)
                }, {
                    getError(view, it, context = context)
                })
        )
    }
}
