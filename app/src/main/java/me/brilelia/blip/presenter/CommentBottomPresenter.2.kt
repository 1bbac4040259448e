package me.brilelia.blip.presenter

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.CommentBottomContract
import me.brilelia.blip.util.getError

/**
 * Sends a comment like to the endpoint for the content type. The result is passed back together
 * with its commentId, so the view can match each response to its comment even when responses
 * arrive out of order.
 */
class CommentBottomPresenter @Inject constructor(val context: Context,
                                                 private val repository: MainService) : PlayBookSuccessPresenter(), CommentBottomContract.Presenter {

    /**
     * Must be assigned before commentLike is called; otherwise the first success or error callback
     * throws UninitializedPropertyAccessException.
     */
    lateinit var view: CommentBottomContract.View

    override fun commentLike(unitId: Int, contentId: Long, commentId: Long, type: String) {
        // An unrecognised type matches no branch, so no request is sent and the view receives
        // neither a result nor an error.
        when (type) {
            "collection" -> {
                // The request and its mapper run on the io scheduler, and only the view callbacks
                // switch to the main thread. The same shape is repeated in every branch below.
                disposables.add(
                        repository.postCollectionCommentLike(unitId, contentId, commentId)
                                .subscribeOn(Schedulers.io())
                                .map(::collectionMapper)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ view.commentLikeNext(it.data, commentId) }) { view.getError(it, context = context) }
                )
            }
            // Quotation and TMI comments are liked through the trivia endpoint
            "quotation", "tmi" -> {
                disposables.add(
                        repository.postTriviaCommentLike(unitId, contentId, commentId)
                                .subscribeOn(Schedulers.io())
                                .map(::triviaMapper)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ view.commentLikeNext(it.data, commentId) }) { view.getError(it, context = context) }
                )
            }
            "fanLog" -> {
                disposables.add(
                        repository.postFanLogCommentLike(unitId, contentId, commentId)
                                .subscribeOn(Schedulers.io())
                                .map(::fanLogMapper)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ view.commentLikeNext(it.data, commentId) }) { view.getError(it, context = context) }
                )
            }
            "radar" -> {
                disposables.add(
                        repository.postRadarCommentLike(unitId, contentId, commentId)
                                .subscribeOn(Schedulers.io())
                                .map(::radarMapper)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ view.commentLikeNext(it.data, commentId) }) { view.getError(it, context = context) }
                )
            }
            "topic" -> {
                disposables.add(
                        repository.postTopicCommentLike(unitId, contentId, commentId)
                                .subscribeOn(Schedulers.io())
                                .map(::topicMapper)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ view.commentLikeNext(it.data, commentId) }) { view.getError(it, context = context) }
                )
            }
            "chitchat" -> {
                disposables.add(
                        repository.postChitchatCommentLike(unitId, contentId, commentId)
                                .subscribeOn(Schedulers.io())
                                .map(::chitchatMapper)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ view.commentLikeNext(it.data, commentId) }) { view.getError(it, context = context) }
                )
            }
        }
    }

}
