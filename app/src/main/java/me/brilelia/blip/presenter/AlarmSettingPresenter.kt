/*
 * Loads and saves alarm and notification-preference settings through MainService and reports each
 * result to an AlarmSettingContract.View. Every request runs on the IO scheduler and delivers its
 * result or error on the main thread. Each subscription is added to one shared
 * CompositeDisposable, which disposablesClear cancels. The view must be assigned before any
 * request method is called.
 */
package me.brilelia.blip.presenter

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import me.brilelia.blip.model.AlarmReq
import me.brilelia.blip.model.PreferencesReq
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.AlarmSettingContract
import me.brilelia.blip.util.getError

class AlarmSettingPresenter(val context: Context) : AlarmSettingContract.Presenter {

    /**
     * Both objects are created on first use from the context given at construction, so nothing is
     * built until a request is made.
     */
    private val repository: MainService by lazy { MainService.create(context) }
    private val disposables by lazy { CompositeDisposable() }

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException. Callbacks
     * use whichever view is set when they run.
     */
    lateinit var view: AlarmSettingContract.View

    override fun disposablesClear() {
        // clear disposes every pending subscription, so their callbacks never reach the view, and
        // the container stays usable for later requests.
        disposables.clear()
    }

    override fun alarmGeneral() {
        disposables.add(
            repository.getAlarmGeneral()
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.alarmGeneralNext(it.data)
                }, {
                    // Errors from any request are passed to getError with the view and context
                    // instead of going to a view callback.
                    getError(view, it, context = context)
                })
        )
    }

    override fun alarm(req: AlarmReq) {
        disposables.add(
            repository.putAlarm(req)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.alarmNest(it.data)
                }, {
                    getError(view, it, context = context)
                })
        )
    }

    override fun preferences(unitId: Int) {
        view.loading(true)
        disposables.add(
            repository.getNotificationsPreferences(unitId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.preferencesNext(it.data)
                }, {
                    getError(view, it, context = context)
                })
        )
    }

    override fun preferences(unitId: Int, categoryId: Long, req: PreferencesReq) {
        disposables.add(
            repository.putNotificationsPreferences(unitId, categoryId, req)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Both preferences overloads report through preferencesNext, so the view
                    // handles a fetch result and an update result the same way.
                    view.preferencesNext(it.data)
                }, {
                    getError(view, it, context = context)
                })
        )
    }
}
