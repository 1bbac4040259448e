/*
 * Loads detail data for several kinds of content (radar, topic, collection, chitchat, fan log,
 * schedule, notice, trivia, grill, translation) and passes each result to the view through its own
 * ...Next callback. Most loaders follow one pattern: call view.loading(true), run the request on
 * the IO scheduler, deliver the result on the Android main thread, and send failures to getError
 * with an ErrorType tag. Every Rx subscription is kept in one CompositeDisposable that
 * disposablesClear empties. The view must be assigned before any loader runs, and the service
 * clients are built lazily on first use.
 */
package me.brilelia.blip.presenter

import android.content.Context

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import me.brilelia.blip.model.ActionLinkBody
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.TranslationDetailReq
import me.brilelia.blip.network.CommonCallBack
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.NoticeDetailContract
import me.brilelia.blip.util.getError

/**
 * The context builds the service clients and is passed to getError on every failure path.
 */
class NoticeDetailPresenter(val context: Context): NoticeDetailContract.Presenter {

    /**
     * Must be set before any loader is called, because both the loaders and their async callbacks
     * read it. Reading it unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var view: NoticeDetailContract.View

    /**
     * The four clients come from different factory methods. Topic requests go through
     * repositoryTopic, schedule through repositorySchedule, notice through repositoryNotice, and
     * the rest through repository. Each is created on the first request that needs it, on the
     * thread making that call.
     */
    private val repository: MainService by lazy { MainService.Factory.create(context) }
    private val repositoryTopic: MainService by lazy { MainService.Factory.createTopic(context) }
    private val repositorySchedule: MainService by lazy { MainService.Factory.createSchedule(context) }
    private val repositoryNotice: MainService by lazy { MainService.Factory.createNotice(context) }
    /**
     * Holds every Rx subscription started here, so clearing it stops any pending results from
     * reaching the view.
     */
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * clear() disposes the tracked subscriptions but leaves the container usable, unlike
     * dispose(), so loaders can be called again afterwards. The putActionLink call is not tracked
     * here.
     */
    override fun disposablesClear() {
        disposables.clear()
    }

    /**
     * Sends the same request as notice but does not signal loading. It delivers to noticeInitNext
     * and uses getError's default error type instead of "content".
     */
    override fun noticeInit(noticeId: Long) {
        disposables.add(
            repositoryNotice.getNotice(noticeId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Only the response's data field is handed to the view.
                    view.noticeInitNext(it.data)
                },{
                    getError(view, it, context = context)
                }))
    }

    override fun radar(unitId: Int, contentId: Long) {
        // Nothing in this class sets loading back to false. That is left to the view's callbacks
        // or to getError.
        view.loading(true)
        disposables.add(
            repository.getRadar(unitId, contentId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.radarNext(it.data)
                },{
                    // The "content" tag is shared by the radar, topic, collection, chitchat, fan
                    // log, schedule and notice loaders.
                    getError(view, it, ErrorType("content"), context = context)
                }))
    }

    override fun topic(unitId: Int, topicId: Long) {
        view.loading(true)
        disposables.add(
            repositoryTopic.getTopic(unitId, topicId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.topicNext(it.data)
                },{
                    getError(view, it, ErrorType("content"), context = context)
                }))
    }

    /**
     * Looks up a topic by its string hash instead of its numeric id and reports to a separate
     * callback, topicIdHashNext.
     */
    override fun topicIdHash(unitId: Int, idHash: String) {
        view.loading(true)
        disposables.add(
            repositoryTopic.getTopicIdHash(unitId, idHash)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.topicIdHashNext(it.data)
                },{
                    getError(view, it, ErrorType("content"), context = context)
                }))
    }

    override fun collection(unitId: Int, collectionId: Long) {
        view.loading(true)
        disposables.add(
            repository.getCollection(unitId, collectionId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.collectionNext(it.data)
                },{
                    getError(view, it, ErrorType("content"), context = context)
                }))
    }

    /**
     * Hash-based counterpart of collection, using the same client and the same "content" error
     * tag.
     */
    override fun collectionIdHash(unitId: Int, idHash: String) {
        view.loading(true)
        disposables.add(
            repository.getCollectionIdHash(unitId, idHash)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.collectionIdHashNext(it.data)
                },{
                    getError(view, it, ErrorType("content"), context = context)
                }))
    }

    override fun chitchat(unitId: Int, chitchatId: Long) {
        view.loading(true)
        disposables.add(
            repository.getChitchat(unitId, chitchatId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.chitchatNext(it.data)
                },{
                    getError(view, it, ErrorType("content"), context = context)
                }))
    }

    /**
     * Hash-based counterpart of chitchat, reporting to chitchatIdHashNext.
     */
    override fun chitchatIdHash(unitId: Int, idHash: String) {
        view.loading(true)
        disposables.add(
            repository.getChitchatIdHash(unitId, idHash)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.chitchatIdHashNext(it.data)
                },{
                    getError(view, it, ErrorType("content"), context = context)
                }))
    }

    override fun fanLog(unitId: Int, contentId: Long) {
        view.loading(true)
        disposables.add(
            repository.getFanLog(unitId, contentId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.fanLogNext(it.data)
                },{
                    getError(view, it, ErrorType("content"), context = context)
                }))
    }

    /**
     * Goes through the schedule-specific client rather than the general one.
     */
    override fun schedule(unitId: Int, scheduleId: Long) {
        view.loading(true)
        disposables.add(
            repositorySchedule.getSchedule(unitId, scheduleId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.scheduleNext(it.data)
                },{
                    getError(view, it, ErrorType("content"), context = context)
                }))
    }

    override fun notice(noticeId: Long) {
        view.loading(true)
        disposables.add(
            repositoryNotice.getNotice(noticeId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.noticeNext(it.data)
                },{
                    getError(view, it, ErrorType("content"), context = context)
                }))
    }

    override fun trivia(unitId: Int, triviaId: Long) {
        view.loading(true)
        disposables.add(
            repository.getTrivia(unitId, triviaId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.triviaNext(it.data)
                },{
                    // Unlike most of its neighbours, trivia failures use getError's default error
                    // type rather than "content".
                    getError(view, it, context = context)
                }))
    }

    override fun grill(unitId: Int, grillId: Long) {
        view.loading(true)
        disposables.add(
            repository.getGrill(unitId, grillId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.grillNext(it.data)
                },{
                    // Grill failures carry their own "grillDeep" tag, the only loader here that
                    // uses it.
                    getError(view, it, ErrorType("grillDeep"), context = context)
                })
        )
    }

    /**
     * The namespace takes the place of unitId as the first argument, and req is sent as the
     * request body of a POST.
     */
    override fun contentTranslateDetail(namespace: Int, req: TranslationDetailReq) {
        view.loading(true)
        disposables.add(
            repository.postTranslationDetail(namespace, req)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.contentTranslateDetailNext(it.data)
                },{
                    getError(view, it, context = context)
                })
        )
    }

    // Reports 200 on success, the server's code on an error response and 501 on a failed request.
    fun putActionLink(unitId: Int, action: String, callback: ((status: Int) -> Unit)) {
        // This is not an Rx chain. The call is enqueued with a CommonCallBack, so it is never
        // added to disposables, and disposablesClear cannot stop the callback from firing. It also
        // never calls view.loading.
        repository
            .putActionLink(ActionLinkBody(unitId, action))
            .enqueue(CommonCallBack(
                {
                    callback(200)
                },
                { code, _ ->
                    callback(code)
                },
                {
                    // This is a fixed value, because the failure branch receives no response code
                    // from the server.
                    callback(501)
                }
            ))
    }
}
