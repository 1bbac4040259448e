package me.brilelia.blip.presenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.brilelia.blip.model.CommentWriteReq
import me.brilelia.blip.presenter.contract.CommentBottomContract
import me.brilelia.blip.util.getError

class CommentBottomPresenter : PlayBookSuccessPresenter(), CommentBottomContract.Presenter{

    /**
     * Must be assigned before commentWrite is called, since every success and error callback reads
     * it.
     */
    lateinit var view: CommentBottomContract.View

    override fun commentWrite(unitId: Int, contentId: Long, req: CommentWriteReq, type: String) {
        // Matching is exact and case-sensitive; a type not listed here sends no request and
        // produces no callback at all.
        when(type) {
            "collection" -> {
                // Each request is added to disposables so it can be disposed later. contentId is
                // handed back to the view so it can tell which content the new comment belongs to.
                disposables.add(repository.postCollectionComments(unitId, contentId, req)
                        .subscribeOn(Schedulers.io())
                        .map {
                            // Runs on the io thread because it sits before observeOn, so the quest
                            // result is passed on before the view hears of the comment. The quest
                            // is optional, so the value passed here may be null. The response
                            // itself goes through unchanged.
                            completePostValue(it.quest?.completeQuestModel)
                            it
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ res -> view.commentWriteNext(res.data, contentId) }) {
                            // On failure commentWriteNext is never called; the error goes through
                            // getError instead.
                            getError(view, it, context = context)
                        })
            }
            "fanLog" -> {
                disposables.add(repository.postFanLogComments(unitId, contentId, req)
                        .subscribeOn(Schedulers.io())
                        .map {
                            completePostValue(it.quest?.completeQuestModel)
                            it
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ res -> view.commentWriteNext(res.data, contentId) }) {
                            getError(view, it, context = context)
                        })
            }
            "radar" -> {
                disposables.add(repository.postRadarComments(unitId, contentId, req)
                        .subscribeOn(Schedulers.io())
                        .map {
                            completePostValue(it.quest?.completeQuestModel)
                            it
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ res -> view.commentWriteNext(res.data, contentId) }) {
                            getError(view, it, context = context)
                        })
            }
            "chitchat" -> {
                disposables.add(repository.postChitchatComments(unitId, contentId, req)
                        .subscribeOn(Schedulers.io())
                        .map {
                            completePostValue(it.quest?.completeQuestModel)
                            it
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ res -> view.commentWriteNext(res.data, contentId) }) {
                            getError(view, it, context = context)
                        })
            }
            "topic" -> {
                disposables.add(repository.postTopicComments(unitId, contentId, req)
                        .subscribeOn(Schedulers.io())
                        .map {
                            completePostValue(it.quest?.completeQuestModel)
                            it
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ res -> view.commentWriteNext(res.data, contentId) }) {
                            getError(view, it, context = context)
                        })
            }
            // quotation and tmi comments are posted through the trivia endpoint
            "quotation", "tmi" -> {
                disposables.add(repository.postTriviaComments(unitId, contentId, req)
                        .subscribeOn(Schedulers.io())
                        .map {
                            completePostValue(it.quest?.completeQuestModel)
                            it
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ res -> view.commentWriteNext(res.data, contentId) }) {
                            getError(view, it, context = context)
                        })
            }
        }

    }
}
