/*
 * Presenter for a collection detail screen: each request method starts one MainService call on the
 * IO scheduler, passes the response through a mapping function, switches to the main thread and
 * hands the result to a matching view callback, with failures routed to getError. Every
 * subscription is added to one shared CompositeDisposable, which disposablesClear empties. The
 * view must be assigned before any request method runs. Hot contents come from a second service
 * instance, and translations of several items run in parallel and are merged into one result.
 */
package me.brilelia.blip.presenter

import android.content.Context

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.TranslationCommon
import me.brilelia.blip.model.TranslationDetailReq
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.CollectionDetailContract
import me.brilelia.blip.util.getCommentsChildrenReverse
import me.brilelia.blip.util.getError

/**
 * Inherits completePostValue from PlayBookSuccessPresenter, which contentLike uses; context is
 * kept both for creating the services and for every getError call.
 */
class CollectionDetailPresenter(val context : Context): PlayBookSuccessPresenter(), CollectionDetailContract.Presenter {
    /**
     * Set by the screen after construction; any request method or callback that runs before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var view : CollectionDetailContract.View
    /**
     * Created on the first request, so constructing the presenter does no service setup.
     */
    private val repository : MainService by lazy { MainService.create(context) }
    /**
     * Separate service built by createHotContentsData and used only by hotContents.
     */
    private val repositoryHotContentsData : MainService by lazy { MainService.createHotContentsData(context) }
    // dispose를 위한 CompositeDisposable
    private val disposables : CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * clear disposes every pending request so no callback reaches the view afterwards, but unlike
     * dispose it leaves the container usable, so later requests can still be added.
     */
    override fun disposablesClear() {
        disposables.clear()
    }
    // Request 처리
    override fun collection(unitId: Int, collectionId: Long) {
        // Same chain shape as the methods below: the network call and the map step run on
        // Schedulers.io, and only the subscribe callbacks run on the main thread, where the view
        // can be touched.
        disposables.add(repository.getCollection(unitId, collectionId)
            .subscribeOn(Schedulers.io())
            .map { CollectionResponseIdentity(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.collectionNext(it.data)
            }, {
                getError(view, it, context = context)
            }))
    }

    override fun contentView(unitId: Int, collectionId: Long) {
        disposables.add(repository.postCollectionView(unitId, collectionId)
            .subscribeOn(Schedulers.io())
            .map { ContentViewResponseIdentity(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Forwards the caller's collectionId with the data rather than reading it from the
                // response.
                view.contentViewNext(it.data, collectionId)
            }, {
                getError(view, it, context = context)
            }))
    }

    override fun shareUrl(unitId: Int, type: Int, contentId: Long) {
        disposables .add(repository.getShareUrl(unitId, type, contentId)
            .subscribeOn(Schedulers.io())
            .map { CollectionDetailShareUrl(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.shareUrlNext(it.data)
            }, {
                // Unlike the other methods, the error goes only to CollectionDetailShareUrlError,
                // which receives neither the view nor the context.
                CollectionDetailShareUrlError(it)
            }))
    }

    /**
     * orderBy is passed to the service unchanged; no value is checked here.
     */
    override fun comments(unitId: Int, collectionId: Long, orderBy: String) {
        disposables .add(repository.getCollectionComments(unitId, collectionId, orderBy)
            .subscribeOn(Schedulers.io())
            .map { CommentsResponseIdentity(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.commentsNext(it.data)
            }, {
                getError(view, it, context = context)
            }))
    }

    override fun hotContents(unitId: Int) {
        // Uses the hot-contents service instead of repository; only unitId selects what is
        // fetched.
        disposables .add(repositoryHotContentsData.getHotContents(unitId)
            .subscribeOn(Schedulers.io())
            .map { CollectionDetailHotContents(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.hotContentsNext(it.data)
            }, {
                getError(view, it, context = context)
            }))
    }

    override fun commentLike(unitId: Int, collectionId: Long, commentId: Long) {
        disposables.add(repository.postCollectionCommentLike(unitId, collectionId, commentId)
            .subscribeOn(Schedulers.io())
            .map { CommentLikeResponseIdentity(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The commentId comes from the caller and is forwarded with the response data.
                view.commentLikeNext(it.data, commentId)
            }, {
                getError(view, it, context = context)
            }))
    }

    /**
     * Mirror of commentLike using the delete endpoint; it reports through the same commentLikeNext
     * callback, so the view gets one callback for either direction.
     */
    override fun commentLikeCancel(unitId: Int, collectionId: Long, commentId: Long) {
        disposables.add(repository.deleteCollectionCommentLike(unitId, collectionId, commentId)
            .subscribeOn(Schedulers.io())
            .map { CommentLikeCancelResponseIdentity(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.commentLikeNext(it.data, commentId)
            }, {
                getError(view, it, context = context)
            }))
    }

    override fun contentLike(unitId: Int, collectionId: Long) {
        disposables.add(repository.postCollectionLike(unitId, collectionId)
            .subscribeOn(Schedulers.io())
            .map {
                // Runs on the IO thread because map comes before observeOn; a response without
                // quest passes null to completePostValue, and the response itself is returned
                // unchanged.
                completePostValue(it.quest?.completeQuestModel)
                it
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.contentLikeNext(it.data, collectionId)
            }, {
                getError(view, it, context = context)
            }))
    }

    override fun contentLikeCancel(unitId: Int, collectionId: Long) {
        // Reuses contentLikeNext like contentLike, but skips the quest step.
        disposables.add(repository.deleteCollectionLike(unitId, collectionId)
            .subscribeOn(Schedulers.io())
            .map { ContentLikeCancelResponseIdentity(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.contentLikeNext(it.data, collectionId)
            }, {
                getError(view, it, context = context)
            }))
    }

    override fun contentMark(unitId: Int, collectionId: Long) {
        disposables.add(repository.postCollectionMark(unitId, collectionId)
            .subscribeOn(Schedulers.io())
            .map { ContentMarkResponseIdentity(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.contentMarkNext(it.data, collectionId)
            }, {
                getError(view, it, context = context)
            }))
    }

    /**
     * Delete counterpart of contentMark; it reports through the same contentMarkNext callback.
     */
    override fun contentMarkCancel(unitId: Int, collectionId: Long) {
        disposables.add(repository.deleteCollectionMark(unitId, collectionId)
            .subscribeOn(Schedulers.io())
            .map { ContentMarkCancelResponseIdentity(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.contentMarkNext(it.data, collectionId)
            }, {
                getError(view, it, context = context)
            }))
    }

    override fun delete(unitId: Int, collectionId: Long) {
        disposables.add(repository.deleteCollection(unitId, collectionId)
            .subscribeOn(Schedulers.io())
            .map { DeleteResponseIdentity(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.deleteNext(it.data)
            }, {
                getError(view, it, context = context)
            }))
    }

    override fun commentsChildren(unitId: Int, collectionId: Long, commentId: Long) {
        disposables.add(repository.getCollectionCommentsChildren(unitId, collectionId, commentId)
            .subscribeOn(Schedulers.io())
            .map { CommentsChildrenResponseIdentity(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Applied to data before the view sees it; its return value is not kept, so the
                // view receives it.data itself.
                it.data.getCommentsChildrenReverse()
                // A missing paging block becomes a default Paging(), so the view never gets null.
                view.commentsChildrenNext(it.data, it.paging ?: Paging(), commentId)
            }, {
                getError(view, it, context = context)
            }))
    }

    /**
     * url is a ready-made next-page address requested as is; results go through the same reversal
     * and commentsChildrenNext callback as the first page.
     */
    override fun commentsChildrenLoadMore(url: String, commentId: Long) {
        disposables.add(repository.getCommentsChildrenLoadMore(url)
            .subscribeOn(Schedulers.io())
            .map { CommentsChildrenLoadMoreResponseIdentity(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                it.data.getCommentsChildrenReverse()
                view.commentsChildrenNext(it.data, it.paging ?: Paging(),  commentId)
            }, {
                getError(view, it, context = context)
            }))
    }

    /**
     * Calls the same like endpoint as commentLike; parentId is not sent to the server and is only
     * forwarded to commentChildrenLikeNext.
     */
    override fun commentChildrenLike(unitId: Int, collectionId: Long, commentId: Long, parentId: Long) {
        disposables.add(repository.postCollectionCommentLike(unitId, collectionId, commentId)
            .subscribeOn(Schedulers.io())
            .map { CommentChildrenLikeResponseIdentity(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.commentChildrenLikeNext(it.data, commentId, parentId)
            }, {
                getError(view, it, context = context)
            }))
    }

    override fun commentChildrenLikeCancel(
        unitId: Int,
        collectionId: Long,
        commentId: Long,
        parentId: Long
    ) {
        // Uses the same delete endpoint as commentLikeCancel; parentId again only goes to the
        // view.
        disposables.add(repository.deleteCollectionCommentLike(unitId, collectionId, commentId)
            .subscribeOn(Schedulers.io())
            .map { CommentChildrenLikeCancelResponseIdentity(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.commentChildrenLikeNext(it.data, commentId, parentId)
            }, {
                getError(view, it, context = context)
            }))
    }


    override fun deleteComment(unitId: Int, contentId: Long, commentId: Long, type: String) {
        // type picks the endpoint and mapper: "collection", "topic" or "radar"; any other value
        // starts no request, and the view gets no callback. contentId is the id of whichever
        // content type is chosen.
        when(type) {
            "collection" -> disposables.add(repository.deleteCollectionComment(unitId, contentId, commentId)
                .subscribeOn(Schedulers.io())
                .map { DeleteCommentResponseIdentity(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.deleteCommentNext(it.data)
                }, {
                    getError(view, it, context = context)
                }))
            "topic" -> disposables.add(repository.deleteTopicComment(unitId, contentId, commentId)
                .subscribeOn(Schedulers.io())
                .map { DeleteComment4ResponseIdentity(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.deleteCommentNext(it.data)
                }, {
                    getError(view, it, context = context)
                }))
            "radar" -> disposables.add(repository.deleteRadarComment(unitId, contentId, commentId)
                .subscribeOn(Schedulers.io())
                .map { DeleteComment7ResponseIdentity(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.deleteCommentNext(it.data)
                }, {
                    getError(view, it, context = context)
                }))
        }
    }

    override fun blockUser(unitId: Int, userId: String, nickname: String) {
        // Only userId is sent; nickname is forwarded to blockUserNext unchanged.
        disposables.add(repository.postBlockUser(unitId, userId)
            .subscribeOn(Schedulers.io())
            .map { BlockUserResponseIdentity(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.blockUserNext(it.data, userId, nickname)
            }, {
                getError(view, it, context = context)
            }))
    }

    override fun contentTranslateDetail(namespace: Int, req: TranslationDetailReq) {
        // Loading is switched on synchronously on the calling thread before the request is
        // subscribed.
        view.loading(true)
        disposables.add(repository.postTranslationDetail(namespace, req)
            .subscribeOn(Schedulers.io())
            .map { ContentTranslateDetailResponseIdentity(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.contentTranslateDetailNext(it.data)
            }, {
                getError(view, it, context = context)
            }))
    }

    override fun contentTranslate(namespace: Int, req: TranslationReq, parentId: Long) {
        view.loading(true)
        disposables.add(repository.postTranslation(namespace, req)
            .subscribeOn(Schedulers.io())
            .map { ContentTranslateResponseIdentity(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // req.lang is forwarded so the view receives the target language together with the
                // translated data.
                view.contentTranslateNext(it.data, req.lang, parentId)
            }, {
                getError(view, it, context = context)
            }))
    }

    override fun contentTranslateCommon(list: ArrayList<TranslationCommon>) {
        view.loading(true)
        // One translation observable per input item, in list order, which zip keeps when it
        // combines them.
        val zipList = arrayListOf<Observable<ArrayList<TranslationText>>>()
        list.forEach {
            // Each source gets its own subscribeOn(io), so all requests run concurrently;
            // onErrorReturn turns a failed item into the fallback value so one error does not end
            // the zip. For example, with three items where the second fails, the merger still gets
            // three results, the middle one from ContentTranslateCommonFallback.
            zipList.add(repository.postTranslation(it.namespace, it.req)
                .map(ContentTranslateCommonTranslate(it)::invoke)
                .onErrorReturn(ContentTranslateCommonFallback::invoke)
                .subscribeOn(Schedulers.io()))
        }
        // zip waits until every source has emitted once and passes their values as an array to
        // ContentTranslateCommonMerger; with an empty list it completes at once without calling
        // contentTranslateCommonNext. Errors thrown in the merger reach getError.
        disposables.add(Observable.zip(zipList, Function {
            ContentTranslateCommonMerger(it)
        })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.contentTranslateCommonNext(it)
            }, {
                getError(view, it, context = context)
            }))
    }

    override fun follow(unitId: Int, userId: String) {
        disposables.add(repository.postFollow(unitId, userId)
            .subscribeOn(Schedulers.io())
            .map { FollowResponseIdentity(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // unitId and userId are forwarded to followNext alongside the data.
                view.followNext(it.data, userId, unitId)
            }, {
                // The ErrorType with isUserFollowing true tells getError that a follow attempt for
                // this userId failed.
                getError(view, it, ErrorType("follow", userId = userId, isUserFollowing = true), context)
            }))
    }

    override fun unFollow(unitId: Int, userId: String) {
        disposables.add(repository.deleteFollow(unitId, userId)
            .subscribeOn(Schedulers.io())
            .map { CollectionDetailUnFollow(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.unFollowNext(it.data, userId, unitId)
            }, {
                // Same error tag as follow, but isUserFollowing false marks an unfollow failure.
                getError(view, it, ErrorType("follow", isUserFollowing = false, userId = userId), context)
            }))

    }

    override fun profile(unitId: Int, userId: String) {
        // Loads the fan log profile for userId; errors take the generic getError path.
        disposables.add(repository.getFanLogProfile(unitId, userId)
            .subscribeOn(Schedulers.io())
            .map { CollectionDetailProfile(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.profileNext(it.data)
            }, {
                getError(view, it, context = context)
            }))
    }
}
