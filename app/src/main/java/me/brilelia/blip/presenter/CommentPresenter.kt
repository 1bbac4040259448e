/*
 * Turns comment actions from a screen into network requests and sends each result back to a view.
 * Most request methods take a type string and use a when to pick one endpoint family: collection,
 * fanLog, trivia (for quotation and tmi), radar, topic or chitchat. A type outside that set starts
 * no request and triggers no callback. Every request runs on the RxJava IO scheduler and delivers
 * on the Android main thread. Success goes to one view callback and failure to getError, and every
 * subscription joins one shared CompositeDisposable. The view must be set before any request, and
 * disposablesClear cancels whatever is still pending.
 */
package me.brilelia.blip.presenter

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import me.brilelia.blip.model.CommentChildrenWriteReq
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.CommentLikeData
import me.brilelia.blip.model.CommentWriteReq
import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.CommentsData
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.CommentContract
import me.brilelia.blip.util.getCommentsChildrenReverse
import me.brilelia.blip.util.getError

/**
 * The context passed in is used twice: to build the repository and as the context argument of
 * every getError call on failure.
 */
class CommentPresenter constructor(val context: Context) : PlayBookSuccessPresenter(), CommentContract.Presenter {

    /**
     * Must be assigned before any request method runs, because each subscriber reads it when a
     * result or error arrives, and an unset lateinit throws UninitializedPropertyAccessException.
     * It is read at delivery time on the main thread, so replacing it while a request is in flight
     * sends that request's result to the new view.
     */
    lateinit var view: CommentContract.View

    /**
     * Built on first use rather than at construction, from the same context; every request method
     * below goes through this one instance.
     */
    private val repository: MainService by lazy { MainService.Factory.create(context) }
    /**
     * Holds the Disposable of every subscription made in this presenter so they can be cancelled
     * together; the composite itself is created lazily on the first add or clear.
     */
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }
    /**
     * Cancels every request that has not finished yet, so none of their success or error callbacks
     * reach the view afterwards.
     */
    override fun disposablesClear() {
        // In RxJava, clear disposes the contained subscriptions but, unlike dispose, leaves the
        // composite usable. Requests issued after this call are therefore still tracked and can be
        // cancelled by a later clear.
        disposables.clear()
    }

    /**
     * Loads the first page of top-level comments for one content item in the given orderBy and
     * hands the list and its paging to commentsNext; later pages come through commentsLoadMore
     * instead. For example, type "radar" with unitId 3 and contentId 42 calls getRadarComments(3,
     * 42, orderBy). An unknown type such as "post" matches no branch, so the view hears nothing at
     * all.
     */
    override fun comments(unitId: Int, contentId: Long, orderBy: String, type: String) {
        // The when has no else branch, so the type must equal one of these literals exactly,
        // including case: "fanlog" does not match "fanLog".
        when (type) {
            "collection" -> {
                // map { it } passes the response through unchanged. subscribeOn puts the network
                // call on the IO scheduler and observeOn moves delivery to the main thread, so
                // view methods are only called on the main thread.
                repository.getCollectionComments(unitId, contentId, orderBy)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ data: ResponseData<ArrayList<Comments>> ->
                        view.commentsNext(data.data, data.paging ?: Paging())
                    }, { error: Throwable ->
                        getError(view, error, context = context)
                    })
                    .let { disposables.add(it) }
            }

            "fanLog" -> {
                // Same chain as collection, aimed at the fanLog endpoint. In every branch, a
                // response without paging gets a freshly built Paging() instead, so commentsNext
                // never receives null paging.
                repository.getFanLogComments(unitId, contentId, orderBy)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ data: ResponseData<ArrayList<Comments>> ->
                        view.commentsNext(data.data, data.paging ?: Paging())
                    }, { error: Throwable ->
                        getError(view, error, context = context)
                    })
                    .let { disposables.add(it) }
            }

            // Quotation and TMI comments go through the trivia endpoints.
            "quotation", "tmi" -> {
                // Because quotation and tmi share one request and the callback carries no type,
                // the view cannot tell from commentsNext which of the two was asked for.
                repository.getTriviaComments(unitId, contentId, orderBy)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ data: ResponseData<ArrayList<Comments>> ->
                        view.commentsNext(data.data, data.paging ?: Paging())
                    }, { error: Throwable ->
                        getError(view, error, context = context)
                    })
                    .let { disposables.add(it) }
            }

            "radar" -> {
                // The Disposable returned by subscribe is added to disposables; that is what lets
                // disposablesClear cancel this radar request before it finishes.
                repository.getRadarComments(unitId, contentId, orderBy)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ data: ResponseData<ArrayList<Comments>> ->
                        view.commentsNext(data.data, data.paging ?: Paging())
                    }, { error: Throwable ->
                        getError(view, error, context = context)
                    })
                    .let { disposables.add(it) }
            }

            "topic" -> {
                // The topic branch differs from the others only in the repository method; orderBy
                // is forwarded unchanged to the server.
                repository.getTopicComments(unitId, contentId, orderBy)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ data: ResponseData<ArrayList<Comments>> ->
                        view.commentsNext(data.data, data.paging ?: Paging())
                    }, { error: Throwable ->
                        getError(view, error, context = context)
                    })
                    .let { disposables.add(it) }
            }

            "chitchat" -> {
                // The chitchat endpoint follows the same pattern; errors here, as everywhere, go
                // to getError with the view and context rather than to a dedicated callback.
                repository.getChitchatComments(unitId, contentId, orderBy)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ data: ResponseData<ArrayList<Comments>> ->
                        view.commentsNext(data.data, data.paging ?: Paging())
                    }, { error: Throwable ->
                        getError(view, error, context = context)
                    })
                    .let { disposables.add(it) }
            }
        }
    }

    /**
     * Fetches a further page of top-level comments from a URL the caller supplies, with no type
     * switch, so one method serves every comment family. Results go to commentsLoadMoreNext, a
     * separate callback from commentsNext, so the view can tell a later page from a first load.
     */
    override fun commentsLoadMore(url: String) {
        // The URL is handed to getCommentsLoadMore as given; nothing here checks or rewrites it.
        repository.getCommentsLoadMore(url)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data: ResponseData<ArrayList<Comments>> ->
                view.commentsLoadMoreNext(data.data, data.paging ?: Paging())
            }, { error: Throwable ->
                getError(view, error, context = context)
            })
            .let { disposables.add(it) }
    }

    /**
     * Likes one top-level comment. The subscriber captures commentId and sends it back with the
     * server's CommentLikeData, so each result is tied to its comment even when several like
     * requests finish out of order. Replies are liked through commentChildrenLike, which calls the
     * same endpoints but reports through a different view callback.
     */
    override fun commentLike(unitId: Int, contentId: Long, commentId: Long, type: String) {
        // Same type-to-endpoint mapping as comments; an unmatched type sends no request and the
        // view gets no callback.
        when (type) {
            "collection" -> {
                // Only the response's data field reaches the view, not the whole ResponseData;
                // unitId, contentId and commentId together address the comment on the server.
                repository.postCollectionCommentLike(unitId, contentId, commentId)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ data: ResponseData<CommentLikeData> ->
                        view.commentLikeNext(data.data, commentId)
                    }, { error: Throwable ->
                        getError(view, error, context = context)
                    })
                    .let { disposables.add(it) }
            }

            "fanLog" -> {
                // For fanLog the like goes to postFanLogCommentLike. The captured id is echoed
                // back unchanged: liking comment 901 on content 42 ends in commentLikeNext(data,
                // 901).
                repository.postFanLogCommentLike(unitId, contentId, commentId)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ data: ResponseData<CommentLikeData> ->
                        view.commentLikeNext(data.data, commentId)
                    }, { error: Throwable ->
                        getError(view, error, context = context)
                    })
                    .let { disposables.add(it) }
            }

            "quotation", "tmi" -> {
                // quotation and tmi again share the trivia endpoint, here postTriviaCommentLike.
                repository.postTriviaCommentLike(unitId, contentId, commentId)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ data: ResponseData<CommentLikeData> ->
                        view.commentLikeNext(data.data, commentId)
                    }, { error: Throwable ->
                        getError(view, error, context = context)
                    })
                    .let { disposables.add(it) }
            }

            "radar" -> {
                // The radar branch repeats the same chain; only the repository method changes.
                repository.postRadarCommentLike(unitId, contentId, commentId)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ data: ResponseData<CommentLikeData> ->
                        view.commentLikeNext(data.data, commentId)
                    }, { error: Throwable ->
                        getError(view, error, context = context)
                    })
                    .let { disposables.add(it) }
            }

            "topic" -> {
                repository.postTopicCommentLike(unitId, contentId, commentId)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ data: ResponseData<CommentLikeData> ->
                        view.commentLikeNext(data.data, commentId)
                    }, { error: Throwable ->
                        getError(view, error, context = context)
                    })
                    .let { disposables.add(it) }
            }

            "chitchat" -> {
                repository.postChitchatCommentLike(unitId, contentId, commentId)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ data: ResponseData<CommentLikeData> ->
                        view.commentLikeNext(data.data, commentId)
                    }, { error: Throwable ->
                        getError(view, error, context = context)
                    })
                    .let { disposables.add(it) }
            }
        }
    }

    /**
     * Removes a like from a top-level comment through the delete endpoints but reports through
     * commentLikeNext, the same callback used for adding one. The callback carries no flag saying
     * whether a like was added or removed; only the returned data can differ.
     */
    override fun commentLikeCancel(unitId: Int, contentId: Long, commentId: Long, type: String) {
        when (type) {
            "collection" -> {
                repository.deleteCollectionCommentLike(unitId, contentId, commentId)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // The lambda parameter is untyped here, unlike in the like branches; its
                        // type comes from what deleteCollectionCommentLike returns, and its data
                        // field is what commentLikeNext receives.
                        view.commentLikeNext(it.data, commentId)
                    }, { error: Throwable ->
                        getError(view, error, context = context)
                    })
                    .let { disposables.add(it) }
            }

            "fanLog" -> {
                // The fanLog unlike mirrors postFanLogCommentLike, with the same ids and the same
                // callback.
                repository.deleteFanLogCommentLike(unitId, contentId, commentId)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        view.commentLikeNext(it.data, commentId)
                    }, { error: Throwable ->
                        getError(view, error, context = context)
                    })
                    .let { disposables.add(it) }
            }

            "quotation", "tmi" -> {
                // The trivia delete endpoint serves both quotation and tmi, as the trivia like
                // endpoint does.
                repository.deleteTriviaCommentLike(unitId, contentId, commentId)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        view.commentLikeNext(it.data, commentId)
                    }, { error: Throwable ->
                        getError(view, error, context = context)
                    })
                    .let { disposables.add(it) }
            }

            "radar" -> {
                repository.deleteRadarCommentLike(unitId, contentId, commentId)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        view.commentLikeNext(it.data, commentId)
                    }, { error: Throwable ->
                        getError(view, error, context = context)
                    })
                    .let { disposables.add(it) }
            }

            "topic" -> {
                // The topic unlike follows the same pattern, handing commentId back with the
                // response data.
                repository.deleteTopicCommentLike(unitId, contentId, commentId)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        view.commentLikeNext(it.data, commentId)
                    }, { error: Throwable ->
                        getError(view, error, context = context)
                    })
                    .let { disposables.add(it) }
            }

            "chitchat" -> {
                repository.deleteChitchatCommentLike(unitId, contentId, commentId)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        view.commentLikeNext(it.data, commentId)
                    }, { error: Throwable ->
                        getError(view, error, context = context)
                    })
                    .let { disposables.add(it) }
            }
        }
    }

    /**
     * Posts a new top-level comment and gives the created CommentsData to commentWriteNext
     * together with contentId, not a comment id. For collection and for quotation/tmi, the
     * response's quest model is passed to completePostValue before delivery; the fanLog, radar,
     * topic and chitchat branches skip that step.
     */
    override fun commentWrite(unitId: Int, contentId: Long, req: CommentWriteReq, type: String) {
        when (type) {
            "collection" -> {
                repository.postCollectionComments(unitId, contentId, req)
                    .subscribeOn(Schedulers.io())
                    .map {
                        // This map sits before observeOn, so completePostValue runs on the IO
                        // scheduler thread, not the main thread. When the response has no quest,
                        // ?. yields null and completePostValue is still called, with null.
                        completePostValue(it.quest?.completeQuestModel)
                        // Returning the response unchanged keeps the stream typed as ResponseData;
                        // without this line the map would emit completePostValue's return value
                        // and the typed subscriber below would no longer match.
                        it
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ data: ResponseData<CommentsData> ->
                        view.commentWriteNext(data.data, contentId)
                    }, { error: Throwable ->
                        getError(view, error, context = context)
                    })
                    .let { disposables.add(it) }
            }

            "fanLog" -> {
                // No quest step in this branch: the fanLog response goes straight through map { it
                // } to the view.
                repository.postFanLogComments(unitId, contentId, req)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ data: ResponseData<CommentsData> ->
                        view.commentWriteNext(data.data, contentId)
                    }, { error: Throwable ->
                        getError(view, error, context = context)
                    })
                    .let { disposables.add(it) }
            }

            "quotation", "tmi" -> {
                repository.postTriviaComments(unitId, contentId, req)
                    .subscribeOn(Schedulers.io())
                    .map {
                        // Same quest hand-off as in collection, also on the IO thread, and it
                        // applies to both quotation and tmi.
                        completePostValue(it.quest?.completeQuestModel)
                        it
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ data: ResponseData<CommentsData> ->
                        view.commentWriteNext(data.data, contentId)
                    }, { error: Throwable ->
                        getError(view, error, context = context)
                    })
                    .let { disposables.add(it) }
            }

            "radar" -> {
                // Radar comments are posted without the quest step, like fanLog, topic and
                // chitchat.
                repository.postRadarComments(unitId, contentId, req)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ data: ResponseData<CommentsData> ->
                        view.commentWriteNext(data.data, contentId)
                    }, { error: Throwable ->
                        getError(view, error, context = context)
                    })
                    .let { disposables.add(it) }
            }

            "topic" -> {
                repository.postTopicComments(unitId, contentId, req)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ data: ResponseData<CommentsData> ->
                        view.commentWriteNext(data.data, contentId)
                    }, { error: Throwable ->
                        getError(view, error, context = context)
                    })
                    .let { disposables.add(it) }
            }

            "chitchat" -> {
                // The chitchat write also skips completePostValue; only the delivered CommentsData
                // and contentId reach the view.
                repository.postChitchatComments(unitId, contentId, req)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ data: ResponseData<CommentsData> ->
                        view.commentWriteNext(data.data, contentId)
                    }, { error: Throwable ->
                        getError(view, error, context = context)
                    })
                    .let { disposables.add(it) }
            }
        }
    }

    /**
     * Loads the replies under one parent comment. Each branch calls getCommentsChildrenReverse on
     * the reply list, then passes that same list, its paging (or a default Paging) and the parent
     * commentId to commentsChildrenNext. The id lets the view attach the replies to the right
     * parent even when requests for different parents overlap.
     */
    override fun commentsChildren(unitId: Int, contentId: Long, commentId: Long, type: String) {
        when (type) {
            "collection" -> {
                // Here commentId is the parent whose children are fetched, sent to the endpoint
                // together with unitId and contentId.
                repository.getCollectionCommentsChildren(unitId, contentId, commentId)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ data: ResponseData<ArrayList<Comments>> ->
                        getCommentsChildrenReverse(data.data)
                        // getCommentsChildrenReverse runs on the main thread and its return value
                        // is not used; commentsChildrenNext then gets data.data, the same list
                        // object, after that call has run.
                        view.commentsChildrenNext(data.data, data.paging ?: Paging(), commentId)
                    }, { error: Throwable ->
                        getError(view, error, context = context)
                    })
                    .let { disposables.add(it) }
            }

            "fanLog" -> {
                // The fanLog replies go through the same reverse-then-deliver sequence as
                // collection.
                repository.getFanLogCommentsChildren(unitId, contentId, commentId)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ data: ResponseData<ArrayList<Comments>> ->
                        getCommentsChildrenReverse(data.data)
                        view.commentsChildrenNext(data.data, data.paging ?: Paging(), commentId)
                    }, { error: Throwable ->
                        getError(view, error, context = context)
                    })
                    .let { disposables.add(it) }
            }

            "quotation", "tmi" -> {
                // quotation and tmi replies both come from getTriviaCommentsChildren.
                repository.getTriviaCommentsChildren(unitId, contentId, commentId)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ data: ResponseData<ArrayList<Comments>> ->
                        getCommentsChildrenReverse(data.data)
                        view.commentsChildrenNext(data.data, data.paging ?: Paging(), commentId)
                    }, { error: Throwable ->
                        getError(view, error, context = context)
                    })
                    .let { disposables.add(it) }
            }

            "radar" -> {
                repository.getRadarCommentsChildren(unitId, contentId, commentId)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ data: ResponseData<ArrayList<Comments>> ->
                        getCommentsChildrenReverse(data.data)
                        view.commentsChildrenNext(data.data, data.paging ?: Paging(), commentId)
                    }, { error: Throwable ->
                        getError(view, error, context = context)
                    })
                    .let { disposables.add(it) }
            }

            "topic" -> {
                // The topic branch keeps the same order: getCommentsChildrenReverse first, then
                // the view callback with the parent id.
                repository.getTopicCommentsChildren(unitId, contentId, commentId)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ data: ResponseData<ArrayList<Comments>> ->
                        getCommentsChildrenReverse(data.data)
                        view.commentsChildrenNext(data.data, data.paging ?: Paging(), commentId)
                    }, { error: Throwable ->
                        getError(view, error, context = context)
                    })
                    .let { disposables.add(it) }
            }

            "chitchat" -> {
                repository.getChitchatCommentsChildren(unitId, contentId, commentId)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ data: ResponseData<ArrayList<Comments>> ->
                        getCommentsChildrenReverse(data.data)
                        view.commentsChildrenNext(data.data, data.paging ?: Paging(), commentId)
                    }, { error: Throwable ->
                        getError(view, error, context = context)
                    })
                    .let { disposables.add(it) }
            }
        }
    }

    /**
     * Fetches a further page of replies from a caller-given URL. Unlike commentsLoadMore, it
     * reports through commentsChildrenNext, the same callback as the first page of replies, so no
     * separate callback marks it as a later page.
     */
    override fun commentsChildrenLoadMore(url: String, commentId: Long) {
        repository.getCommentsChildrenLoadMore(url)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Applied to this page's list alone, before commentsChildrenNext receives it.
                getCommentsChildrenReverse(it.data)
                // commentId is not sent to the server here; it only tells the view which parent
                // this page belongs to.
                view.commentsChildrenNext(it.data, it.paging ?: Paging(), commentId)
            }, { error: Throwable ->
                getError(view, error, context = context)
            })
            .let { disposables.add(it) }
    }

    /**
     * Likes a reply. The server request is the same as commentLike's, using the reply's own
     * commentId. parentId is never sent; it only returns with the result to
     * commentChildrenLikeNext, so the view can locate the reply inside its parent's thread.
     */
    override fun commentChildrenLike(unitId: Int, contentId: Long, commentId: Long, parentId: Long, type: String) {
        when (type) {
            "collection" -> {
                // This is the same collection like endpoint used for top-level comments; only the
                // view callback differs.
                repository.postCollectionCommentLike(unitId, contentId, commentId)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ data: ResponseData<CommentLikeData> ->
                        view.commentChildrenLikeNext(data.data, commentId, parentId)
                    }, { error: Throwable ->
                        getError(view, error, context = context)
                    })
                    .let { disposables.add(it) }
            }

            "fanLog" -> {
                repository.postFanLogCommentLike(unitId, contentId, commentId)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ data: ResponseData<CommentLikeData> ->
                        view.commentChildrenLikeNext(data.data, commentId, parentId)
                    }, { error: Throwable ->
                        getError(view, error, context = context)
                    })
                    .let { disposables.add(it) }
            }

            "quotation", "tmi" -> {
                // The trivia like endpoint again covers both quotation and tmi replies.
                repository.postTriviaCommentLike(unitId, contentId, commentId)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ data: ResponseData<CommentLikeData> ->
                        view.commentChildrenLikeNext(data.data, commentId, parentId)
                    }, { error: Throwable ->
                        getError(view, error, context = context)
                    })
                    .let { disposables.add(it) }
            }

            "radar" -> {
                repository.postRadarCommentLike(unitId, contentId, commentId)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ data: ResponseData<CommentLikeData> ->
                        view.commentChildrenLikeNext(data.data, commentId, parentId)
                    }, { error: Throwable ->
                        getError(view, error, context = context)
                    })
                    .let { disposables.add(it) }
            }

            "topic" -> {
                repository.postTopicCommentLike(unitId, contentId, commentId)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ data: ResponseData<CommentLikeData> ->
                        view.commentChildrenLikeNext(data.data, commentId, parentId)
                    }, { error: Throwable ->
                        getError(view, error, context = context)
                    })
                    .let { disposables.add(it) }
            }

            "chitchat" -> {
                // The chitchat reply like ends, like every branch here, in
                // commentChildrenLikeNext(data, commentId, parentId).
                repository.postChitchatCommentLike(unitId, contentId, commentId)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ data: ResponseData<CommentLikeData> ->
                        view.commentChildrenLikeNext(data.data, commentId, parentId)
                    }, { error: Throwable ->
                        getError(view, error, context = context)
                    })
                    .let { disposables.add(it) }
            }
        }
    }

    /**
     * Removes a like from a reply through the same delete endpoints as commentLikeCancel. As with
     * adding, parentId travels only to the view, and commentChildrenLikeNext serves both
     * directions with no flag telling them apart.
     */
    override fun commentChildrenLikeCancel(unitId: Int, contentId: Long, commentId: Long, parentId: Long, type: String) {
        when (type) {
            "collection" -> {
                repository.deleteCollectionCommentLike(unitId, contentId, commentId)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // it.data is the unlike response's payload; the two ids are the values
                        // captured when the method was called.
                        view.commentChildrenLikeNext(it.data, commentId, parentId)
                    }, { error: Throwable ->
                        getError(view, error, context = context)
                    })
                    .let { disposables.add(it) }
            }

            "fanLog" -> {
                repository.deleteFanLogCommentLike(unitId, contentId, commentId)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        view.commentChildrenLikeNext(it.data, commentId, parentId)
                    }, { error: Throwable ->
                        getError(view, error, context = context)
                    })
                    .let { disposables.add(it) }
            }

            "quotation", "tmi" -> {
                // The trivia delete endpoint serves both quotation and tmi replies.
                repository.deleteTriviaCommentLike(unitId, contentId, commentId)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        view.commentChildrenLikeNext(it.data, commentId, parentId)
                    }, { error: Throwable ->
                        getError(view, error, context = context)
                    })
                    .let { disposables.add(it) }
            }

            "radar" -> {
                repository.deleteRadarCommentLike(unitId, contentId, commentId)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        view.commentChildrenLikeNext(it.data, commentId, parentId)
                    }, { error: Throwable ->
                        getError(view, error, context = context)
                    })
                    .let { disposables.add(it) }
            }

            "topic" -> {
                repository.deleteTopicCommentLike(unitId, contentId, commentId)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        view.commentChildrenLikeNext(it.data, commentId, parentId)
                    }, { error: Throwable ->
                        getError(view, error, context = context)
                    })
                    .let { disposables.add(it) }
            }

            "chitchat" -> {
                repository.deleteChitchatCommentLike(unitId, contentId, commentId)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        view.commentChildrenLikeNext(it.data, commentId, parentId)
                    }, { error: Throwable ->
                        getError(view, error, context = context)
                    })
                    .let { disposables.add(it) }
            }
        }
    }

    /**
     * Posts a reply. parentId is not passed to the repository; the calls take only unitId,
     * contentId and req, and parentId is used only to tell commentChildrenWriteNext where the
     * created reply belongs. No branch here calls completePostValue, unlike commentWrite.
     */
    override fun commentChildrenWrite(unitId: Int, contentId: Long, req: CommentChildrenWriteReq, parentId: Long, type: String) {
        when (type) {
            "collection" -> {
                // The created reply arrives as CommentsData, the same type a top-level write
                // returns.
                repository.postCollectionCommentsChildren(unitId, contentId, req)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ data: ResponseData<CommentsData> ->
                        view.commentChildrenWriteNext(data.data, parentId)
                    }, { error: Throwable ->
                        getError(view, error, context = context)
                    })
                    .let { disposables.add(it) }
            }

            "fanLog" -> {
                repository.postFanLogCommentsChildren(unitId, contentId, req)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ data: ResponseData<CommentsData> ->
                        view.commentChildrenWriteNext(data.data, parentId)
                    }, { error: Throwable ->
                        getError(view, error, context = context)
                    })
                    .let { disposables.add(it) }
            }

            "quotation", "tmi" -> {
                // quotation and tmi replies are both posted to postTriviaCommentsChildren.
                repository.postTriviaCommentsChildren(unitId, contentId, req)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ data: ResponseData<CommentsData> ->
                        view.commentChildrenWriteNext(data.data, parentId)
                    }, { error: Throwable ->
                        getError(view, error, context = context)
                    })
                    .let { disposables.add(it) }
            }

            "radar" -> {
                repository.postRadarCommentsChildren(unitId, contentId, req)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ data: ResponseData<CommentsData> ->
                        view.commentChildrenWriteNext(data.data, parentId)
                    }, { error: Throwable ->
                        getError(view, error, context = context)
                    })
                    .let { disposables.add(it) }
            }

            "topic" -> {
                repository.postTopicCommentsChildren(unitId, contentId, req)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ data: ResponseData<CommentsData> ->
                        view.commentChildrenWriteNext(data.data, parentId)
                    }, { error: Throwable ->
                        getError(view, error, context = context)
                    })
                    .let { disposables.add(it) }
            }

            "chitchat" -> {
                repository.postChitchatCommentsChildren(unitId, contentId, req)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ data: ResponseData<CommentsData> ->
                        view.commentChildrenWriteNext(data.data, parentId)
                    }, { error: Throwable ->
                        getError(view, error, context = context)
                    })
                    .let { disposables.add(it) }
            }
        }
    }

    /**
     * Deletes a comment by commentId under the given unit and content. deleteNext receives only
     * the server's MessageData: neither commentId nor type is passed along, so the callback alone
     * does not say which comment was removed.
     */
    override fun delete(unitId: Int, contentId: Long, commentId: Long, type: String) {
        when (type) {
            "collection" -> {
                // The collection delete uses the same three ids as the like and unlike calls for
                // that family.
                repository.deleteCollectionComment(unitId, contentId, commentId)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ data: ResponseData<MessageData> ->
                        view.deleteNext(data.data)
                    }, { error: Throwable ->
                        getError(view, error, context = context)
                    })
                    .let { disposables.add(it) }
            }

            "fanLog" -> {
                repository.deleteFanLogComment(unitId, contentId, commentId)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ data: ResponseData<MessageData> ->
                        view.deleteNext(data.data)
                    }, { error: Throwable ->
                        getError(view, error, context = context)
                    })
                    .let { disposables.add(it) }
            }

            "quotation", "tmi" -> {
                // The trivia delete again serves both quotation and tmi.
                repository.deleteTriviaComment(unitId, contentId, commentId)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ data: ResponseData<MessageData> ->
                        view.deleteNext(data.data)
                    }, { error: Throwable ->
                        getError(view, error, context = context)
                    })
                    .let { disposables.add(it) }
            }

            "radar" -> {
                repository.deleteRadarComment(unitId, contentId, commentId)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ data: ResponseData<MessageData> ->
                        view.deleteNext(data.data)
                    }, { error: Throwable ->
                        getError(view, error, context = context)
                    })
                    .let { disposables.add(it) }
            }

            "topic" -> {
                repository.deleteTopicComment(unitId, contentId, commentId)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ data: ResponseData<MessageData> ->
                        view.deleteNext(data.data)
                    }, { error: Throwable ->
                        getError(view, error, context = context)
                    })
                    .let { disposables.add(it) }
            }

            "chitchat" -> {
                repository.deleteChitchatComment(unitId, contentId, commentId)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ data: ResponseData<MessageData> ->
                        view.deleteNext(data.data)
                    }, { error: Throwable ->
                        getError(view, error, context = context)
                    })
                    .let { disposables.add(it) }
            }
        }
    }

    /**
     * Edits an existing comment using the same CommentWriteReq type as new comments, with
     * commentId naming the target. commentModifyNext receives only the updated CommentsData, with
     * no id alongside it.
     */
    override fun commentModify(unitId: Int, contentId: Long, commentId: Long, req: CommentWriteReq, type: String) {
        // Same literals as the other methods; an unmatched type sends no edit and produces no
        // callback.
        when (type) {

            "collection" -> {
                repository.putCollectionComment(unitId, contentId, commentId, req)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ data: ResponseData<CommentsData> ->
                        view.commentModifyNext(data.data)
                    }, { error: Throwable ->
                        getError(view, error, context = context)
                    })
                    .let { disposables.add(it) }
            }

            "fanLog" -> {
                repository.putFanLogComment(unitId, contentId, commentId, req)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ data: ResponseData<CommentsData> ->
                        view.commentModifyNext(data.data)
                    }, { error: Throwable ->
                        getError(view, error, context = context)
                    })
                    .let { disposables.add(it) }
            }

            "quotation", "tmi" -> {
                // quotation and tmi edits both go to putTriviaComment.
                repository.putTriviaComment(unitId, contentId, commentId, req)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ data: ResponseData<CommentsData> ->
                        view.commentModifyNext(data.data)
                    }, { error: Throwable ->
                        getError(view, error, context = context)
                    })
                    .let { disposables.add(it) }
            }

            "radar" -> {
                repository.putRadarComment(unitId, contentId, commentId, req)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ data: ResponseData<CommentsData> ->
                        view.commentModifyNext(data.data)
                    }, { error: Throwable ->
                        getError(view, error, context = context)
                    })
                    .let { disposables.add(it) }
            }

            "topic" -> {
                repository.putTopicComment(unitId, contentId, commentId, req)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ data: ResponseData<CommentsData> ->
                        view.commentModifyNext(data.data)
                    }, { error: Throwable ->
                        getError(view, error, context = context)
                    })
                    .let { disposables.add(it) }
            }

            "chitchat" -> {
                repository.putChitchatComment(unitId, contentId, commentId, req)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ data: ResponseData<CommentsData> ->
                        view.commentModifyNext(data.data)
                    }, { error: Throwable ->
                        getError(view, error, context = context)
                    })
                    .let { disposables.add(it) }
            }
        }
    }

    /**
     * Requests translations, passing namespace and req unchanged to postTranslation. Unlike the
     * other methods it has no type switch, and it asks the view to show loading before the request
     * starts. The result list goes to contentTranslateNext together with req.lang, taken from the
     * request rather than the response, and the caller's parentId.
     */
    override fun contentTranslate(namespace: Int, req: TranslationReq, parentId: Long) {
        // Runs synchronously on the calling thread, before the request is even subscribed, so the
        // loading state is shown before any result or error can arrive.
        view.loading(true)
        repository.postTranslation(namespace, req)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data: ResponseData<ArrayList<TranslationText>> ->
                view.contentTranslateNext(data.data, req.lang, parentId)
            }, { error: Throwable ->
                getError(view, error, context = context)
            })
            .let {
                // Tracked like every other request, so disposablesClear also cancels a pending
                // translation and no contentTranslateNext arrives after it.
                disposables.add(it)
            }
    }
}
