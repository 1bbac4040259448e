/*
 * Fetches stanning records from MainService on an IO thread and hands the data, or any error, to
 * the view on the main thread. Every subscription goes into one shared CompositeDisposable, and
 * disposablesClear clears it. The view must be assigned first, because reading an unset lateinit
 * property throws.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.Paging

import android.content.Context

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.StanningRecordFullContract
import me.brilelia.blip.util.getError

class StanningRecordFullPresenter(val context: Context): StanningRecordFullContract.Presenter {

  /**
   * Built on first use, so the context is only read when a fetch runs.
   */
  private val repository: MainService by lazy {
    MainService.Factory.create(context)
  }

  private val disposables: CompositeDisposable by lazy {
    CompositeDisposable()
  }

  lateinit var view: StanningRecordFullContract.View

  override fun disposablesClear() {
    disposables.clear()
  }

  override fun stanningRecords(unitId: Int, type: ArrayList<String>, isScroll: Boolean) {
    view.loading(true)

    disposables.add(
      repository.getMyStanningRecords(unitId, type)
        .subscribeOn(Schedulers.io())
        .map { it }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
          // A missing paging is replaced by a default Paging, and isScroll is passed through
          // unchanged.
          view.stanningRecordsNext(it.data, it.paging ?: Paging(), isScroll)
        }, {
          getError(view, it, context = context)
        })
    )
  }

  /**
   * Unlike the other two fetches, this one does not call loading(true), and it sends the url
   * exactly as given.
   */
  override fun stanningRecordsLoadMore(url: String) {
    disposables.add(
      repository.getMyStanningRecordsLoadMore(url)
        .subscribeOn(Schedulers.io())
        .map { it }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
          view.stanningRecordsLoadMoreNext(it.data, it.paging ?: Paging())
        }, {
          getError(view, it, context = context)
        })
    )
  }

  override fun userStanningRecords(unitId: Int, type: ArrayList<String>, isScroll: Boolean, userId: String) {
    view.loading(true)

    // userId goes second here, between unitId and type.
    disposables.add(
      repository.getUserMyStanningRecord(unitId, userId, type)
        .subscribeOn(Schedulers.io())
        .map { it }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
          view.stanningRecordsNext(it.data, it.paging ?: Paging(), isScroll)
        }, {
          getError(view, it, context = context)
        })
    )
  }

}
