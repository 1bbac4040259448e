/*
 * Runs three network requests, member lookup, poll creation and poll update, on the IO scheduler
 * and delivers each result or error to the view on the main thread. Every subscription goes into
 * one shared CompositeDisposable, so disposablesClear cancels all requests still in flight. The
 * view must be assigned before any response arrives, because the callbacks read the lateinit
 * field.
 */
package me.brilelia.blip.presenter

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import me.brilelia.blip.model.TopicPollWriteReq
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.TopicPollWriteContract
import me.brilelia.blip.util.getError

/**
 * Presenter for writing and modifying topic polls.
 */
class TopicPollWritePresenter constructor(val context: Context) : PlayBookSuccessPresenter(),
    TopicPollWriteContract.Presenter {

    /**
     * Built from the context on first use; members goes through this client, while write and
     * modify use the other one.
     */
    private val repository by lazy {
        MainService.create(context)
    }

    private val repositoryTopicResult by lazy {
        MainService.createTopicResult(context)
    }

    private val disposables by lazy {
        CompositeDisposable()
    }

    /**
     * Must be set before a response arrives, since reading it while unset throws.
     */
    lateinit var view: TopicPollWriteContract.View

    /**
     * Clear, unlike dispose, leaves the container usable, so requests made afterwards are still
     * tracked.
     */
    override fun disposablesClear() = disposables.clear()

    override fun members(unitId: Int) {
        disposables.add(repository.getMembers(unitId)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                view.membersNext(data.data)
            }, { e ->
                view.getError(e, context = context)
            }))
    }

    override fun write(unitId: Int, req: TopicPollWriteReq) {
        disposables.add(repositoryTopicResult.postTopicPoll(unitId, req)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                view.writeNext(data.data, data.quest)
            }, { e ->
                view.getError(e, context = context)
            }))
    }

    override fun modify(unitId: Int, topicId: Long, req: TopicPollWriteReq) {
        disposables.add(repositoryTopicResult.putTopicPoll(unitId, topicId, req)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                view.writeNext(data.data)
            }, { e ->
                view.getError(e, context = context)
            }))
    }
}
