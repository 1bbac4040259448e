/*
 * Loads one notice by id through a notice-specific MainService client, fetching on the io
 * scheduler and passing the response data to view.noticeNext on the main thread. A failure goes to
 * getError tagged as "content". The subscription joins a CompositeDisposable that disposablesClear
 * empties, and view must be set before notice is called.
 */
package me.brilelia.blip.presenter

import android.content.Context

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.CommunityContract
import me.brilelia.blip.util.getError

class CommunityPresenter(val context: Context) : CommunityContract.Presenter{
    lateinit var view: CommunityContract.View
    private val repositoryNotice: MainService by lazy { MainService.createNotice(context) }
    /**
     * Lazy, so the container is created on the first request or clear call.
     */
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    override fun disposablesClear() {
        disposables.clear()
    }

    override fun notice(noticeId: Long) {
        // This runs on the caller's thread before the request is subscribed.
        view.loading(true)
        disposables.add(repositoryNotice.getNotice(noticeId).subscribeOn(Schedulers.io())
                .map { response -> response }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({response -> view.noticeNext(response.data) },
                        {error -> getError(view, error, ErrorType(type = "content"), context) }))
    }
}
