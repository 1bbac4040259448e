/*
 * Presenter that loads common topic contents, a notice by id and content translations through
 * three lazily built services, and hands each result to the view. Each request subscribes on the
 * IO scheduler and observes on the Android main thread. Success passes the response's data field
 * to a matching view callback, and failure goes to getError. Every subscription is added to one
 * CompositeDisposable, so disposablesClear cancels all requests still pending.
 */
package me.brilelia.blip.presenter

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.CommonContentTopicContract
import me.brilelia.blip.util.getError

class CommonContentTopicPresenter(val context: Context) : CommonContentTopicContract.Presenter {

    /**
     * Must be assigned before any request method runs, because those methods read it and an unset
     * lateinit property throws.
     */
    lateinit var view: CommonContentTopicContract.View

    /**
     * Each service is created on first use, so a service that is never called is never built.
     */
    private val repository by lazy { MainService.Factory.create(context) }
    private val repositoryTopics by lazy { MainService.Factory.createTopics(context) }
    private val repositoryNotice by lazy { MainService.Factory.createNotice(context) }

    private val disposables by lazy { CompositeDisposable() }

    /**
     * clear disposes the current subscriptions but leaves the composite usable, so later requests
     * can still be added.
     */
    override fun disposablesClear() {
        disposables.clear()
    }

    override fun topicContents() {
        // Unlike the other two requests, this one does not call loading(true) first and passes no
        // ErrorType to getError.
        disposables.add(
                repositoryTopics.getCommonTopicContents()
                        .subscribeOn(Schedulers.io())
                        .map { res -> res }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { data -> view.topicContentsNext(data.data) },
                                { e -> getError(view, e, context = context) }
                        )
        )
    }

    /**
     * Failures here are tagged with ErrorType("content") when passed to getError.
     */
    override fun notice(noticeId: Long) {
        view.loading(true)

        disposables.add(
                repositoryNotice.getNotice(noticeId)
                        .subscribeOn(Schedulers.io())
                        .map { res -> res }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { data -> view.noticeNext(data.data) },
                                { e -> getError(view, e, ErrorType("content"), context = context) }
                        )
        )
    }

    /**
     * namespace and req go unchanged to postTranslation.
     */
    override fun contentTranslate(namespace: Int, req: TranslationReq) {

        view.loading(true)

        disposables.add(
                repository.postTranslation(namespace, req)
                        .subscribeOn(Schedulers.io())
                        .map { res -> res }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { data -> view.contentTranslateNext(data.data) },
                                { e -> getError(view, e, context = context) }
                        )
        )
    }
}
