/*
 * Fetches laboratory data for a unit through the createV2 variant of MainService and delivers it
 * to the view on the main thread, with failures routed to getError. The subscription joins a
 * CompositeDisposable that disposablesClear empties without closing it.
 */
package me.brilelia.blip.presenter

import android.content.Context

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.LaboratoryContract
import me.brilelia.blip.util.getError

class LaboratoryPresenter(val context: Context): LaboratoryContract.Presenter {

    lateinit var view: LaboratoryContract.View

    private val repository: MainService by lazy { MainService.createV2(context) }
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    override fun disposablesClear() {
        disposables.clear()
    }

    /**
     * unitId goes to getLaboratory unchanged, and laboratoryNext receives only the response's data
     * field.
     */
    override fun laboratory(unitId: Int) {
        disposables.add(
            repository.getLaboratory(unitId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.laboratoryNext(it.data)
                }, {
                    getError(view, it, context = context)
                })
        )

    }
}
