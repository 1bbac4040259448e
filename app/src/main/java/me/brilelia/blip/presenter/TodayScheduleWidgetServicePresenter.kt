package me.brilelia.blip.presenter

import android.appwidget.AppWidgetManager
import android.content.Context

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.TodayScheduleWidgetServiceContract
import me.brilelia.blip.util.getErrorProvider

/**
 *
 * Today schedule widget service presenter class implementation for reporting data.
 *
 */
class TodayScheduleWidgetServicePresenter(val context: Context)
    : TodayScheduleWidgetServiceContract.Presenter {

    /**
     * Must be assigned before schedules() delivers a result or error on the main thread; reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var view: TodayScheduleWidgetServiceContract.View

    /**
     *
     * Creates a lazy main service schedules.
     *
     */
    private val repositorySchedules: MainService by lazy {
        // Built on first use, so the service is only created when schedules() first runs, on the
        // calling thread.
        MainService.Factory.createWidget(context, "schedules")
    }

    /**
     *
     * Creates a lazy reactive composite disposable.
     *
     */
    private val disposables: CompositeDisposable by lazy {
        // One container for the presenter's lifetime: clear() in disposablesClear() cancels
        // pending requests but keeps it usable, so later schedules() calls are still tracked.
        CompositeDisposable()
    }

    /**
     *
     * Clear attached disposables.
     *
     */
    override fun disposablesClear() {
        // Disposing any data related to the current view.
        disposables.clear()
    }


    /**
     *
     * Requests schedules response data.
     *
     * @param unitId An int containing the unit identifier.
     * @param startTime A string containing the start time.
     * @param endTime A string containing the end time.
     * @param context A [context] containing the application context.
     * @param appWidgetManager A [AppWidgetManager] containing the widget manager instance.
     * @param appWidgetIds An int array containing the widget array identifiers.
     *
     */
    override fun schedules(unitId: Int,
                           startTime: String,
                           endTime: String,
                           context: Context,
                           appWidgetManager: AppWidgetManager,
                           appWidgetIds: IntArray) {
        /**
         * Adding the observable to the disposables.
         */
        disposables.add(/** Kotlin observable scope call. */
                repositorySchedules.getSchedules(unitId, startTime, endTime)
                        .subscribeOn(
                                /** Subscribed on the io Schedulers. */
                                Schedulers.io()
                        )
                        .map(/** Lambda returns mapped content compatible with the current view */
                                { schedules -> schedules }
                        )
                        .observeOn(
                                /** Projected onto application main thread Schedulers. */
                                AndroidSchedulers.mainThread()
                        )
                        .subscribe(/** Lambda success schedules response call. */
                                { schedules -> view.schedulesNext(schedules.data, context, appWidgetManager, appWidgetIds) },
                                { error -> getErrorProvider(view, error, context = context, appWidgetManager = appWidgetManager, appWidgetIds = appWidgetIds) }
                        )
        )
    }
}
