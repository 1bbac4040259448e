/*
 * Backs a settings screen. It checks an artist limit, deletes a unit, loads the current user,
 * reads notice and alarm settings, updates an alarm and logs out. Most requests are RxJava chains
 * that run on the io scheduler and deliver on the main thread to the view or a callback, and
 * errors go to the view's getError. Every such subscription is held in one CompositeDisposable,
 * which disposablesClear empties. getMeInfo instead enqueues a Retrofit Call and publishes the
 * result through LiveData.
 */
package me.brilelia.blip.presenter

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import me.brilelia.blip.model.AlarmReq
import me.brilelia.blip.model.LoginData
import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.UnitRemoveReq
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.SettingAppContract
import me.brilelia.blip.util.getError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SettingAppPresenter(val context: Context) : SettingAppContract.Presenter {

    /**
     * Built from context on first access, so constructing the presenter makes no service.
     */
    private val repository: MainService by lazy {
        MainService.create(context)
    }

    /**
     * Must be assigned before any call that reaches the view, or Kotlin throws
     * UninitializedPropertyAccessException; checkUnfollowLimit touches it only on error, getMeInfo
     * never.
     */
    lateinit var view: SettingAppContract.View

    /**
     * Collects each Rx subscription so disposablesClear can cancel requests still in flight.
     */
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * On error the callback is not invoked; the error goes to the view instead.
     */
    fun checkUnfollowLimit(callback: (isLimited: Boolean) -> Unit) {
        disposables.add(
            repository.getArtistLimits()
                .subscribeOn(Schedulers.io())
                .map {
                    // A count of 0 yields false (not limited); any other count, such as 3, yields
                    // true.
                    it.data.count != 0
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    callback.invoke(it)
                }, {
                    this.view.getError(it, context = context)
                })
        )
    }

    fun unitRemove(req: UnitRemoveReq, callback: () -> Unit) {
        // Loading is switched on before the request is made.
        this.view.loading(true)

        disposables.add(
            repository.deleteUnit(req)
                .subscribeOn(Schedulers.io())
                .map {
                    it
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The callback gets no data; the response is passed through unchanged and then
                    // dropped.
                    callback.invoke()
                }, {
                    this.view.getError(it, context = context)
                })
        )
    }

    private val _userInfoLiveData = MutableLiveData<LoginData>()
    val userInfoLiveData: LiveData<LoginData> = _userInfoLiveData

    fun getMeInfo() {
        // The Call is not added to disposables, so disposablesClear does not cancel it.
        repository.getMeCall().enqueue(object : Callback<ResponseData<LoginData>> {
            override fun onFailure(call: Call<ResponseData<LoginData>>, t: Throwable) {
            }

            override fun onResponse(call: Call<ResponseData<LoginData>>, response: Response<ResponseData<LoginData>>) {
                // A missing body or a null data field leaves the LiveData at its previous value.
                response.body()?.data?.let {
                    // postValue is usable from any thread and hands the value to observers on the
                    // main thread.
                    _userInfoLiveData.postValue(it)
                }
            }
        })
    }


    override fun disposablesClear() {
        // clear disposes current subscriptions but, unlike dispose, leaves the container open for
        // later additions.
        this.disposables.clear()
    }

    override fun noticesNew() {
        disposables.add(
            repository.getNoticesNew()
                .subscribeOn(Schedulers.io())
                .map {
                    it
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Only the response's data field reaches the view.
                    this.view.noticesNewNext(it.data)
                }, {
                    this.view.getError(it, context = context)
                })
        )
    }

    override fun alarmGeneral() {
        disposables.add(
            repository.getAlarmGeneral()
                .subscribeOn(Schedulers.io())
                .map {
                    it
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    this.view.alarmGeneralNext(it.data)
                }, {
                    this.view.getError(it, context = context)
                })
        )
    }

    override fun alarm(req: AlarmReq) {
        disposables.add(
            repository.putAlarm(req)
                .subscribeOn(Schedulers.io())
                .map {
                    it
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    this.view.alarmNest(it.data)
                }, {
                    this.view.getError(it, context = context)
                })
        )
    }

    override fun logout() {
        // Loading is shown before logout starts; the result goes to logoutNext.
        this.view.loading(true)
        disposables.add(
            repository.deleteLogout()
                .subscribeOn(Schedulers.io())
                .map {
                    it
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    this.view.logoutNext(it.data)
                }, {
                    this.view.getError(it, context = context)
                })
        )
    }
}
