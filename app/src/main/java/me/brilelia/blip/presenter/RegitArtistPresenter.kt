/*
 * Fetches artist, unit, banner, notice and limit data through two lazily built network services
 * and hands each result to a view callback. Every request runs on the IO scheduler, and its result
 * or error is delivered on the main thread. Most failures go through the shared getError helper.
 * All subscriptions are collected in one CompositeDisposable, which disposablesClear empties. The
 * view must be assigned before any request method is called, because several methods touch it
 * synchronously and every success path reports to it.
 */
package me.brilelia.blip.presenter

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import me.brilelia.blip.model.CommonCall
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.RevisionData
import me.brilelia.blip.model.UnitRemoveReq
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.RegitArtistContract
import me.brilelia.blip.util.getCommonApiCall
import me.brilelia.blip.util.getCommonApiCallResponse
import me.brilelia.blip.util.getError

class RegitArtistPresenter(val context: Context): RegitArtistContract.Presenter {
    /**
     * Being lateinit, reading it before assignment throws, and methods such as artistUnits call
     * view.loading before subscribing.
     */
    lateinit var view: RegitArtistContract.View

    /**
     * Both services are created on first use from the stored context, and repositoryNotice is used
     * only by notice.
     */
    private val repository by lazy { MainService.create(context) }
    private val repositoryNotice by lazy { MainService.createNotice(context) }

    /**
     * clear() disposes the current subscriptions but leaves the container usable, so request
     * methods called afterwards can still add to it.
     */
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * This is set only when the limit request in checkUnfollowLimit fails, and postValue allows
     * the write from any thread.
     */
    private val _unFollowToastLiveData = MutableLiveData<Boolean>()
    val unFollowToastLiveData: LiveData<Boolean> = _unFollowToastLiveData

    override fun disposablesClear() {
        disposables.clear()
    }

    override fun limits() {
        disposables.add(repository.getLimits()
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.limitsNext(it.data)
            }, {
                getError(view, it, context = context)
            }))
    }

    override fun artistUnits() {
        // Only loading(true) is called anywhere in this class, so turning the indicator off must
        // happen in the view callbacks or in the error helper.
        view.loading(true)
        disposables.add(repository.getArtistUnits()
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.artistUnitsNext(it.data)
            }, {
                getError(view, it, context = context)
            }))
    }

    override fun banner(type: Int) {
        disposables.add(repository.getBanner(type)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.bannerNext(it.data)
            }, {
                getError(view, it, context = context)
            }))
    }

    override fun artistUnitsNext() {
        disposables.add(repository.getArtistUnitsNext()
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.artistUnitsNextNext(it.data)
            }, {
                // The ErrorType tag lets the error helper tell this request apart, whereas methods
                // that omit it fall back to the helper's default parameter.
                getError(view, it, ErrorType("artistUnitsNext"), context)
            }))
    }

    override fun artistUnitsDisable() {
        disposables.add(repository.getArtistUnitsDisabled()
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.artistUnitsDisableNext(it.data)
            }, {
                getError(view, it, ErrorType("artistUnitsDisable"), context)
            }))
    }

    override fun checkUnfollowLimit(position: Int, name: String, isAdd: Boolean) {
        disposables.add(repository.getArtistLimits()
            .subscribeOn(Schedulers.io())
            .map { it.data.count != 0 }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // isAdd selects the overload, and only the other path passes the name along with
                // the position.
                if (isAdd) {
                    view.checkUnfollowLimitNext(it, position)
                } else {
                    view.checkUnfollowLimitNext(it, position, name)
                }
            }, {
                // A failure here skips getError and only raises the toast flag, so the view
                // callback is not invoked.
                _unFollowToastLiveData.postValue(true)
            }))
    }

    override fun unitRemove(req: UnitRemoveReq) {
        view.loading(true)
        disposables.add(repository.deleteUnit(req)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The unit id is taken from the request, not the response, which ties the result
                // to the unit that was asked for.
                view.unitRemoveNext(it.data, req.unitId)
            }, {
                getError(view, it, context = context)
            }))
    }

    override fun members(unitId: Int) {
        view.loading(true)
        disposables.add(repository.getMembers(unitId)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.membersNext(it.data)
            }, {
                getError(view, it, context = context)
            }))
    }

    override fun notice(noticeId: Long) {
        view.loading(true)
        disposables.add(repositoryNotice.getNotice(noticeId)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.noticeNext(it.data)
            }, {
                getError(view, it, ErrorType("content"), context)
            }))
    }

    override fun revision(unitId: Int) {
        disposables.add(repository.getApiRevision(unitId)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.revisionNext(it.data)
            }, {
                // On failure an empty RevisionData is sent instead of an error, so the view always
                // gets a revision callback.
                view.revisionNext(RevisionData(arrayListOf()))
            }))
    }

    override fun artistUnitsContextAndCommon(unitId: Int, commonCall: CommonCall) {
        // zip waits for one item from each observable that getCommonApiCall returns and passes
        // them together as an array to getCommonApiCallResponse. There is no subscribeOn in this
        // chain, so the threads these requests run on depend on those observables.
        disposables.add(Observable.zip(
            getCommonApiCall(repository, commonCall, unitId, context)) {
            getCommonApiCallResponse(it, commonCall)
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.artistUnitsContextAndCommonNext(it, commonCall)
            }, {
                getError(view, it, context = context)
            }))
    }

    override fun getModifyCount() {
        disposables.add(repository.getArtistLimits()
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // This uses the same endpoint as checkUnfollowLimit but passes the raw count
                // instead of a boolean.
                view.modifyCountNext(it.data.count)
            }, {
                getError(view, it, context = context)
            }))
    }

    override fun invite() {
        // empty
    }

}
