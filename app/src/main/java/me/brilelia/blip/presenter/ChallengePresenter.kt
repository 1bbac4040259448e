/*
 * ViewModel that loads challenge data through two services and hands the asynchronous results back
 * to the UI. The challenge list and the timeline are published through read-only LiveData that
 * screens observe, while a single challenge goes to a caller-supplied callback. The two services
 * are kept separate, and only the timeline call uses the second one. When a response or its data
 * is null, nothing is posted and no callback is invoked.
 */
package me.brilelia.blip.presenter

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import me.brilelia.blip.model.FanLogChallenge
import me.brilelia.blip.model.TimeLineContents
import me.brilelia.blip.network.CommonCallBack
import me.brilelia.blip.network.CommonCallBackArray
import me.brilelia.blip.network.MainService
import me.brilelia.blip.util.parseUTC

class ChallengePresenter(private val repository: MainService, private val timelineRepository: MainService) : ViewModel() {

    /** Built by a screen without the container: the same two services ChallengePresenterFactory passes. */
    constructor(context: Context) : this(MainService.create(context), MainService.createTotalContents(context))

    private val _challengeListLiveData = MutableLiveData<ArrayList<FanLogChallenge>>()
    val challengeListLiveData: LiveData<ArrayList<FanLogChallenge>> = _challengeListLiveData

    private val _timelineListLiveData = MutableLiveData<List<TimeLineContents>>()
    val timelineListLiveData: LiveData<List<TimeLineContents>> = _timelineListLiveData


    /** 챌린지 리스트 조회 **/
    fun getChallengeList(unitId: Int) {
        repository.getChallengeList(unitId = unitId).enqueue(CommonCallBack({ response ->
            response?.data?.let {
                // postValue is used because it may be called from any thread, and it replaces the
                // whole list.
                _challengeListLiveData.postValue(it)
            }
        }))
    }

    /** 챌린지 단일 조회 **/
    fun getChallengeInfo(challengeId : Int, unitId: Int, callback: (FanLogChallenge) -> Unit) {
        repository.getChallengeInfo(challengeId = challengeId, unitId = unitId).enqueue(CommonCallBack({ response ->
            response?.data?.let {
                // The callback runs only when data is present, so a caller must not rely on it
                // being invoked.
                callback(it)
            }
        }))
    }

    /** 일지 타임라인 리스트 조회 **/
    fun getAllTimeLineChallengeList(challengeId: Int, day: Int? = null, unitId: Int) {
        // A null day is passed through unchanged to the timeline request.
        timelineRepository
                .getChallengeTimelineList(challengeId = challengeId, day = day, unitId = unitId)
                .enqueue(CommonCallBackArray({ response ->
                    response?.data?.let {
                        _timelineListLiveData.postValue(it.map { fanLog ->
                            fanLog.regDate = parseUTC(fanLog.regTime)
                            // Each entry gets an empty JsonObject and its own id as contentId.
                            TimeLineContents(JsonObject(), contentId = fanLog.id, fanlogData = fanLog)
                        })
                    }
                }) {})
    }

}
