/*
 * Sends reports about a user, either directly or from a chat message, and returns the replies.
 * reportUser and reportMyUser use RxJava: each runs on an IO thread and ends in the same
 * reportUserNext callback on the main thread. chatReport instead uses a Retrofit Callback and
 * publishes its reply through chatReportLiveData. Every failure path goes through getError with
 * view, so view must be set before any call.
 */
package me.brilelia.blip.presenter

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import me.brilelia.blip.model.Chat.ChatReportBody
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ReportMyUserReq
import me.brilelia.blip.model.ReportUserReq
import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.ReportUserContract
import me.brilelia.blip.util.getError

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReportUserPresenter(val context: Context) : ReportUserContract.Presenter {

    private val repository by lazy { MainService.create(context) }
    private val disposables by lazy { CompositeDisposable() }
    lateinit var view: ReportUserContract.View

    /**
     * Writable backing field. Outside code only sees the read-only LiveData below.
     */
    private val _chatReportLiveData = MutableLiveData<MessageData>()
    val chatReportLiveData: LiveData<MessageData> = _chatReportLiveData

    fun chatReport(
        unitId: Int,
        userId: String,
        chatId: Int,
        messageId: Int,
        message: String,
        types: ArrayList<Int>,
        etc: String
    ) {
        // This call is enqueued rather than subscribed, so it is not held in disposables and
        // disposablesClear does not cancel it.
        repository.postChatReport(unitId, chatId, messageId, ChatReportBody(types, etc, message, userId)).enqueue(object : Callback<ResponseData<MessageData>>{
            override fun onResponse(
                call: Call<ResponseData<MessageData>>,
                response: Response<ResponseData<MessageData>>
            ) {
                // A null body, which Retrofit gives for non-2xx replies, or null data leaves the
                // LiveData unchanged and reports no error.
                response.body()?.data?.let {
                    // postValue may be called from any thread and delivers the value on the main
                    // thread.
                    _chatReportLiveData.postValue(it)
                }
            }

            override fun onFailure(call: Call<ResponseData<MessageData>>, t: Throwable) {
                getError(view, t, context = context)
            }
        })
    }

    override fun disposablesClear() {
        disposables.clear()
    }

    override fun reportUser(unitId: Int, userId: String, req: ReportUserReq) {
        disposables.add(repository.postReportUser(unitId, userId, req)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.reportUserNext(it.data)
            }, {
                getError(view, it, context = context)
            }))
    }

    /**
     * Same flow as reportUser, but it calls postReportMyUser with a ReportMyUserReq. The view gets
     * the same callback for both, so it cannot tell them apart.
     */
    override fun reportMyUser(unitId: Int, userId: String, req: ReportMyUserReq) {
        disposables.add(repository.postReportMyUser(unitId, userId, req)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.reportUserNext(it.data)
            }, {
                getError(view, it, context = context)
            }))
    }
}
