/*
 * Sends an alarm request through MainService on an IO thread and hands the response data or the
 * error to the view on the main thread. Each subscription goes into one shared
 * CompositeDisposable, so disposablesClear can drop requests still in flight.
 */
package me.brilelia.blip.presenter

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import me.brilelia.blip.model.AlarmReq
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.GuideContract
import me.brilelia.blip.util.getError

class GuidePresenter(val context: Context) : GuideContract.Presenter {

    /**
     * Must be assigned before alarm is called.
     */
    lateinit var view: GuideContract.View

    /**
     * Built on the first alarm call from the constructor's context, not when the presenter is
     * constructed.
     */
    private val repository: MainService by lazy {
        MainService.create(context)
    }

    private val disposables: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    override fun disposablesClear() {
        // clear rather than dispose, so pending requests are dropped but later alarm calls still
        // get tracked.
        disposables.clear()
    }

    override fun alarm(req: AlarmReq) {
        disposables.add(
            repository
                .putAlarm(req)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.alarmNest(it.data)
                }) {
                    // Failures reach the view through getError, using this presenter's context,
                    // instead of through a view method.
                    view.getError(it, context = context)
                }
        )
    }

}
