/*
 * Presents the comment sheet of a content item: each call picks a server request by its comment
 * type string, runs it off the main thread and passes the response to the view. Every request is
 * an RxJava stream subscribed on the io scheduler and observed on the Android main thread. Each
 * stream is added to one shared CompositeDisposable, so disposablesClear cancels whatever is still
 * in flight. The view must be assigned before any request finishes, because every success and
 * error handler reads it. A type that matches no branch sends nothing and gets no callback. Writes
 * of top-level comments and content likes also pass the response's quest model to
 * completePostValue before the view hears of them.
 */
package me.brilelia.blip.presenter

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import me.brilelia.blip.model.CommentChildrenWriteReq
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.CommentWriteReq
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.CommentBottomContract
import me.brilelia.blip.util.getCommentsChildrenReverse
import me.brilelia.blip.util.getError

/**
 * completePostValue comes from PlayBookSuccessPresenter. The constructor's context builds the
 * repository and is passed to every error report below, so it must outlive any request still
 * pending.
 */
class CommentBottomPresenter(val context: Context) : PlayBookSuccessPresenter(), CommentBottomContract.Presenter {
    /**
     * Must be set by the owner after construction and before the first request. Reading it unset
     * throws UninitializedPropertyAccessException: at once in contentTranslate, and on the main
     * thread inside a callback everywhere else.
     */
    lateinit var view: CommentBottomContract.View
    /**
     * Built from the context on first use, so constructing the presenter creates no service. Every
     * later call reuses that same instance.
     */
    private val repository: MainService by lazy { MainService.Factory.create(context) }
    /**
     * Holds every subscription made in this class. It is created lazily, so the first request or
     * clear call creates it.
     */
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * Call this when the view goes away, so pending success and error handlers never run against
     * it. In RxJava, clear disposes the current subscriptions but leaves the container open, so
     * requests made afterwards are still added and run; dispose would refuse them.
     */
    override fun disposablesClear() {
        disposables.clear()
    }

    /**
     * Loads the first page of top-level comments. orderBy goes to the request unchanged, and both
     * the list and its paging go to commentsNext.
     */
    override fun comments(unitId: Int, contentId: Long, orderBy: String, type: String) {
        // For example, type "tmi" with unitId 3 sends getTriviaComments(3, contentId, orderBy). A
        // type with no branch leaves the when without a request, so neither commentsNext nor an
        // error handler is ever called.
        when (type) {
            // Quotation and TMI comments are loaded from the trivia endpoint
            "quotation", "tmi" -> disposables.add(
                    repository.getTriviaComments(unitId, contentId, orderBy).subscribeOn(Schedulers.io()).map { it }.observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ data ->
                                view.commentsNext(data.data, data.paging ?: Paging())
                            }, { err -> getError(view, err, context = context) })
            )
            "collection" -> disposables.add(
                    repository.getCollectionComments(unitId, contentId, orderBy).subscribeOn(Schedulers.io()).map { it }.observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ data ->
                                view.commentsNext(data.data, data.paging ?: Paging())
                            }, { err -> getError(view, err, context = context) })
            )
            "radar" -> disposables.add(
                    repository.getRadarComments(unitId, contentId, orderBy).subscribeOn(Schedulers.io()).map { it }.observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ data ->
                                view.commentsNext(data.data, data.paging ?: Paging())
                            }, { err -> getError(view, err, context = context) })
            )
            "fanLog" -> disposables.add(
                    repository.getFanLogComments(unitId, contentId, orderBy).subscribeOn(Schedulers.io()).map { it }.observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ data ->
                                view.commentsNext(data.data, data.paging ?: Paging())
                            }, { err -> getError(view, err, context = context) })
            )
            "chitchat" -> disposables.add(
                    repository.getChitchatComments(unitId, contentId, orderBy).subscribeOn(Schedulers.io()).map { it }.observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ data ->
                                view.commentsNext(data.data, data.paging ?: Paging())
                            }, { err -> getError(view, err, context = context) })
            )
            "topic" -> disposables.add(
                    repository.getTopicComments(unitId, contentId, orderBy).subscribeOn(Schedulers.io()).map { it }.observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ data ->
                                view.commentsNext(data.data, data.paging ?: Paging())
                            }, { err -> getError(view, err, context = context) })
            )
        }
    }

    /** Loads the comments again in the given order; the server's comment routes take no count, so count is not sent. */
    override fun commentsMore(unitId: Int, contentId: Long, orderBy: String, type: String, count: Int) =
        comments(unitId, contentId, orderBy, type)

    /**
     * Takes the page address as a whole URL rather than ids and a type, so one method serves every
     * comment type. Results go to commentsLoadMoreNext, separate from commentsNext, so the view
     * can tell a further page from a first load.
     */
    override fun commentsLoadMore(url: String) {
        // A missing paging becomes a default Paging(), so the view never receives null paging. The
        // same fallback is used for every paged result in this class.
        disposables.add(repository.getCommentsLoadMore(url).subscribeOn(Schedulers.io()).map { it }.observeOn(AndroidSchedulers.mainThread()).subscribe(
                { data -> view.commentsLoadMoreNext(data.data, data.paging ?: Paging()) },
                { err -> getError(view, err, context = context) }
        ))
    }



    /**
     * Likes a top-level comment. The caller's commentId is sent back to the view with the response
     * data, because the response handler has no other way to say which row the result belongs to.
     */
    override fun commentLike(unitId: Int, contentId: Long, commentId: Long, type: String) {
        // Each branch runs the same chain and differs only in the request. The value returned by
        // the map step is what the subscriber reads as it, so that value must expose data.
        when (type) {
            "collection" -> {
                // Errors here go through view.getError, while loading and writing call
                // getError(view, ...). Both forms receive the presenter's context.
                disposables.add(
                        repository.postCollectionCommentLike(unitId, contentId, commentId)
                                .subscribeOn(Schedulers.io())
                                .map(CommentLikeIdentity)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ view.commentLikeNext(it.data, commentId) }) { view.getError(it, context = context) }
                )
            }
            // Quotation and TMI comments are liked through the trivia endpoint
            "quotation", "tmi" -> {
                // Both trivia type strings send the same request, so likes on the two kinds of
                // comment differ only in the ids passed.
                disposables.add(
                        repository.postTriviaCommentLike(unitId, contentId, commentId)
                                .subscribeOn(Schedulers.io())
                                .map(CommentLikeIdentity)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ view.commentLikeNext(it.data, commentId) }) { view.getError(it, context = context) }
                )
            }
            "fanLog" -> {
                // This likes a fanLog comment. The fan log content item itself is liked through
                // contentLike further down.
                disposables.add(
                        repository.postFanLogCommentLike(unitId, contentId, commentId)
                                .subscribeOn(Schedulers.io())
                                .map(CommentLikeIdentity)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ view.commentLikeNext(it.data, commentId) }) { view.getError(it, context = context) }
                )
            }
            "radar" -> {
                // The request runs on the io scheduler, and commentLikeNext is called on the main
                // thread once the response arrives, the same as in the collection branch.
                disposables.add(
                        repository.postRadarCommentLike(unitId, contentId, commentId)
                                .subscribeOn(Schedulers.io())
                                .map(CommentLikeIdentity)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ view.commentLikeNext(it.data, commentId) }) { view.getError(it, context = context) }
                )
            }
            "topic" -> {
                // A disposed subscription never calls either handler, so a like still pending when
                // disposablesClear runs produces no view update.
                disposables.add(
                        repository.postTopicCommentLike(unitId, contentId, commentId)
                                .subscribeOn(Schedulers.io())
                                .map(CommentLikeIdentity)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ view.commentLikeNext(it.data, commentId) }) { view.getError(it, context = context) }
                )
            }
            "chitchat" -> {
                // If this branch fails, only the error handler runs; commentLikeNext is not
                // called, so the view keeps whatever like state it showed before.
                disposables.add(
                        repository.postChitchatCommentLike(unitId, contentId, commentId)
                                .subscribeOn(Schedulers.io())
                                .map(CommentLikeIdentity)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ view.commentLikeNext(it.data, commentId) }) { view.getError(it, context = context) }
                )
            }
        }
    }


    /**
     * Removes a like from a top-level comment. Success calls commentLikeNext, the same callback as
     * commentLike, so the view can tell whether the comment is now liked only from the returned
     * data.
     */
    override fun commentLikeCancel(unitId: Int, contentId: Long, commentId: Long, type: String) {
        // Each type string matches exactly one branch, so branch order has no effect. The trivia
        // branch is the only one that covers two strings.
        when(type) {
            "topic" -> disposables.add(repository.deleteTopicCommentLike(unitId, contentId, commentId)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ view.commentLikeNext(it.data, commentId) }) { error ->
                        view.getError(error, context = context) })
            "chitchat" -> disposables.add(repository.deleteChitchatCommentLike(unitId, contentId, commentId)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ view.commentLikeNext(it.data, commentId) }) { error ->
                        view.getError(error, context = context) })
            "radar" -> disposables.add(repository.deleteRadarCommentLike(unitId, contentId, commentId)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ view.commentLikeNext(it.data, commentId) }) { error ->
                        view.getError(error, context = context) })
            "collection" -> disposables.add(repository.deleteCollectionCommentLike(unitId, contentId, commentId)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ view.commentLikeNext(it.data, commentId) }) { error ->
                        view.getError(error, context = context) })
            // Quotation and TMI comments go through the trivia endpoint.
            "quotation", "tmi" -> disposables.add(repository.deleteTriviaCommentLike(unitId, contentId, commentId)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ view.commentLikeNext(it.data, commentId) }) { error ->
                        view.getError(error, context = context) })
            "fanLog" -> disposables.add(repository.deleteFanLogCommentLike(unitId, contentId, commentId)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ view.commentLikeNext(it.data, commentId) }) { error ->
                        view.getError(error, context = context) })
        }
    }

    /**
     * Posts a new top-level comment built from req. On success commentWriteNext receives the
     * created data along with contentId, not a comment id, since the new comment's id is known
     * only from the response.
     */
    override fun commentWrite(unitId: Int, contentId: Long, req: CommentWriteReq, type: String) {
        when(type) {
            "collection" -> {
                // The map step runs before observeOn, so completePostValue is called on the io
                // thread. It runs after the server accepted the comment but before the view is
                // told.
                disposables.add(repository.postCollectionComments(unitId, contentId, req)
                        .subscribeOn(Schedulers.io())
                        .map {
                            // When the response has no quest, the safe call gives null, and
                            // completePostValue receives null instead of a model.
                            completePostValue(it.quest?.completeQuestModel)
                            // The response is returned unchanged after the quest step, so the
                            // subscriber still reads its data.
                            it
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ res -> view.commentWriteNext(res.data, contentId) }) {
                            // A failed post never reaches map, so completePostValue is skipped and
                            // only the error is reported.
                            getError(view, it, context = context)
                        })
            }
            "fanLog" -> {
                // This branch has the same steps as the collection branch: the quest step on the
                // io thread, then commentWriteNext on the main thread.
                disposables.add(repository.postFanLogComments(unitId, contentId, req)
                        .subscribeOn(Schedulers.io())
                        .map {
                            // quest is read from the same response object that is then passed on,
                            // so the view and completePostValue see the result of one request.
                            completePostValue(it.quest?.completeQuestModel)
                            it
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ res -> view.commentWriteNext(res.data, contentId) }) {
                            getError(view, it, context = context)
                        })
            }
            "radar" -> {
                // A radar comment post; apart from the request, the map and subscribe steps match
                // the other branches.
                disposables.add(repository.postRadarComments(unitId, contentId, req)
                        .subscribeOn(Schedulers.io())
                        .map {
                            // The quest step runs once for each successful response, because each
                            // post produces a single result.
                            completePostValue(it.quest?.completeQuestModel)
                            it
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ res -> view.commentWriteNext(res.data, contentId) }) {
                            getError(view, it, context = context)
                        })
            }
            "chitchat" -> {
                // Posts a chitchat comment. Its error handler is the same getError call used by
                // every write branch.
                disposables.add(repository.postChitchatComments(unitId, contentId, req)
                        .subscribeOn(Schedulers.io())
                        .map {
                            completePostValue(it.quest?.completeQuestModel)
                            it
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ res -> view.commentWriteNext(res.data, contentId) }) {
                            getError(view, it, context = context)
                        })
            }
            "topic" -> {
                // A topic comment post. unitId and contentId go into the request, and only
                // contentId is handed back to the view.
                disposables.add(repository.postTopicComments(unitId, contentId, req)
                        .subscribeOn(Schedulers.io())
                        .map {
                            completePostValue(it.quest?.completeQuestModel)
                            it
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ res -> view.commentWriteNext(res.data, contentId) }) {
                            // Errors from the request or from completePostValue end here, because
                            // an exception thrown inside map is sent to the error handler.
                            getError(view, it, context = context)
                        })
            }
            // quotation and tmi comments are posted through the trivia endpoint
            "quotation", "tmi" -> {
                // The trivia post is shared by two types, so commentWriteNext cannot tell from
                // this presenter which of the two was written.
                disposables.add(repository.postTriviaComments(unitId, contentId, req)
                        .subscribeOn(Schedulers.io())
                        .map {
                            completePostValue(it.quest?.completeQuestModel)
                            it
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ res -> view.commentWriteNext(res.data, contentId) }) {
                            getError(view, it, context = context)
                        })
            }
        }

    }

    /**
     * Loads the replies under one top-level comment. commentId names the parent: it is part of the
     * request and is also handed back to commentsChildrenNext.
     */
    override fun commentsChildren(unitId: Int, contentId: Long, commentId: Long, type: String) {
        when (type) {
            "collection" -> {
                // The map step turns the response into the value that the subscriber reads as it,
                // through CommentsChildrenIdentity, on the io thread.
                disposables.add(repository.getCollectionCommentsChildren(unitId, contentId, commentId)
                        .subscribeOn(Schedulers.io())
                        .map {
                            CommentsChildrenIdentity(it)
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { it ->
                                    it.data.getCommentsChildrenReverse()
                                    // getCommentsChildrenReverse is applied to it.data on the main
                                    // thread just before that same object is handed to the view,
                                    // along with paging or a default Paging().
                                    view.commentsChildrenNext(it.data, it.paging ?: Paging(), commentId)
                                },
                                { getError(view, it, context = context) }
                        ))
            }

            "chitchat" -> {
                // Chitchat replies go through the same map, reverse and callback steps as
                // collection replies.
                disposables.add(repository.getChitchatCommentsChildren(unitId, contentId, commentId)
                        .subscribeOn(Schedulers.io())
                        .map {
                            CommentsChildrenIdentity(it)
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { it ->
                                    it.data.getCommentsChildrenReverse()
                                    // The parent commentId from the caller goes back unchanged, so
                                    // the view can attach the replies under the right comment.
                                    view.commentsChildrenNext(it.data, it.paging ?: Paging(), commentId)
                                },
                                { getError(view, it, context = context) }
                        ))
            }


            "quotation", "tmi" -> {
                // Both trivia types load replies through one request, because this branch matches
                // both type strings.
                disposables.add(repository.getTriviaCommentsChildren(unitId, contentId, commentId)
                        .subscribeOn(Schedulers.io())
                        .map {
                            CommentsChildrenIdentity(it)
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { it ->
                                    it.data.getCommentsChildrenReverse()
                                    // The order matters: getCommentsChildrenReverse is called on
                                    // the data first, and only then is the view called with it.
                                    view.commentsChildrenNext(it.data, it.paging ?: Paging(), commentId)

                                },
                                { getError(view, it, context = context) }
                        ))
            }

            "radar" -> {
                // Radar replies; the chain is otherwise the same as in the branches above.
                disposables.add(repository.getRadarCommentsChildren(unitId, contentId, commentId)
                        .subscribeOn(Schedulers.io())
                        .map {
                            CommentsChildrenIdentity(it)
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { it ->
                                    it.data.getCommentsChildrenReverse()
                                    // A null paging becomes Paging(), as in the first-page loads.
                                    view.commentsChildrenNext(it.data, it.paging ?: Paging(), commentId)
                                },
                                { getError(view, it, context = context) }
                        ))
            }

            "topic" -> {
                // Topic replies are loaded with unitId, contentId and the parent commentId.
                disposables.add(repository.getTopicCommentsChildren(unitId, contentId, commentId)
                        .subscribeOn(Schedulers.io())
                        .map {
                            CommentsChildrenIdentity(it)
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { it ->
                                    it.data.getCommentsChildrenReverse()
                                    // The callback is the same as for every reply type, so the
                                    // view does not learn which type it was.
                                    view.commentsChildrenNext(it.data, it.paging ?: Paging(), commentId)
                                },
                                { getError(view, it, context = context) }
                        ))
            }

            "fanLog" -> {
                // FanLog replies; an unknown type falls past this last branch with no request.
                disposables.add(repository.getFanLogCommentsChildren(unitId, contentId, commentId)
                        .subscribeOn(Schedulers.io())
                        .map {
                            CommentsChildrenIdentity(it)
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { it ->
                                    it.data.getCommentsChildrenReverse()
                                    // If the request fails, this handler never runs and getError
                                    // reports the error instead.
                                    view.commentsChildrenNext(it.data, it.paging ?: Paging(), commentId)
                                },
                                { getError(view, it, context = context) }
                        ))
            }

        }
    }

    /**
     * Loads a further page of replies from a whole URL and reports it through
     * commentsChildrenNext, the same callback as the first load. The caller must supply the parent
     * commentId, because the URL request returns nothing that this code reads as a parent.
     */
    override fun commentsChildrenLoadMore(url: String, commentId: Long) {
        disposables.add(repository.getCommentsChildrenLoadMore(url)
                .subscribeOn(Schedulers.io())
                .map {
                    // CommentsChildrenLoadMoreIdentity produces the value that the subscriber
                    // reads, in place of the map used for first-page replies.
                    CommentsChildrenLoadMoreIdentity(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            // A further page gets the same getCommentsChildrenReverse step as a
                            // first page, so both reach the view after the same call.
                            it.data.getCommentsChildrenReverse()
                            // A null paging again becomes Paging(), so the view always gets a
                            // paging object even on the last page.
                            view.commentsChildrenNext(it.data, it.paging ?: Paging(), commentId)
                        },
                        { getError(view, it, context = context) }
                ))
    }



    // Likes a reply comment; the endpoint depends on the comment type.
    // "quotation" and "tmi" both go to the trivia endpoint; unknown types do nothing.
    override fun commentChildrenLike(unitId: Int, contentId: Long, commentId: Long, parentId: Long, type: String) {
        // Replies use the same like requests as top-level comments; only the callback differs.
        when(type) {
            "collection" -> {
                // parentId is never sent to the server. It only comes back to the view, together
                // with commentId, to place the result.
                disposables.add(repository.postCollectionCommentLike(unitId, contentId, commentId)
                    .subscribeOn(Schedulers.io())

                    .map { it }

                    .observeOn(AndroidSchedulers.mainThread())

                    .subscribe({
                        // Named arguments keep commentId and parentId apart, because both are
                        // Longs and swapping them would still compile.
                        view.commentChildrenLikeNext(data = it.data, commentId = commentId, parentId = parentId)
                    }, {
                        // Errors go through view.getError with the presenter's context, as in
                        // commentLike.
                        view.getError(it, context = context)
                    }))
            }
            "quotation", "tmi" -> {
                // Like the collection branch, this uses the top-level trivia like request with the
                // reply's own commentId.
                disposables.add(repository.postTriviaCommentLike(unitId, contentId, commentId)
                    .subscribeOn(Schedulers.io())

                    .map { it }

                    .observeOn(AndroidSchedulers.mainThread())

                    .subscribe({
                        // For example, liking reply 42 under comment 7 calls
                        // commentChildrenLikeNext with commentId 42 and parentId 7.
                        view.commentChildrenLikeNext(data = it.data, commentId = commentId, parentId = parentId)
                    }, {
                        view.getError(it, context = context)
                    }))
            }
            "fanLog" -> {
                // FanLog reply likes share postFanLogCommentLike with top-level fanLog comment
                // likes.
                disposables.add(repository.postFanLogCommentLike(unitId, contentId, commentId)
                    .subscribeOn(Schedulers.io())

                    .map { it }

                    .observeOn(AndroidSchedulers.mainThread())

                    .subscribe({
                        // The callback runs on the main thread because observeOn comes before
                        // subscribe.
                        view.commentChildrenLikeNext(data = it.data, commentId = commentId, parentId = parentId)
                    }, {
                        view.getError(it, context = context)
                    }))
            }
            "radar" -> {
                // The radar reply like matches the radar comment like in commentLike; only the
                // callback has the extra parentId.
                disposables.add(repository.postRadarCommentLike(unitId, contentId, commentId)
                    .subscribeOn(Schedulers.io())

                    .map { it }

                    .observeOn(AndroidSchedulers.mainThread())

                    .subscribe({
                        // Only the returned data tells the view the new like state; the presenter
                        // keeps no record of it.
                        view.commentChildrenLikeNext(data = it.data, commentId = commentId, parentId = parentId)
                    }, {
                        view.getError(it, context = context)
                    }))
            }
            "topic" -> {
                // A topic reply like; it uses the same request as a topic top-level comment.
                disposables.add(repository.postTopicCommentLike(unitId, contentId, commentId)
                    .subscribeOn(Schedulers.io())

                    .map { it }

                    .observeOn(AndroidSchedulers.mainThread())

                    .subscribe({
                        // The callback and arguments are the same as in every other branch of this
                        // method.
                        view.commentChildrenLikeNext(data = it.data, commentId = commentId, parentId = parentId)
                    }, {
                        // Any failure is reported here, and the view gets no like callback.
                        view.getError(it, context = context)
                    }))
            }
            "chitchat" -> {
                // A chitchat reply like; this is the last branch before an unmatched type falls
                // through with no request.
                disposables.add(repository.postChitchatCommentLike(unitId, contentId, commentId)
                    .subscribeOn(Schedulers.io())

                    .map { it }

                    .observeOn(AndroidSchedulers.mainThread())

                    .subscribe({
                        // Both ids come from the caller's arguments, not from the response.
                        view.commentChildrenLikeNext(data = it.data, commentId = commentId, parentId = parentId)
                    }, {
                        view.getError(it, context = context)
                    }))
            }
        }
    }


    /**
     * Removes a like from a reply. As with liking, the result goes to commentChildrenLikeNext with
     * both ids, so the view can tell a like from its cancel only by the returned data.
     */
    override fun commentChildrenLikeCancel(
        unitId: Int,
        contentId: Long,
        commentId: Long,
        parentId: Long,
        type: String,
    ) {
        // The branches use the same delete requests as commentLikeCancel, with the reply's own id
        // as commentId.
        when (type) {

            "radar" -> disposables.add(repository
                .deleteRadarCommentLike(unitId, contentId, commentId)
                .subscribeOn(Schedulers.io())
                .map(CommentChildrenLikeCancelIdentity)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    { view.commentChildrenLikeNext(it.data, commentId, parentId) },
                    { t -> getError(view, t, context = context) }
                ))
            // Quotation and TMI comments are both handled by the trivia endpoint
            "quotation", "tmi" -> disposables.add(repository
                .deleteTriviaCommentLike(unitId, contentId, commentId)
                .subscribeOn(Schedulers.io())
                .map(CommentChildrenLikeCancelIdentity)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    { view.commentChildrenLikeNext(it.data, commentId, parentId) },
                    { t -> getError(view, t, context = context) }
                ))
            "topic" -> disposables.add(repository
                .deleteTopicCommentLike(unitId, contentId, commentId)
                .subscribeOn(Schedulers.io())
                .map(CommentChildrenLikeCancelIdentity)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    { view.commentChildrenLikeNext(it.data, commentId, parentId) },
                    { t -> getError(view, t, context = context) }
                ))
            "fanLog" -> disposables.add(repository
                .deleteFanLogCommentLike(unitId, contentId, commentId)
                .subscribeOn(Schedulers.io())
                .map(CommentChildrenLikeCancelIdentity)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    { view.commentChildrenLikeNext(it.data, commentId, parentId) },
                    { t -> getError(view, t, context = context) }
                ))
            "collection" -> disposables.add(repository
                .deleteCollectionCommentLike(unitId, contentId, commentId)
                .subscribeOn(Schedulers.io())
                .map(CommentChildrenLikeCancelIdentity)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    { view.commentChildrenLikeNext(it.data, commentId, parentId) },
                    { t -> getError(view, t, context = context) }
                ))
            "chitchat" -> disposables.add(repository
                .deleteChitchatCommentLike(unitId, contentId, commentId)
                .subscribeOn(Schedulers.io())
                .map(CommentChildrenLikeCancelIdentity)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    { view.commentChildrenLikeNext(it.data, commentId, parentId) },
                    { t -> getError(view, t, context = context) }
                ))
        }
    }


    // Posts a child comment to the endpoint for the comment type, hands the result to the view
    // and reports any error. Quotation and TMI comments go to the trivia endpoint.
    override fun commentChildrenWrite(unitId:Int, contentId:Long, req:CommentChildrenWriteReq, parentId:Long, type:String) {
        // Unlike commentWrite, no branch here has a completePostValue step, and the response goes
        // to the view as it is. parentId is not passed to the request; it only routes the result
        // to commentChildrenWriteNext.
        when(type){
            "collection" -> {
                // The request gets unitId, contentId and req only, so any link to the parent
                // comment is carried by req.
                disposables.add(repository.postCollectionCommentsChildren(unitId, contentId, req)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // The view gets the created data and the caller's parentId, which it uses
                        // to place the new reply.
                        view.commentChildrenWriteNext(it.data, parentId)
                    }, {
                        getError(view, it, context = context)
                    }))
            }
            "fanLog"     -> {
                // A fanLog reply post, with the same steps as the collection branch.
                disposables.add(repository.postFanLogCommentsChildren(unitId, contentId, req)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // parentId comes from the caller's arguments, not from the response.
                        view.commentChildrenWriteNext(it.data, parentId)
                    }, {
                        getError(view, it, context = context)
                    }))
            }
            "radar"      -> {
                // Radar reply writes run on the io scheduler, with the callback on the main
                // thread.
                disposables.add(repository.postRadarCommentsChildren(unitId, contentId, req)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Every branch calls the same callback, so the view does not learn the
                        // comment type from it.
                        view.commentChildrenWriteNext(it.data, parentId)
                    }, {
                        getError(view, it, context = context)
                    }))
            }
            "topic"      -> {
                // A topic reply post, sent to the topic children request.
                disposables.add(repository.postTopicCommentsChildren(unitId, contentId, req)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // If the subscription was disposed before the response arrived, this line
                        // never runs.
                        view.commentChildrenWriteNext(it.data, parentId)
                    }, {
                        getError(view, it, context = context)
                    }))
            }
            "chitchat"   -> {
                // A chitchat reply post, using the same chain as the branches above.
                disposables.add(repository.postChitchatCommentsChildren(unitId, contentId, req)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        view.commentChildrenWriteNext(it.data, parentId)
                    }, {
                        // A failed post reports its error here and does not call
                        // commentChildrenWriteNext.
                        getError(view, it, context = context)
                    }))
            }
            "quotation", "tmi" -> {
                // One trivia children request serves both trivia type strings.
                disposables.add(repository.postTriviaCommentsChildren(unitId, contentId, req)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // The trivia result reaches the view through the same callback as every
                        // other reply type.
                        view.commentChildrenWriteNext(it.data, parentId)
                    }, {
                        getError(view, it, context = context)
                    }))
            }
        }
    }


    // Picks the delete request by comment type; "quotation" and "tmi" both use the trivia request.
    override fun delete(unitId: Int, contentId: Long, commentId: Long, type: String) {
        // Each type, including each trivia type string, has its own block here. The trivia
        // requests in those blocks are identical.
        when (type) {
            "topic" -> {
                // DeleteCommentIdentity produces the value whose data reaches deleteNext. No
                // comment id is handed back, so the view gets only the returned data.
                disposables.add(
                    repository.deleteTopicComment(unitId, contentId, commentId)
                        .subscribeOn(Schedulers.io())
                        .map { DeleteCommentIdentity(it) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // This is called only after the server call succeeds, so a failed
                            // delete leaves the view's list untouched by this presenter.
                            view.deleteNext(it.data)
                        }, {
                            view.getError(it, context = context)
                        })
                )
            }
            "tmi" -> {
                // A tmi comment is deleted through the trivia request.
                disposables.add(
                    repository.deleteTriviaComment(unitId, contentId, commentId)
                        .subscribeOn(Schedulers.io())
                        .map { DeleteCommentIdentity(it) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // Trivia deletes report their result with deleteNext like every other
                            // type.
                            view.deleteNext(it.data)
                        }, {
                            view.getError(it, context = context)
                        })
                )
            }
            "quotation" -> {
                // This has the same request and callback as the tmi block above; the two are kept
                // as separate blocks.
                disposables.add(
                    repository.deleteTriviaComment(unitId, contentId, commentId)
                        .subscribeOn(Schedulers.io())
                        .map { DeleteCommentIdentity(it) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // deleteNext is called on the main thread with data produced by the
                            // map step.
                            view.deleteNext(it.data)
                        }, {
                            view.getError(it, context = context)
                        })
                )
            }
            "collection" -> {
                // A collection comment delete, with the same structure as the topic block.
                disposables.add(
                    repository.deleteCollectionComment(unitId, contentId, commentId)
                        .subscribeOn(Schedulers.io())
                        .map { DeleteCommentIdentity(it) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            view.deleteNext(it.data)
                        }, {
                            // Errors go through view.getError, as in the like methods.
                            view.getError(it, context = context)
                        })
                )
            }
            "chitchat" -> {
                // A chitchat comment delete.
                disposables.add(
                    repository.deleteChitchatComment(unitId, contentId, commentId)
                        .subscribeOn(Schedulers.io())
                        .map { DeleteCommentIdentity(it) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            view.deleteNext(it.data)
                        }, {
                            view.getError(it, context = context)
                        })
                )
            }
            "fanLog" -> {
                // A fanLog comment delete.
                disposables.add(
                    repository.deleteFanLogComment(unitId, contentId, commentId)
                        .subscribeOn(Schedulers.io())
                        .map { DeleteCommentIdentity(it) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            view.deleteNext(it.data)
                        }, {
                            view.getError(it, context = context)
                        })
                )
            }
            "radar" -> {
                // A radar comment delete; a type with no block here sends no request.
                disposables.add(
                    repository.deleteRadarComment(unitId, contentId, commentId)
                        .subscribeOn(Schedulers.io())
                        .map { DeleteCommentIdentity(it) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            view.deleteNext(it.data)
                        }, {
                            // A failed radar delete is reported the same way as the other delete
                            // types.
                            view.getError(it, context = context)
                        })
                )
            }
        }
    }


    /**
     * Sends req as a put for an existing comment. commentModifyNext gets only the returned data,
     * not commentId or contentId, so the view has to match the edit from that data.
     */
    override fun commentModify(unitId: Int, contentId: Long, commentId: Long, req: CommentWriteReq, type: String) {
        // The branches match commentWrite's type strings, but no completePostValue step is run for
        // an edit.
        when(type) {
            "collection" -> disposables.add(
                    repository
                            .putCollectionComment(unitId, contentId, commentId, req)
                            .subscribeOn(Schedulers.io())
                            .map { it }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    { data -> view.commentModifyNext(data.data)},
                                    { err -> getError(view, err, context = context) }
                            )
            )
            "fanLog" -> disposables.add(
                    repository
                            .putFanLogComment(unitId, contentId, commentId, req)
                            .subscribeOn(Schedulers.io())
                            .map { it }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    { data -> view.commentModifyNext(data.data)},
                                    { err -> getError(view, err, context = context) }
                            )
            )
            "radar" -> disposables.add(
                    repository
                            .putRadarComment(unitId, contentId, commentId, req)
                            .subscribeOn(Schedulers.io())
                            .map { it }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    { data -> view.commentModifyNext(data.data)},
                                    { err -> getError(view, err, context = context) }
                            )
            )
            "topic" -> disposables.add(
                    repository
                            .putTopicComment(unitId, contentId, commentId, req)
                            .subscribeOn(Schedulers.io())
                            .map { it }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    { data -> view.commentModifyNext(data.data)},
                                    { err -> getError(view, err, context = context) }
                            )
            )
            "chitchat" -> disposables.add(
                    repository
                            .putChitchatComment(unitId, contentId, commentId, req)
                            .subscribeOn(Schedulers.io())
                            .map { it }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    { data -> view.commentModifyNext(data.data)},
                                    { err -> getError(view, err, context = context) }
                            )
            )
            // quotation and tmi comments are modified through the trivia endpoint
            "quotation", "tmi" -> disposables.add(
                    repository
                            .putTriviaComment(unitId, contentId, commentId, req)
                            .subscribeOn(Schedulers.io())
                            .map { it }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    { data -> view.commentModifyNext(data.data)},
                                    { err -> getError(view, err, context = context) }
                            )
            )
        }
    }

    /**
     * Translates content identified by a namespace number instead of a unit id. req.lang and
     * parentId are passed back to contentTranslateNext, so the view knows which language and which
     * item the text belongs to.
     */
    override fun contentTranslate(namespace: Int, req: TranslationReq, parentId: Long) {
        // Runs at once on the caller's thread, before the request is subscribed, so the view sees
        // the loading state before any network call starts.
        view.loading(true)
        // This is the only method here that changes the loading state. The subscription is tracked
        // like the others, so clearing disposables also drops a pending translation.
        disposables.add(
                repository
                        .postTranslation(namespace, req)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { data -> view.contentTranslateNext(data.data, req.lang, parentId)},
                                { err -> getError(view, err, context = context) }
                        )
        )
    }

    /**
     * Always likes fan log content, because the method has no type parameter and calls only the
     * fanLog content request.
     */
    override fun contentLike(unitId: Int, contentId: Long) {
        disposables.add(
                repository
                        .postFanLogContentLike(unitId, contentId)
                        .subscribeOn(Schedulers.io())
                        .map {
                            // As in commentWrite, the quest model, or null when the response has
                            // no quest, goes to completePostValue on the io thread before the view
                            // is told.
                            completePostValue(it.quest?.completeQuestModel)
                            it
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { data -> view.contentLikeNext(data.data, contentId)},
                                { err -> getError(view, err, context = context) }
                        )
        )
    }

    /**
     * Cancels the fan log content like. It reports through contentLikeNext, like contentLike, but
     * runs no quest step.
     */
    override fun contentLikeCancel(unitId: Int, contentId: Long) {
        disposables.add(
                repository
                        .deleteFanLogContentLike(unitId, contentId)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { data -> view.contentLikeNext(data.data, contentId)},
                                { err -> getError(view, err, context = context) }
                        )
        )
    }

}
