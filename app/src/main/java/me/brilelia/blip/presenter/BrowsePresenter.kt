/*
 * Fetches artist units, members, revision lists and a combined bundle of common data from
 * MainService and hands each result to the BrowseContract view. Each request subscribes on the io
 * scheduler where it applies one, delivers on the main thread, and is added to one shared
 * CompositeDisposable, so disposablesClear cancels everything still in flight. The isAirBridge
 * flag only chooses which view callback receives the data. Errors go to getError, except in
 * revision, which falls back to an empty list. The service and the container are both created
 * lazily, on first use.
 */
package me.brilelia.blip.presenter

import android.content.Context
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import me.brilelia.blip.model.CommonCall
import me.brilelia.blip.model.RevisionData
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.BrowseContract
import me.brilelia.blip.util.getCommonApiCall
import me.brilelia.blip.util.getCommonApiCallResponse
import me.brilelia.blip.util.getError

class BrowsePresenter(val context: Context) : BrowseContract.Presenter {
    /**
     * Must be assigned before any request completes, or the callbacks throw on first access.
     */
    lateinit var view : BrowseContract.View
    /**
     * Built on the first request, not when the presenter is constructed, so creating the presenter
     * alone never calls MainService.create.
     */
    private val repository : MainService by lazy {MainService.create(context)}
    private val disposables : CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * clear() disposes pending requests but leaves the container usable, so later calls are still
     * tracked.
     */
    override fun disposablesClear() {
        disposables.clear()
    }

    // 유닛 및 아티스트 조회
    override fun artistUnits() {
        val call = repository.getArtistUnits()
                .subscribeOn(Schedulers.io())
                .map {
                    it
                }
                .observeOn(AndroidSchedulers.mainThread())

        // Adding the subscription ties it to the shared container; a result arriving after
        // disposablesClear is dropped instead of reaching the view.
        disposables.add(
                call.subscribe({ data ->
                    view.artistUnitsNext(data.data)
                }, { error ->
                    getError(view, error, context = context)
                })
        )
    }

    // 멤버 아티스트 조회
    override fun members(unitId: Int) {
        val call = repository.getMembers(unitId)
                .subscribeOn(Schedulers.io())
                .map {
                    it
                }
                .observeOn(AndroidSchedulers.mainThread())

        disposables.add(
                call.subscribe({ data ->
                    view.membersNext(data.data)
                }, { error ->
                    getError(view, error, context = context)
                })
        )
    }

    // 회차 조회
    override fun revision(unitId: Int, isAirBridge: Boolean) {
        val call = repository.getApiRevision(unitId)
                .subscribeOn(Schedulers.io())
                .map {
                    it
                }
                .observeOn(AndroidSchedulers.mainThread())

        disposables.add(
                call.subscribe({ data ->
                    if (isAirBridge) {
                        // The same data goes to a separate view callback, so the screen can tell
                        // the two requests apart.
                        view.onlyAirBridgeRevisionNext(data.data)
                    } else {
                        view.revisionNext(data.data)
                    }
                }, {
                    // On failure no error is shown: revisionNext always receives an empty list,
                    // even when isAirBridge is true.
                    view.revisionNext(RevisionData(arrayListOf()))
                })
        )
    }

    // 공통 API 호출들을 묶어 아티스트 유닛 컨텍스트 및 공통 데이터 조회
    override fun artistUnitsContextAndCommon(unitId: Int, commonCall: CommonCall, isAirBridge: Boolean) {
        val commonApiCall = getCommonApiCall(repository, commonCall, unitId, context)

        // zip emits once after every source has emitted, and any single failing source ends the
        // whole zip in the error branch. No subscribeOn is applied here, unlike the other
        // requests.
        disposables.add(
                Observable.zip(commonApiCall) {
                    // Combines the array of source results into one value according to commonCall.
                    getCommonApiCallResponse(it, commonCall)
                }.observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ commonData ->
                            if (isAirBridge) {
                                view.onlyAirBridgeArtistUnitsContextAndCommonNext(commonData, commonCall)
                            } else {
                                view.artistUnitsContextAndCommonNext(commonData, commonCall)
                            }
                        }, {
                            getError(view, it, context = context)
                        })
        )
    }
}
