/*
 * Loads FAQ categories and FAQ lists from MainService and hands them to a CustomerContract.View.
 * Each request runs on an IO thread, switches back to the Android main thread, and is added to one
 * shared CompositeDisposable, so disposablesClear cancels every pending request at once. The view
 * must be assigned before any fetch method runs, or the lateinit access throws. Every failure goes
 * to getError with the same view and context.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.Paging

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.CustomerContract
import me.brilelia.blip.util.getError

class CustomerPresenter(
        val context: Context
): CustomerContract.Presenter {
    lateinit var view: CustomerContract.View

    /**
     * Created lazily on the first request, so context is only used to build the service at that
     * point.
     */
    private val repository by lazy { MainService.create(context) }
    private val disposables : CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * clear() disposes the current subscriptions but keeps the container usable, so later fetches
     * still get added and tracked.
     */
    override fun disposablesClear() {
        disposables.clear()
    }

    override fun faqCategory() {
        view.loading(true)
        val single = repository.getCategory()
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
        disposables.add(single.subscribe({
            view.faqCategoryNext(it.data)
        }, {
            getError(view, it, context = context)
        }))
    }

    override fun faqAll() {
        view.loading(true)
        val single = repository.getFaqsAll()
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
        disposables.add(single.subscribe({
            // A response without paging falls back to a default Paging, so the view never receives
            // null.
            view.faqAllNext(it.data, it.paging ?: Paging())
        }, {
            getError(view, it, context = context)
        }))
    }

    override fun faq(categoryId: Int) {
        view.loading(true)
        val single = repository.getFaqs(categoryId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
        disposables.add(single.subscribe({
            view.faqNext(it.data, it.paging ?: Paging())
        }, {
            getError(view, it, context = context)
        }))
    }

    /**
     * Unlike the other fetches, this one does not call view.loading(true) before the request
     * starts.
     */
    override fun faqLoadMore(url: String) {
        val single = repository.getFaqsLoadMore(url)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
        disposables.add(single.subscribe({
            view.faqLoadMoreNext(it.data, it.paging ?: Paging())
        }, {
            getError(view, it, context = context)
        }))
    }
}
