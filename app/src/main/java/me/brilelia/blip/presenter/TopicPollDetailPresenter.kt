/*
 * Connects the topic and poll detail screen to its network services: each method starts one
 * request, and its result comes back to the view. Every chain follows the same path: the call runs
 * on the io scheduler, is observed on the Android main thread, and hands the response's data to a
 * matching view callback. Failures go to getError, except for the share URL request. All
 * subscriptions go into one shared CompositeDisposable that disposablesClear empties. The view
 * must be assigned before any request method runs. Translating several items at once starts the
 * requests in parallel and joins their results with zip.
 */
package me.brilelia.blip.presenter

import android.content.Context
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.TopicPollReq
import me.brilelia.blip.model.TranslationCommon
import me.brilelia.blip.model.TranslationDetailReq
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.TopicPollDetailContract
import me.brilelia.blip.util.getCommentsChildrenReverse
import me.brilelia.blip.util.getError

class TopicPollDetailPresenter(val context: Context) : PlayBookSuccessPresenter(), TopicPollDetailContract.Presenter {

    /**
     * Must be assigned before any method below is called. The three translate methods read it at
     * once on the calling thread, and the others read it in their callbacks; reading it unassigned
     * throws UninitializedPropertyAccessException.
     */
    lateinit var view: TopicPollDetailContract.View

    /**
     * Built from context the first time a method needs it, then reused for the presenter's
     * lifetime. Most requests go through this service.
     */
    private val repository by lazy { MainService.create(context) }

    /**
     * Only topic uses this separate service.
     */
    private val repositoryTopic by lazy { MainService.createTopic(context) }

    /**
     * Only hotContents uses this separate service.
     */
    private val repositoryHotContentsData by lazy { MainService.createHotContentsData(context) }

    /**
     * Shared by every request method, so a single clear cancels everything this presenter has
     * started.
     */
    private val disposables by lazy { CompositeDisposable() }

    /**
     * clear disposes every subscription added so far, so pending results no longer reach the view.
     * Unlike dispose, it leaves the container usable, so later requests can still be added.
     */
    override fun disposablesClear() {
        disposables.clear()
    }

    override fun topic(unitId: Int, topicId: Long) {
        disposables.add(repositoryTopic
            .getTopic(unitId, topicId)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.topicNext(it.data) }, { getError(view, it, context = context) })
        )
    }

    /**
     * topicId is passed back with the data so the view can tell which topic the view count belongs
     * to.
     */
    override fun contentView(unitId: Int, topicId: Long) {
        disposables.add(repository
            .postTopicView(unitId, topicId)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.contentViewNext(it.data, topicId) }, { getError(view, it, context = context) })
        )
    }

    /**
     * Unlike the other requests, a failure here does nothing: the error handler is empty, so
     * neither the view nor getError hears about it.
     */
    override fun shareUrl(unitId: Int, type: Int, contentId: Long) {
        disposables.add(repository
            .getShareUrl(unitId, type, contentId)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.shareUrlNext(it.data) }, { })
        )
    }

    /**
     * orderBy goes to the service unchanged; this presenter does not check its value.
     */
    override fun comments(unitId: Int, topicId: Long, orderBy: String) {
        disposables.add(repository
            .getTopicComments(unitId, topicId, orderBy)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.commentsNext(it.data) }, { getError(view, it, context = context) })
        )
    }

    override fun hotContents(unitId: Int) {
        disposables.add(repositoryHotContentsData
            .getHotContents(unitId)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.hotContentsNext(it.data) }, { getError(view, it, context = context) })
        )
    }

    /**
     * Liking and unliking a comment both report through commentLikeNext, with commentId echoed so
     * the view can find the row to update.
     */
    override fun commentLike(unitId: Int, topicId: Long, commentId: Long) {
        disposables.add(repository
            .postTopicCommentLike(unitId, topicId, commentId)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.commentLikeNext(it.data, commentId) }, { getError(view, it, context = context) })
        )
    }

    override fun commentLikeCancel(unitId: Int, topicId: Long, commentId: Long) {
        disposables.add(repository
            .deleteTopicCommentLike(unitId, topicId, commentId)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.commentLikeNext(it.data, commentId) }, { getError(view, it, context = context) })
        )
    }

    /**
     * Like and cancel both call contentLikeNext with topicId, so the view uses the returned data
     * to tell which state it is in.
     */
    override fun contentLike(unitId: Int, topicId: Long) {
        disposables.add(repository
            .postTopicLike(unitId, topicId)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.contentLikeNext(it.data, topicId) }, { getError(view, it, context = context) })
        )
    }

    override fun contentLikeCancel(unitId: Int, topicId: Long) {
        disposables.add(repository
            .deleteTopicLike(unitId, topicId)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.contentLikeNext(it.data, topicId) }, { getError(view, it, context = context)  })
        )
    }

    /**
     * Marking follows the same pattern as liking: add and remove share contentMarkNext.
     */
    override fun contentMark(unitId: Int, topicId: Long) {
        disposables.add(repository
            .postTopicMark(unitId, topicId)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.contentMarkNext(it.data, topicId) }, { getError(view, it, context = context) })
        )
    }

    override fun contentMarkCancel(unitId: Int, topicId: Long) {
        disposables.add(repository
            .deleteTopicMark(unitId, topicId)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.contentMarkNext(it.data, topicId) }, { getError(view, it, context = context) })
        )
    }

    override fun delete(unitId: Int, topicId: Long) {
        disposables.add(repository
            .deleteTopic(unitId, topicId)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.deleteNext(it.data) }, { getError(view, it, context = context) })
        )
    }

    /**
     * The map step runs on the io thread, after subscribeOn and before observeOn. So
     * completePostValue runs off the main thread, before the view receives the answer result.
     */
    override fun answers(unitId: Int, topicId: Long, req: TopicPollReq) {
        disposables.add(repository
            .postTopicPollAnswers(unitId, topicId, req)
            .subscribeOn(Schedulers.io())
            .map {
                // If quest or its completeQuestModel is null, the safe call passes null on instead
                // of throwing.
                completePostValue(it.quest?.completeQuestModel)
                it
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.answersNext(it.data, topicId) }, { getError(view, it, context = context) })
        )
    }

    /**
     * The view receives the paging along with the data, which lets it request further pages
     * through commentsChildrenLoadMore.
     */
    override fun commentsChildren(unitId: Int, topicId: Long, commentId: Long) {
        disposables.add(repository
            .getTopicCommentsChildren(unitId, topicId, commentId)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Runs on the main thread before the view sees the list. Its return value is not
                // kept, so the view only sees changes made to it.data itself.
                it.data.getCommentsChildrenReverse()
                view.commentsChildrenNext(it.data, it.paging, commentId)
            }, { getError(view, it, context = context) }))
    }

    /**
     * The URL is taken as given, with no unit or topic id. The handling matches commentsChildren,
     * so first and later pages reach the view in the same form.
     */
    override fun commentsChildrenLoadMore(url: String, commentId: Long) {
        disposables.add(repository
            .getCommentsChildrenLoadMore(url)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                it.data.getCommentsChildrenReverse()
                view.commentsChildrenNext(it.data, it.paging, commentId)
            }, { getError(view, it, context = context) }))
    }

    /**
     * Uses the same like endpoint as a top-level comment. parentId is passed back as well, so the
     * view can find the reply inside its parent thread.
     */
    override fun commentChildrenLike(unitId: Int, topicId: Long, commentId: Long, parentId: Long) {
        disposables.add(repository
            .postTopicCommentLike(unitId, topicId, commentId)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data -> view.commentChildrenLikeNext(data.data, commentId, parentId) }, { getError(view, it, context = context) })
        )
    }

    /**
     * Mirrors commentChildrenLike with the delete endpoint and the same callback.
     */
    override fun commentChildrenLikeCancel(unitId: Int, topicId: Long, commentId: Long, parentId: Long) {
        disposables.add(repository
            .deleteTopicCommentLike(unitId, topicId, commentId)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.commentChildrenLikeNext(it.data, commentId, parentId) }, { getError(view, it, context = context) })
        )
    }

    /**
     * type selects the endpoint: "topic", "radar" or "collection". Any other string matches no
     * branch, so no request is made and the view gets no callback.
     */
    override fun deleteComment(unitId: Int, contentId: Long, commentId: Long, type: String) {
        when(type) {
            "topic" -> {
                disposables.add(repository
                    .deleteTopicComment(unitId, contentId, commentId)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ view.deleteCommentNext(it.data) }, { getError(view, it, context = context) })
                )
            }
            "radar" -> {
                disposables.add(repository
                    .deleteRadarComment(unitId, contentId, commentId)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ view.deleteCommentNext(it.data) }, { getError(view, it, context = context) })
                )
            }
            "collection" -> {
                disposables.add(repository
                    .deleteCollectionComment(unitId, contentId, commentId)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ view.deleteCommentNext(it.data) }, { getError(view, it, context = context) })
                )
            }
        }
    }

    /**
     * userId and nickname are passed back with the result, so the view can identify the blocked
     * user.
     */
    override fun blockUser(unitId: Int, userId: String, nickname: String) {
        disposables.add(repository
            .postBlockUser(unitId, userId)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.blockUserNext(it.data, userId, nickname) }, { getError(view, it, context = context) })
        )
    }

    /**
     * Turns on the loading state before the request starts; this presenter never calls
     * loading(false).
     */
    override fun contentTranslateDetail(namespace: Int, req: TranslationDetailReq) {
        view.loading(true)

        disposables.add(repository
            .postTranslationDetail(namespace, req)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.contentTranslateDetailNext(it.data) }, { getError(view, it, context = context) })
        )
    }

    /**
     * req.lang and parentId are passed back so the view knows which item and language the
     * translation is for.
     */
    override fun contentTranslate(namespace: Int, req: TranslationReq, parentId: Long) {
        view.loading(true)

        disposables.add(repository
            .postTranslation(namespace, req)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.contentTranslateNext(it.data, req.lang, parentId) }, { getError(view, it, context = context) })
        )
    }

    /**
     * zip subscribes to every request at once, each on the io scheduler, so the items are
     * translated in parallel. The merged list keeps the order of the input list.
     */
    override fun contentTranslateCommon(list: ArrayList<TranslationCommon>) {
        view.loading(true)

        // Each item is translated separately; a failed item yields an empty list so the zip still completes.
        val requests = arrayListOf<Observable<ArrayList<TranslationText>>>()
        // Requests are added in list order, and that order decides the order in which zip delivers
        // their results. A response with null data also becomes an empty list.
        list.map { item ->
            requests.add(repository
                .postTranslation(item.namespace, item.req)
                .map { it.data ?: arrayListOf() }
                .onErrorReturn { arrayListOf() }
                .subscribeOn(Schedulers.io())
            )
        }

        // The zip waits for every per-item request. With an empty list, zip completes without
        // emitting, so an empty list is passed on instead.
        disposables.add(Observable.zip(requests) { results ->
                val texts = arrayListOf<TranslationText>()
                // results come in the same order as requests. For example, if three items return
                // [a], nothing after a failure, and [c, d], texts becomes [a, c, d].
                results.forEach {
                    // zip over an Iterable hands back an array of Any, so each element is cast
                    // back to the list type that every request emits.
                    @Suppress("UNCHECKED_CAST")
                    texts.addAll(it as ArrayList<TranslationText>)
                }
                texts
            }
            .defaultIfEmpty(arrayListOf())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // May be an empty list when there were no items or every item failed.
                view.contentTranslateCommonNext(it)
            }, {
                // A failure in a single item's request never reaches here, because onErrorReturn
                // replaces it with an empty list.
                getError(view, it, context = context)
            })
        )
    }

    /**
     * Instead of the generic error call, this passes an ErrorType tagged "follow" with the userId
     * and isUserFollowing = true. unFollow passes false, so getError can tell the two actions
     * apart.
     */
    override fun follow(unitId: Int, userId: String) {
        disposables.add(repository
            .postFollow(unitId, userId)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.followNext(it.data, userId, unitId) }, { getError(view, it, ErrorType("follow", userId = userId, isUserFollowing = true), context) })
        )
    }

    /**
     * Mirrors follow with the delete endpoint; unitId is passed back to the view as well.
     */
    override fun unFollow(unitId: Int, userId: String) {
        disposables.add(repository
            .deleteFollow(unitId, userId)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.unFollowNext(it.data, userId, unitId) }, { getError(view, it, ErrorType("follow", userId = userId, isUserFollowing = false), context) })
        )
    }

    /**
     * The profile is fetched with unitId and userId, and only its data reaches profileNext.
     */
    override fun profile(unitId: Int, userId: String) {
        disposables.add(repository
            .getFanLogProfile(unitId, userId)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.profileNext(it.data) }, { getError(view, it, context = context) })
        )
    }
}
