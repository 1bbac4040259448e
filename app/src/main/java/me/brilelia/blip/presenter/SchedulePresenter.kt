/*
 * Sends schedule, alarm, translation and like/unlike requests through two lazily built MainService
 * clients, runs each on the io scheduler, and hands results or errors to the view on the main
 * thread. Every subscription goes into one shared CompositeDisposable, so disposablesClear cancels
 * whatever is still pending. Like and unlike report nothing to the view on success; their only
 * success effect is passing the response's quest model to completePostValue from the parent
 * presenter.
 */
package me.brilelia.blip.presenter

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import me.brilelia.blip.model.AlarmReq
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.ScheduleContract
import me.brilelia.blip.util.getError

class SchedulePresenter(val context: Context) : PlayBookSuccessPresenter(), ScheduleContract.Presenter {
    @Suppress("PropertyName")
    private val repository by lazy { MainService.create(context) }
    @Suppress("PropertyName")
    private val repositorySchedules by lazy { MainService.createSchedules(context) }
    /**
     * Must be set before any request result arrives, or the main-thread callbacks throw on first
     * access.
     */
    lateinit var view: ScheduleContract.View
    /**
     * Shared by every request method, so one clear cancels them all; it is created on the first
     * add or clear.
     */
    private val disposables by lazy { CompositeDisposable() }

    /**
     * clear() disposes pending requests but keeps the container usable, so later calls still add
     * and run.
     */
    override fun disposablesClear() {
        disposables.clear()
    }

    /**
     * The time strings go to the service unchanged, and only the response's data field reaches
     * schedulesNext.
     */
    override fun schedules(unitId: Int, startTime: String, endTime: String) {
        repositorySchedules.getSchedules(unitId, startTime, endTime)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { view.schedulesNext(it.data) },
                        { view.getError(it, context = context) }
                )
                .let {
                    // Keeping the handle is what lets disposablesClear cancel this request;
                    // without it the callbacks would still run after a clear.
                    disposables.add(it)
                }
    }

    override fun alarm(req: AlarmReq) {
        repository.putAlarm(req)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            view.alarmNest(it.data)
                        },
                        {
                            view.getError(it, context = context)
                        }
                )
                .let {
                    disposables.add(it)
                }
    }

    /**
     * The where argument is not sent to the server; it and req.lang are passed back with the
     * translated data in contentTranslateNext.
     */
    override fun contentTranslate(namespace: Int, req: TranslationReq, where: String) {
        repository.postTranslation(namespace, req)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { view.contentTranslateNext(it.data, req.lang, where) },
                        { view.getError(it, context = context) }
                )
                .let {
                    disposables.add(it)
                }
    }

    fun setLike(isLike: Boolean, unitId: Int, scheduleId: Long) {
        // False sends unlike and true sends like; both branches take the same unitId and
        // scheduleId and handle the response the same way.
        if(!isLike) {
            repository.scheduleUnLike(unitId, scheduleId)
                    .subscribeOn(Schedulers.io())
                    .map {
                        // Runs on the io thread before observeOn, so completePostValue is called
                        // off the main thread, with null when the response has no quest.
                        completePostValue(it.quest?.completeQuestModel)
                        it
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            {},
                            { view.getError(it, context = context) }
                    )
                    .let { disposables.add(it) }
        }else {//좋아요면
            repository.scheduleLike(unitId, scheduleId)
                    .subscribeOn(Schedulers.io())
                    .map {
                        // Same as the unlike branch: completePostValue runs on the io thread and
                        // may receive null.
                        completePostValue(it.quest?.completeQuestModel)
                        it
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            {},
                            { view.getError(it, context = context) }
                    )
                    .let { disposables.add(it) }
        }
    }
}
