package me.brilelia.blip.presenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.brilelia.blip.model.CommentChildrenWriteReq
import me.brilelia.blip.presenter.contract.CommentBottomContract
import me.brilelia.blip.util.getError

class CommentBottomPresenter: PlayBookSuccessPresenter(), CommentBottomContract.Presenter {

    /**
     * Must be set before any write completes, since reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: CommentBottomContract.View

    // Posts a child comment to the endpoint for the comment type, hands the result to the view
    // and reports any error. Quotation and TMI comments go to the trivia endpoint.
    override fun commentChildrenWrite(unitId:Int, contentId:Long, req:CommentChildrenWriteReq, parentId:Long, type:String) {
        // A type outside these cases matches no branch, so nothing is sent and the view gets
        // neither a result nor an error.
        when(type){
            "collection" -> {
                // Adding to disposables keeps this request tied to the presenter's other
                // subscriptions; the post runs on the io scheduler and both callbacks run on the
                // main thread because they touch the view.
                disposables.add(repository.postCollectionCommentsChildren(unitId, contentId, req)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // The parentId is not part of the request; it is only handed back so the
                        // view can place the new reply under its parent.
                        view.commentChildrenWriteNext(it.data, parentId)
                    }, {
                        // Failures are passed to getError with the view and context instead of
                        // reaching the view's success callback.
                        getError(view, it, context = context)
                    }))
            }
            "fanLog"     -> {
                disposables.add(repository.postFanLogCommentsChildren(unitId, contentId, req)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        view.commentChildrenWriteNext(it.data, parentId)
                    }, {
                        getError(view, it, context = context)
                    }))
            }
            "radar"      -> {
                disposables.add(repository.postRadarCommentsChildren(unitId, contentId, req)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        view.commentChildrenWriteNext(it.data, parentId)
                    }, {
                        getError(view, it, context = context)
                    }))
            }
            "topic"      -> {
                disposables.add(repository.postTopicCommentsChildren(unitId, contentId, req)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        view.commentChildrenWriteNext(it.data, parentId)
                    }, {
                        getError(view, it, context = context)
                    }))
            }
            "chitchat"   -> {
                disposables.add(repository.postChitchatCommentsChildren(unitId, contentId, req)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        view.commentChildrenWriteNext(it.data, parentId)
                    }, {
                        getError(view, it, context = context)
                    }))
            }
            "quotation", "tmi" -> {
                disposables.add(repository.postTriviaCommentsChildren(unitId, contentId, req)
                    .subscribeOn(Schedulers.io())
                    .map { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        view.commentChildrenWriteNext(it.data, parentId)
                    }, {
                        getError(view, it, context = context)
                    }))
            }
        }
    }

}
