/*
 * Connects a trivia detail screen to network calls and reports results back to the screen. Each
 * public method starts one RxJava request from a MainService instance. The request runs on the IO
 * scheduler, its response goes through a map step, and the result is delivered to `view` on the
 * Android main thread. Every failure goes to `getError` instead. Each subscription is added to one
 * shared CompositeDisposable, so `disposablesClear` cancels all requests still in flight. `view`
 * must be assigned before any method is called.
 */
package me.brilelia.blip.presenter

import android.content.Context
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.TranslationCommon
import me.brilelia.blip.model.TranslationDetailReq
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.TriviaDetailContract
import me.brilelia.blip.util.getCommentsChildrenReverse
import me.brilelia.blip.util.getError

/**
 * The Context is used for two things: it builds both service instances and it is passed to every
 * `getError` call.
 */
class TriviaDetailPresenter(val context: Context) : TriviaDetailContract.Presenter {
    /**
     * Every method reaches this field, either in a callback or, for the translate methods,
     * synchronously. Calling a method before the field is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: TriviaDetailContract.View

    /**
     * The service is created on first use rather than when the presenter is built. Every method
     * except `hotContents` goes through this one instance.
     */
    private val repository by lazy {
        MainService.create(context)
    }

    /**
     * This is a separate service instance, built by a different factory. Only `hotContents` uses
     * it.
     */
    private val repositoryHotContentsData by lazy {
        MainService.createHotContentsData(context)
    }

    /**
     * This container owns every subscription the presenter starts. Each method adds its
     * subscription here so one clear call can dispose them all.
     */
    private val disposables by lazy {
        CompositeDisposable()
    }

    /**
     * `clear` disposes every tracked subscription, so callbacks still pending never reach the
     * view. The container itself stays usable, so requests started after this call are tracked and
     * delivered as usual.
     */
    override fun disposablesClear() {
        disposables.clear()
    }

    /**
     * This sets the pattern every method below repeats. The request runs on the IO thread. The map
     * step also runs there, because no `observeOn` comes before it. The view callback and the
     * error handler run on the main thread.
     */
    override fun trivia(unitId: Int, triviaId: Long) {
        disposables.add(
            repository.getTrivia(unitId, triviaId)
                .subscribeOn(Schedulers.io())
                .map {
                    // The view receives only the `data` of whatever this mapping returns.
                    TriviaDetailPresenterTrivia(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    view.triviaNext(response.data)
                },{
                    // The view, the throwable and the context are passed on, so the error is
                    // reported to the same view.
                    getError(view, it, context = context)
                })
        )
    }

    /**
     * `orderBy` is forwarded to the service unchanged, and the result goes to the view's
     * `commentsNext`.
     */
    override fun comments(unitId: Int, triviaId: Long, orderBy: String) {
        disposables.add(
            repository.getTriviaComments(unitId, triviaId, orderBy)
                .subscribeOn(Schedulers.io())
                .map {
                    TriviaDetailPresenterCommentsIdentity(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    view.commentsNext(response.data)
                },{
                    getError(view, it, context = context)
                })
        )
    }

    /**
     * This is the only method that uses the second service, `repositoryHotContentsData`.
     */
    override fun hotContents(unitId: Int) {
        disposables.add(
            repositoryHotContentsData.getHotContents(unitId)
                .subscribeOn(Schedulers.io())
                .map {
                    TriviaDetailPresenterHotContentsIdentity(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    view.hotContentsNext(response.data)
                },{
                    getError(view, it, context = context)
                })
        )
    }

    /**
     * The like and its cancel both report through `commentLikeNext`. The `commentId` is echoed
     * back so the view knows which comment changed.
     */
    override fun commentLike(unitId: Int, triviaId: Long, commentId: Long) {
        disposables.add(
            repository.postTriviaCommentLike(unitId, triviaId, commentId)
                .subscribeOn(Schedulers.io())
                .map {
                    TriviaDetailPresenterCommentLikeIdentity(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    view.commentLikeNext(response.data, commentId)
                },{
                    getError(view, it, context = context)
                })
        )
    }

    /**
     * This sends a delete request to the same comment-like resource that `commentLike` posts to.
     * It reports through the same view callback.
     */
    override fun commentLikeCancel(unitId: Int, triviaId: Long, commentId: Long) {
        disposables.add(
            repository.deleteTriviaCommentLike(unitId, triviaId, commentId)
                .subscribeOn(Schedulers.io())
                .map {
                    TriviaDetailPresenterCommentLikeCancelIdentity(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    view.commentLikeNext(response.data, commentId)
                },{
                    getError(view, it, context = context)
                })
        )
    }

    /**
     * The post and delete variants for content like, and likewise for content mark, share one view
     * callback each. Every one of them passes back `triviaId` alongside the response data.
     */
    override fun contentLike(unitId: Int, triviaId: Long) {
        disposables.add(
            repository.postTriviaLike(unitId, triviaId)
                .subscribeOn(Schedulers.io())
                .map {
                    TriviaDetailPresenterContentLikeIdentity(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    view.contentLikeNext(response.data, triviaId)
                }, {
                    getError(view, it, context = context)
                })
        )
    }

    override fun contentLikeCancel(unitId: Int, triviaId: Long) {
        disposables.add(
            repository.deleteTriviaLike(unitId, triviaId)
                .subscribeOn(Schedulers.io())
                .map {
                    TriviaDetailPresenterContentLikeCancelIdentity(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( { response ->
                    view.contentLikeNext(response.data, triviaId)
                }, {
                    getError(view, it, context = context)
                })
        )
    }

    override fun contentMark(unitId: Int, triviaId: Long) {
        disposables.add(
            repository.postTriviaMark(unitId, triviaId)
                .subscribeOn(Schedulers.io())
                .map {
                    TriviaDetailPresenterContentMarkIdentity(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( { response ->
                    view.contentMarkNext(response.data, triviaId)
                }, {
                    getError(view, it, context = context)
                })
        )
    }

    override fun contentMarkCancel(unitId: Int, triviaId: Long) {
        disposables.add(
            repository.deleteTriviaMark(unitId, triviaId)
                .subscribeOn(Schedulers.io())
                .map {
                    TriviaDetailPresenterContentMarkCancelIdentity(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( { response ->
                    view.contentMarkNext(response.data, triviaId)
                }, {
                    getError(view, it, context = context)
                })
        )
    }

    /**
     * `deleteNext` receives only the response data. Unlike the like methods, no ids are echoed
     * back.
     */
    override fun delete(unitId: Int, triviaId: Long) {
        disposables.add(
            repository.deleteTrivia(unitId, triviaId)
                .subscribeOn(Schedulers.io())
                .map {
                    TriviaDetailPresenterDeleteIdentity(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    view.deleteNext(response.data)
                }, {
                    getError(view, it, context = context)
                })
        )
    }

    /**
     * This loads replies under `commentId`. The result goes to the same view callback that the
     * load-more path uses, so the view handles first pages and later pages alike.
     */
    override fun commentsChildren(unitId: Int, triviaId: Long, commentId: Long) {
        disposables.add(
            repository.getTriviaCommentsChildren(unitId, triviaId, commentId)
                .subscribeOn(Schedulers.io())
                .map {
                    TriviaDetailPresenterCommentsChildrenIdentity(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( { response ->
                    response.data.getCommentsChildrenReverse()
                    // `getCommentsChildrenReverse` has just been called on `response.data`, and
                    // that same list is handed over here. A missing paging object becomes a
                    // default `Paging()`, so the view never receives null paging.
                    view.commentsChildrenNext(response.data, response.paging ?: Paging(), commentId)
                }, {
                    getError(view, it, context = context)
                })
        )
    }

    /**
     * `url` is passed straight to the service, with no unit or trivia id. The response is handled
     * exactly like `commentsChildren`, including the reverse call and the default `Paging()`.
     */
    override fun commentsChildrenLoadMore(url: String, commentId: Long) {
        disposables.add(
            repository.getCommentsChildrenLoadMore(url)
                .subscribeOn(Schedulers.io())
                .map {
                    TriviaDetailPresenterCommentsChildrenLoadMoreIdentity(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( { response ->
                    response.data.getCommentsChildrenReverse()
                    view.commentsChildrenNext(response.data, response.paging ?: Paging(), commentId)
                }, {
                    getError(view, it, context = context)
                })
        )
    }

    /**
     * This hits the same service call as `commentLike`. It also forwards `parentId`, so the view
     * can find a reply nested under its parent comment.
     */
    override fun commentChildrenLike(unitId: Int, triviaId: Long, commentId: Long, parentId: Long) {
        disposables.add(
            repository.postTriviaCommentLike(unitId, triviaId, commentId)
                .subscribeOn(Schedulers.io())
                .map {
                    TriviaDetailPresenterCommentChildrenLikeIdentity(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    view.commentChildrenLikeNext(response.data, commentId, parentId)
                },{
                    getError(view, it, context = context)
                })
        )
    }

    /**
     * This is the cancel counterpart of `commentChildrenLike`. It hits the same delete call as
     * `commentLikeCancel` and reports through `commentChildrenLikeNext` with both ids.
     */
    override fun commentChildrenLikeCancel(unitId: Int, triviaId: Long, commentId: Long, parentId: Long) {
        disposables.add(
            repository.deleteTriviaCommentLike(unitId, triviaId, commentId)
                .subscribeOn(Schedulers.io())
                .map {
                    TriviaDetailPresenterCommentChildrenLikeCancelIdentity(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    view.commentChildrenLikeNext(response.data, commentId, parentId)
                },{
                    getError(view, it, context = context)
                })
        )
    }

    /**
     * `type` selects which delete endpoint is called, and all three branches report through
     * `deleteCommentNext`. A `type` other than "topic", "radar" or "collection" matches no branch.
     * In that case no request is made and the view gets no callback.
     */
    override fun deleteComment(unitId: Int, contentId: Long, commentId: Long, type: String) {
        when(type) {
            "topic" -> {
                disposables.add(
                    repository.deleteTopicComment(unitId, contentId, commentId)
                        .subscribeOn(Schedulers.io())
                        .map {
                            TriviaDetailPresenterDeleteCommentIdentity(it)
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ response ->
                            view.deleteCommentNext(response.data)
                        }, {
                            getError(view, it, context = context)
                        })
                )
            }
            "radar" -> {
                // This deletes a comment on a radar. `contentId` is passed as that content's id.
                disposables.add(
                    repository.deleteRadarComment(unitId, contentId, commentId)
                        .subscribeOn(Schedulers.io())
                        .map {
                            TriviaDetailPresenterDeleteCommentFourIdentity(it)
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ response ->
                            view.deleteCommentNext(response.data)
                        }, {
                            getError(view, it, context = context)
                        })
                )
            }
            "collection" -> {
                // This deletes a comment on a collection. The flow is otherwise identical to the
                // other two branches.
                disposables.add(
                    repository.deleteCollectionComment(unitId, contentId, commentId)
                        .subscribeOn(Schedulers.io())
                        .map {
                            TriviaDetailPresenterDeleteCommentSevenIdentity(it)
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ response ->
                            view.deleteCommentNext(response.data)
                        }, {
                            getError(view, it, context = context)
                        })
                )
            }
        }
    }

    /**
     * `nickname` is never sent to the service. It is only handed back to the view together with
     * `userId` once the block succeeds.
     */
    override fun blockUser(unitId: Int, userId: String, nickname: String) {
        disposables.add(
            repository.postBlockUser(unitId, userId)
                .subscribeOn(Schedulers.io())
                .map {
                    TriviaDetailPresenterBlockUserIdentity(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    view.blockUserNext(response.data, userId, nickname)
                },{
                    getError(view, it, context = context)
                })
        )
    }

    override fun contentTranslateDetail(namespace: Int, req: TranslationDetailReq) {
        // The loading state is switched on synchronously on the calling thread, before the request
        // is subscribed. This method never turns it off; the view's callbacks or `getError` must
        // handle that.
        view.loading(true)
        disposables.add(
            repository.postTranslationDetail(namespace, req)
                .subscribeOn(Schedulers.io())
                .map {
                    TriviaDetailPresenterContentTranslateDetailIdentity(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    view.contentTranslateDetailNext(response.data)
                }, {
                    getError(view, it, context = context)
                })
        )
    }

    /**
     * `req.lang` and `parentId` are read from the arguments, not from the response, and passed to
     * the view. This lets the view match the translation to its language and parent item.
     */
    override fun contentTranslate(namespace: Int, req: TranslationReq, parentId: Long) {
        view.loading(true)
        disposables.add(
            repository.postTranslation(namespace, req)
                .subscribeOn(Schedulers.io())
                .map {
                    TriviaDetailPresenterContentTranslateIdentity(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    view.contentTranslateNext(response.data, req.lang, parentId)
                }, {
                    getError(view, it, context = context)
                })
        )
    }

    /**
     * This translates several items at once and delivers them in one view callback. For example, a
     * list of three entries builds three requests that run in parallel on the IO scheduler. `zip`
     * waits until each has emitted once, then passes the three results, in list order, to the
     * merger. With an empty list, `zip` has no sources and completes without emitting, so
     * `contentTranslateCommonNext` is not called.
     */
    override fun contentTranslateCommon(list: ArrayList<TranslationCommon>) {
        view.loading(true)
        // The list holds one observable per input entry, in the same order as `list`. `zip` relies
        // on that order when it combines results.
        val observable = ArrayList<Observable<ArrayList<TranslationText>>>()

        // Inside the `map` lambda, `it` still refers to the current TranslationCommon, because the
        // lambda names its own parameter `response`. The helper is called with that entry, and the
        // function it returns is applied to the response.
        list.forEach {
            // a failed request yields a fallback result so the zip below still completes
            observable.add(repository.postTranslation(it.namespace, it.req)
                .map { response ->
                    TriviaDetailPresenterContentTranslateCommonTranslate(it)(response)
                }
                .onErrorReturn { cause ->
                    TriviaDetailPresenterContentTranslateCommonTranslateFailure(cause)
                }
                .subscribeOn(Schedulers.io()))
        }

        // Because each source replaces its own error with a fallback value, this error handler
        // sees only failures raised outside those sources, such as in the merger.
        disposables.add(
            Observable.zip(observable) { results -> TriviaDetailPresenterContentTranslateCommonMerger(results) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ({ translations ->
                    view.contentTranslateCommonNext(translations)
                }, {
                    getError(view, it, context = context)
                })
        )
    }

    /**
     * Both the user id and the unit id are returned to the view on success.
     */
    override fun follow(unitId: Int, userId: String) {
        disposables.add(
            repository.postFollow(unitId, userId)
                .subscribeOn(Schedulers.io())
                .map {
                    TriviaDetailPresenterFollowIdentity(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    view.followNext(response.data, userId, unitId)
                }, {
                    // A follow failure passes an ErrorType with type "follow", the user id and
                    // `isUserFollowing = true`. That lets `getError` tell this case apart from an
                    // unfollow failure.
                    getError(view, it, ErrorType(type = "follow", userId = userId, isUserFollowing = true), context)
                })
        )
    }

    /**
     * This mirrors `follow` using the delete call.
     */
    override fun unFollow(unitId: Int, userId: String) {
        disposables.add(
            repository.deleteFollow(unitId, userId)
                .subscribeOn(Schedulers.io())
                .map {
                    TriviaDetailPresenterUnFollow(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    view.unFollowNext(response.data, userId, unitId)
                }, {
                    // This is the same ErrorType as in `follow`, but with `isUserFollowing =
                    // false`. It marks the failed action as an unfollow.
                    getError(view, it, ErrorType(type = "follow", userId = userId, isUserFollowing = false), context)
                })
        )
    }

    /**
     * This fetches a user's profile for the given unit. It uses the main service, and the result
     * goes to the view's `profileNext`.
     */
    override fun profile(unitId: Int, userId: String) {
        disposables.add(
            repository.getFanLogProfile(unitId, userId)
                .subscribeOn(Schedulers.io())
                .map {
                    TriviaDetailPresenterProfile(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( { response ->
                    view.profileNext(response.data)
                }, {
                    getError(view, it, context = context)
                })
        )
    }
}
