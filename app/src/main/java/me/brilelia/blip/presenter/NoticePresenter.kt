/*
 * Loads the first page of notices, or a later page from a given url, through one lazily built
 * notices service. It subscribes on the IO scheduler and reports back to the view on the main
 * thread. Every request goes into one shared CompositeDisposable that disposablesClear() empties,
 * which cancels in-flight loads without blocking later ones.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.Paging

import android.content.Context

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.NoticeContract
import me.brilelia.blip.util.getError

class NoticePresenter(val context: Context) : NoticeContract.Presenter {
    /**
     * Must be set before notices() is called.
     */
    lateinit var view: NoticeContract.View
    private val repositoryNotices by lazy { MainService.createNotices(context) }
    private val disposables by lazy { CompositeDisposable() }

    override fun disposablesClear() {
        disposables.clear()
    }

    override fun notices() {
        // Set before subscribing so the indicator covers the whole request; nothing in this class
        // resets it.
        view.loading(true)
        disposables.add(repositoryNotices.getNotices()
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // A response with null paging is passed on as a default Paging(), so the view
                    // always gets a non-null paging object.
                    view.noticesNext(it.data, it.paging ?: Paging())
                },
                {
                    view.getError(it, context = context)
                }
            )
        )
    }

    /**
     * Fetches the given url as is; unlike notices(), it shows no loading indicator.
     */
    override fun noticesLoadMore(url: String) {
        disposables.add(repositoryNotices.getNoticesLoadMore(url)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Uses the same default as notices(): a null paging becomes Paging(), so the
                    // view never receives null.
                    view.noticesLoadMoreNext(it.data, it.paging ?: Paging())
                },
                {
                    view.getError(it, context = context)
                }
            )
        )
    }
}
