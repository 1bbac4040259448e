package me.brilelia.blip.presenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.brilelia.blip.presenter.contract.CommentBottomContract
import me.brilelia.blip.util.getCommentsChildrenReverse
import me.brilelia.blip.util.getError

class CommentBottomPresenter : PlayBookSuccessPresenter(), CommentBottomContract.Presenter {

    /**
     * Must be assigned before any request is made. Both success and error callbacks read it, and
     * an unassigned lateinit throws UninitializedPropertyAccessException.
     */
    override lateinit var view: CommentBottomContract.View

    /**
     * Only the listed type strings start a request. Any other value matches no branch, so nothing
     * is fetched and the view gets no callback, not even an error.
     */
    override fun commentsChildren(unitId: Int, contentId: Long, commentId: Long, type: String) {
        when (type) {
            "collection" -> {
                // Fetching and mapping both run on the io scheduler. observeOn switches to the
                // main thread before the callbacks touch the view. The subscription goes into
                // disposables so it can be disposed along with the others.
                disposables.add(repository.getCollectionCommentsChildren(unitId, contentId, commentId)
                        .subscribeOn(Schedulers.io())
                        .map {
                            mapCollectionChildren(it)
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { it ->
                                    it.data.getCommentsChildrenReverse()
                                    // commentId is passed back unchanged so the view can attach
                                    // this page of children to the right parent comment.
                                    view.commentsChildrenNext(it.data, it.paging, commentId)
                                },
                                { getError(view, it, context = context) }
                        ))
            }

            "chitchat" -> {
                disposables.add(repository.getChitchatCommentsChildren(unitId, contentId, commentId)
                        .subscribeOn(Schedulers.io())
                        .map {
                            mapChitchatChildren(it)
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { it ->
                                    it.data.getCommentsChildrenReverse()
                                    view.commentsChildrenNext(it.data, it.paging, commentId)
                                },
                                { getError(view, it, context = context) }
                        ))
            }


            "quotation", "tmi" -> {
                disposables.add(repository.getTriviaCommentsChildren(unitId, contentId, commentId)
                        .subscribeOn(Schedulers.io())
                        .map {
                            mapTriviaChildren(it)
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { it ->
                                    it.data.getCommentsChildrenReverse()
                                    view.commentsChildrenNext(it.data, it.paging, commentId)

                                },
                                { getError(view, it, context = context) }
                        ))
            }

            "radar" -> {
                disposables.add(repository.getRadarCommentsChildren(unitId, contentId, commentId)
                        .subscribeOn(Schedulers.io())
                        .map {
                            mapRadarChildren(it)
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { it ->
                                    it.data.getCommentsChildrenReverse()
                                    view.commentsChildrenNext(it.data, it.paging, commentId)
                                },
                                { getError(view, it, context = context) }
                        ))
            }

            "topic" -> {
                disposables.add(repository.getTopicCommentsChildren(unitId, contentId, commentId)
                        .subscribeOn(Schedulers.io())
                        .map {
                            mapTopicChildren(it)
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { it ->
                                    it.data.getCommentsChildrenReverse()
                                    view.commentsChildrenNext(it.data, it.paging, commentId)
                                },
                                { getError(view, it, context = context) }
                        ))
            }

            "fanLog" -> {
                disposables.add(repository.getFanLogCommentsChildren(unitId, contentId, commentId)
                        .subscribeOn(Schedulers.io())
                        .map {
                            mapFanLogChildren(it)
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { it ->
                                    it.data.getCommentsChildrenReverse()
                                    view.commentsChildrenNext(it.data, it.paging, commentId)
                                },
                                { getError(view, it, context = context) }
                        ))
            }

        }
    }

    /**
     * Load-more requests go to the given url with no type branch, and one mapper handles every
     * type. Results reach the same view callback as the first page, so the view treats both the
     * same way.
     */
    override fun commentsChildrenLoadMore(url: String, commentId: Long) {
        disposables.add(repository.getCommentsChildrenLoadMore(url)
                .subscribeOn(Schedulers.io())
                .map {
                    mapLoadMoreChildren(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            it.data.getCommentsChildrenReverse()
                            view.commentsChildrenNext(it.data, it.paging, commentId)
                        },
                        { getError(view, it, context = context) }
                ))
    }


}
