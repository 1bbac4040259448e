package me.brilelia.blip.presenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.brilelia.blip.presenter.contract.CommentBottomContract
import me.brilelia.blip.util.getError

// Comment-like cancel handling: picks a delete request by comment type and wires its result to the view.
class CommentBottomPresenter
    : PlayBookSuccessPresenter(), CommentBottomContract.Presenter {

    // Must be assigned before commentLikeCancel is called. The callbacks read it, and an
    // unassigned lateinit throws UninitializedPropertyAccessException.
    override lateinit var view: CommentBottomContract.View

    // Each request runs on the IO scheduler and reports on the main thread. The commentId is
    // passed back with the response data so the view knows which comment to update. Errors go to
    // getError with this presenter's context.
    override fun commentLikeCancel(unitId: Int, contentId: Long, commentId: Long, type: String) {
        // Type matching is exact and case-sensitive, so "fanLog" must keep its camel case. An
        // unlisted type sends no request and never calls the view back.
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
}
