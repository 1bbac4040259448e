/*
 * Turns requests from a chitchat detail screen into MainService network calls and hands each
 * result back to the view. Every method follows one path: it builds the request, subscribes on the
 * IO scheduler, moves results to the main thread, and passes success to a matching view callback.
 * Most methods send failures to getError with the view and context. Each subscription is added to
 * one shared CompositeDisposable, so disposablesClear cancels everything in flight at once. The
 * view must be assigned before any request method runs, because callbacks and the translation
 * methods read it.
 */
package me.brilelia.blip.presenter

import android.content.Context
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.TranslationCommon
import me.brilelia.blip.model.TranslationDetailReq
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.ChitchatDetailContract
import me.brilelia.blip.util.getCommentsChildrenReverse
import me.brilelia.blip.util.getError

/**
 * Presenter side of ChitchatDetailContract; it holds no screen state of its own beyond the view
 * reference and the pending subscriptions.
 */
class ChitchatDetailPresenter(val context: Context) : ChitchatDetailContract.Presenter {
    /**
     * Built lazily from context on first use; every request method except hotContents goes through
     * this instance.
     */
    private val repository: MainService by lazy {
        MainService.create(context)
    }
    /**
     * A second service instance created by createHotContentsData; only hotContents uses it, and
     * the lazy delegate means it is never built if that call is never made.
     */
    private val repositoryHotContentsData: MainService by lazy {
        MainService.createHotContentsData(context)
    }
    /**
     * Collects the Disposable of every subscription started here; clear() disposes them all but
     * leaves the container usable for later requests.
     */
    private val disposables: CompositeDisposable by lazy {
        CompositeDisposable()
    }
    /**
     * Accessing this before assignment throws, which would happen on the first callback or at the
     * loading(true) calls in the translation methods.
     */
    lateinit var view: ChitchatDetailContract.View

    /**
     * Disposing stops pending callbacks, so results that arrive after this call never reach the
     * view; call it when the screen is torn down.
     */
    override fun disposablesClear() {
        disposables.clear()
    }

    /**
     * map { it } passes the response through unchanged; only its data field reaches the view, and
     * the other request methods below use the same chain.
     */
    override fun chitchat(unitId: Int, chitchatId: Long) {
        val disposable =
                repository.getChitchat(unitId, chitchatId)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { view.chitchatNext(it.data) },
                                { error -> getError(view, error, context = context) })
        disposables.add(disposable)
    }

    /**
     * Records a view of the chitchat; chitchatId is echoed back so the view can tell which item
     * the result belongs to.
     */
    override fun contentView(unitId: Int, chitchatId: Long) {
        val disposable =
                repository.postChitchatView(unitId, chitchatId)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { view.contentViewNext(it.data, chitchatId) },
                                { error -> getError(view, error, context = context) })
        disposables.add(disposable)
    }

    /**
     * Unlike the other methods, a failure here is only printed to the stack trace, so the view
     * gets no error callback and getError is not involved.
     */
    override fun shareUrl(unitId: Int, type: Int, contentId: Long) {
        val disposable =
                repository.getShareUrl(unitId, type, contentId)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { view.shareUrlNext(it.data) },
                                { it.printStackTrace() })
        disposables.add(disposable)
    }

    /**
     * orderBy is forwarded to the service exactly as given; this class does not check its value.
     */
    override fun comments(unitId: Int, chitchatId: Long, orderBy: String) {
        val disposable =
                repository.getChitchatComments(unitId, chitchatId, orderBy)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { view.commentsNext(it.data) },
                                { error -> getError(view, error, context = context) })
        disposables.add(disposable)
    }


    /**
     * Uses repositoryHotContentsData rather than repository, so the separate service instance is
     * created on the first call to this method.
     */
    override fun hotContents(unitId: Int) {
        val disposable =
                repositoryHotContentsData.getHotContents(unitId)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { view.hotContentsNext(it.data) },
                                { error -> getError(view, error, context = context) })
        disposables.add(disposable)
    }

    /**
     * Like and cancel both report through commentLikeNext with the same commentId, so the view has
     * to read the new state from the returned data.
     */
    override fun commentLike(unitId: Int, chitchatId: Long, commentId: Long) {
        val disposable =
                repository.postChitchatCommentLike(unitId, chitchatId, commentId)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { view.commentLikeNext(it.data, commentId) },
                                { error -> getError(view, error, context = context) })
        disposables.add(disposable)
    }

    /**
     * Same endpoint arguments as commentLike, but it issues the delete call; the result is
     * delivered through the same callback.
     */
    override fun commentLikeCancel(unitId: Int, chitchatId: Long, commentId: Long) {
        val disposable =
                repository.deleteChitchatCommentLike(unitId, chitchatId, commentId)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { view.commentLikeNext(it.data, commentId) },
                                { error -> getError(view, error, context = context) })
        disposables.add(disposable)
    }

    /**
     * contentLike and contentLikeCancel share contentLikeNext, each passing chitchatId back with
     * the response data.
     */
    override fun contentLike(unitId: Int, chitchatId: Long) {
        val disposable =
                repository.postChitchatLike(unitId, chitchatId)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { view.contentLikeNext(it.data, chitchatId) },
                                { error -> getError(view, error, context = context) })
        disposables.add(disposable)
    }

    /**
     * Removes the like; the view callback is the same one used when adding it.
     */
    override fun contentLikeCancel(unitId: Int, chitchatId: Long) {
        val disposable =
                repository.deleteChitchatLike(unitId, chitchatId)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { view.contentLikeNext(it.data, chitchatId) },
                                { error -> getError(view, error, context = context) })
        disposables.add(disposable)
    }

    /**
     * Mark and unmark mirror the like pair: separate post and delete calls, one shared
     * contentMarkNext callback.
     */
    override fun contentMark(unitId: Int, chitchatId: Long) {
        val disposable =
                repository.postChitchatMark(unitId, chitchatId)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { view.contentMarkNext(it.data, chitchatId) },
                                { error -> getError(view, error, context = context) })
        disposables.add(disposable)
    }

    /**
     * Delete counterpart of contentMark, reported through contentMarkNext with the same
     * chitchatId.
     */
    override fun contentMarkCancel(unitId: Int, chitchatId: Long) {
        val disposable =
                repository.deleteChitchatMark(unitId, chitchatId)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { view.contentMarkNext(it.data, chitchatId) },
                                { error -> getError(view, error, context = context) })
        disposables.add(disposable)
    }

    /**
     * Deletes the whole chitchat; the view receives only the response data, with no id echoed
     * back.
     */
    override fun delete(unitId: Int, chitchatId: Long) {
        val disposable =
                repository.deleteChitchat(unitId, chitchatId)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { view.deleteNext(it.data) },
                                { error -> getError(view, error, context = context) })
        disposables.add(disposable)
    }

    /**
     * Loads replies under one comment; commentId is forwarded so the view can attach the replies
     * to the right parent.
     */
    override fun commentsChildren(unitId: Int, chitchatId: Long, commentId: Long) {
        val disposable =
                repository.getChitchatCommentsChildren(unitId, chitchatId, commentId)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                {
                                    // getCommentsChildrenReverse runs on the received list before
                                    // that same list object is handed to the view.
                                    it.data.getCommentsChildrenReverse()
                                    // A response without paging is replaced by a default Paging(),
                                    // so the view always receives a non-null paging value.
                                    view.commentsChildrenNext(it.data, it.paging ?: Paging(), commentId)
                                },
                                { error -> getError(view, error, context = context) })
        disposables.add(disposable)
    }

    /**
     * Fetches a further page of replies from a complete url instead of ids. It applies the same
     * reverse step and reports through the same commentsChildrenNext callback as the first page.
     */
    override fun commentsChildrenLoadMore(url: String, commentId: Long) {
        val disposable =
                repository.getCommentsChildrenLoadMore(url)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                {
                                    it.data.getCommentsChildrenReverse()
                                    view.commentsChildrenNext(it.data, it.paging ?: Paging(), commentId)
                                },
                                { error -> getError(view, error, context = context) })
        disposables.add(disposable)
    }

    /**
     * Uses the same like endpoint as commentLike; the only difference is that parentId is passed
     * through so the view can find the reply inside its parent's list.
     */
    override fun commentChildrenLike(unitId: Int, chitchatId: Long, commentId: Long, parentId: Long) {
        val disposable =
                repository.postChitchatCommentLike(unitId, chitchatId, commentId)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { view.commentChildrenLikeNext(it.data, commentId, parentId) },
                                { error -> getError(view, error, context = context) })
        disposables.add(disposable)
    }

    /**
     * Reply-level counterpart of commentLikeCancel, reporting through commentChildrenLikeNext with
     * both ids.
     */
    override fun commentChildrenLikeCancel(unitId: Int, chitchatId: Long, commentId: Long, parentId: Long) {
        val disposable =
                repository.deleteChitchatCommentLike(unitId, chitchatId, commentId)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { view.commentChildrenLikeNext(it.data, commentId, parentId) },
                                { error -> getError(view, error, context = context) })
        disposables.add(disposable)
    }

    /**
     * Chooses the delete endpoint from type: "collection", "radar", "topic" or "chitchat". For
     * example, type "topic" with contentId 5 calls deleteTopicComment(unitId, 5, commentId). Any
     * other string matches no branch, so no request is made and the view is never called.
     */
    override fun deleteComment(unitId: Int, contentId: Long, commentId: Long, type: String) {
        var disposable: Disposable? = null

        when (type) {
            "collection" -> {
                disposable =
                        repository.deleteCollectionComment(unitId, contentId, commentId)
                                .subscribeOn(Schedulers.io())
                                .map { it }
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        { view.deleteCommentNext(it.data) },
                                        { error -> getError(view, error, context = context) })
            }
            "radar" -> {
                disposable =
                        repository.deleteRadarComment(unitId, contentId, commentId)
                                .subscribeOn(Schedulers.io())
                                .map { it }
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        { view.deleteCommentNext(it.data) },
                                        { error -> getError(view, error, context = context) })
            }
            "topic" -> {
                disposable =
                        repository.deleteTopicComment(unitId, contentId, commentId)
                                .subscribeOn(Schedulers.io())
                                .map { it }
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        { view.deleteCommentNext(it.data) },
                                        { error -> getError(view, error, context = context) })
            }
            "chitchat" -> {
                disposable =
                        repository.deleteChitchatComment(unitId, contentId, commentId)
                                .subscribeOn(Schedulers.io())
                                .map { it }
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        { view.deleteCommentNext(it.data) },
                                        { error -> getError(view, error, context = context) })
            }
        }
        // disposable stays null when type matched no branch; the check keeps a null out of the
        // composite.
        if (disposable !== null) disposables.add(disposable)
    }

    /**
     * userId and nickname are not used by the request beyond userId, but both are echoed to
     * blockUserNext so the view can update or label the blocked user.
     */
    override fun blockUser(unitId: Int, userId: String, nickname: String) {
        val disposable =
                repository.postBlockUser(unitId, userId)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { view.blockUserNext(it.data, userId, nickname) },
                                { error -> getError(view, error, context = context) })
        disposables.add(disposable)
    }


    /**
     * loading(true) is called synchronously on the calling thread before the request starts;
     * nothing in this class switches it off again.
     */
    override fun contentTranslateDetail(namespace: Int, req: TranslationDetailReq) {
        view.loading(true)
        val disposable =
                repository.postTranslationDetail(namespace, req)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                {
                                    view.contentTranslateDetailNext(it.data)
                                },
                                { error -> getError(view, error, context = context) })
        disposables.add(disposable)
    }

    /**
     * req.lang and parentId are passed back with the translated data, so the view knows which
     * language and which parent item the text belongs to.
     */
    override fun contentTranslate(namespace: Int, req: TranslationReq, parentId: Long) {
        view.loading(true)
        val disposable =
                repository.postTranslation(namespace, req)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                {
                                    view.contentTranslateNext(it.data, req.lang, parentId)
                                },
                                { error -> getError(view, error, context = context) })
        disposables.add(disposable)
    }

    /**
     * Sends one translation request per list entry and delivers all results together in one list.
     * Each request is subscribed on the IO scheduler on its own, so they run concurrently.
     * Failures are turned into empty lists, so one failed request does not cancel the others. With
     * an empty input list zip completes at once without emitting, so contentTranslateCommonNext is
     * not called.
     */
    override fun contentTranslateCommon(list: ArrayList<TranslationCommon>) {
        view.loading(true)
        val requests: ArrayList<Observable<ArrayList<TranslationText>>> = ArrayList()

        for (i in list) {
            // Each entry supplies its own namespace and request body, so entries may target
            // different namespaces in one batch.
            val request = repository.postTranslation(i.namespace, i.req)
            requests.add(
                    request
                            .map { it.data }
                            // a failed request contributes an empty list
                            .onErrorReturn { ArrayList() }
                            .subscribeOn(Schedulers.io()))
        }

        // zip waits until every request has produced a value, then combines them in the order of
        // requests, not in the order they finished. Example: three entries where the second fails
        // yield the texts of the first followed by the third. Because per-request errors are
        // already absorbed, the error handler here only sees failures outside those requests, such
        // as one thrown while combining.
        val disposable =
                Observable.zip(requests) { results ->
                    // merge the results of all requests into one list
                    val result = ArrayList<TranslationText>()
                    for (item in results) {
                        // zip hands the combiner an array of Any, so each element is cast back to
                        // the list type produced by the map step above.
                        @Suppress("UNCHECKED_CAST")
                        result.addAll(item as ArrayList<TranslationText>)
                    }
                    result
                }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { view.contentTranslateCommonNext(it) },
                                { error -> getError(view, error, context = context) })
        disposables.add(disposable)
    }


    /**
     * On failure getError receives an ErrorType tagged "follow" with the userId and
     * isUserFollowing = true, so the error handling knows which user and which direction the
     * attempt was.
     */
    override fun follow(unitId: Int, userId: String) {
        val disposable =
                repository.postFollow(unitId, userId)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { view.followNext(it.data, userId, unitId) },
                                { error -> getError(view, error, ErrorType("follow", userId = userId, isUserFollowing = true), context) })
        disposables.add(disposable)
    }

    /**
     * Mirror of follow: it calls deleteFollow and passes isUserFollowing = false in the ErrorType
     * on failure.
     */
    override fun unFollow(unitId: Int, userId: String) {
        val disposable =
                repository.deleteFollow(unitId, userId)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { view.unFollowNext(it.data, userId, unitId) },
                                { error -> getError(view, error, ErrorType("follow", userId = userId, isUserFollowing = false), context) })
        disposables.add(disposable)
    }

    /**
     * Fetches a user's profile through getFanLogProfile and passes only the response data to
     * profileNext.
     */
    override fun profile(unitId: Int, userId: String) {
        val disposable =
                repository.getFanLogProfile(unitId, userId)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { view.profileNext(it.data) },
                                { error -> getError(view, error, context = context) })
        disposables.add(disposable)
    }
}
