/*
 * Holds the timeline screen's content list and sends its network requests. Fetched timeline pages
 * are merged into contentsList, with cheering cards and recommended-user cards inserted at fixed
 * steps whose progress is kept in cheeringIndex and recommendIndex. After each change the whole
 * list is republished through _contextsLiveData, paired with a paging string. Setter methods patch
 * single items found by contentId (likes, follows, comment counts, translations, deletion) and
 * then republish. Rx requests are collected in disposables and their results go to view, which
 * must be assigned before any result arrives; a separate visibility log collects seen items until
 * getTimeLineRecodeData reads and resets it.
 */
package me.brilelia.blip.presenter

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.JsonObject
import com.orhanobut.hawk.Hawk

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import kotlin.random.Random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.RecommendFanLogDay
import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.ResponseDataArray
import me.brilelia.blip.model.ShareData
import me.brilelia.blip.model.TimeLineContents
import me.brilelia.blip.model.TimeLineRecodeData
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicAOrBReq
import me.brilelia.blip.model.TopicAOrBResult
import me.brilelia.blip.model.TopicAOrBResultData
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicPollReq
import me.brilelia.blip.model.TopicPollResultData
import me.brilelia.blip.model.TranslationDetailReq
import me.brilelia.blip.model.playbook.CheeringInfo
import me.brilelia.blip.model.playbook.CheeringInfoResponse
import me.brilelia.blip.network.CommonCallBack
import me.brilelia.blip.network.CommonCallBackArray
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.TimelineContract
import me.brilelia.blip.util.constants.ContentConstants
import me.brilelia.blip.util.getPaging
import me.brilelia.blip.util.getRecommendFanLogParsing
import me.brilelia.blip.util.getError
import me.brilelia.blip.util.parseUTC

import retrofit2.await

class TimelinePresenter(val context: Context) : PlayBookSuccessPresenter(),
    TimelineContract.Presenter {
    /**
     * Assigned by the caller after construction. The success and error handlers below dereference
     * it, and reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var view: TimelineContract.View

    /**
     * Each of the four services is built on first access from the MainService factory of the
     * matching name. repositoryTotalContent serves the merged timeline pages, repositorySchedule
     * serves schedules and repositoryNotice serves notices; every other request goes through
     * repository.
     */
    private val repository: MainService by lazy {
        MainService.create(context)
    }

    private val repositoryTotalContent: MainService by lazy {
        MainService.createTotalContents(context)
    }

    private val repositorySchedule: MainService by lazy {
        MainService.createSchedule(context)
    }
    private val repositoryNotice: MainService by lazy {
        MainService.createNotice(context)
    }

    /**
     * Every Rx subscription in this class is added here so that disposablesClear can cancel all of
     * them at once. clear() leaves the container usable for later requests, unlike dispose().
     */
    private val disposables: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    /**
     * The first element is the content list and the second is a paging string. Updates that do not
     * load a page reuse the current paging string, or "" if nothing has been posted yet. The same
     * contentsList instance is posted every time, so observers receive the live list rather than a
     * copy.
     */
    internal val _contextsLiveData = MutableLiveData<Pair<ArrayList<TimeLineContents>, String>>()
    val contextsLiveData: LiveData<Pair<ArrayList<TimeLineContents>, String>> = _contextsLiveData
    /**
     * The master list in display order, including the inserted cheering and recommend cards. The
     * setters and fetch callbacks mutate it in place.
     */
    val contentsList = ArrayList<TimeLineContents>()

    /**
     * Items reported as seen since the last call to getTimeLineRecodeData, which empties it.
     */
    private val visibleList = ArrayList<TimeLineContents>()

    /**
     * Records the item at position as seen. Positions outside 0 until contentsList.size are
     * ignored, and cheering and recommend cards are never counted. Because contains is checked
     * first, reporting position 3 twice adds only one entry.
     */
    fun addVisibleList(position: Int) {
        if (position < contentsList.size && position > -1) {
            val item = contentsList[position]
            if (!visibleList.contains(item)
                && item.cheeringInfo == null
                && item.recommend == null
            ) {
                visibleList.add(item)
            }

        }
    }

    /**
     * True once at least one item has been recorded since the last summary was taken.
     */
    fun isTimeLineRecoded(): Boolean = visibleList.isNotEmpty()

    /**
     * Summarises the recorded items and then resets the log. For example, visible items [fanlog 5,
     * collection 9, poll 12] give viewCount 3, logTag [fanlog, gallery, topic], viewDetail
     * [fanlog_5, gallery_9, topic_12] and topic "fanlog:1 topic:1 galley:1".
     */
    fun getTimeLineRecodeData(): TimeLineRecodeData {
        val viewCount = visibleList.size
        // Each item gets exactly one tag, chosen by precedence: fanlogData first, then
        // collectionsData, then either kind of topic. An item with none of these is tagged fanlog.
        val logTag = arrayListOf<String>().apply {
            addAll(visibleList.map { item ->
                item.fanlogData?.run {
                    "fanlog"
                } ?: run {
                    item.collectionsData?.run {
                        "gallery"
                    } ?: run {
                        if (item.topicAorB != null || item.topicPoll != null) "topic" else "fanlog"
                    }
                }
            })
        }

        // Uses the same precedence as logTag and appends the contentId. A/B topics and polls share
        // the "topic_" prefix.
        val viewDetail = arrayListOf<String>().apply {
            addAll(visibleList.map { item ->
                item.fanlogData?.run {
                    "fanlog_${item.contentId}"
                } ?: run {
                    item.collectionsData?.run {
                        "gallery_${item.contentId}"
                    } ?: run {
                        item.topicAorB?.run {
                            "topic_${item.contentId}"
                        } ?: run {
                            item.topicPoll?.run {
                                "topic_${item.contentId}"
                            } ?: run {
                                "fanlog_${item.contentId}"
                            }
                        }
                    }
                }
            })
        }

        // Each count tests its own field, independent of the tag precedence above. An item with
        // none of the fields is tagged fanlog but is counted in none of these totals.
        val viewMainCount = visibleList.filter { item -> item.fanlogData != null }.size
        val viewCollectionCount = visibleList.filter { item -> item.collectionsData != null }.size
        val viewTopicCount =
            visibleList.filter { item -> item.topicAorB != null || item.topicPoll != null }.size

        val topic = "fanlog:$viewMainCount topic:$viewTopicCount galley:$viewCollectionCount"
        // Clearing only after every value above has been derived makes each call report just the
        // items seen since the previous call.
        visibleList.clear()

        // The fifth argument is passed as an empty string here.
        return TimeLineRecodeData(
            viewDetail,
            viewCount,
            logTag,
            topic,
            "",
        )
    }

    /**
     * Cancels only the Rx requests held in disposables. The coroutine and enqueue-based calls (the
     * total timeline loads, the translations and the challenge list) are not tracked here and keep
     * running.
     */
    override fun disposablesClear() {
        disposables.clear()
    }

    /**
     * Starts the profile, timeline, recommendation and, outside preview, tag requests in parallel
     * on io threads, and delivers one combined result once each has emitted. If the profile or
     * timeline request fails, the whole zip fails into getError; the recommendation and tag
     * requests fall back through onErrorReturn, so their failure alone does not block the screen.
     */
    override fun initCommonApi(unitId: Int, userId: String, isPreview: Boolean) {
        val fanLogProfile = repository.getFanLogProfile(unitId, userId)
            .map {
                TimelinePresenterInitCommonApiFanLogProfile1(it)
            }.subscribeOn(Schedulers.io())
        val timeline = repository.getTimeline(unitId)
            .map {
                TimelinePresenterInitCommonApiTimeline1(it)
            }.subscribeOn(Schedulers.io())
        val myRecommendation = repository.getMyRecommendation(unitId)
            .map {
                TimelinePresenterInitCommonApiMyRecommendation1(it)
            }
            .onErrorReturn {
                TimelinePresenterInitCommonApiMyRecommendation2(it)
            }.subscribeOn(Schedulers.io())
        val timelineTags = repository.getTimelineTags(unitId)
            .map {
                TimelinePresenterInitCommonApiTimelineTags1(it)
            }
            .onErrorReturn {
                TimelinePresenterInitCommonApiTimelineTags2(it)
            }.subscribeOn(Schedulers.io())

        // Tags are not loaded in preview mode
        val items = ArrayList<Observable<*>>().apply {
            // The zip function receives results in the order they are added here, so its list
            // holds 3 entries in preview and 4 otherwise.
            add(fanLogProfile)
            add(timeline)
            add(myRecommendation)
            if (!isPreview) add(timelineTags)
        }

        // observeOn moves both the combined result and any error to the main thread before the
        // view is touched.
        disposables.add(
            Observable.zip(items) { list ->
                TimelinePresenterInitCommonApi1(list)
            }.observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.initCommonApiNext(it)
                }, {
                    getError(view, it, context = context)
                })
        )

    }

    /**
     * Cheering cards to insert into the timeline, consumed in order through cheeringIndex.
     * setNewCheeringData replaces the list.
     */
    var cheeringList = ArrayList<CheeringInfo>()
    /**
     * Reads the cached cheering response for this unit from Hawk, under a key ending in unitId. A
     * non-empty list is used as is; an empty list becomes a one-element list holding its default;
     * if nothing is stored, the result is an empty list and no cheering cards get inserted.
     * cheeringIndex is left unchanged; reSetSubItemIndex restarts it.
     */
    fun setNewCheeringData(unitId:Int) {
        cheeringList = Hawk.get<CheeringInfoResponse?>("KEY_CHEERING_RESPONSE_MODEL$unitId", null)
            ?.run {
                if (list.size > 0) {
                    this.list
                } else arrayListOf(this.default)
            } ?: ArrayList()

    }

    /**
     * Finds the first item with this contentId and writes the like state into whichever content
     * part it carries. Parts that are null are skipped by the safe calls, so one method serves all
     * four content kinds. isLike true becomes myLikeState 1, and false becomes 0.
     */
    fun setTotalContentLike(contentId: Long, isLike: Boolean, likeCount: Int) {
        val content =
            contentsList.indexOfFirst { item -> item.contentId == contentId }
        if (content > -1) {
            contentsList[content].apply {
                fanlogData?.myLikeState = if (isLike) 1 else 0
                fanlogData?.likeCount = likeCount
                topicAorB?.myLikeState = if (isLike) 1 else 0
                topicAorB?.likeCount = likeCount
                topicPoll?.myLikeState = if (isLike) 1 else 0
                topicPoll?.likeCount = likeCount
                collectionsData?.myLikeState = if (isLike) 1 else 0
                collectionsData?.likeCount = likeCount
            }
        }
        // The list is republished even when no item matched, keeping the current paging string.
        _contextsLiveData.postValue(Pair(contentsList, _contextsLiveData.value?.second ?: ""))
    }

    /**
     * Replaces the collection of the first matching item wholesale with the response.
     */
    fun setTotalContentCollection(contentId: Long, response: CollectionsData) {
        contentsList.indexOfFirst { item -> item.contentId == contentId }
            .run {
                if (this > -1) {
                    contentsList[this].collectionsData = response
                }
            }
        _contextsLiveData.postValue(Pair(contentsList, _contextsLiveData.value?.second ?: ""))
    }

    /**
     * Replaces only the result of the A/B topic. If the item has no topicAorB, nothing changes,
     * but the list is still republished.
     */
    fun setTotalContentTopicAorBSelect(contentId: Long, response: TopicAOrBResult) {
        contentsList.indexOfFirst { item -> item.contentId == contentId }
            .run {
                if (this > -1) {
                    contentsList[this].topicAorB?.result = response
                }
            }
        _contextsLiveData.postValue(Pair(contentsList, _contextsLiveData.value?.second ?: ""))
    }

    /**
     * Swaps in a whole new A/B topic, so any translation fields set on the old object leave the
     * list with it.
     */
    fun setTotalContentTopicAorBChange(contentId: Long, response: TopicAOrB) {
        val content =
            contentsList.indexOfFirst { item -> item.contentId == contentId }
        if (content > -1) {
            contentsList[content].topicAorB = response
        }
        _contextsLiveData.postValue(Pair(contentsList, _contextsLiveData.value?.second ?: ""))
    }

    /**
     * Swaps in a whole new poll, with the same effect on earlier translation fields as the A/B
     * replacement above.
     */
    fun setTotalContentTopicPollChange(contentId: Long, response: TopicPoll) {
        contentsList.indexOfFirst { item -> item.contentId == contentId }
            .run {
                if (this > -1) {
                    contentsList[this].topicPoll = response
                }
            }

        _contextsLiveData.postValue(Pair(contentsList, _contextsLiveData.value?.second ?: ""))
    }

    /**
     * Walks every item and updates each place a user profile appears: the authors of the four
     * content kinds, the fanlog follow list, the cheering profile and the recommend profile.
     * Matching is by userId, so every card showing that user changes together.
     */
    fun setTotalContentFollow(isFollow: Boolean, userId: String) {

        contentsList.forEach { content ->
            content.fanlogData?.author?.userId?.let {
                if (it == userId) {
                    content.fanlogData?.author?.isUserFollowing = isFollow
                }
            }
            content.fanlogData?.followList?.forEach { profile ->
                if (profile.userId == userId) {
                    profile.isUserFollowing = isFollow
                }
            }
            content.topicPoll?.author?.userId?.let {
                if (it == userId) {
                    content.topicPoll?.author?.isUserFollowing = isFollow
                }
            }
            content.topicAorB?.author?.userId?.let {
                if (it == userId) {
                    content.topicAorB?.author?.isUserFollowing = isFollow
                }
            }
            content.collectionsData?.author?.userId?.let {
                if (it == userId) {
                    content.collectionsData?.author?.isUserFollowing = isFollow
                }
            }
            content.cheeringInfo?.profile?.userId?.let {
                if (it == userId) {
                    content.cheeringInfo?.profile?.isUserFollowing = isFollow
                }
            }
            content.recommend?.userProfile?.userId?.let {
                if (it == userId) {
                    content.recommend?.userProfile?.isUserFollowing = isFollow
                }
            }
        }

        _contextsLiveData.postValue(Pair(contentsList, _contextsLiveData.value?.second ?: ""))
    }

    /**
     * Only fanlog content takes a comment count here; other types leave the item unchanged, but
     * the list is still republished.
     */
    fun setTotalContentCommentCount(contentId: Long, commentCount: Int, type: Int) {
        contentsList.indexOfFirst { item -> item.contentId == contentId }
            .run {
                // 700: fanlog
                if (this > -1 && type == ContentConstants.CONTENT_TYPE_FANLOG) {
                    contentsList[this].fanlogData?.run {
                        this.commentCount = commentCount
                    }
                }
            }
        _contextsLiveData.postValue(Pair(contentsList, _contextsLiveData.value?.second ?: ""))
    }

    /**
     * Toggles the translated view of one item, chosen by type. A shown translation is hidden; a
     * translation fetched earlier is shown again without a request; otherwise the texts are sent
     * to the translation service on an IO coroutine, the results are written back by position, the
     * item is marked translated and the list is republished. A type not listed in the when does
     * nothing and posts nothing.
     */
    fun setTotalContentTranslate(contentId: Long, type: Int) {
        contentsList.indexOfFirst { item -> item.contentId == contentId }
            .run {
                if (this > -1) {
                    when (type) {
                        // fanlog
                        ContentConstants.CONTENT_TYPE_FANLOG -> {

                            contentsList[this].fanlogData?.run {
                                // Hiding only flips isTranslate. The translated text stays on the
                                // item, so showing it again needs no request.
                                if (isTranslate) {
                                    isTranslate = false
                                    _contextsLiveData.postValue(
                                        Pair(
                                            contentsList,
                                            _contextsLiveData.value?.second ?: ""
                                        )
                                    )
                                } else if (isTranslateSuccess
                                    && this.translateCode == Hawk.get("translateLangCode", "en")
                                ) {
                                    // A cached fanlog translation is reused only if its
                                    // translateCode equals the language stored in Hawk under
                                    // translateLangCode (default "en"). After the language
                                    // changes, control falls through to the request branch.
                                    isTranslate = true
                                    _contextsLiveData.postValue(
                                        Pair(
                                            contentsList,
                                            _contextsLiveData.value?.second ?: ""
                                        )
                                    )
                                } else {
                                    // The request carries the current language, this fanlog's id
                                    // and a text list. That list is filled with the body first and
                                    // then the schedule title, skipping empty strings, so the
                                    // layout of the response depends on which texts were sent.
                                    val req = TranslationDetailReq(
                                        Hawk.get("translateLangCode", "en")!!,
                                        this.id,
                                        arrayListOf()
                                    )
                                    val contents = this.contents ?: ""
                                    if (contents.isNotEmpty()) {
                                        req.texts.add(contents)
                                    }
                                    val title = this.scheduleData?.title ?: ""
                                    if (title.isNotEmpty()) {
                                        req.texts.add(title)

                                    }
                                    // With nothing to translate, the list is republished without a
                                    // request and isTranslate stays false.
                                    if (req.texts.size > 0) {
                                        // The Deferred from async is not kept, so the caller
                                        // returns at once and this work is not cancelled by
                                        // disposablesClear.
                                        CoroutineScope(Dispatchers.IO).async {
                                            val response = try {
                                                // Fanlog translations use namespace 700, while the
                                                // collection and topic branches use 200. await
                                                // suspends until the Retrofit call finishes and
                                                // throws on failure.
                                                repository.postTranslationDetailCall(
                                                    700,
                                                    req
                                                ).await()
                                            } catch (e: Exception) {
                                                // getError touches the view, so it is posted to the
                                                // main thread. return@async leaves the flags
                                                // unchanged, so the next tap tries the request
                                                // again.
                                                AndroidSchedulers.mainThread().scheduleDirect {
                                                    getError(view, e, context = context)
                                                }
                                                return@async
                                            }

                                            val data = response.data ?: arrayListOf()
                                            val translated = data[0]

                                            // Re-reads the body and the title and applies the same
                                            // emptiness tests used to build the request. For
                                            // example, body "hi" with title "Tour" sends [hi,
                                            // Tour], so data[0] goes to the body and data[1] to
                                            // the title; with only a title, data[0] goes to
                                            // titleTranslate.
                                            val thisContents = this@run.contents ?: ""
                                            val thisTitle = this@run.scheduleData?.title ?: ""

                                            if (thisContents.isNotEmpty() && thisTitle.isNotEmpty() && data.size > 1) {
                                                contentsTranslate = translated
                                                this@run.scheduleData?.titleTranslate = data[1]
                                            } else if (thisContents.isNotEmpty() && thisTitle.isEmpty()) {
                                                contentsTranslate = translated
                                            } else if (thisContents.isEmpty() && thisTitle.isNotEmpty()) {
                                                this@run.scheduleData?.titleTranslate = translated
                                            }
                                            // isTranslateSuccess enables the cached path above,
                                            // and translateCode records the language that the
                                            // cache check compares against.
                                            isTranslateSuccess = true
                                            isTranslate = true
                                            translateCode = req.lang
                                            // postValue is used because this runs on an IO thread;
                                            // LiveData delivers the value to observers on the main
                                            // thread.
                                            _contextsLiveData.postValue(
                                                Pair(
                                                    contentsList,
                                                    _contextsLiveData.value?.second ?: ""
                                                )
                                            )
                                        }
                                    } else {
                                        _contextsLiveData.postValue(
                                            Pair(
                                                contentsList,
                                                _contextsLiveData.value?.second ?: ""
                                            )
                                        )
                                    }
                                }

                            }
                        }
                        // collection
                        ContentConstants.CONTENT_TYPE_COLLECTION -> {
                            // Unlike the fanlog branch, a collection reuses any earlier successful
                            // translation without checking the current language.
                            contentsList[this].collectionsData?.run {
                                if (isTranslate) {
                                    isTranslate = false
                                    submitCollectionTranslate()
                                } else if (isTranslateSuccess) {
                                    isTranslate = true
                                    submitCollectionTranslate()
                                } else {
                                    // Texts are sent in this order: the title first, then each
                                    // non-empty media description in media order.
                                    val req = TranslationDetailReq(
                                        Hawk.get("translateLangCode", "en")!!,
                                        this.collectionId,
                                        arrayListOf()
                                    )

                                    req.texts.add(this.title)
                                    this.medias.forEach {
                                        it.description?.let { desc ->
                                            if (desc.isNotEmpty())
                                                req.texts.add(desc)
                                        }
                                    }

                                    // Sent under namespace 200. The response strings are matched
                                    // to the title and the descriptions by position.
                                    CoroutineScope(Dispatchers.IO).async {
                                        val response =
                                            repository.postTranslationDetailCall(
                                                200,
                                                req
                                            ).await()

                                        val data = response.data!!

                                        // Example: medias with descriptions ["a", null, "b"] send
                                        // [title, a, b]. Response index 2 then goes to
                                        // describedMedias[1], which is the third media.
                                        val medias = this@run.medias
                                        val describedMedias =
                                            medias?.filter { it?.description?.isNotEmpty() == true }

                                        // First text is the title, the rest are media descriptions
                                        data.mapIndexed { index: Int, s: String ->

                                            if (index == 0) {
                                                this@run.titleTranslate = s
                                            } else {
                                                // Response index i is applied to the i-th media
                                                // that has a non-empty description.
                                                describedMedias?.getOrNull(index - 1)?.run {
                                                    description?.let {
                                                        if (it.isNotEmpty()) {
                                                            descriptionTranslate = s
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        // The flags are set only after every translated string has
                                        // been stored, so the republished list shows the complete
                                        // translation.
                                        isTranslate = true
                                        isTranslateSuccess = true

                                        submitCollectionTranslate()
                                    }
                                }
                            }
                        }
                        // topic A/B
                        ContentConstants.CONTENT_SUB_TYPE_TOPIC_AORB -> {
                            // The A/B topic toggle follows the collection pattern, reusing any
                            // earlier success regardless of language.
                            contentsList[this].topicAorB?.run {
                                if (isTranslate) {
                                    isTranslate = false
                                    submitTopicAOrBTranslate()
                                } else if (isTranslateSuccess) {
                                    isTranslate = true
                                    submitTopicAOrBTranslate()
                                } else {
                                    val req = TranslationDetailReq(
                                        Hawk.get("translateLangCode", "en")!!,
                                        this.topicId,
                                        arrayListOf()
                                    )

                                    // Texts are sent in this order: the title, then option A if
                                    // non-empty, then option B if non-empty. Where B lands in the
                                    // response therefore depends on whether A was sent.
                                    req.texts.add(this.title)
                                    this.aOptionTitle?.let {
                                        if (it.isNotEmpty()) req.texts.add(it)
                                    }
                                    this.bOptionTitle?.let {
                                        if (it.isNotEmpty()) req.texts.add(it)
                                    }

                                    if (req.texts.size > 0) {
                                        CoroutineScope(Dispatchers.IO).async {
                                            val response =
                                                repository.postTranslationDetailCall(
                                                    200,
                                                    req
                                                ).await()

                                            val data = response.data!!

                                            // With both options sent, the texts are [title, A, B],
                                            // so index 1 goes to A and index 2 to B.
                                            data.mapIndexed { index: Int, s: String ->
                                                when (index) {
                                                    0 -> {
                                                        this@run.titleTranslate = s
                                                    }
                                                    1 -> {
                                                        // Index 1 is B when A was not sent.
                                                        if (this@run.aOptionTitle.isNullOrEmpty()) {
                                                            this@run.bOptionTitleTranslate = s
                                                        } else {
                                                            this@run.aOptionTitleTranslate = s
                                                        }
                                                    }
                                                    2 -> {
                                                        this@run.bOptionTitleTranslate = s
                                                    }
                                                }
                                            }
                                            isTranslate = true
                                            isTranslateSuccess = true
                                            submitTopicAOrBTranslate()
                                        }
                                    }
                                }
                            }

                        }
                        // topic poll
                        ContentConstants.CONTENT_SUB_TYPE_TOPIC_POLL -> {
                            // The poll toggle follows the same pattern as the A/B branch.
                            contentsList[this].topicPoll?.run {
                                if (isTranslate) {
                                    isTranslate = false
                                    submitTopicPollTranslate()
                                } else if (isTranslateSuccess) {
                                    isTranslate = true
                                    submitTopicPollTranslate()
                                } else {
                                    val req = TranslationDetailReq(
                                        Hawk.get("translateLangCode", "en")!!,
                                        topicId,
                                        arrayListOf()
                                    )

                                    // Every option contributes one string, and a null title is
                                    // sent as "". Option k (counting from 0) therefore always
                                    // corresponds to response index k + 1, unlike the collection
                                    // branch, which skips empty descriptions.
                                    req.texts.add(title)
                                    this.options?.forEach {
                                        req.texts.add(it.title ?: "")
                                    }

                                    if (req.texts.size > 0) {
                                        CoroutineScope(Dispatchers.IO).async {
                                            val response =
                                                repository.postTranslationDetailCall(
                                                    200,
                                                    req
                                                ).await()

                                            val data = response.data!!

                                            val option = this@run.options

                                            // First text is the title, the rest are option titles
                                            data.mapIndexed { index: Int, s: String ->
                                                if (index == 0) {
                                                    this@run.titleTranslate = s
                                                } else {
                                                    // Example: options [X, Y] send [title, X, Y], so
                                                    // response index 2 writes options[1].titleTranslate.
                                                    option?.get(index - 1)?.titleTranslate = s
                                                }
                                            }
                                            isTranslate = true
                                            isTranslateSuccess = true
                                            submitTopicPollTranslate()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

    }


    /**
     * This helper and the two below republish the list with the current paging string, in the same
     * way as the setters.
     */
    private fun submitTopicAOrBTranslate() {
        _contextsLiveData.postValue(Pair(contentsList, _contextsLiveData.value?.second ?: ""))
    }


    private fun submitTopicPollTranslate() {
        _contextsLiveData.postValue(Pair(contentsList, _contextsLiveData.value?.second ?: ""))
    }

    private fun submitCollectionTranslate() {
        _contextsLiveData.postValue(Pair(contentsList, _contextsLiveData.value?.second ?: ""))
    }

    /**
     * Removes only the first item with this contentId. collectionDelete and topicDelete call it
     * once the server delete succeeds.
     */
    fun setTotalContentDelete(contentId: Long) {
        contentsList.indexOfFirst { item -> item.contentId == contentId }
            .run {
                if (this > -1) {
                    contentsList.removeAt(this)
                }
            }
        _contextsLiveData.postValue(Pair(contentsList, _contextsLiveData.value?.second ?: ""))
    }

    /**
     * Recomputes isDelete for every item: it is true if the author of any of the item's four
     * content parts is deleteUserId, and false otherwise. Items flagged by an earlier call for a
     * different user are therefore cleared again. Cards that carry only cheeringInfo or recommend
     * come out false.
     */
    fun setDeleteUserInContent(deleteUserId: String) {

        contentsList.forEach {
            it.isDelete = (it.fanlogData?.run {
                this@run.author?.userId?.let { author ->
                    author == deleteUserId
                }
            } ?: false) || (it.topicAorB?.run {
                this@run.author?.userId?.let { author ->
                    author == deleteUserId
                }
            } ?: false) || (it.topicPoll?.run {
                this@run.author?.userId?.let { author ->
                    author == deleteUserId
                }
            } ?: false) || (it.collectionsData?.run {
                this@run.author?.userId?.let { author ->
                    author == deleteUserId
                }
            } ?: false)

        }

        _contextsLiveData.postValue(Pair(contentsList, _contextsLiveData.value?.second ?: ""))

    }

    /**
     * The next cheeringList entry to insert. It carries over between pages, so each entry is
     * inserted at most once until reSetSubItemIndex.
     */
    var cheeringIndex = 0


    //추천유저
    var recommendIndex = 0
    /**
     * Recommended users to insert as cards. getTotalTimeLine refills this list, and recommendIndex
     * steps through it the way cheeringIndex steps through cheeringList.
     */
    var recommendUserList = ArrayList<RecommendFanLogDay>()

    /**
     * Restarts card insertion from the first cheering and recommend entries. contentsList itself
     * is left untouched.
     */
    fun reSetSubItemIndex() {
        cheeringIndex = 0
        recommendIndex = 0
    }

    /**
     * Loads the next page from the given url, appends the items not yet in the list, inserts
     * cards, and posts the list with the new paging string. The card checks use the index within
     * this response, not the position in contentsList. Nothing is posted when the response has no
     * data.
     */
    fun getTotalTimeLineMore(url : String){
        repositoryTotalContent.getTotalTimeLinedMore(url).enqueue(CommonCallBack({result : ResponseData<ArrayList<TimeLineContents>>? ->

            result?.data?.let { data ->
                data.mapIndexed { index, timeLineContents ->
                    if (contentsList.none { item -> item.contentId == timeLineContents.contentId }) {
                        // Items already present, matched by contentId, are skipped. The card
                        // checks for that index still run.
                        contentsList.add(
                            timeLineContents
                        )
                    }

                    // A cheering card every 10 items, a recommended user every 5 items
                    if(index % 10 ==0 &&  (cheeringList.lastIndex >= cheeringIndex)) {
                        // Example: a 25-item response reaches index 0, 10 and 20 for cheering
                        // cards and index 0, 5, 10, 15 and 20 for recommend cards, so it adds at
                        // most three cheering and five recommend cards. Each card follows the item
                        // at its index, with the cheering card first when both apply. The
                        // lastIndex checks stop insertion once a list runs out.
                        cheeringList[cheeringIndex].run {
                            // A cheering card uses the cheering entry's id as its contentId.
                            contentsList.add(
                                TimeLineContents(
                                    JsonObject(),
                                    TimeLineContents.CONTENT_TYPE_CHEERING,
                                    contentId = id.toLong(),
                                    cheeringInfo = this
                                )
                            )

                        }
                        cheeringIndex++
                    }
                    if(index % 5 == 0 && recommendUserList.lastIndex >= recommendIndex) {
                        // A recommend card is built with type 8 and a contentId drawn at random
                        // below Long.MAX_VALUE.
                        contentsList.add(
                            TimeLineContents(
                                JsonObject(),
                                8,
                                contentId = Random.nextLong(java.lang.Long.MAX_VALUE),
                                recommend = recommendUserList[recommendIndex]
                            )
                        )
                        // Because the index advances, the next page continues with the next
                        // recommended user instead of repeating this one.
                        recommendIndex++
                    }
                }

                // getPaging turns the response paging into the string observers receive.
                _contextsLiveData.postValue(Pair(contentsList, getPaging(result.paging)))
            }

        }, { code, error ->
            TimelinePresenterGetTotalTimeLineMore2(code, error)
        }, { throwable ->
            TimelinePresenterGetTotalTimeLineMore3(throwable)
        }))

    }

    /**
     * Loads the first page: it awaits the recommendation list, then enqueues the timeline request
     * and merges the page the same way as getTotalTimeLineMore. contentsList is not cleared here,
     * so items from earlier loads are kept and matching contentIds are skipped.
     */
    fun getTotalTimeLine(unitId: Int, filter: Int = 0, namespace: IntArray) {
        CoroutineScope(Dispatchers.IO).async {

            // getRecommendFanLogParsing receives the response data and a fresh ArrayList; only the
            // dataList of its result is used below. On failure the error is reported on the main
            // thread and recommendList is null.
            val recommendList = try {
                val response = repository.getMyRecommendationCall(unitId).await()
                getRecommendFanLogParsing(response.data, ArrayList())
            } catch (e: Exception) {
                AndroidSchedulers.mainThread().scheduleDirect {
                    getError(view, e, context = context)
                }
                null
            }

            // enqueue returns at once and the response arrives through CommonCallBack, so the
            // coroutine's work ends after this call.
            repositoryTotalContent.getTotalTimeLine(unitId, filter, namespace).enqueue(CommonCallBack({
                // recommendUserList is replaced only when the recommendation fetch succeeded;
                // after a failure the previous users stay in place.
                recommendList?.let { list ->
                    recommendUserList.clear()
                    recommendUserList.addAll(list.dataList)
                }
                // Unlike getTotalTimeLineMore, a response without data still republishes the list,
                // with paging taken from a possibly null paging.
                it?.data?.mapIndexed { index, timeLineContents ->
                    if (contentsList.none { item -> item.contentId == timeLineContents.contentId }) {
                        contentsList.add(
                            timeLineContents
                        )
                    }

                    if(index % 10 ==0 &&  (cheeringList.lastIndex >= cheeringIndex)) {
                        cheeringList[cheeringIndex].run {
                            contentsList.add(
                                TimeLineContents(
                                    JsonObject(),
                                    TimeLineContents.CONTENT_TYPE_CHEERING,
                                    contentId = id.toLong(),
                                    cheeringInfo = this
                                )
                            )

                        }
                        cheeringIndex++
                    }
                    if(index % 5 == 0 && recommendUserList.lastIndex >= recommendIndex) {
                        contentsList.add(
                            TimeLineContents(
                                JsonObject(),
                                8,
                                contentId = Random.nextLong(java.lang.Long.MAX_VALUE),
                                recommend = recommendUserList[recommendIndex]
                            )
                        )
                        recommendIndex++
                    }

                }
                _contextsLiveData.postValue(Pair(contentsList, getPaging(it?.paging)))
            }, { code, error ->
                TimelinePresenterGetTotalTimeLine12(code, error)
            }, { throwable ->
                TimelinePresenterGetTotalTimeLine13(throwable)
            }))
        }
    }

    /**
     * Sends an A/B topic answer. completePostValue receives the quest completion model inside map,
     * on the io thread before the switch to the main thread, and the response then goes through
     * TimelinePresenterAnswers2 to callback.
     */
    fun answers(
        unitId: Int,
        topicId: Long,
        req: TopicAOrBReq,
        callBack: (TopicAOrBResultData?) -> Unit
    ) {
        disposables.add(
            repository.postTopicAOrBAnswers(unitId, topicId, req)
                .subscribeOn(Schedulers.io())
                .map {
                    completePostValue(it.quest?.completeQuestModel)
                    it
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    TimelinePresenterAnswers2(callBack)(it)
                }, {
                    getError(view, it, context = context)
                })
        )
    }

    /**
     * The poll overload of answers, with the same quest handling and callback route, through
     * TimelinePresenterAnswers5.
     */
    fun answers(
        unitId: Int,
        topicId: Long,
        req: TopicPollReq,
        callBack: (TopicPollResultData?) -> Unit
    ) {
        disposables.add(
            repository.postTopicPollAnswers(unitId, topicId, req)
                .subscribeOn(Schedulers.io())
                .map {
                    completePostValue(it.quest?.completeQuestModel)
                    it
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    TimelinePresenterAnswers5(callBack)(it)
                }, {
                    getError(view, it, context = context)
                })
        )
    }

    /**
     * Works like initCommonApi, but the newer timeline is the only required source. In preview
     * mode the zip list holds just that timeline; otherwise it holds 3 entries, with the
     * recommendation and tag requests falling back on error.
     */
    override fun initCommonNewApi(unitId: Int, isPreview: Boolean) {
        val timelineNew = repository.getTimelineNew(unitId)
            .map {
                TimelineNewPassThrough(it)
            }.subscribeOn(Schedulers.io())
        val myRecommendation = repository.getMyRecommendation(unitId)
            .map {
                MyRecommendationExtractor(it)
            }
            .onErrorReturn {
                EmptyRecommendationFallback(it)
            }.subscribeOn(Schedulers.io())
        val timelineTags = repository.getTimelineTags(unitId)
            .map {
                TimelineTagsExtractor(it)
            }
            .onErrorReturn {
                TimelinePresenterInitCommonApiTimelineTags2(it)
            }.subscribeOn(Schedulers.io())

        // Recommendations and tags are not loaded in preview mode
        val items = ArrayList<Observable<*>>().apply {
            add(timelineNew)
            if (!isPreview) {
                add(myRecommendation)
                add(timelineTags)
            }
        }

        disposables.add(
            Observable.zip(items) { list ->
                TimelinePresenterInitCommonNewApi1(list)
            }.observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.initCommonNewApiNext(it)
                }, {
                    getError(view, it, context = context)
                })
        )
    }

    /**
     * Fetches one user's profile and passes its data to the view.
     */
    override fun profile(unitId: Int, userId: String) {
        disposables.add(
            repository.getFanLogProfile(unitId, userId)
                .subscribeOn(Schedulers.io())
                .map {
                    ProfilePassThrough(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.profileNext(it.data)
                }, {
                    getError(view, it, context = context)
                })
        )
    }

    /**
     * A missing paging is replaced with a default Paging(), so the view never receives null.
     */
    override fun timeline(unitId: Int) {
        disposables.add(
            repository.getTimeline(unitId)
                .subscribeOn(Schedulers.io())
                .map {
                    TimelinePassThrough(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.timelineNext(it.data, it.paging ?: Paging())
                }, {
                    getError(view, it, context = context)
                })
        )
    }

    /**
     * Unlike initCommonApi, a failure here is reported through getError instead of being replaced
     * by a fallback value.
     */
    override fun myRecommend(unitId: Int) {
        disposables.add(
            repository.getMyRecommendation(unitId)
                .subscribeOn(Schedulers.io())
                .map {
                    MyRecommendPassThrough(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.myRecommendNext(it.data)
                }, {
                    getError(view, it, context = context)
                })
        )
    }

    /**
     * Loads a further page by url for the view's own list; contentsList is not touched.
     */
    override fun timelineLoadMore(url: String) {
        disposables.add(
            repository.getTimelineLoadMore(url)
                .subscribeOn(Schedulers.io())
                .map {
                    TimelineLoadMorePassThrough(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.timelineLoadMoreNext(it.data, it.paging ?: Paging())
                }, {
                    getError(view, it, context = context)
                })
        )
    }

    /**
     * Loads the newer timeline and passes it to the view, with the same default paging as
     * timeline.
     */
    override fun timelineNew(unitId: Int) {
        disposables.add(
            repository.getTimelineNew(unitId)
                .subscribeOn(Schedulers.io())
                .map {
                    TimelineNewPassThrough(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.timelineNewNext(it.data, it.paging ?: Paging())
                }, {
                    getError(view, it, context = context)
                })
        )
    }

    /**
     * The view receives fanLogId so it can remove the item. contentsList is not changed here,
     * unlike in collectionDelete and topicDelete.
     */
    override fun delete(unitId: Int, fanLogId: Long) {
        disposables.add(
            repository.deleteFanLog(unitId, fanLogId)
                .subscribeOn(Schedulers.io())
                .map {
                    TimelinePresenterDelete1(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.deleteNext(it.data, fanLogId)
                }, {
                    getError(view, it, context = context)
                })
        )
    }

    /**
     * After a successful delete, the item is removed from contentsList and then callback runs, in
     * that order, on the main thread.
     */
    fun collectionDelete(
        unitId: Int, collectionId: Long, callback: () -> Unit = {
            TimelinePresenterCollectionDelete1()
        }
    ) {
        disposables.add(
            repository.deleteCollection(unitId, collectionId)
                .subscribeOn(Schedulers.io())
                .map {
                    TimelinePresenterCollectionDelete2(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    setTotalContentDelete(collectionId)
                    callback()
                }, {
                    getError(view, it, context = context)
                })
        )
    }

    /**
     * Same flow as collectionDelete: on success the topic is removed by topicId and then callback
     * runs.
     */
    fun topicDelete(
        unitId: Int, topicId: Long, callback: () -> Unit = {
            TopicDeleteAction()
        }
    ) {
        disposables.add(
            repository.deleteTopic(unitId, topicId)
                .subscribeOn(Schedulers.io())
                .map {
                    TopicDeleteResponseMapper(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                    setTotalContentDelete(topicId)
                    callback()
                }, {
                    getError(view, it, context = context)
                })
        )
    }

    /**
     * The nickname is not sent to the server; it is only handed back to the view along with the
     * result.
     */
    override fun blockUser(unitId: Int, userId: String, nickname: String) {
        disposables.add(
            repository.postBlockUser(unitId, userId)
                .subscribeOn(Schedulers.io())
                .map {
                    TimelinePresenterBlockUser1(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.blockUserNext(it.data, userId, nickname)
                }, {
                    getError(view, it, context = context)
                })
        )
    }

    /**
     * Liking passes the quest completion model to completePostValue. Cancelling a like below does
     * not, and both report through contentLikeNext.
     */
    override fun contentLike(unitId: Int, contentId: Long) {
        disposables.add(
            repository.postFanLogContentLike(unitId, contentId)
                .subscribeOn(Schedulers.io())
                .map {
                    completePostValue(it.quest?.completeQuestModel)
                    it
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.contentLikeNext(it.data, contentId)
                }, {
                    getError(view, it, context = context)
                })
        )
    }

    override fun contentLikeCancel(unitId: Int, contentId: Long) {
        disposables.add(
            repository.deleteFanLogContentLike(unitId, contentId)
                .subscribeOn(Schedulers.io())
                .map {
                    ContentLikeCancelIdentity(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.contentLikeNext(it.data, contentId)
                }, {
                    getError(view, it, context = context)
                })
        )
    }

    /**
     * On error, getError receives an ErrorType marked "follow" with isUserFollowing true; unFollow
     * marks it false.
     */
    override fun follow(unitId: Int, userId: String) {
        disposables.add(
            repository.postFollow(unitId, userId)
                .subscribeOn(Schedulers.io())
                .map {
                    completePostValue(it.quest?.completeQuestModel)
                    it
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.followNext(it.data, userId, unitId)
                }, {
                    getError(
                        view, it, ErrorType("follow", isUserFollowing = true, userId = userId),
                        context = context
                    )
                })
        )
    }

    override fun unFollow(unitId: Int, userId: String) {
        disposables.add(
            repository.deleteFollow(unitId, userId)
                .subscribeOn(Schedulers.io())
                .map {
                    UnFollowIdentity(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.unFollowNext(it.data, userId, unitId)
                }, {
                    getError(
                        view, it, ErrorType("follow", isUserFollowing = false, userId = userId),
                        context = context
                    )
                })
        )
    }

    /**
     * The error path reuses the "follow" ErrorType with isUserFollowing false. The contentId is
     * passed to the view but not sent with the request.
     */
    override fun recommend(unitId: Int, userId: String, contentId: Long) {
        disposables.add(
            repository.getRecommendation(unitId, userId)
                .subscribeOn(Schedulers.io())
                .map {
                    RecommendPassThrough(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.recommendNext(it.data, contentId)
                }, {
                    getError(
                        view, it, ErrorType("follow", isUserFollowing = false, userId = userId),
                        context = context
                    )
                })
        )
    }

    /**
     * The callback overload hands the share data to the caller, while the overload below hands it
     * to the view. Both send errors to their own sinks instead of getError.
     */
    fun shareUrl(unitId: Int, type: Int, contentId: Long, callback: (share: ShareData) -> Unit) {
        disposables.add(
            repository.getShareUrl(unitId, type, contentId)
                .subscribeOn(Schedulers.io())
                .map {
                    ShareUrlIdentity1(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    ShareUrlForwarder(callback)(it)
                }, {
                    ShareUrlErrorSink(it)
                })
        )
    }

    override fun shareUrl(unitId: Int, type: Int, contentId: Long) {
        disposables.add(
            repository.getShareUrl(unitId, type, contentId)
                .subscribeOn(Schedulers.io())
                .map {
                    ShareUrlIdentity4(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.shareUrlNext(it.data)
                }, {
                    ShareUrlAltErrorSink(it)
                })
        )
    }

    /**
     * An Rx route to the translation service that passes the raw result to the view with req.lang
     * and req.contentId; it does not change contentsList.
     */
    override fun contentTranslateDetail(namespace: Int, req: TranslationDetailReq) {
        disposables.add(
            repository.postTranslationDetail(namespace, req)
                .subscribeOn(Schedulers.io())
                .map {
                    TimelinePresenterContentTranslateDetail1(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.contentTranslateDetailNext(it.data, req.lang, req.contentId)
                }, {
                    getError(view, it, context = context)
                })
        )
    }

    /**
     * Schedule and notice lookups use their own services and report errors with
     * ErrorType("content").
     */
    override fun schedule(unitId: Int, scheduleId: Long) {
        disposables.add(
            repositorySchedule.getSchedule(unitId, scheduleId)
                .subscribeOn(Schedulers.io())
                .map {
                    SchedulePassThrough(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.scheduleNext(it.data)
                }, {
                    getError(view, it, ErrorType("content"), context = context)
                })
        )
    }

    override fun notice(noticeId: Long) {
        disposables.add(
            repositoryNotice.getNotice(noticeId)
                .subscribeOn(Schedulers.io())
                .map {
                    NoticePassThrough(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.noticeNext(it.data)
                }, {
                    getError(view, it, ErrorType("content"), context = context)
                })
        )
    }

    /**
     * Chooses between the like and unlike requests by isLike. contentsList is not updated here;
     * setTotalContentLike does that.
     */
    fun setTopicLike(isLike: Boolean, unitId: Int, topicId: Long) {
        if (isLike) {
            disposables.add(
                repository.postTopicLike(unitId, topicId)
                    .subscribeOn(Schedulers.io())
                    .map {
                        TopicLikeResponseMapper(it)
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        TopicLikeSuccessHandler(it)
                    }, {
                        getError(view, it, context = context)
                    })
            )
        } else {
            disposables.add(
                repository.deleteTopicLike(unitId, topicId)
                    .subscribeOn(Schedulers.io())
                    .map {
                        TopicLikeResultMapper(it)
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        TopicLikeNextHandler(it)
                    }, {
                        getError(view, it, context = context)
                    })
            )
        }
    }

    /**
     * Only the like request passes the quest completion model to completePostValue; the unlike
     * path maps its result without it.
     */
    fun setCollectLike(unitId: Int, collectionId: Long, isLike: Boolean) {
        if (isLike) {
            disposables.add(
                repository.postCollectionLike(unitId, collectionId)
                    .subscribeOn(Schedulers.io())
                    .map {
                        completePostValue(it.quest?.completeQuestModel)
                        it
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        CollectLikeSuccessHandler(it)
                    }, {
                        getError(view, it, context = context)
                    })
            )
        } else {
            disposables.add(
                repository.deleteCollectionLike(unitId, collectionId)
                    .subscribeOn(Schedulers.io())
                    .map {
                        CollectLikeResponseMapper(it)
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        CollectLikeNextHandler(it)
                    }, {
                        getError(view, it, context = context)
                    })
            )
        }
    }

    /**
     * Replaces the whole of contentsList with the challenge's fanlogs and posts it with an empty
     * paging string. Each fanlog's regDate is first set by parsing regTime as UTC. No cheering or
     * recommend cards are inserted, and the card indexes are left as they are.
     */
    fun getAllTimeLineChallengeList(
        challengeId: Int,
        day: Int? = null,
        unitId: Int
    ) {
        repository.getChallengeTimelineList(
            challengeId = challengeId,
            day = day,
            unitId = unitId
        ).enqueue(CommonCallBackArray({ array: ResponseDataArray<FanLogData>? ->
            array?.data?.let { data ->
                val list = data.map { fanLogData ->
                    fanLogData.regDate = fanLogData.regTime.parseUTC()
                    TimeLineContents(
                        JsonObject(),
                        contentId = fanLogData.id,
                        fanlogData = fanLogData
                    )
                }
                // Clearing before addAll means earlier timeline items and cards are dropped rather
                // than merged.
                contentsList.clear()
                contentsList.addAll(list)

                _contextsLiveData.postValue(Pair(contentsList, ""))
            }

        }, null, {
            TimelinePresenterGetAllTimeLineChallengeList2(it)
        }))
    }

}
