package me.brilelia.blip.presenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.brilelia.blip.presenter.contract.CommentBottomContract
import me.brilelia.blip.util.getError

// Members used here, declared elsewhere in this class:
//   val context: Context
//   private val repository: MainService
//   private val disposables: CompositeDisposable
class CommentBottomPresenter : PlayBookSuccessPresenter(), CommentBottomContract.Presenter {

    /**
     * Must be assigned before any like call, because the callbacks read it and a lateinit read
     * before assignment throws.
     */
    lateinit var view: CommentBottomContract.View

    // Likes a reply comment; the endpoint depends on the comment type.
    // "quotation" and "tmi" both go to the trivia endpoint; unknown types do nothing.
    override fun commentChildrenLike(unitId: Int, contentId: Long, commentId: Long, parentId: Long, type: String) {
        // Types match exactly and case-sensitively, so a value like "Topic" falls through and
        // sends no request.
        when(type) {
            "collection" -> {
                // The request runs on the io scheduler and the result is handled on the main
                // thread, so the view is only touched there. Adding the subscription to
                // disposables lets it be disposed with the presenter's others.
                disposables.add(repository.postCollectionCommentLike(unitId, contentId, commentId)
                    .subscribeOn(Schedulers.io())

                    .map { it }

                    .observeOn(AndroidSchedulers.mainThread())

                    .subscribe({
                        // Both ids come from the call arguments, not the response, so the view
                        // gets the same ids it was called with.
                        view.commentChildrenLikeNext(data = it.data, commentId = commentId, parentId = parentId)
                    }, {
                        // Errors are passed to the view with no retry.
                        view.getError(it, context = context)
                    }))
            }
            "quotation", "tmi" -> {
                // Both types share this endpoint and the same callbacks.
                disposables.add(repository.postTriviaCommentLike(unitId, contentId, commentId)
                    .subscribeOn(Schedulers.io())

                    .map { it }

                    .observeOn(AndroidSchedulers.mainThread())

                    .subscribe({
                        view.commentChildrenLikeNext(data = it.data, commentId = commentId, parentId = parentId)
                    }, {
                        view.getError(it, context = context)
                    }))
            }
            "fanLog" -> {
                disposables.add(repository.postFanLogCommentLike(unitId, contentId, commentId)
                    .subscribeOn(Schedulers.io())

                    .map { it }

                    .observeOn(AndroidSchedulers.mainThread())

                    .subscribe({
                        view.commentChildrenLikeNext(data = it.data, commentId = commentId, parentId = parentId)
                    }, {
                        view.getError(it, context = context)
                    }))
            }
            "radar" -> {
                disposables.add(repository.postRadarCommentLike(unitId, contentId, commentId)
                    .subscribeOn(Schedulers.io())

                    .map { it }

                    .observeOn(AndroidSchedulers.mainThread())

                    .subscribe({
                        view.commentChildrenLikeNext(data = it.data, commentId = commentId, parentId = parentId)
                    }, {
                        view.getError(it, context = context)
                    }))
            }
            "topic" -> {
                disposables.add(repository.postTopicCommentLike(unitId, contentId, commentId)
                    .subscribeOn(Schedulers.io())

                    .map { it }

                    .observeOn(AndroidSchedulers.mainThread())

                    .subscribe({
                        view.commentChildrenLikeNext(data = it.data, commentId = commentId, parentId = parentId)
                    }, {
                        view.getError(it, context = context)
                    }))
            }
            "chitchat" -> {
                disposables.add(repository.postChitchatCommentLike(unitId, contentId, commentId)
                    .subscribeOn(Schedulers.io())

                    .map { it }

                    .observeOn(AndroidSchedulers.mainThread())

                    .subscribe({
                        view.commentChildrenLikeNext(data = it.data, commentId = commentId, parentId = parentId)
                    }, {
                        view.getError(it, context = context)
                    }))
            }
        }
    }

}
