/*
 * Runs fan log, notice and translation requests for a view through RxJava: each subscribes on the
 * IO scheduler, switches to the main thread, then gives the response data or the error to the
 * view. All subscriptions share one composite, so disposablesClear cancels whatever is pending.
 */
package me.brilelia.blip.presenter

import android.content.Context

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.CommonContentFanLogContract
import me.brilelia.blip.util.getError

/**
 * Presenter for Fan Log
 */

class CommonContentFanLogPresenter(val context: Context) : CommonContentFanLogContract.Presenter {

  /**
   * Lateinit, so it must be assigned before any request method runs, or access throws.
   */
  lateinit var view: CommonContentFanLogContract.View

  private val repository: MainService by lazy { MainService.create(context) }
  /**
   * Notices use a separate service from createNotice; both services are built on first use.
   */
  private val repositoryNotice: MainService by lazy { MainService.createNotice(context) }
  private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

  override fun disposablesClear() {
    // clear() cancels pending requests but keeps the composite usable for later calls.
    disposables.clear()
  }

  /**
   * Fan Log API
   */
  override fun fanLogContents() {
    disposables.add(repository.getCommonFanLogsContents().subscribeOn(Schedulers.io())
        .map { it }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
          view.fanLogContentsNext(it.data)
        }, {
          view.getError(it, context = context)
        })
    )
  }

  override fun notice(noticeId: Long) {
    // Only notice and translation switch the loading state on.
    view.loading(true)

    disposables.add(repositoryNotice.getNotice(noticeId).subscribeOn(Schedulers.io())
        .map { it }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
          view.noticeNext(it.data)
        }, {
          // Notice failures pass a content error type, unlike the other two calls.
          view.getError(it, ErrorType("content"), context)
        })
    )
  }

  /**
   * 번역 API
   */
  override fun contentTranslate(namespace: Int, req: TranslationReq) {
    view.loading(true)

    disposables.add(repository.postTranslation(namespace, req).subscribeOn(Schedulers.io())
        .map { it }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
          view.contentTranslateNext(it.data)
        }, {
          view.getError(it, context = context)
        })
    )
  }
}
