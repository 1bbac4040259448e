/*
 * Runs the app's lifecycle-related network requests and hands each result to an
 * AppLifecycleContract view. Each request is an RxJava chain that runs on the io scheduler,
 * delivers results on the Android main thread, and is kept in one shared CompositeDisposable until
 * disposablesClear. Foreground and revision calls build lists of observables through util helpers
 * and zip them into one combined response. Errors are passed to getError, except in init, which
 * calls errorInit, and in getHasQuest, which drops them.
 */
package me.brilelia.blip.presenter

import android.app.Activity
import android.content.Context

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

import me.brilelia.blip.model.AppSessionsEventReq
import me.brilelia.blip.model.AppSessionsReq
import me.brilelia.blip.model.ForegroundCall
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.RevisionCall
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.AppLifecycleContract
import me.brilelia.blip.eventbus.QuestUnreadEventBus
import me.brilelia.blip.util.getError
import me.brilelia.blip.util.getForegroundApiCall
import me.brilelia.blip.util.getForegroundApiCallResponse
import me.brilelia.blip.util.getRevisionCommonApiCall
import me.brilelia.blip.util.getRevisionCommonApiCallResponse

import org.greenrobot.eventbus.EventBus

class AppLifecyclePresenter(val context: Context): AppLifecycleContract.Presenter {

    /**
     * Created on first use, so the service is not built until a request is made.
     */
    private val repository by lazy {
        MainService.create(context)
    }
    /**
     * disposablesClear calls clear rather than dispose, so the container stays usable for requests
     * made afterwards.
     */
    private val disposables by lazy {
        CompositeDisposable()
    }

    /**
     * Must be assigned before any request completes, because every success or error callback reads
     * it and an unset lateinit throws.
     */
    lateinit var view: AppLifecycleContract.View

    override fun disposablesClear() {
        disposables.clear()
    }

    override fun appSessions(req: AppSessionsReq) {
        disposables.add(
            repository.postAppSessions(req)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        view.appSessionsNext(it.data)
                    }, {
                        getError(view, it, context = context)
                    }
                )
        )
    }

    override fun appSessionsEvent(sessionId: String, req: AppSessionsEventReq) {
        disposables.add(
            repository.postAppSessionsEvent(sessionId, req)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        view.appSessionsEventNext(it.data)
                    }, {
                        getError(view, it, context = context)
                    }
                )
        )
    }

    override fun newNotificationArrival(unitId: Int) {
        disposables.add(
            repository.getNewNotificationArrival(unitId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        view.newNotificationArrivalNext(res = it.data, unitId = unitId)
                    }, {
                        getError(view, it, context = context)
                    }
                )
        )
    }

    override fun init(url: String, activity: Activity) {
        disposables.add(
            repository.getInit("no-store", url)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( {
                    view.initNext(dataList = it, activity = activity)
                }, {
                    view.errorInit()
                })
        )
    }

    override fun foregroundCall(unitId: Int, foregroundCall: ForegroundCall, req: AppSessionsReq) {
        // The call list is built in a Default-dispatcher coroutine and the returned Deferred is
        // not kept, so this method returns before the requests start.
        CoroutineScope(Dispatchers.Default).async {
            val list = getForegroundApiCall(
                repository = repository,
                call = foregroundCall,
                currentUnitId = unitId
            )
            // onErrorReturn turns a failed session post into MessageData(""), so a session failure
            // cannot end the zip below.
            val sessions = repository.postAppSessions(req).map { it.data }.onErrorReturn { MessageData("") }.subscribeOn(Schedulers.io())
            // When added, the session observable is the last source, so its result is the last
            // element of the array passed to getForegroundApiCallResponse.
            if (foregroundCall.isCallAppSession) {
                list.add(
                    sessions
                )
            }
            disposables.add(
                Observable.zip(list) {
                    getForegroundApiCallResponse(it, foregroundCall)
                }.observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        view.foregroundCallNext(res = it, unitId = unitId, foregroundCall = foregroundCall)
                    }, {
                        getError(view, it, context = context)
                    })
            )
        }
    }

    override fun revisionCommonCall(unitId: Int, revisionCall: RevisionCall) {
        val list = getRevisionCommonApiCall(repository = repository, call = revisionCall, currentUnitId = unitId)
        // The size check skips the zip for an empty list, which would complete without emitting
        // and so would never reach the view.
        if (list.size > 0) {
            disposables.add(
                Observable.zip(list) {
                    getRevisionCommonApiCallResponse(it)
                }.observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        view.revisionCommonCallNext(it, unitId = unitId)
                    }, {
                        getError(view, it, context = context)
                    })
            )
        }
    }

    /**
     * This method is not part of the contract: its result goes out on the EventBus rather than to
     * the view. The hasQuest flag from the response is posted as a QuestUnreadEventBus.
     */
    fun getHasQuest(unitId: Int) {
        disposables.add(
            repository.getHasQuest(unitId = unitId)
                .map { it }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    EventBus.getDefault().post(QuestUnreadEventBus(it.data.hasQuest))
                }, {
                    // errors are ignored
                })
        )
    }

}
