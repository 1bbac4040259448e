/*
 * Turns view requests into RxJava network calls: each is built from a repository made by
 * MainService.Factory, subscribed on the io scheduler, switched to the Android main thread, and
 * ended in a view callback, a caller's callBack or getError. List requests pick an endpoint by a
 * numeric type code and hand data plus a non-null Paging to the view. Mark requests pick theirs by
 * a type string. The shared state is the view, the lazily built repositories and one
 * CompositeDisposable holding every subscription, so the view must be assigned before the first
 * request.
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
import me.brilelia.blip.presenter.contract.ArchiveFullContract
import me.brilelia.blip.util.constants.ContentConstants
import me.brilelia.blip.util.getError

/**
 * Presenter for the full archive screen. Every request runs on the io scheduler and reports back
 * on the Android main thread, so view callbacks may touch UI directly. Each subscription is kept
 * in disposables so that disposablesClear can cancel requests still in flight.
 */
class ArchiveFullPresenter(val context: Context) : ArchiveFullContract.Presenter {
    /**
     * Repositories are built lazily, on the first request that needs them, so constructing the
     * presenter makes no service objects. The stored context is the one used at that first call.
     */
    private val repository by lazy { MainService.Factory.create(context) }
    /**
     * Used only by pins, pinsLoadMore and userPins; no other request method reads it, so it stays
     * unbuilt on a screen that never asks for pins.
     */
    private val repositoryMyArchiveData by lazy { MainService.Factory.createMyArchiveData(context) }
    /**
     * Serves every topic branch, in likeList, likeListMore, contents, contentsLoadMore and
     * userContents, while the other list codes in those same methods go through repository.
     */
    private val repositoryMyTopicData by lazy { MainService.Factory.createMyTopicData(context) }
    /**
     * Only notice reads this one, so it is built the first time a notice is requested and at no
     * other point.
     */
    private val repositoryNotice by lazy { MainService.Factory.createNotice(context) }
    /**
     * Read only by the schedule branches of likeList and likeListMore; contents, contentsLoadMore
     * and userContents have no schedule branch, so they never build it.
     */
    private val repositorySchedules by lazy { MainService.Factory.createArchiveSchedules(context) }
    /**
     * Lazy as well, so no CompositeDisposable exists until the first request is made.
     */
    private val disposables by lazy { CompositeDisposable() }

    /**
     * Must be assigned before any request method is called. userContents, contentTranslate and
     * notice read it synchronously, and every success and error path reads it later on the main
     * thread. Reading it unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var view: ArchiveFullContract.View

    /**
     * Reports the count as a String through callBack, not through the view. "archive" picks the
     * pin count and "like" the like count. Any other value, including the default empty string,
     * picks the content count. On failure callBack is not called; the error goes to getError with
     * the view instead.
     */
    fun getTotalCount(unitId: Int, where: String = "", callBack: (String) -> Unit) {
        // The comparison is exact and case sensitive, so where = "Archive" or "archive " matches
        // neither branch and falls through to the content count request.
        if (where == "archive" ) {
            // Pin count request; data.count is turned into a String on the main thread, so a count
            // of 12 reaches callBack as "12".
            repository.getMyPinTotalCount(unitId)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .run {
                        // run makes the Observable the receiver, so subscribe here is the chain's
                        // own subscribe, and its Disposable is added to disposables.
                        disposables.add((subscribe({
                            // callBack runs on the main thread, so it may update UI; it is not
                            // invoked at all if disposablesClear runs before the response arrives.
                            callBack(it.data.count.toString())
                        }, { getError(view, it, context = context) })))
                    }
        } else if (where == "like") {
            // Reached only when where is exactly "like"; the chain has the same shape as the pin
            // branch and differs only in the repository call.
            repository.getMyLikeTotalCount(unitId)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .run {
                        disposables.add((subscribe({
                            callBack(it.data.count.toString())
                        }, { getError(view, it, context = context) })))
                    }
        } else {
            // Default branch: every other string, the empty default included, requests the content
            // count.
            repository.getMyContentTotalCount(unitId)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .run {
                        disposables.add((subscribe({
                            callBack(it.data.count.toString())
                        }, { getError(view, it, context = context) })))
                    }
        }
    }

    /**
     * Delivers the first page through pinsNext with both the data and its paging info.
     */
    override fun pins(unitId: Int, type: Int) {
        // type goes straight to getMyPins with no when around it, so unlike the list methods
        // below, any Int is sent as it stands with no local filtering.
        repositoryMyArchiveData.getMyPins(unitId, type)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .run {
                    disposables.add(
                            subscribe({
                                // When the response carries no paging, a fresh Paging() with its
                                // default values is passed instead, so pinsNext never receives
                                // null paging; the same fallback appears in every list callback in
                                // this class.
                                view.pinsNext(
                                        it.data,
                                        it.paging ?: Paging())
                            },
                                    { getError(view, it, context = context) })
                    )
                }
    }

    /**
     * Takes a complete URL instead of unitId and type. Results go to pinsLoadMoreNext, so the view
     * can tell an appended page from a first page.
     */
    override fun pinsLoadMore(url: String) {
        // The URL is sent as given. Nothing here checks that it is non-empty or that it belongs to
        // a pins list, so the caller must pass the link for the list being extended.
        repositoryMyArchiveData.getMyPinsLoadMore(url)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .run {
                    disposables.add(
                            subscribe({
                                view.pinsLoadMoreNext(
                                        it.data,
                                        it.paging ?: Paging())
                            },
                                    { getError(view, it, context = context) })
                    )
                }
    }

    /**
     * The arguments are passed to getUserMyPins in the order unitId, userId, type, which differs
     * from this method's own parameter order. Keep that in mind when changing either signature.
     * Results reuse pinsNext, so the view handles another user's pins the same way as its own.
     */
    override fun userPins(unitId: Int, type: Int, userId: String) {
        repositoryMyArchiveData.getUserMyPins(unitId, userId, type)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .run {
                    disposables.add(
                            subscribe({
                                // A later pinsLoadMore for this list still reports through
                                // pinsLoadMoreNext, so one load-more path serves both the caller's
                                // own pins and another user's.
                                view.pinsNext(
                                        it.data,
                                        it.paging ?: Paging())
                            },
                                    { getError(view, it, context = context) })
                    )
                }
    }

    /**
     * Paging for the liked lists. Codes 100, 200, 300, 400 and 700 each pick an endpoint. Any
     * other code sends no request and calls nothing on the view. Results go to contentsNext with
     * type passed back, the same callback likeList uses, so the view routes the page by type.
     */
    fun likeListMore(url: String, type: Int) {
        // The codes are split across repositories: topic uses repositoryMyTopicData and schedule
        // uses repositorySchedules, while the rest use repository.
        when(type) {
            // collection
            ContentConstants.CONTENT_TYPE_COLLECTION -> {
                // Each branch maps the raw response through its own
                // ArchiveFullPresenterLikeListMore wrapper before the hop to the main thread; the
                // subscriber then reads data and paging from that mapped object, not from the raw
                // response.
                repository.getMyLikeCollectionListMore(url)
                        .subscribeOn(Schedulers.io())
                        .map { ArchiveFullPresenterLikeListMore10(it) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .run {
                            disposables.add(
                                    subscribe({
                                        // Here type is this method's argument, captured by the
                                        // lambda, so the view gets back the code it asked with.
                                        // More pages of liked lists arrive on contentsNext, while
                                        // contentsLoadMore reports on contentsLoadMoreNext, so the
                                        // view must tell a first page from a later one by its own
                                        // state.
                                        view.contentsNext(
                                                it.data,
                                                it.paging ?: Paging(),
                                                type)
                                    },
                                            { getError(view, it, context = context) })
                            )
                        }
            }
            // topic
            ContentConstants.CONTENT_TYPE_TOPIC -> {
                // Topic pages come from repositoryMyTopicData, so this branch builds that
                // repository if no topic request ran before.
                repositoryMyTopicData.getMyLikeTopicListMore(url)
                        .subscribeOn(Schedulers.io())
                        .map { ArchiveFullPresenterLikeListMore13(it) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .run {
                            disposables.add(
                                    subscribe({
                                        view.contentsNext(
                                                it.data,
                                                it.paging ?: Paging(),
                                                type)
                                    },
                                            { getError(view, it, context = context) })
                            )
                        }
            }
            // trend
            ContentConstants.CONTENT_TYPE_RADAR -> {
                repository.getMyLikeTrendListMore(url)
                        .subscribeOn(Schedulers.io())
                        .map { ArchiveFullPresenterLikeListMore4(it) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .run {
                            disposables.add(
                                    subscribe({
                                        view.contentsNext(
                                                it.data,
                                                it.paging ?: Paging(),
                                                type)
                                    },
                                            { getError(view, it, context = context) })
                            )
                        }
            }
            // schedule
            ContentConstants.CONTENT_TYPE_SCHEDULE -> {
                // Nothing ties url to type: a schedule code paired with some other list's link
                // still sends that link to the schedule endpoint and reports the result under the
                // schedule code.
                repositorySchedules.getMyLikeScheduleListMore(url)
                        .subscribeOn(Schedulers.io())
                        .map { ArchiveFullPresenterLikeListMore1(it) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .run {
                            disposables.add(
                                    subscribe({
                                        view.contentsNext(
                                                it.data,
                                                it.paging ?: Paging(),
                                                type)
                                    },
                                            { getError(view, it, context = context) })
                            )
                        }
            }
            // fanlog
            ContentConstants.CONTENT_TYPE_FANLOG -> {
                repository.getMyLikeFanlogListMore(url)
                        .subscribeOn(Schedulers.io())
                        .map { ArchiveFullPresenterLikeListMore7(it) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .run {
                            disposables.add(
                                    subscribe({
                                        view.contentsNext(
                                                it.data,
                                                it.paging ?: Paging(),
                                                type)
                                    },
                                            { getError(view, it, context = context) })
                            )
                        }
            }
        }
    }

    /**
     * First page of a liked list. type both picks the endpoint and is sent in the request.
     * Unlisted codes do nothing.
     */
    fun likeList(unitId: Int, type: Int) {
        // Dispatch depends only on the constants' values; if two ContentConstants ever shared a
        // value, Kotlin's when would take the first matching branch in the order written here.
        when(type) {
            // collection
            ContentConstants.CONTENT_TYPE_COLLECTION -> {
                // The wrapper differs per branch, ArchiveFullPresenterLikeList10 here, but each
                // must offer data and paging, since the shared subscriber body reads both.
                repository.getMyLikeCollectionList(unitId, type)
                        .subscribeOn(Schedulers.io())
                        .map { ArchiveFullPresenterLikeList10(it) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .run {
                            disposables.add(
                                    subscribe({
                                        view.contentsNext(
                                                it.data,
                                                it.paging ?: Paging(),
                                                type)
                                    },
                                            { getError(view, it, context = context) })
                            )
                        }
            }
            // topic
            ContentConstants.CONTENT_TYPE_TOPIC -> {
                // Topic first pages also go through repositoryMyTopicData, as in likeListMore, so
                // a topic list and its more pages use the same repository.
                repositoryMyTopicData.getMyLikeTopicList(unitId, type)
                        .subscribeOn(Schedulers.io())
                        .map { ArchiveFullPresenterLikeList13(it) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .run {
                            disposables.add(
                                    subscribe({
                                        view.contentsNext(
                                                it.data,
                                                it.paging ?: Paging(),
                                                type)
                                    },
                                            { getError(view, it, context = context) })
                            )
                        }
            }
            // trend
            ContentConstants.CONTENT_TYPE_RADAR -> {
                repository.getMyLikeTrendList(unitId, type)
                        .subscribeOn(Schedulers.io())
                        .map { ArchiveFullPresenterLikeList4(it) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .run {
                            disposables.add(
                                    subscribe({
                                        view.contentsNext(
                                                it.data,
                                                it.paging ?: Paging(),
                                                type)
                                    },
                                            { getError(view, it, context = context) })
                            )
                        }
            }
            // schedule
            ContentConstants.CONTENT_TYPE_SCHEDULE -> {
                // Schedule and radar are handled only by the liked-list methods; passing either
                // code to contents, contentsLoadMore or userContents sends nothing.
                repositorySchedules.getMyLikeScheduleList(unitId, type)
                        .subscribeOn(Schedulers.io())
                        .map { ArchiveFullPresenterLikeList1(it) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .run {
                            disposables.add(
                                    subscribe({
                                        view.contentsNext(
                                                it.data,
                                                it.paging ?: Paging(),
                                                type)
                                    },
                                            { getError(view, it, context = context) })
                            )
                        }
            }
            // fanlog
            ContentConstants.CONTENT_TYPE_FANLOG -> {
                repository.getMyLikeFanlogList(unitId, type)
                        .subscribeOn(Schedulers.io())
                        .map { ArchiveFullPresenterLikeList7(it) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .run {
                            disposables.add(
                                    subscribe({
                                        view.contentsNext(
                                                it.data,
                                                it.paging ?: Paging(),
                                                type)
                                    },
                                            { getError(view, it, context = context) })
                            )
                        }
            }
        }
    }

    /**
     * Requests a first page by unitId alone and picks the endpoint by type; type is not sent in
     * the request, only handed back to contentsNext so the view knows which list arrived.
     */
    override fun contents(unitId: Int, type: Int) {
        // Only 100, 200 and 700 are handled here. Codes such as 500 or 800, which contentsLoadMore
        // and userContents accept, send nothing for a first page from this method.
        when(type) {
            // collection
            ContentConstants.CONTENT_TYPE_COLLECTION -> {
                // The request carries no user identifier, unlike the userContents branches, which
                // add userId to the same kind of call.
                repository.getMyCollections(unitId)
                        .subscribeOn(Schedulers.io())
                        .map { ArchiveFullPresenterContents4(it) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .run {
                            disposables.add(
                                    subscribe({
                                        view.contentsNext(
                                                it.data,
                                                it.paging ?: Paging(),
                                                type)
                                    },
                                            { getError(view, it, context = context) })
                            )
                        }
            }
            // topic
            ContentConstants.CONTENT_TYPE_TOPIC -> {
                // Topics come from repositoryMyTopicData.getMyTopics, the same repository that the
                // topic branches of contentsLoadMore and userContents use.
                repositoryMyTopicData.getMyTopics(unitId)
                        .subscribeOn(Schedulers.io())
                        .map { ArchiveFullPresenterContents7(it) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .run {
                            disposables.add(
                                    subscribe({
                                        view.contentsNext(
                                                it.data,
                                                it.paging ?: Paging(),
                                                type)
                                    },
                                            { getError(view, it, context = context) })
                            )
                        }
            }
            // fanlogs
            ContentConstants.CONTENT_TYPE_FANLOG -> {
                // Fanlog first pages come from the shared repository, and their more pages in
                // contentsLoadMore use getMyFanlogsMore on that same repository.
                repository.getMyFanlogs(unitId)
                        .subscribeOn(Schedulers.io())
                        .map { ArchiveFullPresenterContents1(it) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .run {
                            disposables.add(
                                    subscribe({
                                        view.contentsNext(
                                                it.data,
                                                it.paging ?: Paging(),
                                                type)
                                    },
                                            { getError(view, it, context = context) })
                            )
                        }
            }
        }
    }

    /**
     * Accepts 100, 200, 500, 700 and 800, a different set from contents. Results go to
     * contentsLoadMoreNext without type, so the view must already know which list is being
     * extended.
     */
    override fun contentsLoadMore(url: String, type: Int) {
        // Each branch passes only url; type chooses the endpoint and is then dropped before the
        // callback.
        when(type) {
            // collection
            ContentConstants.CONTENT_TYPE_COLLECTION -> {
                repository.getMyCollectionsLoadMore(url)
                        .subscribeOn(Schedulers.io())
                        .map { ArchiveFullPresenterContentsLoadMore4(it) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .run {
                            disposables.add(
                                    subscribe({
                                        // The callback carries no type, so if load-more requests
                                        // for two lists overlap, the call itself does not show
                                        // which list a result belongs to, and results arrive in
                                        // response order, not call order.
                                        view.contentsLoadMoreNext(
                                                it.data,
                                                it.paging ?: Paging())
                                    },
                                            { getError(view, it, context = context) })
                            )
                        }
            }
            // topic
            ContentConstants.CONTENT_TYPE_TOPIC -> {
                repositoryMyTopicData.getMyTopicsLoadMore(url)
                        .subscribeOn(Schedulers.io())
                        .map { ArchiveFullPresenterContentsLoadMore7(it) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .run {
                            disposables.add(
                                    subscribe({
                                        view.contentsLoadMoreNext(
                                                it.data,
                                                it.paging ?: Paging())
                                    },
                                            { getError(view, it, context = context) })
                            )
                        }
            }
            // chitchats
            ContentConstants.CONTENT_TYPE_CHITCHAT -> {
                // Chitchat and trivia can be extended here even though contents has no branch for
                // their first page; within this class, their first pages come only from
                // userContents.
                repository.getMyChitchatsLoadMore(url)
                        .subscribeOn(Schedulers.io())
                        .map { ArchiveFullPresenterContentsLoadMore10(it) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .run {
                            disposables.add(
                                    subscribe({
                                        view.contentsLoadMoreNext(
                                                it.data,
                                                it.paging ?: Paging())
                                    },
                                            { getError(view, it, context = context) })
                            )
                        }
            }
            // trivia
            ContentConstants.CONTENT_TYPE_TRIVIA -> {
                // Trivia is a numeric list code here, while contentMark and contentMarkCancel
                // reach the trivia endpoints through the strings "quotation" and "tmi".
                repository.getMyTriviaLoadMore(url)
                        .subscribeOn(Schedulers.io())
                        .map { ArchiveFullPresenterContentsLoadMore13(it) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .run {
                            disposables.add(
                                    subscribe({
                                        view.contentsLoadMoreNext(
                                                it.data,
                                                it.paging ?: Paging())
                                    },
                                            { getError(view, it, context = context) })
                            )
                        }
            }
            // fanlogs
            ContentConstants.CONTENT_TYPE_FANLOG -> {
                repository.getMyFanlogsMore(url)
                        .subscribeOn(Schedulers.io())
                        .map { ArchiveFullPresenterContentsLoadMore1(it) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .run {
                            disposables.add(
                                    subscribe({
                                        view.contentsLoadMoreNext(
                                                it.data,
                                                it.paging ?: Paging())
                                    },
                                            { getError(view, it, context = context) })
                            )
                        }
            }
        }
    }

    /**
     * loading(true) runs before the type is checked, so it is called even when no branch matches
     * and no request is made. This class never calls loading(false); the view's next and error
     * handlers are the only place it can be cleared.
     */
    override fun userContents(unitId: Int, type: Int, userId: String) {
        view.loading(true)
        // Handles 100, 200, 500 and 800. 700 is not listed here, unlike in contents.
        when(type) {
            // collection
            ContentConstants.CONTENT_TYPE_COLLECTION -> {
                // userId goes to every branch's request along with unitId; it is sent as given,
                // with no check for an empty value.
                repository.getUserMyCollections(unitId, userId)
                        .subscribeOn(Schedulers.io())
                        .map { ArchiveFullPresenterUserContents1(it) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .run {
                            disposables.add(
                                    subscribe({
                                        // Results share contentsNext with contents and likeList,
                                        // so the view gets another user's list in the same form as
                                        // the others, keyed only by type.
                                        view.contentsNext(
                                                it.data,
                                                it.paging ?: Paging(),
                                                type)
                                    },
                                            { getError(view, it, context = context) })
                            )
                        }
            }
            // topic
            ContentConstants.CONTENT_TYPE_TOPIC -> {
                // The only userContents branch that reads repositoryMyTopicData; the other three
                // use repository.
                repositoryMyTopicData.getUserMyTopics(unitId, userId)
                        .subscribeOn(Schedulers.io())
                        .map { ArchiveFullPresenterUserContents4(it) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .run {
                            disposables.add(
                                    subscribe({
                                        view.contentsNext(
                                                it.data,
                                                it.paging ?: Paging(),
                                                type)
                                    },
                                            { getError(view, it, context = context) })
                            )
                        }
            }
            // chitchats
            ContentConstants.CONTENT_TYPE_CHITCHAT -> {
                repository.getUserMyChitchats(unitId, userId)
                        .subscribeOn(Schedulers.io())
                        .map { ArchiveFullPresenterUserContents7(it) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .run {
                            disposables.add(
                                    subscribe({
                                        view.contentsNext(
                                                it.data,
                                                it.paging ?: Paging(),
                                                type)
                                    },
                                            { getError(view, it, context = context) })
                            )
                        }
            }
            // trivia
            ContentConstants.CONTENT_TYPE_TRIVIA -> {
                repository.getUserMyTrivia(unitId, userId)
                        .subscribeOn(Schedulers.io())
                        .map { ArchiveFullPresenterUserContents10(it) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .run {
                            disposables.add(
                                    subscribe({
                                        view.contentsNext(
                                                it.data,
                                                it.paging ?: Paging(),
                                                type)
                                    },
                                            { getError(view, it, context = context) })
                            )
                        }
            }
        }
    }

    /**
     * type is a string here, unlike the numeric codes used for lists. Unmatched strings send
     * nothing. contentMarkNext always gets the caller's contentId and type back, not values taken
     * from the response.
     */
    override fun contentMark(unitId: Int, contentId: Long, type: String) {
        // Matching is exact on the lowercase strings below, so "Topic" or "trivia" send nothing,
        // and no callback or error path runs.
        when(type) {
            "collection" -> {
                repository.postCollectionMark(unitId, contentId)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .run {
                            disposables.add(
                                    subscribe({
                                        // contentId is the captured argument, so when several
                                        // marks are in flight the view can match each result to
                                        // its item even if the responses arrive out of order.
                                        view.contentMarkNext(
                                                it.data,
                                                contentId,
                                                type)
                                    },
                                            { getError(view, it, context = context) })
                            )
                        }
            }
            "radar" -> {
                // The "radar" string goes to postRadarContentMark; there is no string case for
                // fanlog or schedule, so neither can be marked through this method.
                repository.postRadarContentMark(unitId, contentId)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .run {
                            disposables.add(
                                    subscribe({
                                        view.contentMarkNext(
                                                it.data,
                                                contentId,
                                                type)
                                    },
                                            { getError(view, it, context = context) })
                            )
                        }
            }
            "chitchat" -> {
                repository.postChitchatMark(unitId, contentId)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .run {
                            disposables.add(
                                    subscribe({
                                        view.contentMarkNext(
                                                it.data,
                                                contentId,
                                                type)
                                    },
                                            { getError(view, it, context = context) })
                            )
                        }
            }
            // quotations and tmi are marked as trivia
            "quotation", "tmi" -> {
                // Two strings share one request. For example, type "tmi" calls postTriviaMark, yet
                // contentMarkNext receives "tmi", not "trivia", because the caller's string is
                // what gets passed back.
                repository.postTriviaMark(unitId, contentId)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .run {
                            disposables.add(
                                    subscribe({
                                        view.contentMarkNext(
                                                it.data,
                                                contentId,
                                                type)
                                    },
                                            { getError(view, it, context = context) })
                            )
                        }
            }
            "topic" -> {
                // Topic marks use the shared repository, not repositoryMyTopicData, even though
                // topic lists are read through that one.
                repository.postTopicMark(unitId, contentId)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .run {
                            disposables.add(
                                    subscribe({
                                        view.contentMarkNext(
                                                it.data,
                                                contentId,
                                                type)
                                    },
                                            { getError(view, it, context = context) })
                            )
                        }
            }
        }
    }

    /**
     * Reports through contentMarkNext, the same callback as contentMark. The callback alone does
     * not say whether a mark was added or removed; the view has to take that from what it passed
     * in or from it.data.
     */
    override fun contentMarkCancel(unitId: Int, contentId: Long, type: String) {
        // Accepts the same six strings as contentMark and sends each to the matching delete call,
        // so a type added to one method needs the same case in the other to behave alike.
        when(type) {
            "collection" -> {
                repository.deleteCollectionMark(unitId, contentId)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .run {
                            disposables.add(
                                    subscribe({
                                        view.contentMarkNext(
                                                it.data,
                                                contentId,
                                                type)
                                    },
                                            { getError(view, it, context = context) })
                            )
                        }
            }
            "radar" -> {
                repository.deleteRadarContentMark(unitId, contentId)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .run {
                            disposables.add(
                                    subscribe({
                                        view.contentMarkNext(
                                                it.data,
                                                contentId,
                                                type)
                                    },
                                            { getError(view, it, context = context) })
                            )
                        }
            }
            "chitchat" -> {
                repository.deleteChitchatMark(unitId, contentId)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .run {
                            disposables.add(
                                    subscribe({
                                        view.contentMarkNext(
                                                it.data,
                                                contentId,
                                                type)
                                    },
                                            { getError(view, it, context = context) })
                            )
                        }
            }
            // quotations and tmi are marked as trivia
            "quotation", "tmi" -> {
                repository.deleteTriviaMark(unitId, contentId)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .run {
                            disposables.add(
                                    subscribe({
                                        view.contentMarkNext(
                                                it.data,
                                                contentId,
                                                type)
                                    },
                                            { getError(view, it, context = context) })
                            )
                        }
            }
            "topic" -> {
                repository.deleteTopicMark(unitId, contentId)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .run {
                            disposables.add(
                                    subscribe({
                                        view.contentMarkNext(
                                                it.data,
                                                contentId,
                                                type)
                                    },
                                            { getError(view, it, context = context) })
                            )
                        }
            }
        }
    }

    /**
     * Failures reach getError with the view, as for the other requests. Without an error
     * consumer, RxJava would send the error to RxJavaPlugins as
     * OnErrorNotImplementedException, which by default crashes the app.
     */
    override fun shareUrl(unitId: Int, type: Int, contentId: Long) {
        // There is no loading(true) here, unlike contentTranslate, notice and userContents, so the
        // view gets no loading signal for share requests.
        repository.getShareUrl(unitId, type, contentId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .run {
                    disposables.add(
                            subscribe({
                                // Only it.data is forwarded; unitId, type and contentId are not
                                // handed back, so the view must remember which item the link was
                                // requested for.
                                view.shareUrlNext(
                                        it.data)
                            },
                                    { getError(view, it, context = context) })
                    )
                }
    }

    /**
     * Shows loading before the request. req.lang is handed back with the result so the view knows
     * which language the text was translated into.
     */
    override fun contentTranslate(namespace: Int, req: TranslationReq) {
        // Runs on the caller's thread, not through observeOn, so the method has to be called on
        // the main thread if loading touches UI.
        view.loading(true)
        // namespace and req go to postTranslation unchanged; req is also captured for the success
        // path, which reads its lang field.
        repository.postTranslation(namespace, req)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .run {
                    disposables.add(
                            subscribe({
                                view.contentTranslateNext(
                                        it.data,
                                        req.lang)
                            },
                                    { getError(view, it, context = context) })
                    )
                }
    }

    /**
     * Uses its own repository and shows loading first.
     */
    override fun notice(noticeId: Long) {
        view.loading(true)
        repositoryNotice.getNotice(noticeId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .run {
                    disposables.add(
                            subscribe({
                                // noticeNext receives only it.data; noticeId is not passed back.
                                view.noticeNext(it.data)
                            },
                                    { getError(view,
                                            it,
                                            errorType = ErrorType("content"),
                                            context = context) })
                    )
                }
    }

    /**
     * clear disposes every pending subscription, so no callback reaches the view afterwards, but
     * it leaves the container usable. Requests made after this call are still tracked and can be
     * cleared again. A dispose call would instead dispose anything added later straight away.
     */
    override fun disposablesClear() {
        // Finished subscriptions are not removed from the container on their own, so it keeps each
        // request's Disposable until this call. Calling it before any request creates the lazy
        // container only to clear it. A request cleared mid-flight never reaches its next or error
        // handler, so a loading(true) set by userContents, contentTranslate or notice stays on as
        // far as this class is concerned.
        disposables.clear()
    }
}
