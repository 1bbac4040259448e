/*
 * Fetches one schedule for a unit through the schedule-specific MainService on the IO scheduler
 * and hands the result to the view on the main thread. The subscription is kept in a
 * CompositeDisposable that disposablesClear empties. The view must be set before schedule is
 * called.
 */
package me.brilelia.blip.presenter

import android.content.Context

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.CommonVoteStateContract
import me.brilelia.blip.util.getError

class CommonVoteStatePresenter(val context: Context) : CommonVoteStateContract.Presenter {


    private val repositorySchedule: MainService by lazy {
        MainService.createSchedule(context)
    }
    private val disposables: CompositeDisposable by lazy {
        CompositeDisposable()
    }


    lateinit var view: CommonVoteStateContract.View

    override fun disposablesClear() {
        disposables.clear()
    }

    override fun schedule(unitId: Int, scheduleId: Long) {
        view.loading(true)

        val disposable = repositorySchedule.getSchedule(unitId = unitId, scheduleId = scheduleId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The caller's unitId is passed back along with the data, so the view receives
                    // both together.
                    view.scheduleNext(it.data, unitId)
                }, {
                    // Failures are tagged with ErrorType("content") before going to the shared
                    // error handler.
                    getError(this.view, it, ErrorType("content"), context)
                })

        disposables.add(disposable)
    }


}
