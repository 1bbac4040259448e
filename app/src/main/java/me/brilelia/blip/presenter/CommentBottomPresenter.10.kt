package me.brilelia.blip.presenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.brilelia.blip.model.CommentWriteReq
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.presenter.contract.CommentBottomContract
import me.brilelia.blip.util.getError

/**
 * Presenter for the comment bottom sheet: every request runs on the io scheduler and reports back
 * to the view on the main thread, with failures routed to getError.
 */
class CommentBottomPresenter : PlayBookSuccessPresenter(), CommentBottomContract.Presenter {
    /**
     * Must be assigned before any method runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: CommentBottomContract.View

    override fun commentModify(unitId: Int, contentId: Long, commentId: Long, req: CommentWriteReq, type: String) {
        // An unrecognised type matches no branch, so no request is sent and the view gets no
        // callback.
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

    override fun contentTranslate(namespace: Int, req: TranslationReq, parentId: Long) {
        // Loading is switched on before the request starts; neither outcome handled here switches
        // it back off.
        view.loading(true)
        // parentId and req.lang are not sent to postTranslation; they are passed back so the view
        // can match the result to its item.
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
     * Likes here always go to the fan-log endpoint, whatever the unit's content type.
     */
    override fun contentLike(unitId: Int, contentId: Long) {
        disposables.add(
                repository
                        .postFanLogContentLike(unitId, contentId)
                        .subscribeOn(Schedulers.io())
                        .map {
                            // Runs in map, before observeOn, so quest completion happens on the io
                            // thread. A response without a quest passes null.
                            completePostValue(it.quest?.completeQuestModel)
                            // Return the response unchanged so the subscriber still gets its data.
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
     * Reports through the same contentLikeNext callback as a like; no quest completion is
     * attempted on cancel.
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
