/*
 * Runs the network calls for writing or editing a stanning record and for uploading media, each
 * subscribed on the IO scheduler with its result or error delivered to the view on the main
 * thread. All subscriptions share one CompositeDisposable, so disposablesClear cancels whatever is
 * still in flight. The view must be assigned before any request is made.
 */
package me.brilelia.blip.presenter

import android.content.Context

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import me.brilelia.blip.model.StanningRecordWriteReq
import me.brilelia.blip.model.UploadMediaImageReq
import me.brilelia.blip.model.UploadPatchReq
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.StanningRecordWriteContract
import me.brilelia.blip.util.getError

import okhttp3.RequestBody

class StanningRecordWritePresenter(
    val context: Context
) : StanningRecordWriteContract.Presenter {

    /**
     * Read inside every success and error callback; if it is still unassigned when a callback
     * fires, Kotlin throws UninitializedPropertyAccessException on the main thread.
     */
    lateinit var view: StanningRecordWriteContract.View
    private val repository by lazy { MainService.create(context) }
    /**
     * A second service instance, built on first use; image request and patch calls go through it,
     * while binary upload, write and modify use repository.
     */
    private val repositoryImage by lazy { MainService.createImage(context) }
    /**
     * Holds every request's subscription; clearing it disposes them so no callback reaches a view
     * that has gone away.
     */
    private val disposables by lazy { CompositeDisposable() }

    override fun disposablesClear() = disposables.clear()

    override fun uploadImageRequest(req: UploadMediaImageReq) {
        disposables.add(repositoryImage.postUploadImageRequest(req = req)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.uploadImageRequestNext(data = it.data)
            }, {
                // Each failure is passed to getError along with the view and context.
                getError(view, it, context = context)
            })
        )
    }

    override fun uploadFile(contentType: String, url: String, resBody: RequestBody) {
        disposables.add(repository.putUploadFileBinary(contentType = contentType, uploadUrl = url, resBody = resBody)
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
        // The request body is the same fixed UploadPatchReq on every call; only fileId varies.
        disposables.add(repositoryImage.patchUploadFile(fileId = fileId, req = UploadPatchReq("1"))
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

    override fun write(unitId: Int, req: StanningRecordWriteReq) {
        disposables.add(repository.postStanningRecord(unitId = unitId, req = req)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.writeNext(data = it.data)
            }, {
                getError(view, it, context = context)
            })
        )
    }

    override fun modify(unitId: Int, id: Long, req: StanningRecordWriteReq) {
        disposables.add(repository.putStanningRecord(unitId = unitId, stanningLogId = id, req = req)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Modify reports success through writeNext, the same callback as write, so the
                // view handles both outcomes in one place.
                view.writeNext(data = it.data)
            }, {
                getError(view, it, context = context)
            })
        )
    }

}
