/*
 * Sends inquiry and file-upload requests through two lazily built MainService clients, running
 * each call on the io scheduler and handing results or errors to the view on the main thread.
 * Every subscription joins one shared CompositeDisposable, which disposablesClear empties. The
 * view must be assigned before any request's result or error arrives. Upload methods zip their
 * per-item requests, so the view hears once, after all items succeed.
 */
package me.brilelia.blip.presenter

import android.content.Context

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import me.brilelia.blip.model.InquiryReq
import me.brilelia.blip.model.UploadMediaImageReq
import me.brilelia.blip.model.UploadMultiFileData
import me.brilelia.blip.model.UploadPatchReq
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.InquiryContract
import me.brilelia.blip.util.getError

import okhttp3.RequestBody

class InquiryPresenter(val context: Context): InquiryContract.Presenter {

    private val repository: MainService by lazy { MainService.create(context) }
    private val repositoryImage: MainService by lazy { MainService.createImage(context) }

    /**
     * Reading this before assignment throws UninitializedPropertyAccessException inside the
     * subscriber callbacks.
     */
    lateinit var view: InquiryContract.View

    private val disposables by lazy { CompositeDisposable() }

    /**
     * clear() disposes the current subscriptions but leaves the composite usable, so later
     * requests can still be added.
     */
    override fun disposablesClear() {
        disposables.clear()
    }

    override fun inquiry(req: InquiryReq) {
        disposables.add(
            repository.postInquiry(req).subscribeOn(Schedulers.io())
            .map{it}
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.inquiryNext(it.data)
            }, {
                getError(view, it, context = context)
            })
        )
    }

    override fun uploadPatch(fileIds: List<String>) {

        val tasks = fileIds.map { fileId ->
            val req = UploadPatchReq("1")
            repositoryImage.patchUploadFileObservable(fileId, req).map { it }
                .subscribeOn(Schedulers.io())
        }

        // zip emits only after every patch has emitted. On an empty list it completes without
        // emitting, so uploadPatchNext is never called. One failure fails the whole batch and
        // is reported to the view.
        disposables.add(
            Observable.zip(tasks) { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.uploadPatchNext()
                }, {
                    getError(view, it, context = context)
                })
        )
    }

    override fun uploadMulti(uploadFileList: ArrayList<UploadMultiFileData>) {
        val tasks = uploadFileList.map {
            // The !! runs while the task list is built, before any subscription, so a null
            // requestBody throws straight out of uploadMulti instead of reaching getError.
            repositoryImage.putUploadFileBinaryObservable(it.mimeType, it.uploadRequestPath, it.requestBody!!)
                .subscribeOn(Schedulers.io()).map { it }
        }

        disposables.add(
            Observable.zip(tasks) { it.filterIsInstance<RequestBody>() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.uploadFileNext()
                }, {
                    getError(view, it, context = context)
                })
        )
    }

    override fun uploadImageRequest(reqs: ArrayList<UploadMediaImageReq>) {
        val tasks = reqs.map { req ->
            repositoryImage.postUploadImageRequestObservable(req)
                .subscribeOn(Schedulers.io())
                .map {
                    // Each request object is changed in place with the returned fileId and
                    // uploadPath; a missing data field leaves them as empty strings.
                    req.image.fileId = it.data?.fileId ?: ""
                    req.uploadRequestData.fileId = it.data?.fileId ?: ""
                    req.uploadRequestData.uploadPath = it.data?.uploadPath ?: ""
                    req
                }
        }

        disposables.add(
            Observable.zip(tasks) { it.filterIsInstance<UploadMediaImageReq>() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.uploadImageRequestNext(it)
                }, {
                    getError(view, it, context = context)
                })
        )
    }
}
