/*
 * Turns actions on a topic detail screen into calls on three network services and hands each
 * result back to a view. Each request is subscribed on the RxJava io scheduler and observed on the
 * Android main thread, and its subscription is added to one shared CompositeDisposable. Success
 * goes to a matching callback on view, often with an id passed in so the view knows which item
 * changed. Most failures go to getError with the view and context. The view must be assigned
 * before any request method runs, and disposablesClear stops every pending callback.
 */
package me.brilelia.blip.presenter

import android.content.Context

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.ShareData
import me.brilelia.blip.model.TopicAOrBReq
import me.brilelia.blip.model.TranslationCommon
import me.brilelia.blip.model.TranslationDetailReq
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.TopicAOrBDetailContract
import me.brilelia.blip.util.getCommentsChildrenReverse
import me.brilelia.blip.util.getError

/**
 * Extends PlayBookSuccessPresenter and implements the contract's Presenter; context is held for
 * the presenter's whole life and is used both to build the services and in every getError call.
 */
class TopicAOrBDetailPresenter(val context: Context) : PlayBookSuccessPresenter(), TopicAOrBDetailContract.Presenter {
    /**
     * Each of the three services is built from context only on first access, so a screen that
     * never asks for hot contents never creates that service.
     */
    private val repository by lazy { MainService.create(context) }
    private val repositoryTopic by lazy { MainService.createTopic(context) }
    private val repositoryHotContentsData by lazy { MainService.createHotContentsData(context) }
    /**
     * Holds every subscription started here; clear() disposes them but leaves the container
     * usable, so new requests can still be added after disposablesClear.
     */
    private val disposables by lazy { CompositeDisposable() }
    /**
     * Reading this before assignment throws. The result and error lambdas read it when a response
     * arrives, and the two single translation methods and contentTranslateCommon read it at once
     * to show loading.
     */
    lateinit var view: TopicAOrBDetailContract.View

    /**
     * Disposing cuts off responses still in flight, so no view callback runs after this, which
     * keeps late results from reaching a view that is gone.
     */
    override fun disposablesClear() {
        disposables.clear()
    }

    /**
     * Loads one topic and passes only the response's data field to topicNext.
     */
    override fun topic(unitId: Int, topicId: Long) {
        disposables.add(repositoryTopic.getTopic(unitId, topicId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { view.topicNext(it.data) },
                        { getError(view, it, context = context) }
                ))
    }

    /**
     * Posts a view of the topic; topicId goes to contentViewNext alongside the returned data.
     */
    override fun contentView(unitId: Int, topicId: Long) {
        disposables.add(repository.postTopicView(unitId, topicId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { view.contentViewNext(it.data, topicId) },
                        { getError(view, it, context = context) }
                ))
    }

    /**
     * Callback variant for callers other than the view. A failed request is ignored, so callBack
     * simply never runs and nothing reports the failure.
     */
    fun shareUrl(unitId: Int, type: Int, contentId: Long, callBack: (share: ShareData) -> Unit) {
        disposables.add(repository.getShareUrl(unitId, type, contentId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { callBack(it.data) },
                        { }
                ))
    }

    /**
     * Same request as the callback variant, but the result goes to shareUrlNext; failures are
     * ignored here too and the view gets no call.
     */
    override fun shareUrl(unitId: Int, type: Int, contentId: Long) {
        disposables.add(repository.getShareUrl(unitId, type, contentId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { view.shareUrlNext(it.data) },
                        { }
                ))
    }

    /**
     * orderBy is passed through unchanged to the comments request.
     */
    override fun comments(unitId: Int, topicId: Long, orderBy: String) {
        disposables.add(repository.getTopicComments(unitId, topicId, orderBy)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { view.commentsNext(it.data) },
                        { getError(view, it, context = context) }
                ))
    }

    /**
     * Uses the separate hot contents service; only unitId is sent.
     */
    override fun hotContents(unitId: Int) {
        disposables.add(repositoryHotContentsData.getHotContents(unitId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { view.hotContentsNext(it.data) },
                        { getError(view, it, context = context) }
                ))
    }

    /**
     * Liking and cancelling both report through commentLikeNext with the commentId, so the view
     * learns which comment changed from the id, not from which method ran.
     */
    override fun commentLike(unitId: Int, topicId: Long, commentId: Long) {
        disposables.add(repository.postTopicCommentLike(unitId, topicId, commentId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { view.commentLikeNext(it.data, commentId) },
                        { getError(view, it, context = context) }
                ))
    }

    override fun commentLikeCancel(unitId: Int, topicId: Long, commentId: Long) {
        disposables.add(repository.deleteTopicCommentLike(unitId, topicId, commentId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { view.commentLikeNext(it.data, commentId) },
                        { getError(view, it, context = context) }
                ))
    }

    /**
     * contentLike and contentLikeCancel share contentLikeNext in the same way, as do contentMark
     * and contentMarkCancel with contentMarkNext, each paired with topicId.
     */
    override fun contentLike(unitId: Int, topicId: Long) {
        disposables.add(repository.postTopicLike(unitId, topicId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { view.contentLikeNext(it.data, topicId) },
                        { getError(view, it, context = context) }
                ))
    }

    override fun contentLikeCancel(unitId: Int, topicId: Long) {
        disposables.add(repository.deleteTopicLike(unitId, topicId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { view.contentLikeNext(it.data, topicId) },
                        { getError(view, it, context = context) }
                ))
    }

    override fun contentMark(unitId: Int, topicId: Long) {
        disposables.add(repository.postTopicMark(unitId, topicId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { view.contentMarkNext(it.data, topicId) },
                        { getError(view, it, context = context) }
                ))
    }

    override fun contentMarkCancel(unitId: Int, topicId: Long) {
        disposables.add(repository.deleteTopicMark(unitId, topicId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { view.contentMarkNext(it.data, topicId) },
                        { getError(view, it, context = context) }
                ))
    }

    /**
     * Deletes the whole topic; deleteNext receives only the response data, without topicId.
     */
    override fun delete(unitId: Int, topicId: Long) {
        disposables.add(repository.deleteTopic(unitId, topicId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { view.deleteNext(it.data) },
                        { getError(view, it, context = context) }
                ))
    }

    /**
     * Submits the A-or-B answer held in req for this topic.
     */
    override fun answers(unitId: Int, topicId: Long, req: TopicAOrBReq) {
        disposables.add(repository.postTopicAOrBAnswers(unitId, topicId, req)
                .subscribeOn(Schedulers.io())
                .map {
                    // This map sits before observeOn, so completePostValue runs on an io thread
                    // and before answersNext; when the response has no quest, it is called with
                    // null.
                    completePostValue(it.quest?.completeQuestModel)
                    it
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { view.answersNext(it.data, topicId) },
                        { getError(view, it, context = context) }
                ))
    }

    /**
     * Loads the replies to one comment; commentId is passed to commentsChildrenNext together with
     * the data and the response's paging.
     */
    override fun commentsChildren(unitId: Int, topicId: Long, commentId: Long) {
        disposables.add(repository.getTopicCommentsChildren(unitId, topicId, commentId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            // Runs on the main thread just before the view callback; its return
                            // value is discarded and the same it.data list is passed on.
                            getCommentsChildrenReverse(it.data)
                            view.commentsChildrenNext(it.data, it.paging, commentId)
                        },
                        { getError(view, it, context = context) }
                ))
    }

    /**
     * Fetches further replies from a ready-made url instead of ids, then takes the same steps as
     * commentsChildren, so both paths end in commentsChildrenNext.
     */
    override fun commentsChildrenLoadMore(url: String, commentId: Long) {
        disposables.add(repository.getCommentsChildrenLoadMore(url)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            getCommentsChildrenReverse(it.data)
                            view.commentsChildrenNext(it.data, it.paging, commentId)
                        },
                        { getError(view, it, context = context) }
                ))
    }

    /**
     * Sends the same like and unlike requests as commentLike, but also passes parentId to
     * commentChildrenLikeNext so the view gets the reply's parent along with the reply id.
     */
    override fun commentChildrenLike(unitId: Int, topicId: Long, commentId: Long, parentId: Long) {
        disposables.add(repository.postTopicCommentLike(unitId, topicId, commentId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { view.commentChildrenLikeNext(it.data, commentId, parentId) },
                        { getError(view, it, context = context) }
                ))
    }

    override fun commentChildrenLikeCancel(unitId: Int, topicId: Long, commentId: Long, parentId: Long) {
        disposables.add(repository.deleteTopicCommentLike(unitId, topicId, commentId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { view.commentChildrenLikeNext(it.data, commentId, parentId) },
                        { getError(view, it, context = context) }
                ))
    }

    /**
     * type picks the endpoint: "topic", "radar" and "collection" each have their own delete
     * request with contentId as that content's id, and all three report to deleteCommentNext.
     */
    override fun deleteComment(unitId: Int, contentId: Long, commentId: Long, type: String) {
        // Any other type, including one that differs only in letter case, matches no branch, so no
        // request is made and the view gets no callback.
        when (type) {
            "topic" -> {
                disposables.add(repository.deleteTopicComment(unitId, contentId, commentId)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { view.deleteCommentNext(it.data) },
                                { getError(view, it, context = context) }
                        ))
            }
            "radar" -> {
                disposables.add(repository.deleteRadarComment(unitId, contentId, commentId)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { view.deleteCommentNext(it.data) },
                                { getError(view, it, context = context) }
                        ))
            }
            "collection" -> {
                disposables.add(repository.deleteCollectionComment(unitId, contentId, commentId)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { view.deleteCommentNext(it.data) },
                                { getError(view, it, context = context) }
                        ))
            }
        }
    }

    /**
     * Only userId is sent; userId and nickname are both handed back to blockUserNext with the
     * result.
     */
    override fun blockUser(unitId: Int, userId: String, nickname: String) {
        disposables.add(repository.postBlockUser(unitId, userId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { view.blockUserNext(it.data, userId, nickname) },
                        { getError(view, it, context = context) }
                ))
    }

    override fun contentTranslateDetail(namespace: Int, req: TranslationDetailReq) {
        // Called at once on the calling thread, before the request is subscribed, so the view
        // shows progress for the whole round trip.
        view.loading(true)
        disposables.add(repository.postTranslationDetail(namespace, req)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { view.contentTranslateDetailNext(it.data) },
                        { getError(view, it, context = context) }
                ))
    }

    /**
     * req.lang and parentId are read when the response arrives and passed to contentTranslateNext
     * with the translated data.
     */
    override fun contentTranslate(namespace: Int, req: TranslationReq, parentId: Long) {
        view.loading(true)
        disposables.add(repository.postTranslation(namespace, req)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { view.contentTranslateNext(it.data, req.lang, parentId) },
                        { getError(view, it, context = context) }
                ))
    }

    /**
     * Sends one translation request per item and delivers a single merged list. A failed request
     * or a null data field adds an empty list, so one failing item never fails the whole batch.
     * With an empty list, zip completes without emitting, so an empty merged list is delivered to
     * contentTranslateCommonNext instead.
     */
    override fun contentTranslateCommon(list: ArrayList<TranslationCommon>) {
        view.loading(true)
        // One Observable per input item, kept in the same order as list.
        val requests = ArrayList<Observable<ArrayList<TranslationText>>>()
        // subscribeOn is applied to each request, so zip starts them all on io threads and they
        // run side by side instead of one after another.
        list.forEach { item ->
            requests.add(repository.postTranslation(item.namespace, item.req)
                    .map { it.data ?: ArrayList() }
                    .onErrorReturn { ArrayList() }
                    .subscribeOn(Schedulers.io()))
        }

        // merge the results of all translation requests into one list
        disposables.add(Observable.zip(requests) { results ->
            val merged = ArrayList<TranslationText>()
            // zip hands its results in the order of the requests, not of completion; for example,
            // items returning [a, b], a failure and [c] merge to [a, b, c].
            results.forEach {
                // zip types its results as Any, so each entry is cast back to the list type built
                // above.
                @Suppress("UNCHECKED_CAST")
                merged.addAll(it as ArrayList<TranslationText>)
            }
            // Each request has already turned its own failure into an empty list, so the error
            // handler below only sees errors raised outside those requests.
            merged
        }
                .defaultIfEmpty(ArrayList())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { view.contentTranslateCommonNext(it) },
                        { getError(view, it, context = context) }
                ))
    }

    /**
     * On failure, the ErrorType is tagged "follow" and carries the userId and isUserFollowing =
     * true, which tells a failed follow apart from a failed unfollow, whose ErrorType carries
     * false. unitId also goes back to followNext.
     */
    override fun follow(unitId: Int, userId: String) {
        disposables.add(repository.postFollow(unitId, userId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { view.followNext(it.data, userId, unitId) },
                        { getError(view, it, ErrorType("follow", userId = userId, isUserFollowing = true), context) }
                ))
    }

    /**
     * Mirror of follow using deleteFollow; success goes to unFollowNext with the same userId and
     * unitId.
     */
    override fun unFollow(unitId: Int, userId: String) {
        disposables.add(repository.deleteFollow(unitId, userId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { view.unFollowNext(it.data, userId, unitId) },
                        { getError(view, it, ErrorType("follow", userId = userId, isUserFollowing = false), context) }
                ))
    }

    /**
     * Fetches the profile of userId and passes only its data to profileNext.
     */
    override fun profile(unitId: Int, userId: String) {
        disposables.add(repository.getFanLogProfile(unitId, userId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { view.profileNext(it.data) },
                        { getError(view, it, context = context) }
                ))
    }
}
