/*
 * Fetches timeline challenges, timeline tags and notices through MainService on the io scheduler
 * and delivers the results to an attached view on the Android main thread. Every subscription goes
 * into one shared CompositeDisposable, which disposablesClear empties. The view must be assigned
 * before any request completes. initCommonApi zips challenges and, outside preview, tags into a
 * single response.
 */
package me.brilelia.blip.presenter

import android.content.Context

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import me.brilelia.blip.model.ChallengeData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.FanLogTag
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.TimelineChallengeContract
import me.brilelia.blip.util.getError
import me.brilelia.blip.util.getTimelineChallengeCommonDataApiCallResponse

class TimelineChallengePresenter(val context: Context) : TimelineChallengeContract.Presenter {
    private val repository: MainService by lazy {
        MainService.create(context)
    }

    override fun initCommonApi(unitId: Int, isPreview: Boolean) {
        val challengesObservable = repository.getChallenges()
            .map { it.data }
            .onErrorReturn {
                ChallengeData(arrayListOf())
            }
            .subscribeOn(Schedulers.io())
        val tagsObservable = repository.getTimelineTags(unitId)
            .map { it.data }
            .onErrorReturn {
                FanLogTag(arrayListOf())
            }
            .subscribeOn(Schedulers.io())
        // Tags are only requested outside of preview mode
        val list = ArrayList<Observable<*>>().apply {
            add(challengesObservable)
            if (!isPreview) add(tagsObservable)
        }
        val observable =
            Observable.zip(list) {
                it.getTimelineChallengeCommonDataApiCallResponse()
            }
                .observeOn(AndroidSchedulers.mainThread())
        disposables.add(observable.subscribe({
            view.initCommonApiNext(it)
        }, {
            // Both sources replace their failures with empty data, so errors reaching this point
            // come from elsewhere, such as the combiner.
            view.getError(it, context = context)
        }))
    }

    override fun challenges() {
        disposables.add(repository.getChallenges()
            .subscribeOn(Schedulers.io())
            .map {
                it
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.challengesNext(it.data)
            }, {
                // The error is not reported; the view gets an empty challenge list instead.
                view.challengesNext(ChallengeData(arrayListOf()))
            }))
    }

    /**
     * Notices use a separately created service, which is built on the first notice call.
     */
    private val repositoryNotice: MainService by lazy {
        MainService.createNotice(context)
    }

    override fun notice(noticeId: Long) {
        disposables.add(repositoryNotice.getNotice(noticeId)
            .subscribeOn(Schedulers.io())
            .map {
                it
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.noticeNext(it.data)
            }, {
                view.getError(it, ErrorType("content"), context)
            }))
    }

    override fun disposablesClear() {
        // clear disposes the current subscriptions but leaves the container usable for later
        // requests.
        disposables.clear()
    }

    private val disposables: CompositeDisposable by lazy {
        CompositeDisposable()
    }
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var view: TimelineChallengeContract.View
}
