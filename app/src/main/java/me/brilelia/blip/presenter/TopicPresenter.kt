/*
 * Turns view requests into network calls: each method builds an RxJava chain that runs the request
 * on the io scheduler, delivers the result on the Android main thread, and passes the response's
 * data field to the matching view callback, while any failure goes to getError with the view and
 * context. Every subscription is added to one shared CompositeDisposable, which disposablesClear
 * empties when the screen no longer wants results. The view property must be assigned before any
 * request method runs, because every success path and several method bodies use it. The five
 * service objects are built from MainService on first use with the same context.
 */
package me.brilelia.blip.presenter

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers.io
import java.util.ArrayList
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.TopicOrderFilter
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.TopicContract
import me.brilelia.blip.util.getError

/**
 * The context is used both to build the services and in every getError call, so it must stay valid
 * for as long as requests can still complete.
 */
class TopicPresenter(val context: Context) : TopicContract.Presenter {

    /**
     * clear disposes every pending subscription but leaves the container usable, so later calls
     * can still add new requests; dispose would instead make later additions be disposed at once.
     */
    override fun disposablesClear() {
        disposables.clear()
    }

    /**
     * A missing paging object is replaced by an empty Paging(), so topicsTopNext never receives
     * null for it.
     */
    override fun topicsTop(unitId: Int, artistIdList: ArrayList<Int>) {
        disposables.add(repositoryTopics.getTopicTopContents(unitId, artistIdList)
                .subscribeOn(io())
                .map {it}
                .observeOn(mainThread())
                .subscribe({ data ->
                    view.topicsTopNext(data.data, data.paging ?: Paging())
                }, {
                    // Naming the context argument skips the error type parameter, so the default
                    // error type applies here, unlike the methods that pass ErrorType("content").
                    getError(view, it, context = context)
                })
        )
    }

    /**
     * isScroll is not sent to the server; it is only handed back to topicsNewNext along with the
     * results.
     */
    override fun topicsNew(unitId: Int, artistIdList: ArrayList<Int>, type: ArrayList<Int>, topicOrderFilter: TopicOrderFilter, isScroll: Boolean) {
        // The filter values 99 and -1 are both turned into null before the call, and other values
        // pass unchanged; for example inProgress 2 is sent as 2, while inProgress 99 and involved
        // -1 are both sent as null.
        disposables.add(repositoryTopics.getTopicNewContents(unitId, artistIdList, type, topicOrderFilter.orderBy,
                if(topicOrderFilter.inProgress == 99 || topicOrderFilter.inProgress == -1) null else topicOrderFilter.inProgress,
                if(topicOrderFilter.involved == 99 || topicOrderFilter.involved == -1) null else topicOrderFilter.involved)
                .subscribeOn(io())
                .map {it}
                .observeOn(mainThread())
                .subscribe({ data ->
                    view.topicsNewNext(data.data, data.paging ?: Paging(), isScroll)
                }, {
                    getError(view, it, context = context)
                })
        )
    }

    /**
     * Uses the same service call as topicsNewLoadMore and differs only in which view callback
     * receives the page, so the caller chooses the list to append to by choosing the method.
     */
    override fun topicsTopLoadMore(url: String) {
        disposables.add(repositoryTopics.getTopicContentsLoadMore(url)
                .subscribeOn(io())
                .map {it}
                .observeOn(mainThread())
                .subscribe({ data ->
                    view.topicsTopLoadMoreNext(data.data, data.paging ?: Paging())
                }, {
                    getError(view, it, context = context)
                })
        )
    }

    /**
     * A null paging again becomes an empty Paging(), which keeps the load-more callback's argument
     * non-null.
     */
    override fun topicsNewLoadMore(url: String) {
        disposables.add(repositoryTopics.getTopicContentsLoadMore(url)
                .subscribeOn(io())
                .map {it}
                .observeOn(mainThread())
                .subscribe({ data ->
                    view.topicsNewLoadMoreNext(data.data, data.paging ?: Paging())
                }, {
                    getError(view, it, context = context)
                })
        )
    }

    /**
     * topicId and type are not part of the response handling; they are echoed to contentViewNext
     * so the view can tell which item the result belongs to.
     */
    override fun contentView(unitId: Int, topicId: Long, type: String) {
        disposables.add(repository.postTopicView(unitId, topicId)
                .subscribeOn(io())
                .map {it}
                .observeOn(mainThread())
                .subscribe({ data ->
                    view.contentViewNext(data.data, topicId, type)
                }, {
                    getError(view, it, context = context)
                })
        )
    }

    /**
     * Liking and cancelling a like both report through contentLikeNext, so the view can tell them
     * apart only from the returned data.
     */
    override fun contentLike(unitId: Int, topicId: Long, type: String) {
        disposables.add(repository.postTopicLike(unitId, topicId)
                .subscribeOn(io())
                .map {it}
                .observeOn(mainThread())
                .subscribe({ data ->
                    view.contentLikeNext(data.data, topicId, type)
                }, {
                    getError(view, it, context = context)
                })
        )
    }

    /**
     * Sends a delete for the like and reuses the same callback as contentLike, with the same
     * topicId and type echoed back.
     */
    override fun contentLikeCancel(unitId: Int, topicId: Long, type: String) {
        disposables.add(repository.deleteTopicLike(unitId, topicId)
                .subscribeOn(io())
                .map {it}
                .observeOn(mainThread())
                .subscribe({ data ->
                    view.contentLikeNext(data.data, topicId, type)
                }, {
                    getError(view, it, context = context)
                })
        )
    }

    /**
     * Marking and cancelling a mark both report through contentMarkNext, following the same
     * pattern as likes.
     */
    override fun contentMark(unitId: Int, topicId: Long, type: String) {
        disposables.add(repository.postTopicMark(unitId, topicId)
                .subscribeOn(io())
                .map {it}
                .observeOn(mainThread())
                .subscribe({ data ->
                    view.contentMarkNext(data.data, topicId, type)
                }, {
                    getError(view, it, context = context)
                })
        )
    }

    /**
     * Deletes the mark and echoes topicId and type to contentMarkNext.
     */
    override fun contentMarkCancel(unitId: Int, topicId: Long, type: String) {
        disposables.add(repository.deleteTopicMark(unitId, topicId)
                .subscribeOn(io())
                .map {it}
                .observeOn(mainThread())
                .subscribe({ data ->
                    view.contentMarkNext(data.data, topicId, type)
                }, {
                    getError(view, it, context = context)
                })
        )
    }

    /**
     * The requested language is read from req and returned with type and position, so the view can
     * place the translation at the right list position.
     */
    override fun contentTranslate(namespace: Int, req: TranslationReq, type: String, position: Int) {
        disposables.add(repository.postTranslation(namespace, req)
                .subscribeOn(io())
                .map {it}
                .observeOn(mainThread())
                .subscribe({ data ->
                    view.contentTranslateNext(data.data, req.lang, type, position)
                }, {
                    getError(view, it, context = context)
                })
        )
    }

    override fun radar(unitId: Int, contentId: Long) {
        // loading(true) is called synchronously before the request starts; no code in this class
        // turns loading off.
        view.loading(true)
        disposables.add(repository.getRadar(unitId, contentId)
                .subscribeOn(io())
                .map {it}
                .observeOn(mainThread())
                .subscribe({ data ->
                    view.radarNext(data.data)
                }, {
                    // ErrorType("content") is passed on failure, so the error handling for this
                    // detail request differs from the default used by list and action requests.
                    getError(view, it, ErrorType("content"), context)
                })
        )
    }

    /**
     * Fetches one topic by numeric id through the single-topic service; topicIdHash fetches the
     * same kind of item by a string hash.
     */
    override fun topic(unitId: Int, topicId: Long) {
        view.loading(true)
        disposables.add(repositoryTopic.getTopic(unitId, topicId)
                .subscribeOn(io())
                .map {it}
                .observeOn(mainThread())
                .subscribe({ data ->
                    view.topicNext(data.data)
                }, {
                    getError(view, it, ErrorType("content"), context)
                })
        )
    }

    /**
     * Same flow as topic, but keyed by idHash and reported through topicIdHashNext.
     */
    override fun topicIdHash(unitId: Int, idHash: String) {
        view.loading(true)
        disposables.add(repositoryTopic.getTopicIdHash(unitId, idHash)
                .subscribeOn(io())
                .map {it}
                .observeOn(mainThread())
                .subscribe({ data ->
                    view.topicIdHashNext(data.data)
                }, {
                    getError(view, it, ErrorType("content"), context)
                })
        )
    }

    /**
     * Collections come from the main service, with a numeric-id form here and a hash form in
     * collectionIdHash.
     */
    override fun collection(unitId: Int, collectionId: Long) {
        view.loading(true)
        disposables.add(repository.getCollection(unitId, collectionId)
                .subscribeOn(io())
                .map {it}
                .observeOn(mainThread())
                .subscribe({ data ->
                    view.collectionNext(data.data)
                }, {
                    getError(view, it, ErrorType("content"), context)
                })
        )
    }

    override fun collectionIdHash(unitId: Int, idHash: String) {
        view.loading(true)
        disposables.add(repository.getCollectionIdHash(unitId, idHash)
                .subscribeOn(io())
                .map {it}
                .observeOn(mainThread())
                .subscribe({ data ->
                    view.collectionIdHashNext(data.data)
                }, {
                    getError(view, it, ErrorType("content"), context)
                })
        )
    }

    /**
     * Chitchat lookup by numeric id; chitchatIdHash is the hash-keyed form and reports through a
     * separate callback.
     */
    override fun chitchat(unitId: Int, chitchatId: Long) {
        view.loading(true)
        disposables.add(repository.getChitchat(unitId, chitchatId)
                .subscribeOn(io())
                .map {it}
                .observeOn(mainThread())
                .subscribe({ data ->
                    view.chitchatNext(data.data)
                }, {
                    getError(view, it, ErrorType("content"), context)
                })
        )
    }

    override fun chitchatIdHash(unitId: Int, idHash: String) {
        view.loading(true)
        disposables.add(repository.getChitchatIdHash(unitId, idHash)
                .subscribeOn(io())
                .map {it}
                .observeOn(mainThread())
                .subscribe({ data ->
                    view.chitchatIdHashNext(data.data)
                }, {
                    getError(view, it, ErrorType("content"), context)
                })
        )
    }

    /**
     * Shows loading, then fetches the fan log for contentId and reports content-type errors on
     * failure.
     */
    override fun fanLog(unitId: Int, contentId: Long) {
        view.loading(true)
        disposables.add(repository.getFanLog(unitId, contentId)
                .subscribeOn(io())
                .map {it}
                .observeOn(mainThread())
                .subscribe({ data ->
                    view.fanLogNext(data.data)
                }, {
                    getError(view, it, ErrorType("content"), context)
                })
        )
    }

    /**
     * The only request that uses the schedule service, keyed by unitId and scheduleId.
     */
    override fun schedule(unitId: Int, scheduleId: Long) {
        view.loading(true)
        disposables.add(repositorySchedule.getSchedule(unitId, scheduleId)
                .subscribeOn(io())
                .map {it}
                .observeOn(mainThread())
                .subscribe({ data ->
                    view.scheduleNext(data.data)
                }, {
                    getError(view, it, ErrorType("content"), context)
                })
        )
    }

    /**
     * Takes only a notice id, with no unitId, and uses the notice service.
     */
    override fun notice(noticeId: Long) {
        view.loading(true)
        disposables.add(repositoryNotice.getNotice(noticeId)
                .subscribeOn(io())
                .map {it}
                .observeOn(mainThread())
                .subscribe({ data ->
                    view.noticeNext(data.data)
                }, {
                    getError(view, it, ErrorType("content"), context)
                })
        )
    }

    /**
     * Unlike the other detail requests that show loading, failures here use the default error type
     * rather than ErrorType("content").
     */
    override fun trivia(unitId: Int, triviaId: Long) {
        view.loading(true)
        disposables.add(repository.getTrivia(unitId, triviaId)
                .subscribeOn(io())
                .map {it}
                .observeOn(mainThread())
                .subscribe({ data ->
                    view.triviaNext(data.data)
                }, {
                    getError(view, it, context = context)
                })
        )
    }

    /**
     * Failures are reported with ErrorType("grillDeep"), the only place that error type is used in
     * this class.
     */
    override fun grill(unitId: Int, grillId: Long) {
        view.loading(true)
        disposables.add(repository.getGrill(unitId, grillId)
                .subscribeOn(io())
                .map {it}
                .observeOn(mainThread())
                .subscribe({ data ->
                    view.grillNext(data.data)
                }, {
                    getError(view, it, ErrorType("grillDeep"), context)
                })
        )
    }

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so the owner
     * must set it before calling any request method.
     */
    lateinit var view: TopicContract.View

    /**
     * Kotlin's default lazy is synchronized, so each service is created once, on first use, even
     * if first used from several threads.
     */
    private val repository by lazy { MainService.create(context) }
    private val repositoryTopics by lazy { MainService.createTopics(context) }
    private val repositoryTopic by lazy { MainService.createTopic(context) }
    private val repositorySchedule by lazy { MainService.createSchedule(context) }
    private val repositoryNotice by lazy { MainService.createNotice(context) }

    /**
     * Created on first use and kept for the presenter's lifetime; disposablesClear empties it but
     * never replaces it.
     */
    private val disposables by lazy { CompositeDisposable() }

}
