/*
 * Holds one shared list of timeline search results for a screen. It fills the list from a keyword
 * search, adds later pages to it, and sends user actions such as follow, like, vote, delete,
 * block, share and translate to MainService. Network work runs three ways: Retrofit callbacks,
 * RxJava chains gathered in a CompositeDisposable, and coroutines under a SupervisorJob. The
 * disposables and the translation coroutines are torn down in onCleared. The page fetches and the
 * setTotalContent methods edit contentsList in place, then post that same list paired with the
 * next-page path from the last post. getTimeLineSearch has to post a path before an observer has
 * one to hand to getMore.
 */
package me.brilelia.blip.presenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.orhanobut.hawk.Hawk
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.FanLogTag
import me.brilelia.blip.model.ShareData
import me.brilelia.blip.model.TimeLineContents
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicAOrBReq
import me.brilelia.blip.model.TopicAOrBResult
import me.brilelia.blip.model.TopicAOrBResultData
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicPollReq
import me.brilelia.blip.model.TopicPollResultData
import me.brilelia.blip.model.TranslationDetailReq
import me.brilelia.blip.network.CommonCallBack
import me.brilelia.blip.network.MainService
import me.brilelia.blip.util.constants.ContentConstants
import me.brilelia.blip.util.getPaging
import retrofit2.await

class TimeLineSearchPresenter(private val repository: MainService) : ViewModel() {
    /**
     * Built on first access. After onCleared disposes it, RxJava disposes anything added later at
     * once, so a chain started after that never delivers.
     */
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }
    /**
     * Parent of every translation coroutine. Because it is a SupervisorJob, one failed translation
     * does not cancel the job or the other translations. Cancelling it in onCleared stops any that
     * are still running.
     */
    private val translationJob = SupervisorJob()
    /**
     * The first value is the shared contentsList itself. The second is the next-page path. Every
     * post other than the two page fetches reuses the path from the previous value.
     */
    private val _contextsLiveData = MutableLiveData<Pair<ArrayList<TimeLineContents>, String>>()
    val contextsLiveData: LiveData<Pair<ArrayList<TimeLineContents>, String>> = _contextsLiveData
    /**
     * The one list the presenter owns. A new search replaces its contents, getMore appends to it,
     * and the setTotalContent methods change its items in place or remove them.
     */
    val contentsList = ArrayList<TimeLineContents>()

    /**
     * clear() disposes the current subscriptions but keeps the container usable, so later calls
     * can still add to it.
     */
    fun disposablesClear() {
        disposables.clear()
    }

    override fun onCleared() {
        // dispose, unlike clear, leaves the container unusable. No further Rx work can start once
        // the ViewModel is cleared.
        disposables.dispose()
        // Stops in-flight translation requests, so their results are never written into
        // contentsList or posted.
        translationJob.cancel()
        super.onCleared()
    }

    fun getTimeLineSearch(unitId: Int, keyword: String) {
        // Only the success callback is given. If the response or its data is null, the list and
        // the LiveData stay exactly as they were.
        repository.getTimeLineSearchContents(unitId, keyword).enqueue(CommonCallBack(callBack = {
            it?.data?.let { dataList ->
                contentsList.clear()
                // Clearing first makes a new search replace the old results. An empty data list
                // still reaches this point, so the list becomes empty and that empty list is
                // posted.
                contentsList.addAll(dataList)
                // The same contentsList instance is posted every time, so observers hold a live
                // reference that later calls keep mutating. The second value is the next-page path
                // from getPaging, which getMore takes later.
                _contextsLiveData.postValue(Pair(contentsList, getPaging(it.paging)))
            }
        }))
    }

    /**
     * nextPath is expected to be the second value of the last posted pair.
     */
    fun getMore(nextPath: String) {
        // The error and failure callbacks do nothing, so a failed page leaves the list and the
        // stored path unchanged.
        repository.getTotalTimeLinedMore(nextPath).enqueue(CommonCallBack(
                callBack = {
                    it?.data?.let { dataList ->
                        for (fanlog in dataList) {
                            // Pages can overlap, so an item whose contentId is already in the list
                            // is skipped. Each check scans the whole list.
                            if (!contentsList.any { it.contentId == fanlog.contentId }) contentsList.add(fanlog)
                        }
                        // Example: the list holds ids 1, 2, 3 and the page returns 3 and 4. Only 4
                        // is appended, giving 1, 2, 3, 4. The path from this page then replaces
                        // the old one.
                        _contextsLiveData.postValue(Pair(contentsList, getPaging(it.paging)))
                    }
                },
                callBackError = { _, _ -> },
                callBackFailure = { }))
    }

    /**
     * Sends the follow request. The empty error handler means a failed request changes no local
     * state.
     */
    fun follow(unitId: Int, userId: String) {
        disposables.add(
                repository.postFollow(unitId, userId)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // Follow state is updated on every item whose author or profile
                            // matches userId, across all content kinds. This covers items that are
                            // not the one the user tapped.
                            setTotalContentFollow(true, userId)
                        }, { }))
    }

    /**
     * Mirror of follow. On success every matching author or profile is marked as not followed.
     */
    fun unFollow(unitId: Int, userId: String) {
        disposables.add(repository.deleteFollow(unitId, userId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Clears the follow flag on all items by this user, not only on the one the
                    // user tapped.
                    setTotalContentFollow(false, userId)
                }, { }))
    }

    /**
     * Only sends the like or unlike request. Results and errors are ignored, and contentsList is
     * not touched. setTotalContentLike is the separate method that records a like locally.
     */
    fun setTopicLike(isLike: Boolean, unitId: Int, topicId: Long) {
        if (isLike)
            disposables.add(
                    repository.postTopicLike(unitId, topicId)
                            .subscribeOn(Schedulers.io())
                            .map { it }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ }, { }))
        else
            disposables.add(
                    repository.deleteTopicLike(unitId, topicId)
                            .subscribeOn(Schedulers.io())
                            .map { it }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ }, { }))

    }

    /**
     * Same pattern as setTopicLike, but the like flag is the last parameter here. Nothing local
     * changes and failures are dropped.
     */
    fun setCollectLike(unitId: Int, collectionId: Long, isLike: Boolean) {
        if (isLike)
            disposables.add(
                    repository.postCollectionLike(unitId, collectionId)
                            .subscribeOn(Schedulers.io())
                            .map { it }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ }, { }))
        else
            disposables.add(
                    repository.deleteCollectionLike(unitId, collectionId)
                            .subscribeOn(Schedulers.io())
                            .map { it }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ }, { }))
    }

    /**
     * This overload is chosen when the request is a TopicPollReq. The callback runs on the main
     * thread, and only when the response carries data. On error it never runs.
     */
    fun answers(
            unitId: Int,
            topicId: Long,
            req: TopicPollReq,
            callBack: (TopicPollResultData) -> Unit) {
        disposables.add(
                repository.postTopicPollAnswers(unitId, topicId, req)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ response -> response.data?.let { callBack(it) } }, { }))
    }

    /**
     * The TopicAOrBReq overload. It behaves like the poll version, handing back the A/B result
     * data when present.
     */
    fun answers(
            unitId: Int,
            topicId: Long,
            req: TopicAOrBReq,
            callBack: (TopicAOrBResultData) -> Unit) {
        disposables.add(
                repository.postTopicAOrBAnswers(unitId, topicId, req)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ response -> response.data?.let { callBack(it) } }, { }))
    }

    /**
     * Whichever of the four content kinds the item holds gets the new like state, stored as 1 or
     * 0, and the count.
     */
    fun setTotalContentLike(contentId: Long, isLike: Boolean, likeCount: Int) {
        // indexOfFirst returns -1 when no item has this id. If ids repeat, only the first match is
        // changed.
        val idx = contentsList.indexOfFirst { it.contentId == contentId }
        // When the id is missing nothing changes, but the list is still posted below.
        if (idx > -1) {
            val contents = contentsList[idx]
            // Each content kind that is non-null gets the same values. Example: isLike true and
            // likeCount 5 set myLikeState to 1 and likeCount to 5 on whichever of the four objects
            // exist.
            contents.fanlogData?.apply {
                myLikeState = if (isLike) 1 else 0
                // The explicit this is needed because the likeCount parameter shadows the property
                // of the same name.
                this.likeCount = likeCount
            }
            contents.topicAorB?.apply {
                myLikeState = if (isLike) 1 else 0
                this.likeCount = likeCount
            }
            contents.topicPoll?.apply {
                myLikeState = if (isLike) 1 else 0
                this.likeCount = likeCount
            }
            contents.collectionsData?.apply {
                myLikeState = if (isLike) 1 else 0
                this.likeCount = likeCount
            }
        }
        // The paging path posted last is kept. It falls back to "" before anything has been
        // posted, and value only reflects values already dispatched.
        _contextsLiveData.postValue(Pair(contentsList, _contextsLiveData.value?.second ?: ""))
    }

    /**
     * The item's whole collectionsData is replaced by the response object, not merged with it.
     */
    fun setTotalContentCollection(contentId: Long, response: CollectionsData) {
        val idx = contentsList.indexOfFirst { it.contentId == contentId }
        if (idx > -1) {
            val contents = contentsList[idx]
            contents.collectionsData = response
        }
        _contextsLiveData.postValue(Pair(contentsList, _contextsLiveData.value?.second ?: ""))
    }

    /**
     * Only the result of an existing A/B topic is replaced. If topicAorB is null, the item is left
     * as is.
     */
    fun setTotalContentTopicAorBSelect(contentId: Long, response: TopicAOrBResult) {
        val idx = contentsList.indexOfFirst { it.contentId == contentId }
        if (idx > -1) {
            val contents = contentsList[idx]
            contents.topicAorB?.result = response
        }
        _contextsLiveData.postValue(Pair(contentsList, _contextsLiveData.value?.second ?: ""))
    }

    /**
     * Replaces the whole A/B object, even if there was none before. Any translation flags kept on
     * the old object go with it.
     */
    fun setTotalContentTopicAorBChange(contentId: Long, response: TopicAOrB) {
        val idx = contentsList.indexOfFirst { it.contentId == contentId }
        if (idx > -1) {
            val contents = contentsList[idx]
            contents.topicAorB = response
        }
        _contextsLiveData.postValue(Pair(contentsList, _contextsLiveData.value?.second ?: ""))
    }

    /**
     * Replaces the whole poll object. Translated titles and flags from the old object are
     * therefore dropped.
     */
    fun setTotalContentTopicPollChange(contentId: Long, response: TopicPoll) {
        val idx = contentsList.indexOfFirst { it.contentId == contentId }
        if (idx > -1) {
            val contents = contentsList[idx]
            contents.topicPoll = response
        }
        _contextsLiveData.postValue(Pair(contentsList, _contextsLiveData.value?.second ?: ""))
    }

    /**
     * Walks every item rather than stopping at the first match, since one user can appear in many
     * items. An absent author or profile yields null, which never equals userId.
     */
    fun setTotalContentFollow(isFollow: Boolean, userId: String) {
        contentsList.forEach {
            if (it.fanlogData?.author?.userId == userId) {
                it.fanlogData?.author?.isUserFollowing = isFollow
            }
            if (it.topicPoll?.author?.userId == userId) {
                it.topicPoll?.author?.isUserFollowing = isFollow
            }
            if (it.topicAorB?.author?.userId == userId) {
                it.topicAorB?.author?.isUserFollowing = isFollow
            }
            if (it.collectionsData?.author?.userId == userId) {
                it.collectionsData?.author?.isUserFollowing = isFollow
            }
            if (it.cheeringInfo?.profile?.userId == userId) {
                it.cheeringInfo?.profile?.isUserFollowing = isFollow
            }
            if (it.recommend?.userProfile?.userId == userId) {
                it.recommend?.userProfile?.isUserFollowing = isFollow
            }
        }
        _contextsLiveData.postValue(Pair(contentsList, _contextsLiveData.value?.second ?: ""))
    }

    /**
     * The check uses the type argument passed in, not the item's own kind. Any other type leaves
     * the item unchanged but still reposts the list.
     */
    fun setTotalContentCommentCount(contentId: Long, commentCount: Int, type: Int) {
        val idx = contentsList.indexOfFirst { it.contentId == contentId }
        // only fan log content (type 700) carries a comment count here
        if (idx > -1 && type == ContentConstants.CONTENT_TYPE_FANLOG) {
            val contents = contentsList[idx]
            contents.fanlogData?.apply {
                this.commentCount = commentCount
            }
        }
        _contextsLiveData.postValue(Pair(contentsList, _contextsLiveData.value?.second ?: ""))
    }

    /**
     * Only sends the fan log like request. The local like state is left to setTotalContentLike.
     */
    fun contentLike(unitId: Int, contentId: Long) {
        disposables.add(repository.postFanLogContentLike(unitId, contentId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { }))
    }

    /**
     * Only sends the request that removes the like. Errors are ignored.
     */
    fun contentLikeCancel(unitId: Int, contentId: Long) {
        disposables.add(repository.deleteFanLogContentLike(unitId, contentId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { }))
    }

    /**
     * The callback gets the share data on the main thread, and only when the response holds data.
     */
    fun shareUrl(unitId: Int, type: Int, contentId: Long, callback: (ShareData) -> Unit) {
        disposables.add(
                repository.getShareUrl(unitId, type, contentId)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ response -> response.data?.let { callback(it) } }, { }))
    }

    /**
     * If the id is not found, nothing is removed, but the list is still posted again.
     */
    fun setTotalContentDelete(contentId: Long) {
        // Removes only the first item with this id.
        val idx = contentsList.indexOfFirst { it.contentId == contentId }
        if (idx > -1) {
            contentsList.removeAt(idx)
        }
        _contextsLiveData.postValue(Pair(contentsList, _contextsLiveData.value?.second ?: ""))
    }

    /**
     * The callback defaults to a no-op and runs only after a successful delete. It runs after the
     * item has been removed from contentsList.
     */
    fun collectionDelete(unitId: Int, collectionId: Long, callback: () -> Unit = {}) {
        disposables.add(
                repository.deleteCollection(unitId, collectionId)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // The collection is removed from the list by matching its collectionId
                            // against contentId.
                            setTotalContentDelete(collectionId)
                            callback()
                        }, { }))
    }

    /**
     * Only the id and nickname passed in are handed back, and only after the block request
     * succeeds.
     */
    fun blockUser(unitId: Int, userId: String, nickname: String, callback: (Pair<String, String>) -> Unit) {
        // Blocking leaves that user's items in contentsList. Any clean-up is up to the callback.
        disposables.add(
                repository.postBlockUser(unitId, userId)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ callback(Pair(userId, nickname)) }, { }))
    }

    /**
     * Same flow as collectionDelete: the list is updated first, then the callback runs.
     */
    fun topicDelete(unitId: Int, topicId: Long, callback: () -> Unit = {}) {
        disposables.add(
                repository.deleteTopic(unitId, topicId)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // The topic is removed from the list by matching its topicId against
                            // contentId.
                            setTotalContentDelete(topicId)
                            callback()
                        }, { }))
    }

    /**
     * Unlike collectionDelete and topicDelete, this leaves contentsList untouched and only runs
     * the callback.
     */
    fun delete(unitId: Int, fanLogId: Long, callback: () -> Unit) {
        // The callback runs only on success. On error nothing happens.
        disposables.add(
                repository.deleteFanLog(unitId, fanLogId)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ callback() }, { }))
    }

    fun getTagList(unitId: Int, callback: (FanLogTag) -> Unit) {
        // A Retrofit enqueue, not an Rx chain, so neither disposablesClear nor onCleared cancels
        // it. The callback runs only when data is present.
        repository.getTimelineTagsCall(unitId).enqueue(CommonCallBack({ response -> response?.data?.let { callback(it) } }))
    }

    /**
     * Works as a three-way toggle. If a translation is showing, it is hidden. If one was fetched
     * before, it is shown again. Otherwise a new one is fetched. The type argument picks which
     * field to use, and if that field is null nothing happens at all.
     */
    fun setTotalContentTranslate(contentId: Long, type: Int) {
        val idx = contentsList.indexOfFirst { it.contentId == contentId }
        if (idx > -1) {
            val contents = contentsList[idx]
            // type codes: 700 fan log, 100 collection, 20 poll topic, 10 A/B topic
            when (type) {
                ContentConstants.CONTENT_TYPE_FANLOG -> {
                    contents.fanlogData?.let { data ->
                        if (data.isTranslate) {
                            // Turning translation off keeps the translated text and
                            // isTranslateSuccess, so turning it back on needs no new request.
                            data.isTranslate = false
                            _contextsLiveData.postValue(Pair(contentsList, _contextsLiveData.value?.second
                                    ?: ""))
                        } else if (data.isTranslateSuccess && data.translateCode == Hawk.get("translateLangCode", "en")) {
                            data.isTranslate = true
                            _contextsLiveData.postValue(Pair(contentsList, _contextsLiveData.value?.second
                                    ?: ""))
                        } else {
                            var lang: String = Hawk.get("translateLangCode", "en")
                            // The texts list starts empty and is filled only with parts that have
                            // text.
                            val body = TranslationDetailReq(lang, data.id, arrayListOf())
                            // Only non-empty parts are sent, in a fixed order: contents first,
                            // then the schedule title. The response is read back with the same
                            // order.
                            if (data.contents?.isNotEmpty() == true) body.texts.add(data.contents.orEmpty())
                            if (data.scheduleData?.title?.isNotEmpty() == true) body.texts.add(data.scheduleData?.title.orEmpty())
                            // With nothing to translate, no request is made and the unchanged list
                            // is posted again.
                            if (body.texts.size > 0) {
                                // This scope is not tied to disposables, so disposablesClear does
                                // not cancel it. It runs on an IO thread, which is why postValue
                                // is used rather than setValue.
                                CoroutineScope(Dispatchers.IO + translationJob).async {
                                    // await suspends until the call finishes. If it throws, the
                                    // exception stays in the unused Deferred, the flags stay
                                    // unchanged and nothing is posted.
                                    val response = repository.postTranslationDetailCall(type, body).await()
                                    val textList = response.data ?: arrayListOf()
                                    // An empty reply leaves isTranslateSuccess false, so the next
                                    // tap asks again.
                                    if (textList.isEmpty()) {
                                        _contextsLiveData.postValue(Pair(contentsList, _contextsLiveData.value?.second
                                                ?: ""))
                                        return@async
                                    }
                                    val contentsTranslate = textList[0]
                                    // If both parts were sent, index 0 is the contents and index 1
                                    // is the title. If only the title was sent, its translation
                                    // arrives at index 0.
                                    if (data.contents.orEmpty().isNotEmpty() && data.scheduleData?.title.orEmpty().isNotEmpty() && textList.size > 1) {
                                        val titleTranslate = textList[1]
                                        data.contentsTranslate = contentsTranslate
                                        data.scheduleData?.titleTranslate = titleTranslate
                                    } else if (data.contents.orEmpty().isNotEmpty() && data.scheduleData?.title.orEmpty().isEmpty()) {
                                        data.contentsTranslate = contentsTranslate
                                    } else if (data.contents.orEmpty().isEmpty() && data.scheduleData?.title.orEmpty().isNotEmpty()) {
                                        data.scheduleData?.titleTranslate = contentsTranslate
                                    }
                                    data.isTranslateSuccess = true
                                    data.isTranslate = true
                                    // Records the language of this translation so the reuse check
                                    // above can compare it later.
                                    data.translateCode = body.lang
                                    _contextsLiveData.postValue(Pair(contentsList, _contextsLiveData.value?.second
                                            ?: ""))
                                }
                            } else {
                                _contextsLiveData.postValue(Pair(contentsList, _contextsLiveData.value?.second
                                        ?: ""))
                            }
                        }
                    }
                }
                ContentConstants.CONTENT_TYPE_COLLECTION -> {
                    // For a collection, a stored translation is reused whatever the language
                    // setting is. Only the fan log branch compares language codes.
                    contents.collectionsData?.let { data ->
                        if (data.isTranslate) {
                            data.isTranslate = false
                            // Inside let, this is still the presenter. Inside the async block
                            // below, this is the CoroutineScope, which is why that call names the
                            // presenter explicitly.
                            submitCollection(this)
                        } else if (data.isTranslateSuccess) {
                            data.isTranslate = true
                            submitCollection(this)
                        } else {
                            var lang: String = Hawk.get("translateLangCode", "en")
                            // The request is keyed by collectionId.
                            val body = TranslationDetailReq(lang, data.collectionId, arrayListOf())
                            // The title is always sent, even when empty, so it is always at index
                            // 0.
                            body.texts.add(data.title.orEmpty())
                            data.medias.forEach { media ->
                                if (media?.description.orEmpty().isNotEmpty()) body.texts.add(media?.description.orEmpty())
                            }
                            // Runs on the main dispatcher. await suspends without blocking, and
                            // the fields are then written on the main thread.
                            CoroutineScope(Dispatchers.Main + translationJob).async {
                                // Collections, polls and A/B topics all request with type 200,
                                // while the fan log branch passes its own type code.
                                val response = repository.postTranslationDetailCall(200, body).await()
                                // The reply list is used directly, with no empty or null fallback
                                // like the fan log branch has.
                                val textList = response.data
                                // Index k > 0 maps to the k-th media that has a non-empty
                                // description, because only those were sent. Example: descriptions
                                // ["a", "", "b"] give texts [title, "a", "b"], and index 2 lands
                                // on the third media.
                                textList.forEachIndexed { idx, s ->
                                    if (idx == 0) data.titleTranslate = s
                                    // only medias with a description were sent, so map onto those
                                    else data.medias?.filter { !it?.description.isNullOrEmpty() }?.get(idx - 1)?.descriptionTranslate = s
                                }
                                // Both flags are set after the loop, so later taps toggle without
                                // a new request.
                                data.isTranslate = true
                                data.isTranslateSuccess = true
                                submitCollection(this@TimeLineSearchPresenter)
                            }
                        }
                    }
                }
                // Selected when type equals the poll sub-type constant. The reply is then mapped
                // onto the poll's title and options.
                ContentConstants.CONTENT_SUB_TYPE_TOPIC_POLL -> {
                    contents.topicPoll?.let { poll ->
                        if (poll.isTranslate) {
                            poll.isTranslate = false
                            submitPoll(this)
                        } else if (poll.isTranslateSuccess) {
                            poll.isTranslate = true
                            submitPoll(this)
                        } else {
                            var lang: String = Hawk.get("translateLangCode", "en")
                            // The request is keyed by topicId.
                            val body = TranslationDetailReq(lang, poll.topicId, arrayListOf())
                            body.texts.add(poll.title.orEmpty())
                            // Every option title is sent, empty or not, so response index k maps
                            // directly to options[k - 1].
                            poll.options?.map {
                                body.texts.add(it.title.orEmpty())
                            }
                            if (body.texts.size > 0) {
                                CoroutineScope(Dispatchers.IO + translationJob).async {
                                    val response = repository.postTranslationDetailCall(200, body).await()
                                    val textList = response.data
                                    // Example: options "Yes" and "No" send the texts title, "Yes",
                                    // "No". Index 2 then writes to options[1].
                                    textList.forEachIndexed { idx, s ->
                                        if (idx == 0) poll.titleTranslate = s
                                        else poll.options?.get(idx - 1)?.titleTranslate = s
                                    }
                                    poll.isTranslate = true
                                    poll.isTranslateSuccess = true
                                    submitPoll(this@TimeLineSearchPresenter)
                                }
                            }
                        }
                    }
                }
                // Selected for the A/B sub-type constant. The title is always sent, and each
                // option only when it is non-empty.
                ContentConstants.CONTENT_SUB_TYPE_TOPIC_AORB -> {
                    contents.topicAorB?.let { aOrB ->
                        if (aOrB.isTranslate) {
                            aOrB.isTranslate = false
                            submitAOrB(this)
                        } else if (aOrB.isTranslateSuccess) {
                            aOrB.isTranslate = true
                            submitAOrB(this)
                        } else {
                            var lang: String = Hawk.get("translateLangCode", "en")
                            val body = TranslationDetailReq(lang, aOrB.topicId, arrayListOf())
                            // The option titles are captured before the request. The reply mapping
                            // below reads these same values, even if the object changes meanwhile.
                            val title = aOrB.title.orEmpty()
                            val aOption = aOrB.aOptionTitle.orEmpty()
                            val bOption = aOrB.bOptionTitle.orEmpty()
                            // The title always goes first, even when empty, so index 0 is always
                            // the title.
                            body.texts.add(title)
                            if (aOption.isNotEmpty()) body.texts.add(aOption)
                            if (bOption.isNotEmpty()) body.texts.add(bOption)
                            if (body.texts.size > 0) {
                                CoroutineScope(Dispatchers.IO + translationJob).async {
                                    val response = repository.postTranslationDetailCall(200, body).await()
                                    val textList = response.data
                                    // Index 1 is read as the A option, or as the B option when no A
                                    // option was sent, and index 2 as the B option.
                                    textList.forEachIndexed { idx, s ->
                                        when (idx) {
                                            0 -> aOrB.titleTranslate = s
                                            // Example: the A option is empty and the B option is
                                            // "Cats", so the texts are title and "Cats", and index
                                            // 1 goes to the B translation.
                                            1 -> if (aOption.isNotEmpty()) aOrB.aOptionTitleTranslate = s else aOrB.bOptionTitleTranslate = s
                                            2 -> aOrB.bOptionTitleTranslate = s
                                        }
                                    }
                                    aOrB.isTranslate = true
                                    aOrB.isTranslateSuccess = true
                                    submitAOrB(this@TimeLineSearchPresenter)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Posts the shared list with the last path. It takes the presenter as a parameter so the
     * coroutine blocks can pass it explicitly.
     */
    private fun submitAOrB(presenter: TimeLineSearchPresenter) {
        presenter._contextsLiveData.postValue(Pair(presenter.contentsList, presenter._contextsLiveData.value?.second
                ?: ""))
    }

    /**
     * Same body as submitAOrB, used by the poll branch.
     */
    private fun submitPoll(presenter: TimeLineSearchPresenter) {
        presenter._contextsLiveData.postValue(Pair(presenter.contentsList, presenter._contextsLiveData.value?.second
                ?: ""))
    }

    /**
     * Same body as the other submit helpers, used by the collection branch.
     */
    private fun submitCollection(presenter: TimeLineSearchPresenter) {
        presenter._contextsLiveData.postValue(Pair(presenter.contentsList, presenter._contextsLiveData.value?.second
                ?: ""))
    }
}
