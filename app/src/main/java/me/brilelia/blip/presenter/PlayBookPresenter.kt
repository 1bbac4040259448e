/*
 * Backs the play book screens by starting Retrofit calls on MainService and publishing their
 * results through LiveData pairs: a private MutableLiveData written with postValue from callbacks
 * or IO coroutines, and a read-only view for observers. Quest calls cover the list, the top
 * counters, starting, progress and rewards. getQuestList runs two blocking fetches on an IO
 * coroutine before it queues the quest list itself. Cheering calls also keep a per-unit copy of
 * the cheering response in Hawk: getCheeringInfo writes it, and each like or unlike edits it and
 * announces the change on EventBus.
 */
package me.brilelia.blip.presenter

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import me.brilelia.blip.eventbus.CheeringUpdateEvent
import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.playbook.AdCheckQuest
import me.brilelia.blip.model.playbook.CheeringInfo
import me.brilelia.blip.model.playbook.CheeringInfoResponse
import me.brilelia.blip.model.playbook.CheeringLikeInfo
import me.brilelia.blip.model.playbook.PhotoCardResponse
import me.brilelia.blip.model.playbook.Quest
import me.brilelia.blip.model.playbook.QuestStartResponse
import me.brilelia.blip.model.playbook.QuestTopInfo
import me.brilelia.blip.model.playbook.QuestTotalInfo
import me.brilelia.blip.model.playbook.Reward
import me.brilelia.blip.model.playbook.questProgressBody
import me.brilelia.blip.network.CommonCallBack
import me.brilelia.blip.network.MainService
import me.brilelia.blip.view.base.BaseApplication
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * repository serves every quest and cheering call; fileRepository is used only by
 * getAnimationJson.
 */
class PlayBookPresenter(
    private val repository: MainService,
    private val fileRepository: MainService
) :
    ViewModel() {

    /** Built by a screen without the container: the same two services PlayBookPresenterFactory passes. */
    constructor(context: Context) : this(MainService.create(context), MainService.createPlaybook(context))

    private val _infoLiveData = MutableLiveData<QuestTotalInfo>()
    val infoLiveData: LiveData<QuestTotalInfo> get() = _infoLiveData

    private val _questStartLivedata = MutableLiveData<Pair<QuestStartResponse, Quest>>()
    val questStartLivedata: LiveData<Pair<QuestStartResponse, Quest>> get() = _questStartLivedata

    private val _rewardLivedata = MutableLiveData<Reward>()
    val rewardLiveData: LiveData<Reward> get() = _rewardLivedata

    /**
     * Fed by getNewReward, sendProgressQuest, getReward, the three-argument nextStart and
     * getQuestList, so observers can receive null or an empty string as well as real messages.
     */
    private val _errorLiveData = MutableLiveData<String>()
    val errorLiveData: LiveData<String> get() = _errorLiveData

    private val _photoCardLiveData = MutableLiveData<PhotoCardResponse>()
    val photoCardLiveData: LiveData<PhotoCardResponse> get() = _photoCardLiveData

    /**
     * Only ever posted true, by sendProgressQuest, once its call gets an HTTP response.
     */
    private val _progressLiveData = MutableLiveData<Boolean>()
    val progressLiveData: LiveData<Boolean> get() = _progressLiveData

    private val _questTopInfoLiveData = MutableLiveData<QuestTopInfo>()
    val questTopInfoLiveData: LiveData<QuestTopInfo> get() = _questTopInfoLiveData

    //응원메시지 조회 응답받는 데이터
    private val _cheeringInfoLiveData = MutableLiveData<CheeringInfoResponse>()
    val cheeringInfoLiveData: LiveData<CheeringInfoResponse> get() = _cheeringInfoLiveData

    private val _cheeringLikeLiveData = MutableLiveData<CheeringLikeInfo>()
    val cheeringLikeLiveData: LiveData<CheeringLikeInfo> get() = _cheeringLikeLiveData

    /**
     * Serializes saveCheeringData's read, edit and write of the cached response, so two quick like
     * taps don't both read the same count and lose one change.
     */
    private val cheeringCacheLock = Any()

    /**
     * Same reward stream as getReward, but calls rewardsQuest with no ad flag and takes its error
     * text from the error body.
     */
    fun getNewReward(unitId: Int, userQuestId: Int) {
        repository.rewardsQuest(unitId,  userQuestId).enqueue(object : Callback<ResponseData<Reward>> {
            override fun onResponse(
                call: Call<ResponseData<Reward>>,
                response: Response<ResponseData<Reward>>
            ) {
                response.body()?.data?.let { _rewardLivedata.postValue(it) }
                // The error body is read as a JSON object. An empty string is posted when it has
                // no "message" field or is not JSON.
                response.errorBody()?.string()?.let { error -> _errorLiveData.postValue(runCatching { JSONObject(error).optString("message") }.getOrDefault("")) }
            }

            override fun onFailure(call: Call<ResponseData<Reward>>, t: Throwable) {
            }

        })
    }

    fun sendProgressQuest(unitId: Int, userQuestId: Int, type: String) {
        repository.progressQuest(unitId, questProgressBody(userQuestId, type))
            .enqueue(object : Callback<ResponseData<Quest>> {
                override fun onResponse(
                    call: Call<ResponseData<Quest>>,
                    response: Response<ResponseData<Quest>>
                ) {
                    // Runs for any HTTP response, errors included, so the timestamp is stored even
                    // when the server refuses. For example, userQuestId 12 writes the current time
                    // under "questAdDelay12".
                    Hawk.put("questAdDelay$userQuestId", System.currentTimeMillis())
                    _progressLiveData.postValue(true)
                    // body() is null for non-2xx codes, and error can be absent on success, so
                    // this often posts null.
                    _errorLiveData.postValue(response.body()?.error?.message)
                }

                override fun onFailure(call: Call<ResponseData<Quest>>, t: Throwable) {
                }

            })
    }

    fun getReward(unitId:Int, userQuestId: Int, hasAd: Boolean) {
        repository.rewardQuest(unitId, userQuestId, AdCheckQuest(hasAd))
            .enqueue(object : Callback<ResponseData<Reward>> {
                override fun onResponse(
                    call: Call<ResponseData<Reward>>,
                    response: Response<ResponseData<Reward>>
                ) {
                    // For the codes below the body is null, so only the fixed message is posted.
                    response.body()?.data?.let {
                        _rewardLivedata.postValue(it)
                    }
                    // Only 400, 404 and 409 get a message; any other failing code posts nothing.
                    when (response.code()) {
                        400 -> {
                            _errorLiveData.postValue("퀘스트 완료를 하지 않고 보상 요청")
                        }
                        404 -> {
                            _errorLiveData.postValue("퀘스트 시작을 하지 않고 보상 요청")
                        }
                        409 -> {
                            _errorLiveData.postValue("받은 보상을 재 요청시")
                        }
                    }
                }

                override fun onFailure(call: Call<ResponseData<Reward>>, t: Throwable) {
                }

            })
    }

    fun nextStart(unitId: Int, userQuestId: Int) {
        repository.startNextQuest(unitId, userQuestId)
            .enqueue(CommonCallBack({
            }, { code, str -> }, {}))
    }

    fun nextStart(unitId: Int, userQuestId: Int, quest: Quest) {
        repository.startNextQuest(unitId, userQuestId)
            .enqueue(CommonCallBack({ data ->
                data?.data?.let {
                    // The caller's quest travels with the response, so the observer knows which
                    // quest the start result belongs to.
                    _questStartLivedata.postValue(Pair(it, quest))
                }
                // Posted whether or not data came back, so null can reach errorLiveData.
                _errorLiveData.postValue(data?.error?.message)
            }, { code, str -> }, {}))
    }

    /** Refetches the quest list and the top counters after an ad closed without a reward. */
    fun checkProgress(unitId: Int) {
        getQuestList(unitId)
        getQuestTopInfo(unitId)
    }

    fun getQuestTopInfo(unitId: Int) {
        repository.getQuestTopInfo(unitId = unitId)
            .enqueue(CommonCallBack({ data ->
                data?.data?.let { _questTopInfoLiveData.postValue(it) }
            }))
    }

    /**
     * endCallBack runs only when the quest list response carries data; on a caught exception or
     * empty data it is never called.
     */
    fun getQuestList(unitId: Int, endCallBack: (ArrayList<Quest>) -> Unit = {}) {
        CoroutineScope(Dispatchers.IO).async {
            // execute() blocks, so photo cards and then categories load one after the other on the
            // IO thread. An HTTP error only yields null here; only a thrown exception reaches the
            // catch.
            val (result, category) = try {
                Pair(
                    repository.getPhotoCard(unitId = unitId).execute().body()?.data,
                    repository.getPlaySystemCategory(unitId = unitId).execute().body()?.data?.categories
                )
            } catch (e: Exception) {
                _errorLiveData.postValue(e.message)
                // Leaves the coroutine before the quest list request is made.
                return@async
            }
            repository.getQuestList(unitId = unitId)
                .enqueue(CommonCallBack({ data ->
                    data?.data?.let {
                        val questList = it.quests
                        val categoryListNumbers = questList.map { it.categoryId }
                        // Keeps only the categories that at least one quest uses. For example,
                        // categoryIds [3, 3, 5] against categories [1, 3, 5] leaves [3, 5], and
                        // category 3 is then marked clicked. If categories failed to load this
                        // stays null.
                        val filteredCategory = category?.filter { categoryListNumbers.contains(it.id) }
                        // The first category left after filtering is marked as clicked.
                        filteredCategory?.firstOrNull()?.isClick = true
                        // result may be null if the photo card call gave no body.
                        _infoLiveData.postValue(QuestTotalInfo(result, it, filteredCategory))
                        BaseApplication.instance.setQuestList(it.quests)
                        endCallBack(it.quests)
                    }
                }))
        }
    }

    fun getAnimationJson(url: String) {
        fileRepository.getPlayStarJson(url)
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(
                    call: Call<JsonObject>,
                    response: Response<JsonObject>
                ) {
                    val json = response.body()
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                }
            })
    }

    //응원메시지 조회
    fun getCheeringInfo(unitId: Int) {
        repository.getCheeringList(unitId).enqueue(CommonCallBack( { data ->
            data?.data?.let {
                _cheeringInfoLiveData.postValue(it)

                // The response is posted before this block changes default.type, so observers hold
                // the same object that is being edited here.
                CoroutineScope(Dispatchers.IO).async {
                    it.default.apply {
                        this.type = CheeringInfo.TYPE_DEFAULT
                    }
                    // For unitId 7 the key is "KEY_CHEERING_RESPONSE_MODEL7". saveCheeringData
                    // reads from this key.
                    val key = "KEY_CHEERING_RESPONSE_MODEL" + unitId
                    Hawk.delete(key)
                    Hawk.put(key, it)
                }
            }
        } ))
    }

    //응원메세지 좋아요 설정
    fun setCheeringLike(unitId: Int, cheeringId: Int, isLike: Boolean) {
        if(isLike) {
            // The cache is updated whenever this callback runs, even when the response has no
            // data.
            repository.setCheeringLike(unitId, cheeringId).enqueue(CommonCallBack({ data ->
                data?.data?.let {
                    it.isLike = true
                    _cheeringLikeLiveData.postValue(it)
                }

                saveCheeringData(unitId, cheeringId, isLike)
            } ))

        } else {
            repository.setCheeringUnLike(unitId, cheeringId).enqueue(CommonCallBack({data ->
                data?.data?.let {
                    it.isLike = false
                    _cheeringLikeLiveData.postValue(it)
                }

                saveCheeringData(unitId, cheeringId, isLike)
            } ))
        }

    }

    //저장되어있는 응원메시지관련 정보도 같이 변경해줌
    private fun saveCheeringData(unitId: Int, id : Int, isLike : Boolean) {
        CoroutineScope(Dispatchers.IO).async { synchronized(cheeringCacheLock) {
            val key = "KEY_CHEERING_RESPONSE_MODEL" + unitId
            val data = Hawk.get<CheeringInfoResponse>(key)
            // Id 0 selects the default message instead of a list entry.
            val isDefault = id == 0
            data?.let {
                val target = if(!isDefault) it.list.firstOrNull {it.id == id} else it.default
                // A missing cache or an unknown id skips the edit, the write and the event.
                target?.let {
                    if(isLike) {
                        it.myLikeState = 1
                        // For example, likeCount 4 becomes 5 with myLikeState 1; an unlike moves
                        // it from 5 back to 4 with state 0.
                        it.likeCount++
                    } else {
                        it.myLikeState = 0
                        it.likeCount--
                    }

                    if(isDefault) {
                        data.default = it
                    } else {
                        // The entry goes back at the same index, so the list keeps its order in
                        // the cache.
                        val arrayIdx = data.list.indexOf(it)
                        data.list.removeAt(arrayIdx)
                        data.list.add(arrayIdx, it)
                    }

                    Hawk.put(key, data)

                    // Sends the new count and state out, so other screens showing this message can
                    // update without refetching.
                    EventBus.getDefault().post(CheeringUpdateEvent(id, it.likeCount, it.myLikeState))
                }
            }
        } }
    }
}
