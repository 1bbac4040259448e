/*
 * Presenter that runs three network requests off the main thread and hands each result's data to a
 * view on the Android main thread. Every subscription goes into one shared CompositeDisposable, so
 * disposablesClear cancels whatever is still pending. The view must be assigned before any request
 * method runs, because it is lateinit and is used in callbacks and, for notice and
 * contentTranslate, right away. Failures go to getError together with the view and context.
 */
package me.brilelia.blip.presenter

import android.content.Context
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.CommonContentTrendContract
import me.brilelia.blip.util.getError

class CommonContentTrendPresenter(val context: Context) : CommonContentTrendContract.Presenter {

    lateinit var view: CommonContentTrendContract.View

    private val repository by lazy { MainService.create(context) }
    /**
     * A second service instance from createNotice, used only by notice.
     */
    private val repositoryNotice by lazy { MainService.createNotice(context) }
    private val disposables by lazy { CompositeDisposable() }

    override fun disposablesClear() {
        // clear rather than dispose, so the same container still accepts later subscriptions.
        disposables.clear()
    }

    override fun radarContents() {
        disposables.add(
            repository.getCommonRadarContents()
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.radarContentsNext(it.data)
                }, {
                    getError(view, it, context = context)
                })
        )
    }

    override fun notice(noticeId: Long) {
        // The loading state is shown before the request is subscribed.
        view.loading(true)

        disposables.add(
            repositoryNotice.getNotice(noticeId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.noticeNext(it.data)
                }, {
                    // Only notice failures carry ErrorType("content"); the other two calls pass
                    // none.
                    getError(view, it, ErrorType("content"), context)
                })
        )
    }

    override fun contentTranslate(namespace: Int, req: TranslationReq) {
        view.loading(true)

        disposables.add(
            repository.postTranslation(namespace, req)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.contentTranslateNext(it.data)
                }, {
                    getError(view, it, context = context)
                })
        )
    }
}
