package me.brilelia.blip.presenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.brilelia.blip.presenter.contract.CommentBottomContract
import me.brilelia.blip.util.getError

// This file shows part 7 of 10 of the CommentBottomPresenter class. It handles cancelling a like on a
// child comment, dispatching by content type to the matching repository call and then reporting the result
// to the view. The members used here and declared in other parts are:
//   val context: Context
//   private val repository: MainService
//   private val disposables: CompositeDisposable
class CommentBottomPresenter(
) : PlayBookSuccessPresenter(), CommentBottomContract.Presenter {

    /**
     * This must be assigned before any request; the callbacks read it and throw if it is still
     * unset.
     */
    lateinit var view: CommentBottomContract.View

    /**
     * Cancels a like on a reply. Both commentId and parentId go back to the view so it can find
     * the reply under its parent. Each subscription is added to disposables so it can be disposed
     * with the presenter's others.
     */
    override fun commentChildrenLikeCancel(
        unitId: Int,
        contentId: Long,
        commentId: Long,
        parentId: Long,
        type: String,
    ) {
        // Any type not listed here, including a different letter case, falls through silently, so
        // no request is sent and the view gets no callback. Each branch does the request and
        // mapping on the io scheduler, because map comes before observeOn, and only delivers to
        // the view on the main thread.
        when (type) {

            "radar" -> disposables.add(repository
                .deleteRadarCommentLike(unitId, contentId, commentId)
                .subscribeOn(Schedulers.io())
                .map(::radarMapper)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    { view.commentChildrenLikeNext(it.data, commentId, parentId) },
                    { t -> getError(view, t, context = context) }
                ))
            // Quotation and TMI comments are both handled by the trivia endpoint
            "quotation", "tmi" -> disposables.add(repository
                .deleteTriviaCommentLike(unitId, contentId, commentId)
                .subscribeOn(Schedulers.io())
                .map(::triviaMapper)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    { view.commentChildrenLikeNext(it.data, commentId, parentId) },
                    { t -> getError(view, t, context = context) }
                ))
            "topic" -> disposables.add(repository
                .deleteTopicCommentLike(unitId, contentId, commentId)
                .subscribeOn(Schedulers.io())
                .map(::topicMapper)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    { view.commentChildrenLikeNext(it.data, commentId, parentId) },
                    { t -> getError(view, t, context = context) }
                ))
            "fanLog" -> disposables.add(repository
                .deleteFanLogCommentLike(unitId, contentId, commentId)
                .subscribeOn(Schedulers.io())
                .map(::fanLogMapper)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    { view.commentChildrenLikeNext(it.data, commentId, parentId) },
                    { t -> getError(view, t, context = context) }
                ))
            "collection" -> disposables.add(repository
                .deleteCollectionCommentLike(unitId, contentId, commentId)
                .subscribeOn(Schedulers.io())
                .map(::collectionMapper)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    { view.commentChildrenLikeNext(it.data, commentId, parentId) },
                    { t -> getError(view, t, context = context) }
                ))
            "chitchat" -> disposables.add(repository
                .deleteChitchatCommentLike(unitId, contentId, commentId)
                .subscribeOn(Schedulers.io())
                .map(::chitchatMapper)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    { view.commentChildrenLikeNext(it.data, commentId, parentId) },
                    { t -> getError(view, t, context = context) }
                ))
        }
    }

}
