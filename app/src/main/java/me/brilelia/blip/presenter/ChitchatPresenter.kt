/*
 * Fetches and updates chat, topic, collection, schedule, notice, trivia and grill content through
 * MainService clients for a contract view. Every request runs the same way: it subscribes on the
 * IO scheduler, switches to the Android main thread, and then calls one matching view callback on
 * success or the getError extension on failure. Every subscription goes into one
 * CompositeDisposable, which disposablesClear empties. The view must be assigned before any
 * request method is called. The single-item loads call view.loading(true) first, and most of them
 * tag failures with an ErrorType.
 */
package me.brilelia.blip.presenter

import android.content.Context

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.ChitchatContract
import me.brilelia.blip.util.getError

/**
 * The context is used twice: to build each service client and again in every getError call.
 */
class ChitchatPresenter(val context: Context) : ChitchatContract.Presenter {
    /**
     * This must be set before the first request, because reading an unassigned lateinit property
     * throws. Results are delivered later on the main thread to whichever view is stored when the
     * callback runs.
     */
    lateinit var view: ChitchatContract.View

    /**
     * Each client is built on first access from its own factory and then reused by every later
     * call. Which method uses which client is fixed in the calls below.
     */
    private val repository: MainService by lazy { MainService.create(context) }
    private val repositoryTopic: MainService by lazy { MainService.createTopic(context) }
    private val repositorySchedule: MainService by lazy { MainService.createSchedule(context) }
    private val repositoryNotice: MainService by lazy { MainService.createNotice(context) }
    /**
     * Holds every in-flight subscription so they can all be cancelled together.
     */
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * clear disposes the pending requests, so their callbacks never reach the view, but the
     * container stays usable and later requests can still be added.
     */
    override fun disposablesClear() {
        disposables.clear()
    }

    /**
     * Unlike the single-item loads, this does not show loading. A null paging from the response
     * becomes a default Paging(), so the view always gets a non-null value. isScroll is passed
     * straight through to the callback.
     */
    override fun chitchatsNew(unitId: Int, isScroll: Boolean) {
        disposables.add(repository.getChitchatNewContents(unitId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data ->
                    view.chitchatsNewNext(data.data, data.paging ?: Paging(), isScroll)
                }, { error ->
                    view.getError(error, context = context)
                }))
    }

    /**
     * The next page is requested by a full URL string rather than by unit id. Results go to a
     * separate callback, so the view can append them instead of replacing the list.
     */
    override fun chitchatsNewLoadMore(url: String) {
        disposables.add(repository.getChitchatContentsLoadMore(url)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data ->
                    view.chitchatsNewLoadMoreNext(data.data, data.paging ?: Paging())
                }, { error ->
                    view.getError(error, context = context)
                }))
    }

    /**
     * The response data is sent to the view together with the chitchatId that was passed in, so
     * the view can match the result to its item.
     */
    override fun contentMark(unitId: Int, chitchatId: Long) {
        disposables.add(repository.postChitchatMark(unitId, chitchatId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data ->
                    view.contentMarkNext(data.data, chitchatId)
                }, { error ->
                    view.getError(error, context = context)
                }))
    }

    /**
     * This shares contentMarkNext with contentMark, so the view gets the same callback shape
     * whether a mark was added or removed.
     */
    override fun contentMarkCancel(unitId: Int, chitchatId: Long) {
        disposables.add(repository.deleteChitchatMark(unitId, chitchatId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data ->
                    view.contentMarkNext(data.data, chitchatId)
                }, { error ->
                    view.getError(error, context = context)
                }))
    }

    /**
     * Only namespace and req go to the server. req.lang, type and position are handed back
     * unchanged with the translated data, so the view knows where to place it.
     */
    override fun contentTranslate(namespace: Int, req: TranslationReq, type: String, position: Int) {
        disposables.add(repository.postTranslation(namespace, req)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data ->
                    view.contentTranslateNext(data.data, req.lang, type, position)
                }, { error ->
                    view.getError(error, context = context)
                }))
    }

    /**
     * Loading is switched on before the request starts. Nothing in this presenter switches it off.
     * Failures are tagged ErrorType("content"), like the other detail loads.
     */
    override fun radar(unitId: Int, contentId: Long) {
        view.loading(true)
        disposables.add(repository.getRadar(unitId, contentId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data ->
                    view.radarNext(data.data)
                }, { error ->
                    view.getError(error, ErrorType("content"), context)
                }))
    }

    /**
     * This goes through the topic client instead of the default repository.
     */
    override fun topic(unitId: Int, topicId: Long) {
        view.loading(true)
        disposables.add(repositoryTopic.getTopic(unitId, topicId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data ->
                    view.topicNext(data.data)
                }, { error ->
                    view.getError(error, ErrorType("content"), context)
                }))
    }

    /**
     * This is the same as topic but looks the topic up by a string hash, and reports through its
     * own callback.
     */
    override fun topicIdHash(unitId: Int, idHash: String) {
        view.loading(true)
        disposables.add(repositoryTopic.getTopicIdHash(unitId, idHash)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data ->
                    view.topicIdHashNext(data.data)
                }, { error ->
                    view.getError(error, ErrorType("content"), context)
                }))
    }

    /**
     * Loads a collection by numeric id through the default repository.
     */
    override fun collection(unitId: Int, collectionId: Long) {
        view.loading(true)
        disposables.add(repository.getCollection(unitId, collectionId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data ->
                    view.collectionNext(data.data)
                }, { error ->
                    view.getError(error, ErrorType("content"), context)
                }))
    }

    /**
     * This is the hash-keyed variant of collection, with a separate success callback.
     */
    override fun collectionIdHash(unitId: Int, idHash: String) {
        view.loading(true)
        disposables.add(repository.getCollectionIdHash(unitId, idHash)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data ->
                    view.collectionIdHashNext(data.data)
                }, { error ->
                    view.getError(error, ErrorType("content"), context)
                }))
    }

    /**
     * Loads a single chitchat by numeric id and shows loading first, unlike chitchatsNew.
     */
    override fun chitchat(unitId: Int, chitchatId: Long) {
        view.loading(true)
        disposables.add(repository.getChitchat(unitId, chitchatId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data ->
                    view.chitchatNext(data.data)
                }, { error ->
                    view.getError(error, ErrorType("content"), context)
                }))
    }

    /**
     * This is the hash-keyed variant of chitchat, reporting through chitchatIdHashNext.
     */
    override fun chitchatIdHash(unitId: Int, idHash: String) {
        view.loading(true)
        disposables.add(repository.getChitchatIdHash(unitId, idHash)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data ->
                    view.chitchatIdHashNext(data.data)
                }, { error ->
                    view.getError(error, ErrorType("content"), context)
                }))
    }

    /**
     * Follows the same single-item pattern, keyed by a content id.
     */
    override fun fanLog(unitId: Int, contentId: Long) {
        view.loading(true)
        disposables.add(repository.getFanLog(unitId, contentId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data ->
                    view.fanLogNext(data.data)
                }, { error ->
                    view.getError(error, ErrorType("content"), context)
                }))
    }

    /**
     * The only method that uses the schedule client.
     */
    override fun schedule(unitId: Int, scheduleId: Long) {
        view.loading(true)
        disposables.add(repositorySchedule.getSchedule(unitId, scheduleId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data ->
                    view.scheduleNext(data.data)
                }, { error ->
                    view.getError(error, ErrorType("content"), context)
                }))
    }

    /**
     * The only method that uses the notice client, and the only request made without a unit id.
     */
    override fun notice(noticeId: Long) {
        view.loading(true)
        disposables.add(repositoryNotice.getNotice(noticeId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data ->
                    view.noticeNext(data.data)
                }, { error ->
                    view.getError(error, ErrorType("content"), context)
                }))
    }

    /**
     * Unlike the other loads that show loading, errors here go to getError without an ErrorType
     * tag.
     */
    override fun trivia(unitId: Int, triviaId: Long) {
        view.loading(true)
        disposables.add(repository.getTrivia(unitId, triviaId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data ->
                    view.triviaNext(data.data)
                }, { error ->
                    view.getError(error, context = context)
                }))
    }

    /**
     * Failures are tagged ErrorType("grillDeep"), which tells the error handler this load had no
     * list position.
     */
    override fun grill(unitId: Int, grillId: Long) {
        view.loading(true)
        disposables.add(repository.getGrill(unitId, grillId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data ->
                    view.grillNext(data.data)
                }, { error ->
                    view.getError(error, ErrorType("grillDeep"), context)
                }))
    }

    /**
     * This is the same request as the two-argument grill, but position goes to both grillNext and
     * ErrorType("grill", position), so success and failure can both be tied to one list item.
     */
    override fun grill(unitId: Int, grillId: Long, position: Int) {
        view.loading(true)
        disposables.add(repository.getGrill(unitId, grillId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data ->
                    view.grillNext(data.data, position)
                }, { error ->
                    view.getError(error, ErrorType("grill", position), context)
                }))
    }
}
