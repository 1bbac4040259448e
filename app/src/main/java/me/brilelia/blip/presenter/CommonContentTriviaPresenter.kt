/*
 * Loads trivia contents for a category, a single notice, or a translation through MainService
 * calls, running each request on the IO scheduler and delivering its data or error to the view on
 * the main thread. Notices come from a separate service instance built by createNotice, while
 * trivia and translation share the one from create. Every subscription goes into one shared
 * CompositeDisposable, so disposablesClear drops all pending requests at once. The view must be
 * assigned before any request method is called.
 */
package me.brilelia.blip.presenter

import android.content.Context

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.CommonContentTriviaContract
import me.brilelia.blip.util.getError

class CommonContentTriviaPresenter(val context: Context) : CommonContentTriviaContract.Presenter {


    /**
     * Built lazily, so constructing the presenter creates no service until the first request needs
     * it.
     */
    private val repository: MainService by lazy {
        MainService.create(context)
    }
    private val repositoryNotice: MainService  by lazy {
        MainService.createNotice(context)
    }
    private val disposables: CompositeDisposable by lazy {
        CompositeDisposable()
    }


    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, and every
     * request method reads it.
     */
    lateinit var view: CommonContentTriviaContract.View

    override fun disposablesClear() {
        // clear() disposes the tracked subscriptions but leaves the container usable for later
        // requests, unlike dispose().
        disposables.clear()
    }

    override fun triviaContents(category: String) {
        val disposable = repository.getCommonTriviaContents(category = category)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.triviaContentsNext(it.data)
                }, {
                    // No ErrorType is passed here, whereas the notice request tags its failures
                    // with "content".
                    getError(this.view, it, context = context)
                })

        // Tracked so that disposablesClear can stop this request before its callbacks reach the
        // view.
        disposables.add(disposable)
    }

    override fun notice(noticeId: Long) {
        view.loading(true)

        val disposable = repositoryNotice.getNotice(noticeId = noticeId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.noticeNext(it.data)
                }, {
                    getError(this.view, it, ErrorType("content"), context)
                })

        disposables.add(disposable)
    }

    override fun contentTranslate(namespace: Int, req: TranslationReq) {
        view.loading(true)

        val disposable = repository.postTranslation(namespace = namespace, req = req)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.contentTranslateNext(it.data)
                }, {
                    getError(this.view, it, context = context)
                })

        disposables.add(disposable)
    }


}
