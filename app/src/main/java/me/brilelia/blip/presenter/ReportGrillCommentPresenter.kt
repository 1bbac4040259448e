/*
 * Posts a report on a grill comment and passes the server's reply to a view. The network call runs
 * on an IO thread, and the outcome is delivered on the main thread.
 */
package me.brilelia.blip.presenter

import android.content.Context

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import me.brilelia.blip.model.ReportReq
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.ReportGrillCommentContract
import me.brilelia.blip.util.getError

class ReportGrillCommentPresenter(val context: Context) :
    ReportGrillCommentContract.Presenter {

    private val repository by lazy { MainService.create(context) }
    private val disposables by lazy { CompositeDisposable() }
    /**
     * Must be assigned before reportComment. Otherwise, reading it in either callback throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: ReportGrillCommentContract.View

    /**
     * clear disposes pending requests but leaves the container usable, so later reports can still
     * be added to it.
     */
    override fun disposablesClear() {
        disposables.clear()
    }

    override fun reportComment(unitId: Int, grillId: Long, commentId: Long, req: ReportReq) {
        disposables.add(repository.postGrillCommentReports(unitId, grillId, commentId, req)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.reportCommentNext(it.data)
            }, {
                getError(view, it, context = context)
            }))
    }
}
