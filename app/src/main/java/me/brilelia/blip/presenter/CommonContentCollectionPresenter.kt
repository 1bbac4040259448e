/*
 * Fetches shared collection contents, single notices and translations from the backend and reports
 * each result or error to an attached view. Each request subscribes on the IO scheduler, delivers
 * its result on the Android main thread and is tracked in one composite so the caller can cancel
 * pending work. The view must be assigned before any request method runs, and the two service
 * clients are only built on first use.
 */
package me.brilelia.blip.presenter

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.CommonContentCollectionContract
import me.brilelia.blip.util.getError

class CommonContentCollectionPresenter(val context: Context) : CommonContentCollectionContract.Presenter {

    /**
     * Uses clear rather than dispose, so pending requests are cancelled but the composite still
     * accepts later requests.
     */
    override fun disposablesClear() = disposables.clear()

    /**
     * Both clients are created lazily from the context; this one serves contents and translations,
     * the other only notices.
     */
    private val repository : MainService by lazy { MainService.Factory.create(context) }
    private val repositoryNotice : MainService by lazy { MainService.Factory.createNotice(context) }
    private val disposables by lazy { CompositeDisposable() }

    override fun collectionContents() {
        disposables.add(
            repository.getCommonCollectionContents()
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { view.collectionContentsNext(it.data) },
                    { e -> view.getError(e, context = context) }
                )
        )
    }

    override fun notice(noticeId: Long) {
        // Signals loading before the request starts; success goes to noticeNext, while failures
        // are reported with a content error type.
        view.loading(true)
        disposables.add(
            repositoryNotice.getNotice(noticeId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { view.noticeNext(it.data) },
                    { e -> view.getError(e, ErrorType("content"), context = context) }
                )
        )
    }

    override fun contentTranslate(namespace: Int, req: TranslationReq) {
        view.loading(true)
        disposables.add(
            repository.postTranslation(namespace, req)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { view.contentTranslateNext(it.data) },
                    { e -> view.getError(e, context = context) }
                )
        )
    }

    /**
     * Must be set before calling any request method, since the methods and their callbacks read it
     * and an unset value throws.
     */
    lateinit var view: CommonContentCollectionContract.View
}
