/*
 * Each request method starts an RxJava call on the IO scheduler, sends the result's data to the
 * view on the Android main thread, and routes any error through getError. Calls go through two
 * lazily created services: one for notices and one for everything else. Every subscription joins
 * one shared CompositeDisposable, so disposablesClear cancels all in-flight requests. The view
 * must be assigned before any request method runs.
 */
package me.brilelia.blip.presenter

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.TriviaWriteReq
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.TriviaWriteContract
import me.brilelia.blip.util.getError

class TriviaWritePresenter(val context: Context) : TriviaWriteContract.Presenter {
    /**
     * Must be set before any request call, because reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: TriviaWriteContract.View
    private val repository: MainService by lazy {
        MainService.Factory.create(context)
    }

    private val repositoryNotice: MainService by lazy {
        MainService.Factory.createNotice(context)
    }

    /**
     * clear() disposes the current subscriptions but keeps the container usable, so later calls
     * can still add requests.
     */
    private val disposables by lazy {
        CompositeDisposable()
    }

    override fun disposablesClear() {
        disposables.clear()
    }

    /**
     * Unlike the other requests, this one does not switch the view into its loading state first.
     */
    override fun members(unitId: Int) {
        disposables.add(repository.getMembers(unitId).subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.membersNext(it.data)
                }, {
                    view.getError(it, context = context)
                })
        )
    }

    override fun write(unitId: Int, req: TriviaWriteReq) {
        view.loading(true)
        disposables.add(repository.postTriviaSuggestions(unitId, req).subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.writeNext(it.data)
                }, {
                    view.getError(it, context = context)
                })
        )
    }

    override fun modify(unitId: Int, triviaId: Long, req: TriviaWriteReq) {
        view.loading(true)
        disposables.add(repository.putTriviaSuggestions(unitId, triviaId, req).subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Modify reports success through the same writeNext callback as write.
                    view.writeNext(it.data)
                }, {
                    view.getError(it, context = context)
                })
        )
    }

    override fun notice(noticeId: Long) {
        view.loading(true)
        disposables.add(repositoryNotice.getNotice(noticeId).subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.noticeNext(it.data)
                }, {
                    // Passes an explicit ErrorType, while the other error handlers leave that
                    // argument at getError's default.
                    view.getError(it, ErrorType("content"), context)
                })
        )
    }
}
