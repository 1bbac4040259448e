/*
 * Fetches single content items for one screen and hands each result or failure to the view. Every
 * request method follows the same path: it switches the view into loading, asks one of several
 * lazily built MainService instances for the item on an io thread, and delivers the response's
 * data or the error on the main thread. All subscriptions share one CompositeDisposable, so
 * disposablesClear cancels every pending request at once. Failures go through getError with an
 * ErrorType tag: "content" for most requests, "grillDeep" for grill, and getError's own default
 * for trivia.
 */
package me.brilelia.blip.presenter

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.ArtistContract
import me.brilelia.blip.util.getError

/**
 * Each request method shows loading, runs the call on an io thread and hands the response's data
 * to the matching view callback on the main thread.
 */
class ArtistPresenter(val context: Context) : ArtistContract.Presenter {
    /**
     * clear() disposes pending requests but keeps the composite usable, so later requests can
     * still be added, unlike dispose().
     */
    override fun disposablesClear() = disposables.clear()

    /**
     * Must be assigned before any request method runs, or the lateinit access throws.
     */
    lateinit var view: ArtistContract.View

    /**
     * Each service is built on first use, so a screen that never calls, for example, notice never
     * creates that service.
     */
    private val repository: MainService by lazy { MainService.create(context) }
    private val repositorySchedules: MainService by lazy { MainService.createSchedules(context) }
    /**
     * Serves topic and topicIdHash, as a separate instance from the one radar and collection use.
     */
    private val repositoryTopic: MainService by lazy { MainService.createTopic(context) }
    /**
     * Serves only schedule; it is a different instance from repositorySchedules above.
     */
    private val repositorySchedule: MainService by lazy { MainService.createSchedule(context) }
    /**
     * Serves only notice.
     */
    private val repositoryNotice: MainService by lazy { MainService.createNotice(context) }

    /**
     * The first request or the first disposablesClear call creates this composite, so clearing a
     * presenter that has sent nothing just creates an empty one and clears it.
     */
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * Served by the default repository, which collection, chitchat, fanLog, trivia and grill also
     * use.
     */
    override fun radar(unitId: Int, contentId: Long) {
        // Nothing in this class sets loading back to false, so the view's result and error
        // handling has to end the loading state.
        view.loading(true)

        // subscribeOn moves the network call onto an io thread, and observeOn puts both callbacks
        // on the main thread so they can touch the view. Once disposablesClear disposes this
        // subscription, neither callback runs, so the view is not told that this request ended.
        disposables.add(
            repository.getRadar(unitId, contentId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { view.radarNext(it.data) },
                    { getError(view, it, ErrorType("content"), context) }
                )
        )
    }

    override fun topic(unitId: Int, topicId: Long) {
        view.loading(true)

        // Nothing removes an earlier request for the same item, so two calls in a row run two
        // requests, and topicNext fires once for each in the order they finish.
        disposables.add(
            repositoryTopic.getTopic(unitId, topicId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { view.topicNext(it.data) },
                    { getError(view, it, ErrorType("content"), context) }
                )
        )
    }

    /**
     * Looks the topic up by a string hash rather than a numeric id, and the result goes to
     * topicIdHashNext, not topicNext.
     */
    override fun topicIdHash(unitId: Int, idHash: String) {
        view.loading(true)

        disposables.add(
            repositoryTopic.getTopicIdHash(unitId, idHash)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { view.topicIdHashNext(it.data) },
                    { getError(view, it, ErrorType("content"), context) }
                )
        )
    }

    /**
     * Uses the default repository, unlike topic, which uses repositoryTopic.
     */
    override fun collection(unitId: Int, collectionId: Long) {
        view.loading(true)

        disposables.add(
            repository.getCollection(unitId, collectionId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { view.collectionNext(it.data) },
                    { getError(view, it, ErrorType("content"), context) }
                )
        )
    }

    /**
     * Hash-based lookup of a collection, answered through collectionIdHashNext.
     */
    override fun collectionIdHash(unitId: Int, idHash: String) {
        view.loading(true)

        disposables.add(
            repository.getCollectionIdHash(unitId, idHash)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { view.collectionIdHashNext(it.data) },
                    { getError(view, it, ErrorType("content"), context) }
                )
        )
    }

    /**
     * Same request flow as radar, with chitchatNext receiving the data.
     */
    override fun chitchat(unitId: Int, chitchatId: Long) {
        view.loading(true)

        disposables.add(
            repository.getChitchat(unitId, chitchatId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { view.chitchatNext(it.data) },
                    { getError(view, it, ErrorType("content"), context) }
                )
        )
    }

    /**
     * Hash-based lookup of a chitchat, answered through chitchatIdHashNext.
     */
    override fun chitchatIdHash(unitId: Int, idHash: String) {
        view.loading(true)

        disposables.add(
            repository.getChitchatIdHash(unitId, idHash)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { view.chitchatIdHashNext(it.data) },
                    { getError(view, it, ErrorType("content"), context) }
                )
        )
    }

    /**
     * Takes a contentId like radar but reports through fanLogNext.
     */
    override fun fanLog(unitId: Int, contentId: Long) {
        view.loading(true)

        disposables.add(
            repository.getFanLog(unitId, contentId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { view.fanLogNext(it.data) },
                    { getError(view, it, ErrorType("content"), context) }
                )
        )
    }

    /**
     * The only request that goes through repositorySchedule.
     */
    override fun schedule(unitId: Int, scheduleId: Long) {
        view.loading(true)

        disposables.add(
            repositorySchedule.getSchedule(unitId, scheduleId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { view.scheduleNext(it.data) },
                    { getError(view, it, ErrorType("content"), context) }
                )
        )
    }

    /**
     * Unlike the other requests, this one takes no unitId.
     */
    override fun notice(noticeId: Long) {
        view.loading(true)

        // The notice id is the only argument passed to the service.
        disposables.add(
            repositoryNotice.getNotice(noticeId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { view.noticeNext(it.data) },
                    { getError(view, it, ErrorType("content"), context) }
                )
        )
    }

    /**
     * The error handler passes no ErrorType, so getError falls back to its own default instead of
     * the "content" tag the other requests use.
     */
    override fun trivia(unitId: Int, triviaId: Long) {
        view.loading(true)

        disposables.add(
            repository.getTrivia(unitId, triviaId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { view.triviaNext(it.data) },
                    { getError(view, it, context = context) }
                )
        )
    }

    /**
     * A failure is reported with ErrorType("grillDeep") rather than "content", so getError handles
     * grill failures apart from the other requests.
     */
    override fun grill(unitId: Int, grillId: Long) {
        view.loading(true)

        disposables.add(
            repository.getGrill(unitId, grillId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { view.grillNext(it.data) },
                    { getError(view, it, ErrorType("grillDeep"), context) }
                )
        )
    }
}
