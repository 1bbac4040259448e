/*
 * Presenter that fetches vote data, submits votes and loads schedules through MainService clients.
 * Each request runs on the RxJava io scheduler and delivers its result to the view on the Android
 * main thread. Success goes to the matching view callback, and failure goes to getError. Every
 * subscription is held in one CompositeDisposable, which disposablesClear empties. The view must
 * be assigned before any request method runs.
 */
package me.brilelia.blip.presenter

import android.content.Context

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.VoteConfirmData
import me.brilelia.blip.model.VoteReq
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.CommonVoteYoutubeContract
import me.brilelia.blip.util.getError

class CommonVoteYoutubePresenter(val context: Context) : CommonVoteYoutubeContract.Presenter {
    /**
     * Reading this before assignment throws UninitializedPropertyAccessException, so set it right
     * after constructing the presenter.
     */
    lateinit var view: CommonVoteYoutubeContract.View
    private val repository: MainService by lazy { MainService.create(context) }
    /**
     * Schedule requests use a separate client from createSchedule, built only on the first
     * schedule() call.
     */
    private val repositorySchedule: MainService by lazy { MainService.createSchedule(context) }
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * clear() disposes in-flight requests so their callbacks no longer reach the view, but it
     * leaves the container usable for later requests.
     */
    override fun disposablesClear() {
        disposables.clear()
    }

    /**
     * Unlike the other requests, this one does not call view.loading(true) first.
     */
    override fun vote() {
        disposables.add(repository.getVote().subscribeOn(Schedulers.io())
                .map { response -> response }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({response -> view.voteNext(response.data) },
                        {error -> getError(view, error, context = context) }))
    }

    /**
     * voteType, voteDate and voteConfirmList go back to the view unchanged, alongside the response
     * data. On failure, voteType and voteDate travel inside a "vote" ErrorType instead.
     */
    override fun vote(voteType: String, req: VoteReq, voteDate: String, voteConfirmList: ArrayList<VoteConfirmData>) {
        view.loading(true)
        disposables.add(repository.postVote(req).subscribeOn(Schedulers.io())
                .map { response -> response }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({response -> view.voteNext(voteType, response.data, voteDate, voteConfirmList) },
                        {error -> getError(view, error, ErrorType("vote", voteType = voteType, voteDate = voteDate), context) }))
    }

    override fun schedule(unitId: Int, scheduleId: Long) {
        view.loading(true)
        disposables.add(repositorySchedule.getSchedule(unitId, scheduleId).subscribeOn(Schedulers.io())
                .map { response -> response }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({response -> view.scheduleNext(response.data, unitId) },
                        {error -> getError(view, error, ErrorType(type = "content"), context) }))
    }
}
