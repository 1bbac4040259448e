/*
 * Runs the write screen's network requests for posting or editing a chitchat, uploading media and
 * loading a notice. Each method builds an RxJava chain that runs on the IO scheduler and delivers
 * on the Android main thread. Successes go to the matching View callback, and failures go to
 * getError. Every subscription is kept in one CompositeDisposable so disposablesClear can cancel
 * pending work. The upload steps (image request, binary PUT, patch) are separate calls, and the
 * presenter does not chain them.
 */
package me.brilelia.blip.presenter

import android.content.Context

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import me.brilelia.blip.model.ChitchatResultData
import me.brilelia.blip.model.ChitchatWriteReq
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.UploadMediaImageReq
import me.brilelia.blip.model.UploadPatchReq
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.ChitchatWriteContract
import me.brilelia.blip.util.getError

import okhttp3.RequestBody

class ChitchatWritePresenter: ChitchatWriteContract.Presenter {
    val context: Context
    /**
     * Must be assigned before any request method runs. The success and error callbacks read it on
     * the main thread and would throw if it were still uninitialized.
     */
    lateinit var view: ChitchatWriteContract.View
    /**
     * Each client is created from context on first use, so a client whose methods are never called
     * is never built.
     */
    private val repository by lazy { MainService.create(context) }
    private val repositoryImage by lazy { MainService.createImage(context) }
    private val repositoryNotice by lazy { MainService.createNotice(context) }
    private val disposables by lazy { CompositeDisposable() }

    constructor(context: Context): super() {
        this.context = context
    }

    override fun disposablesClear() {
        // clear() disposes the current subscriptions but leaves the container usable, so later
        // requests are still tracked. dispose() would cancel anything added afterward immediately.
        disposables.clear()
    }

    override fun uploadImageRequest(req: UploadMediaImageReq) {
        disposables.add(
            repositoryImage.postUploadImageRequest(req)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.uploadImageRequestNext(it.data)
                }, {
                    getError(view, it, context = context)
                })
        )
    }

    override fun uploadFile(contentType: String, url: String, resBody: RequestBody) {
        // Sends the raw body to the caller-supplied url with the given content type. Success
        // carries no data to the view.
        disposables.add(
            repository.putUploadFileBinary(contentType, url, resBody)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.uploadFileNext()
                }, {
                    getError(view, it, context = context)
                })
        )
    }

    override fun uploadPatch(fileId: String) {
        disposables.add(
            repositoryImage.patchUploadFile(fileId, UploadPatchReq("1"))
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.uploadPatchNext()
                }, {
                    getError(view, it, context = context)
                })
        )
    }

    override fun write(unitId: Int, req: ChitchatWriteReq) {
        disposables.add(
            repository.postChitchat(unitId, req)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.writeNext(it.data)
                }, {
                    getError(view, it, context = context)
                })
        )
    }

    override fun modify(unitId: Int, chitchatId: Long, req: ChitchatWriteReq) {
        disposables.add(
            repository.putChitchat(unitId, chitchatId, req)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // An edit reports through writeNext, the same callback as write, so the view
                    // handles created and modified results alike.
                    val result: ResponseData<ChitchatResultData> = it
                    view.writeNext(result.data)
                }, {
                    getError(view, it, context = context)
                })
        )
    }

    override fun notice(noticeId: Long) {
        // Only this request turns on the loading indicator before subscribing.
        view.loading(true)

        disposables.add(
            repositoryNotice.getNotice(noticeId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.noticeNext(it.data)
                }, {
                    // Only this error path passes ErrorType("content") to getError. The other
                    // requests use its default.
                    getError(view, it, ErrorType("content"), context)
                })
        )
    }
}
