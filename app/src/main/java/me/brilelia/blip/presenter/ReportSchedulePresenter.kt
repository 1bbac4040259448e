/*
 * Posts a report on a schedule and passes the server's reply to a view. The view is put into a
 * loading state first, the call runs on an IO thread, and the outcome is delivered on the main
 * thread.
 */
package me.brilelia.blip.presenter

import android.content.Context

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import me.brilelia.blip.model.ReportScheduleReq
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.ReportScheduleContract
import me.brilelia.blip.util.getError

class ReportSchedulePresenter(val context: Context) : ReportScheduleContract.Presenter {

    private val repository by lazy { MainService.create(context) }
    private val disposables by lazy { CompositeDisposable() }
    /**
     * Must be assigned before reportSchedule, since that method calls loading on it right away.
     */
    lateinit var view: ReportScheduleContract.View

    override fun disposablesClear() {
        disposables.clear()
    }

    override fun reportSchedule(unitId: Int, scheduleId: Long, req: ReportScheduleReq) {
        view.loading(true)
        // Held in disposables so that disposablesClear can cancel an unfinished request.
        disposables.add(repository.postReportSchedule(unitId, scheduleId, req)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.reportScheduleNext(it.data)
            }, {
                // Failures go to the shared getError helper along with the view and context.
                getError(view, it, context = context)
            }))
    }
}
