/*
 * Presents one topic's detail screen by sending its network requests on the io scheduler,
 * returning to the main thread and passing each response's data to the view. Nearly every method
 * follows the same pattern: success calls a matching view callback, with the ids needed to find
 * the affected item, and failure goes to getError. Each subscription is added to one shared
 * CompositeDisposable, so disposablesClear stops every request still in flight. The view must be
 * assigned before any method runs, because the callbacks and the loading calls read it directly.
 */
package me.brilelia.blip.presenter

import android.content.Context
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.TranslationCommon
import me.brilelia.blip.model.TranslationDetailReq
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.TopicTalkDetailContract
import me.brilelia.blip.util.getCommentsChildrenReverse
import me.brilelia.blip.util.getError

class TopicTalkDetailPresenter(val context: Context) : TopicTalkDetailContract.Presenter {

    /**
     * Must be set right after construction: every success and error path reads it, and the
     * translation methods read it synchronously, so an unset view throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: TopicTalkDetailContract.View

    /**
     * The three services are built lazily from different factory methods: getTopic uses the topic
     * service, getHotContents uses the hot-contents service, and every other request uses this
     * default one.
     */
    private val repository: MainService by lazy { MainService.create(context) }
    private val repositoryTopic: MainService by lazy { MainService.createTopic(context) }
    private val repositoryHotContentsData: MainService by lazy { MainService.createHotContentsData(context) }
    /**
     * Holds every subscription this presenter starts, so that one clear cancels them all together.
     */
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * clear() disposes every held subscription but leaves the container usable, so requests
     * started afterwards are still tracked and cancelled by the next clear. dispose() would
     * instead drop any later additions.
     */
    override fun disposablesClear() {
        disposables.clear()
    }

    /**
     * Loads the topic itself through the topic-specific service. The identity map leaves the
     * response unchanged, and only its data field reaches the view.
     */
    override fun topic(unitId: Int, topicId: Long) {
        repositoryTopic.getTopic(unitId, topicId)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.topicNext(it.data)
            }, {
                getError(view, it, context = context)
            })
            .also { disposables.add(it) }
    }

    /**
     * Reports a view of the topic. topicId is passed back so the view knows which item the
     * returned data belongs to.
     */
    override fun contentView(unitId: Int, topicId: Long) {
        repository.postTopicView(unitId, topicId)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.contentViewNext(it.data, topicId)
            }, {
                getError(view, it, context = context)
            })
            .also { disposables.add(it) }
    }

    /**
     * Unlike the other requests, a failure here only prints the stack trace: getError is not
     * called and the view gets no callback.
     */
    override fun shareUrl(unitId: Int, type: Int, contentId: Long) {
        repository.getShareUrl(unitId, type, contentId)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.shareUrlNext(it.data)
            }, {
                it.printStackTrace()
            })
            .also { disposables.add(it) }
    }

    /**
     * orderBy is sent to the server as is, so the sort choice is made there rather than on the
     * device.
     */
    override fun comments(unitId: Int, topicId: Long, orderBy: String) {
        repository.getTopicComments(unitId, topicId, orderBy)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.commentsNext(it.data)
            }, {
                getError(view, it, context = context)
            })
            .also { disposables.add(it) }
    }

    /**
     * Uses the hot-contents service, the only request here that needs unitId alone.
     */
    override fun hotContents(unitId: Int) {
        repositoryHotContentsData.getHotContents(unitId)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.hotContentsNext(it.data)
            }, {
                getError(view, it, context = context)
            })
            .also { disposables.add(it) }
    }

    /**
     * Liking and unliking a comment both report through commentLikeNext with the same commentId,
     * so the view has to read the returned data to tell the new state.
     */
    override fun commentLike(unitId: Int, topicId: Long, commentId: Long) {
        repository.postTopicCommentLike(unitId, topicId, commentId)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.commentLikeNext(it.data, commentId)
            }, {
                getError(view, it, context = context)
            })
            .also { disposables.add(it) }
    }

    /**
     * The mirror of commentLike: same ids, a delete request, and the same view callback.
     */
    override fun commentLikeCancel(unitId: Int, topicId: Long, commentId: Long) {
        repository.deleteTopicCommentLike(unitId, topicId, commentId)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.commentLikeNext(it.data, commentId)
            }, {
                getError(view, it, context = context)
            })
            .also { disposables.add(it) }
    }

    /**
     * contentLike and contentLikeCancel share contentLikeNext. topicId goes back so the view can
     * update the matching item.
     */
    override fun contentLike(unitId: Int, topicId: Long) {
        repository.postTopicLike(unitId, topicId)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.contentLikeNext(it.data, topicId)
            }, {
                getError(view, it, context = context)
            })
            .also { disposables.add(it) }
    }

    override fun contentLikeCancel(unitId: Int, topicId: Long) {
        repository.deleteTopicLike(unitId, topicId)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.contentLikeNext(it.data, topicId)
            }, {
                getError(view, it, context = context)
            })
            .also { disposables.add(it) }
    }

    /**
     * The marking pair works like the liking pair: post or delete, then contentMarkNext with
     * topicId.
     */
    override fun contentMark(unitId: Int, topicId: Long) {
        repository.postTopicMark(unitId, topicId)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.contentMarkNext(it.data, topicId)
            }, {
                getError(view, it, context = context)
            })
            .also { disposables.add(it) }
    }

    override fun contentMarkCancel(unitId: Int, topicId: Long) {
        repository.deleteTopicMark(unitId, topicId)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.contentMarkNext(it.data, topicId)
            }, {
                getError(view, it, context = context)
            })
            .also { disposables.add(it) }
    }

    /**
     * Deletes the whole topic. Only the response data goes back, with no id, because the screen
     * shows a single topic.
     */
    override fun delete(unitId: Int, topicId: Long) {
        repository.deleteTopic(unitId, topicId)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.deleteNext(it.data)
            }, {
                getError(view, it, context = context)
            })
            .also { disposables.add(it) }
    }

    /**
     * Loads the replies under one comment. getCommentsChildrenReverse is applied to the page data
     * before the view sees it. The paging info and commentId go along so the view can attach the
     * replies to the right parent.
     */
    override fun commentsChildren(unitId: Int, topicId: Long, commentId: Long) {
        repository.getTopicCommentsChildren(unitId, topicId, commentId)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                it.data.getCommentsChildrenReverse()
                view.commentsChildrenNext(it.data, it.paging, commentId)
            }, {
                getError(view, it, context = context)
            })
            .also { disposables.add(it) }
    }

    /**
     * Takes a complete URL instead of ids, so any later page the server links to can be requested.
     * Its results go through the same reverse step and the same callback as the first page.
     */
    override fun commentsChildrenLoadMore(url: String, commentId: Long) {
        repository.getCommentsChildrenLoadMore(url)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                it.data.getCommentsChildrenReverse()
                view.commentsChildrenNext(it.data, it.paging, commentId)
            }, {
                getError(view, it, context = context)
            })
            .also { disposables.add(it) }
    }

    /**
     * Calls the same like endpoint as commentLike, but reports through commentChildrenLikeNext
     * with parentId as well, so the view can find the reply inside its parent's thread.
     */
    override fun commentChildrenLike(unitId: Int, topicId: Long, commentId: Long, parentId: Long) {
        repository.postTopicCommentLike(unitId, topicId, commentId)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.commentChildrenLikeNext(it.data, commentId, parentId)
            }, {
                getError(view, it, context = context)
            })
            .also { disposables.add(it) }
    }

    /**
     * The unlike counterpart for a reply, using the same endpoint as commentLikeCancel and the
     * same parentId pass-through.
     */
    override fun commentChildrenLikeCancel(unitId: Int, topicId: Long, commentId: Long, parentId: Long) {
        repository.deleteTopicCommentLike(unitId, topicId, commentId)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.commentChildrenLikeNext(it.data, commentId, parentId)
            }, {
                getError(view, it, context = context)
            })
            .also { disposables.add(it) }
    }

    /**
     * Fetches the topic's total respondents and forwards only the response data.
     */
    override fun totalRespondents(unitId: Int, topicId: Long) {
        repository.getTotalRespondents(unitId, topicId)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.totalRespondentsNext(it.data)
            }, {
                getError(view, it, context = context)
            })
            .also { disposables.add(it) }
    }

    /**
     * The type string picks which delete endpoint is called. Each of the three branches ends in
     * deleteCommentNext. Any other value matches no branch, so no request is made and the view
     * gets no callback.
     */
    override fun deleteComment(unitId: Int, contentId: Long, commentId: Long, type: String) {
        when (type) {
            "collection" -> {
                repository.deleteCollectionComment(unitId, contentId, commentId)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        view.deleteCommentNext(it.data)
                    }, {
                        getError(view, it, context = context)
                    })
                    .also { disposables.add(it) }
            }
            "radar" -> {
                repository.deleteRadarComment(unitId, contentId, commentId)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        view.deleteCommentNext(it.data)
                    }, {
                        getError(view, it, context = context)
                    })
                    .also { disposables.add(it) }
            }
            "topic" -> {
                repository.deleteTopicComment(unitId, contentId, commentId)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        view.deleteCommentNext(it.data)
                    }, {
                        getError(view, it, context = context)
                    })
                    .also { disposables.add(it) }
            }
        }
    }

    /**
     * userId and nickname are not in the response, so they are passed back to the view here, for
     * example to name the blocked user on screen.
     */
    override fun blockUser(unitId: Int, userId: String, nickname: String) {
        repository.postBlockUser(unitId, userId)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.blockUserNext(it.data, userId, nickname)
            }, {
                getError(view, it, context = context)
            })
            .also { disposables.add(it) }
    }

    /**
     * Switches the view into its loading state on the calling thread, before the request is even
     * subscribed.
     */
    override fun contentTranslateDetail(namespace: Int, req: TranslationDetailReq) {
        view.loading(true)
        repository.postTranslationDetail(namespace, req)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.contentTranslateDetailNext(it.data)

            }, {
                getError(view, it, context = context)
            })
            .also { disposables.add(it) }
    }

    /**
     * req.lang and parentId are handed back with the result, so the view knows which language was
     * requested and which item to place the translation under.
     */
    override fun contentTranslate(namespace: Int, req: TranslationReq, parentId: Long) {
        view.loading(true)
        repository.postTranslation(namespace, req)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.contentTranslateNext(it.data, req.lang, parentId)
            }, {
                getError(view, it, context = context)
            })
            .also { disposables.add(it) }
    }

    /**
     * Sends one translation request per list entry in parallel and delivers all results merged in
     * a single callback. Loading starts before any request is built.
     */
    override fun contentTranslateCommon(list: ArrayList<TranslationCommon>) {
        view.loading(true)
        // map only builds the Observables. None of them sends anything until zip subscribes to the
        // whole collection below.
        list.map {
            repository.postTranslation(it.namespace, it.req)
                .map { respTranslate ->
                    respTranslate.data
                }
                // a failed request contributes an empty result instead of failing the whole batch
                .onErrorReturn {
                    // With this fallback the batch error handler can only fire for failures after
                    // zip, not for a single request. For example, with two entries where the first
                    // returns [a, b] and the second fails, the view receives [a, b].
                    arrayListOf<TranslationText>()
                }
                .subscribeOn(Schedulers.io())
        }.also {
            // zip subscribes to every request on its own io thread, waits until each has emitted
            // once, then emits one merged list in the order of the input list. With an empty list,
            // zip completes without emitting, so an empty list is delivered instead.
            Observable.zip(it) { array ->
                // merge every request's translations into one list
                val resultList = ArrayList<TranslationText>()
                // zip passes its values as an Array<Any>, which is why each element is cast back.
                // The order follows the input list, so results stay grouped by request.
                array.forEach { item ->
                    @Suppress("UNCHECKED_CAST")
                    resultList.addAll(item as ArrayList<TranslationText>)
                }
                // The merged list is the only value zip emits for the batch.
                resultList
            }.defaultIfEmpty(ArrayList())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ resultList ->
                    view.contentTranslateCommonNext(resultList)
                }, {
                    // Per-request failures were already turned into empty lists, so this handler
                    // only receives errors raised after the zip.
                    getError(view, it, context = context)
                }).also { disposables.add(it) }
        }
    }

    /**
     * The ErrorType on failure tells getError that a follow was being attempted for this userId,
     * with isUserFollowing true.
     */
    override fun follow(unitId: Int, userId: String) {
        repository.postFollow(unitId, userId)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.followNext(it.data, userId, unitId)
            }, {
                // Only this error path and the one in unFollow pass a non-default ErrorType, so
                // getError can react to which follow action failed.
                getError(view, it, ErrorType(type = "follow", userId = userId, isUserFollowing = true), context)
            })
            .also { disposables.add(it) }
    }

    /**
     * Same as follow but with a delete request and isUserFollowing false. userId and unitId go
     * back to unFollowNext.
     */
    override fun unFollow(unitId: Int, userId: String) {
        repository.deleteFollow(unitId, userId)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.unFollowNext(it.data, userId, unitId)
            }, {
                // isUserFollowing is false here, the opposite of follow, so getError can tell an
                // unfollow failure from a follow failure for the same userId.
                getError(view, it, ErrorType(type = "follow", userId = userId, isUserFollowing = false), context)
            })
            .also { disposables.add(it) }
    }

    /**
     * Loads a user's profile through getFanLogProfile and forwards only the response data.
     */
    override fun profile(unitId: Int, userId: String) {
        repository.getFanLogProfile(unitId, userId)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Unlike follow and blockUser, the result goes back without userId, so the view
                // relies on the profile data itself to know whose profile arrived.
                view.profileNext(it.data)
            }, {
                getError(view, it, context = context)
            })
            .also { disposables.add(it) }
    }

}
