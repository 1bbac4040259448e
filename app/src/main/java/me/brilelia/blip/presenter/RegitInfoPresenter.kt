/*
 * Presenter for a registration flow that sends network requests through two MainService instances
 * and passes each result to a view callback. Most methods subscribe to an Rx stream on the IO
 * scheduler and switch to the main thread. They then hand the response's data to a matching view
 * method, and failures go through getError. Every Rx subscription is added to one
 * CompositeDisposable, which disposablesClear empties. The nickname method uses a Retrofit Call
 * instead and posts its result to nicknameLiveData, so observers of that LiveData receive it
 * rather than the view.
 */
package me.brilelia.blip.presenter

import android.content.Context

import androidx.lifecycle.MutableLiveData

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import me.brilelia.blip.model.AppSessionsReq
import me.brilelia.blip.model.CommonCall
import me.brilelia.blip.model.FavoriteArtistUnit
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.NicknameData
import me.brilelia.blip.model.PushTokenReq
import me.brilelia.blip.model.RegitReq
import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.RevisionData
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.RegitInfoContract
import me.brilelia.blip.util.getCommonApiCall
import me.brilelia.blip.util.getCommonApiCallResponse
import me.brilelia.blip.util.getError

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RegitInfoPresenter(val context: Context) : RegitInfoContract.Presenter {

    /**
     * Both services are built on first use from the same context. Only readyNickname and nickname
     * use the one from createRegit; every other request goes through this one.
     */
    private val repository: MainService by lazy { MainService.create(context) }
    private val repositoryRegit: MainService by lazy { MainService.createRegit(context) }

    /**
     * clear() disposes the current subscriptions but leaves the composite open, so later requests
     * can still be added to it.
     */
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * Holds the latest nickname result, or null when the response has no body or no data.
     * postValue lets it be set from any thread.
     */
    val nicknameLiveData = MutableLiveData<NicknameData?>()

    /**
     * Disposing pending subscriptions stops their success and error lambdas from reaching the view
     * after it is gone.
     */
    override fun disposablesClear() {
        disposables.clear()
    }

    override fun readyNickname(
        unitId: Int,
        nickname: String,
        extras: List<Int>
    ) {
        disposables.add(
            repositoryRegit.getNickname(unitId, nickname, extras)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        view.readyNicknameNext(it.data)
                    },
                    {
                        getError(view, it, context = context)
                    })
        )
    }

    override fun nickname(
        unitId: Int,
        nickname: String,
        extras: List<Int>
    ) {
        // This request is not in disposables, so disposablesClear does not cancel it. Retrofit
        // delivers non-2xx responses to onResponse with a null body, so those post null here
        // instead of going to getError.
        repositoryRegit.getNicknameCall(unitId, nickname, extras)
            .enqueue(object : Callback<ResponseData<NicknameData>> {
                override fun onResponse(
                    call: Call<ResponseData<NicknameData>>,
                    response: Response<ResponseData<NicknameData>>
                ) {
                    nicknameLiveData.postValue(response.body()?.data)
                }

                override fun onFailure(
                    call: Call<ResponseData<NicknameData>>,
                    t: Throwable
                ) {
                    getError(view, t, context = context)
                }
            })
    }

    override fun verifyInvitationCode(
        code: String
    ) {
        disposables.add(
            repository.getInviteCodeVerification(code)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // The success callback carries no data; a completed request is the only
                        // signal that the code was accepted, and any error goes to getError
                        // instead.
                        view.isVerifiedInvitationCode()
                    },
                    {
                        getError(view, it, context = context)
                    })
        )
    }

    override fun regit(
        userId: String,
        req: RegitReq
    ) {
        disposables.add(
            repository.postRegit(userId, req)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        view.regitNext(it.data)
                    },
                    {
                        getError(view, it, context = context)
                    })
        )
    }

    override fun revision(
        unitId: Int
    ) {
        disposables.add(
            repository.getApiRevision(unitId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        view.revisionNext(it.data)
                    },
                    {
                        // A failed revision request is not reported as an error. The view still
                        // gets revisionNext, with an empty list.
                        view.revisionNext(RevisionData(ArrayList()))
                    })
        )
    }

    override fun artistUnitsContextAndCommon(
        unitId: Int,
        commonCall: CommonCall,
        req: PushTokenReq
    ) {
        // The list returned for commonCall is extended below, so it must be mutable.
        val apis =
            getCommonApiCall(
                repository,
                commonCall,
                unitId,
                context
            )
        // Errors are replaced with an empty MessageData so a failed token upload emits a value
        // instead of failing the zip below.
        val call = repository.postPushToken(req)
            .map { it.data }
            .onErrorReturn { MessageData("") }
            .subscribeOn(Schedulers.io())
        // The push token is only sent when one is present
        if (req.pushToken.isNotEmpty()) apis.add(call)
        // zip waits for one item from each source and combines them through
        // getCommonApiCallResponse. For example, if getCommonApiCall yields two streams and the
        // token is non-empty, three results are combined; with an empty token, two. An error from
        // any stream not guarded by onErrorReturn fails the whole zip and reaches getError.
        disposables.add(
            Observable.zip(
                apis,
                { getCommonApiCallResponse(it, commonCall) })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        view.artistUnitsContextAndCommonNext(it, commonCall)
                    },
                    {
                        getError(view, it, context = context)
                    })
        )
    }

    override fun unitAdd(
        req: FavoriteArtistUnit
    ) {
        // The loading state is switched on before the request is built, so it shows while the call
        // runs.
        view.loading(true)
        disposables.add(
            repository.postUnit(req)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        view.unitAddNext(it.data)
                    },
                    {
                        getError(view, it, context = context)
                    })
        )
    }

    override fun appSessions(
        req: AppSessionsReq
    ) {
        disposables.add(
            repository.postAppSessions(req)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        view.appSessionsNext(it.data)
                    },
                    {
                        getError(view, it, context = context)
                    })
        )
    }

    override fun checkInvitation(
        unitId: Int,
        extraUnitIds: List<Int>
    ) {
        disposables.add(
            repository.getInvite(unitId, extraUnitIds)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // The invite check covers the main unit together with extraUnitIds, and
                        // the view gets only the response's data.
                        view.isInvitationAvailable(it.data)
                    },
                    {
                        getError(view, it, context = context)
                    })
        )
    }

    /**
     * Must be assigned before any request method runs, because every callback reads it, and
     * reading it unset throws UninitializedPropertyAccessException.
     */
    lateinit var view: RegitInfoContract.View
}
