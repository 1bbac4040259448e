/*
 * Loads a unit's daily schedules, translations, cover image and typed schedule lists, and toggles
 * schedule likes. Schedule and translation results reach the contract view through RxJava chains
 * that run on the IO scheduler and deliver on the main thread, with errors handed to getError.
 * Cover and typed-schedule results are posted to LiveData from enqueued callbacks. Two lazily
 * built service clients are used: one for schedules, the other for translation, likes and cover.
 * The view must be set before schedules or contentTranslate run.
 */
package me.brilelia.blip.presenter

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import me.brilelia.blip.model.DailyTopImageInfo
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.network.CommonCallBack
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.DailyScheduleContract
import me.brilelia.blip.util.getError

class DailySchedulePresenter(val context: Context) : PlayBookSuccessPresenter(), DailyScheduleContract.Presenter {

    private val repository: MainService by lazy {MainService.create(context)}
    private val repositorySchedules: MainService by lazy {MainService.createSchedules(context)}
    private val disposables: CompositeDisposable by lazy {CompositeDisposable()}
    private val _coverInfoLivedata = MutableLiveData<DailyTopImageInfo>()
    val coverInfoLivedata: LiveData<DailyTopImageInfo> = _coverInfoLivedata
    private val _scheduleListLiveData = MutableLiveData<ArrayList<ScheduleData>>()
    val scheduleListLiveData: LiveData<ArrayList<ScheduleData>> = _scheduleListLiveData

    lateinit var view: DailyScheduleContract.View

    /**
     * clear() disposes the current subscriptions but keeps the container usable, so later calls
     * can still add to it; enqueued calls are not tracked here.
     */
    override fun disposablesClear() {
        disposables.clear()
    }

    override fun schedules(unitId: Int, startTime: String, endTime: String) {
        view.loading(true)
        val single =
                repositorySchedules
                        .getSchedules(unitId, startTime, endTime)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread());

        // Only the response's data field is handed to the view.
        disposables.add(single.subscribe(
                { view.schedulesNext(it.data) },
                { getError(view, it, context = context) }))
    }

    override fun contentTranslate(namespace: Int, req: TranslationReq, parentPosition: Int, itemCount: Int) {

        // parentPosition and itemCount are passed through unchanged with the result.
        disposables.add(repository.postTranslation(namespace, req)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view.contentTranslateNext(it.data, parentPosition, itemCount) },
                        { getError(view, it, context = context) }))
    }

    fun setLike(isLike: Boolean, unitId: Int, scheduleId: Long) {

        // false calls the unlike endpoint, true the like endpoint.
        disposables.add(when (isLike) {
            false -> repository.scheduleUnLike(unitId, scheduleId)
            else -> repository.scheduleLike(unitId, scheduleId)
        }.subscribeOn(Schedulers.io())
                .map {
                    // Report the completed quest, or null when the response carries none
                    completePostValue(it.quest?.completeQuestModel)
                    // Both subscribe handlers are empty, so the outcome is not reported to the
                    // view.
                    it
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { }))
    }

    fun getCover(unitId: Int) {
        // A value is posted only when both the response and its data are non-null; otherwise the
        // LiveData keeps its last value.
        repository.getDailyCover(unitId).enqueue(CommonCallBack(
                { data -> data?.data?.let { _coverInfoLivedata.postValue(it) } },
                { _: Int, _: String -> },
                { _: Throwable -> }))
    }

    fun newTypeSchedule(unitId: Int, type: Int) {
        repositorySchedules.getDailyNewTypeSchedule(unitId, type).enqueue(CommonCallBack(
                { data -> data?.data?.let { _scheduleListLiveData.postValue(it) } },
                { _: Int, _: String -> },
                { _: Throwable -> }))
    }

}
