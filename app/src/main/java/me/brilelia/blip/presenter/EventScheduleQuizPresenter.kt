/*
 * Loads one schedule through the service built by MainService.createSchedule and posts an
 * EventScheduleQuizReq through the one built by MainService.create, running each call on the IO
 * scheduler and handing results to the view on the main thread. Both services are created lazily,
 * so the schedule client is built only when schedule() first runs. Subscriptions share one
 * CompositeDisposable that disposablesClear empties while keeping it reusable, and each request
 * calls loading(true) before it starts.
 */
package me.brilelia.blip.presenter

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.EventScheduleQuizReq
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.EventScheduleQuizContract
import me.brilelia.blip.util.getError

class EventScheduleQuizPresenter(val context: Context) : EventScheduleQuizContract.Presenter {
    lateinit var view: EventScheduleQuizContract.View
    private val repository by lazy {
        MainService.create(context)
    }
    private val repositorySchedule by lazy {
        MainService.createSchedule(context)
    }
    private val disposables by lazy {
        CompositeDisposable()
    }

    override fun disposablesClear() {
        disposables.clear()
    }

    override fun schedule(unitId: Int, scheduleId: Long) {
        view.loading(true)
        disposables.add(repositorySchedule.getSchedule(unitId, scheduleId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ resData ->
                    view.scheduleNext(resData.data, unitId)
                }, { e ->
                    getError(view, e, ErrorType("content"), context)
                })
        )
    }

    override fun eventQuiz(req: EventScheduleQuizReq) {
        view.loading(true)
        disposables.add(repository.postEventQuiz(req)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data ->
                    view.eventQuizNext(data.data)
                }, { e ->
                    getError(view, e, context = context)
                })
        )
    }
}
