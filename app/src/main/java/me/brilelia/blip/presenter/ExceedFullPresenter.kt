/*
 * Loads a unit's exceeds page by page: each request runs on an IO thread, hands its result to the
 * view on the main thread, and is kept so the owner can cancel it.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.Paging

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.ExceedFullContract
import me.brilelia.blip.util.getError

class ExceedFullPresenter(val context: Context) : ExceedFullContract.Presenter {
    /**
     * Must be assigned before exceeds or exceedsLoadMore is called, or accessing it throws.
     */
    lateinit var view: ExceedFullContract.View

    private val repository : MainService by lazy {MainService.create(context)}
    private val disposables : CompositeDisposable by lazy { CompositeDisposable() }


    /**
     * Cancels pending requests but leaves the container usable for later subscriptions.
     */
    override fun disposablesClear() = disposables.clear()

    /**
     * Shows loading first. A null paging becomes a default Paging, and failures go to getError
     * with the view and context.
     */
    override fun exceeds(unitId: Int) {
        view.loading(true)
        disposables.add(
                repository.getExceeds(unitId)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { this.view.exceedsNext(it.data, it.paging ?: Paging()) },
                                {t -> getError(view, t, context = context)}
                        )
        )
    }

    /**
     * Fetches the next page from a full URL and does not signal loading.
     */
    override fun exceedsLoadMore(url: String) {
        disposables.add(
                repository.getExceedsLoadMore(url)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { this.view.exceedsLoadMoreLoadMoreNext(it.data, it.paging ?: Paging()) },
                                {t -> getError(view, t, context = context)}
                        )
        )
    }

}
