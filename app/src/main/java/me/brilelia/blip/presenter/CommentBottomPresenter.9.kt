package me.brilelia.blip.presenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.brilelia.blip.presenter.contract.CommentBottomContract
import me.brilelia.blip.util.getError

class CommentBottomPresenter : PlayBookSuccessPresenter(), CommentBottomContract.Presenter {

    /**
     * Must be assigned before any delete result arrives, since both callbacks read it on the main
     * thread.
     */
    lateinit var view: CommentBottomContract.View

    // Picks the delete request by comment type; "quotation" and "tmi" both use the trivia request.
    override fun delete(unitId: Int, contentId: Long, commentId: Long, type: String) {
        // Matching is exact and case-sensitive, so a type like "fanlog" or "Topic" starts no
        // request and the view gets neither callback.
        when (type) {
            "topic" -> {
                // The request and the mapper both run on the io scheduler because observeOn comes
                // after map; only the two callbacks switch to the main thread. Keeping the
                // Disposable in disposables lets that container cancel it.
                disposables.add(
                    repository.deleteTopicComment(unitId, contentId, commentId)
                        .subscribeOn(Schedulers.io())
                        .map { topicMapperSingle(it) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // Every branch calls the same deleteNext with only the mapped data, so
                            // this call alone does not tell the view which type was deleted.
                            view.deleteNext(it.data)
                        }, {
                            // Failures are passed to the view through getError with the
                            // presenter's context, and the request is not retried.
                            view.getError(it, context = context)
                        })
                )
            }
            "tmi" -> {
                disposables.add(
                    repository.deleteTriviaComment(unitId, contentId, commentId)
                        .subscribeOn(Schedulers.io())
                        .map { triviaMapperSingle(it) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            view.deleteNext(it.data)
                        }, {
                            view.getError(it, context = context)
                        })
                )
            }
            "quotation" -> {
                // Same request and mapper as the "tmi" branch, so both types reach the view
                // identically.
                disposables.add(
                    repository.deleteTriviaComment(unitId, contentId, commentId)
                        .subscribeOn(Schedulers.io())
                        .map { triviaMapperSingle(it) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            view.deleteNext(it.data)
                        }, {
                            view.getError(it, context = context)
                        })
                )
            }
            "collection" -> {
                disposables.add(
                    repository.deleteCollectionComment(unitId, contentId, commentId)
                        .subscribeOn(Schedulers.io())
                        .map { collectionMapperSingle(it) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            view.deleteNext(it.data)
                        }, {
                            view.getError(it, context = context)
                        })
                )
            }
            "chitchat" -> {
                disposables.add(
                    repository.deleteChitchatComment(unitId, contentId, commentId)
                        .subscribeOn(Schedulers.io())
                        .map { chitchatMapperSingle(it) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            view.deleteNext(it.data)
                        }, {
                            view.getError(it, context = context)
                        })
                )
            }
            "fanLog" -> {
                disposables.add(
                    repository.deleteFanLogComment(unitId, contentId, commentId)
                        .subscribeOn(Schedulers.io())
                        .map { fanLogMapperSingle(it) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            view.deleteNext(it.data)
                        }, {
                            view.getError(it, context = context)
                        })
                )
            }
            "radar" -> {
                disposables.add(
                    repository.deleteRadarComment(unitId, contentId, commentId)
                        .subscribeOn(Schedulers.io())
                        .map { radarMapperSingle(it) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            view.deleteNext(it.data)
                        }, {
                            view.getError(it, context = context)
                        })
                )
            }
        }
    }

}
