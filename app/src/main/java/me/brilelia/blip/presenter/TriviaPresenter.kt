/*
 * Turns view requests into network calls on one of four lazily built MainService clients, runs
 * each call on the io scheduler and hands the response back to the view on the Android main
 * thread. Every subscription goes into one shared CompositeDisposable, which disposablesClear
 * empties so pending work stops reaching the view. The view property must be set before any
 * request method runs, because both the success and the error callbacks use it. Failures go to
 * getError, tagged with ErrorType("content") or ErrorType("grillDeep") for most single-item
 * loaders and left at getError's default elsewhere. List responses without paging get a fresh
 * Paging(), so the view never receives a null paging object.
 */
package me.brilelia.blip.presenter

import android.content.Context

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.TriviaContract
import me.brilelia.blip.util.getError

/**
 * The context is used in two places: to build each service client and to pass to getError, so it
 * must stay valid for as long as requests can still complete.
 */
class TriviaPresenter(val context: Context) : TriviaContract.Presenter {
    /**
     * This must be assigned before any request method runs, or the access throws.
     */
    lateinit var view: TriviaContract.View

    /**
     * Each client is built by its factory method on first use, so a presenter that only loads
     * notices never creates the other three. This client serves most calls; topic, schedule and
     * notice requests use their own clients below.
     */
    private val repository: MainService by lazy { MainService.Factory.create(context) }
    private val repositoryTopic: MainService by lazy { MainService.Factory.createTopic(context) }
    private val repositorySchedule: MainService by lazy { MainService.Factory.createSchedule(context) }
    private val repositoryNotice: MainService by lazy { MainService.Factory.createNotice(context) }

    /**
     * Holds every in-flight request. clear() disposes the current subscriptions but keeps the
     * container open, so later requests can still be added; dispose() would instead cancel
     * anything added afterwards at once.
     */
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * Once cleared, pending requests deliver neither their success nor their error callback, so
     * the view gets nothing more from them, including no error handling. The presenter stays
     * usable, and new requests work as before.
     */
    override fun disposablesClear() {
        disposables.clear()
    }

    /**
     * Loads the top trivia list for one unit and a set of artists, passing null as the service's
     * third argument. The response's data and paging go to triviaTopNext, with a default Paging()
     * substituted when the response has none.
     */
    override fun triviaTop(unitId: Int, artistIdList: ArrayList<Int>) {
        disposables.add(
                repository
                        .getTriviaTopContents(unitId, artistIdList, null)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { data -> view.triviaTopNext(data.data, data.paging ?: Paging()) },
                                { throwable -> getError(view, throwable, context = context) }
                        )
        )
    }

    /**
     * Only two orderBy values start a request: "timestamp" (newest first) and "popularity". Any
     * other value falls through the when, sends nothing and calls no view method. A category is
     * sent only when the list holds exactly one entry: ["a"] sends "a", while [] or ["a","b"] send
     * null. isScroll is not used for the request itself; it is handed back unchanged to
     * triviaNewNext so the view can tell a scroll refresh from a fresh load.
     */
    override fun triviaNew(unitId: Int, artistIdList: ArrayList<Int>, category: ArrayList<String>, orderBy: String, isScroll: Boolean) {
        // timestamp(최신순-new)
        when (orderBy) {
            "timestamp" -> {
                // Passes orderBy through as given, which here is always "timestamp".
                disposables.add(
                        repository
                                .getTriviaContents(unitId, artistIdList, if (category.size == 1) category[0] else null, orderBy, null)
                                .subscribeOn(Schedulers.io())
                                .map { it }
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        { data ->
                                            view.triviaNewNext(data.data, data.paging ?: Paging(), isScroll)
                                        },
                                        { throwable -> getError(view, throwable, context = context) }
                                )
                )
            }
            // popularity(인기순-hot)
            "popularity" -> {
                // Passes the literal "popularity", which equals orderBy in this branch, so both
                // branches build the same request apart from the sort value.
                disposables.add(
                        repository
                                .getTriviaContents(unitId, artistIdList, if (category.size == 1) category[0] else null, "popularity", null)
                                .subscribeOn(Schedulers.io())
                                .map { it }
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        { data ->
                                            view.triviaNewNext(data.data, data.paging ?: Paging(), isScroll)
                                        },
                                        { throwable -> getError(view, throwable, context = context) }
                                )
                )
            }
        }
    }

    /**
     * Fetches the next page from a ready-made URL instead of unit and filter arguments. The result
     * goes to triviaNewLoadMoreNext rather than triviaNewNext, and no isScroll flag is involved,
     * so the view can append the page instead of replacing the list.
     */
    override fun triviaNewLoadMore(url: String) {
        disposables.add(
                repository
                        .getTriviaLoadMore(url)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { data -> view.triviaNewLoadMoreNext(data.data, data.paging ?: Paging()) },
                                { throwable -> getError(view, throwable, context = context) }
                        )
        )
    }

    /**
     * Adds a mark to one trivia item. triviaId is passed back to contentMarkNext with the response
     * data, so the view knows which item the result belongs to.
     */
    override fun contentMark(unitId: Int, triviaId: Long) {
        disposables.add(
                repository
                        .postTriviaMark(unitId, triviaId)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { data ->
                                    view.contentMarkNext(data.data, triviaId)
                                },
                                { throwable -> getError(view, throwable, context = context) }
                        )
        )
    }

    /**
     * Removes the mark but reports through the same contentMarkNext as contentMark. The callback
     * alone does not show which of the two calls finished; only the returned data and triviaId
     * reach the view.
     */
    override fun contentMarkCancel(unitId: Int, triviaId: Long) {
        disposables.add(
                repository
                        .deleteTriviaMark(unitId, triviaId)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { data ->
                                    view.contentMarkNext(data.data, triviaId)
                                },
                                { throwable -> getError(view, throwable, context = context) }
                        )
        )
    }

    /**
     * Sends only namespace and req to the service. req.lang, type and position come from the
     * caller and are handed back to contentTranslateNext, so the view can place the translated
     * text in the right row and language.
     */
    override fun contentTranslate(namespace: Int, req: TranslationReq, type: String, position: Int) {
        disposables.add(
                repository
                        .postTranslation(namespace, req)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { data ->
                                    view.contentTranslateNext(data.data, req.lang, type, position)
                                },
                                { throwable -> getError(view, throwable, context = context) }
                        )
        )
    }

    /**
     * loading(true) runs at once on the caller's thread, before the request is subscribed. This
     * presenter never calls loading(false), on success or on failure. Errors are tagged
     * ErrorType("content"), the same as the other detail loaders below.
     */
    override fun radar(unitId: Int, contentId: Long) {
        view.loading(true)

        disposables.add(
                repository
                        .getRadar(unitId, contentId)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { data ->
                                    view.radarNext(data.data)
                                },
                                { throwable -> getError(view, throwable, ErrorType("content"), context) }
                        )
        )
    }

    /**
     * Uses the topic client instead of the main repository, with the same loading and "content"
     * error handling as radar.
     */
    override fun topic(unitId: Int, topicId: Long) {
        view.loading(true)

        disposables.add(
                repositoryTopic
                        .getTopic(unitId, topicId)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { data ->
                                    view.topicNext(data.data)
                                },
                                { throwable -> getError(view, throwable, ErrorType("content"), context) }
                        )
        )
    }

    /**
     * Looks up a topic by its hash string instead of a numeric id, on the same topic client, and
     * reports to topicIdHashNext rather than topicNext.
     */
    override fun topicIdHash(unitId: Int, idHash: String) {
        view.loading(true)

        disposables.add(
                repositoryTopic
                        .getTopicIdHash(unitId, idHash)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { data ->
                                    view.topicIdHashNext(data.data)
                                },
                                { throwable -> getError(view, throwable, ErrorType("content"), context) }
                        )
        )
    }

    /**
     * Loads a collection by numeric id on the main repository and reports to collectionNext.
     */
    override fun collection(unitId: Int, collectionId: Long) {
        view.loading(true)

        disposables.add(
                repository
                        .getCollection(unitId, collectionId)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { data ->
                                    view.collectionNext(data.data)
                                },
                                { throwable -> getError(view, throwable, ErrorType("content"), context) }
                        )
        )
    }

    /**
     * Hash-based lookup of a collection. It reports to collectionIdHashNext, so the view can
     * handle the two kinds of lookup separately.
     */
    override fun collectionIdHash(unitId: Int, idHash: String) {
        view.loading(true)

        disposables.add(
                repository
                        .getCollectionIdHash(unitId, idHash)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { data ->
                                    view.collectionIdHashNext(data.data)
                                },
                                { throwable -> getError(view, throwable, ErrorType("content"), context) }
                        )
        )
    }

    /**
     * Loads a chitchat by numeric id and reports to chitchatNext, with loading shown first and
     * "content" errors.
     */
    override fun chitchat(unitId: Int, chitchatId: Long) {
        view.loading(true)

        disposables.add(
                repository
                        .getChitchat(unitId, chitchatId)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { data ->
                                    view.chitchatNext(data.data)
                                },
                                { throwable -> getError(view, throwable, ErrorType("content"), context) }
                        )
        )
    }

    /**
     * Hash-based chitchat lookup with its own callback, chitchatIdHashNext, on the main
     * repository.
     */
    override fun chitchatIdHash(unitId: Int, idHash: String) {
        view.loading(true)

        disposables.add(
                repository
                        .getChitchatIdHash(unitId, idHash)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { data ->
                                    view.chitchatIdHashNext(data.data)
                                },
                                { throwable -> getError(view, throwable, ErrorType("content"), context) }
                        )
        )
    }

    /**
     * Loads a fan log entry by content id and reports to fanLogNext, in the same way as the other
     * detail loaders.
     */
    override fun fanLog(unitId: Int, contentId: Long) {
        view.loading(true)

        disposables.add(
                repository
                        .getFanLog(unitId, contentId)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { data ->
                                    view.fanLogNext(data.data)
                                },
                                { throwable -> getError(view, throwable, ErrorType("content"), context) }
                        )
        )
    }

    /**
     * Uses the schedule client, the only call here that goes through repositorySchedule.
     */
    override fun schedule(unitId: Int, scheduleId: Long) {
        view.loading(true)

        disposables.add(
                repositorySchedule
                        .getSchedule(unitId, scheduleId)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { data ->
                                    view.scheduleNext(data.data)
                                },
                                { throwable -> getError(view, throwable, ErrorType("content"), context) }
                        )
        )
    }

    /**
     * The only request without a unitId. It goes through the notice client and reports to
     * noticeNext.
     */
    override fun notice(noticeId: Long) {
        view.loading(true)

        disposables.add(
                repositoryNotice
                        .getNotice(noticeId)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { data ->
                                    view.noticeNext(data.data)
                                },
                                { throwable -> getError(view, throwable, ErrorType("content"), context) }
                        )
        )
    }

    /**
     * Shows loading like the other detail loaders, but its error handler passes no ErrorType, so
     * failures use getError's default, as the list calls do.
     */
    override fun trivia(unitId: Int, triviaId: Long) {
        view.loading(true)

        disposables.add(
                repository
                        .getTrivia(unitId, triviaId)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { data ->
                                    view.triviaNext(data.data)
                                },
                                { throwable -> getError(view, throwable, context = context) }
                        )
        )
    }

    /**
     * The only call that tags failures with ErrorType("grillDeep") instead of "content". Otherwise
     * it loads and reports like the other detail loaders, via grillNext.
     */
    override fun grill(unitId: Int, grillId: Long) {
        view.loading(true)

        disposables.add(
                repository
                        .getGrill(unitId, grillId)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { data ->
                                    view.grillNext(data.data)
                                },
                                { throwable -> getError(view, throwable, ErrorType("grillDeep"), context) }
                        )
        )
    }
}
