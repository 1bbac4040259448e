/*
 * Runs the schedule-writing screen's network requests: loading members, requesting an image
 * upload, sending a file's bytes, patching an uploaded file and posting suggestions. Each request
 * runs on the IO scheduler and its result is delivered on the main thread to a matching view
 * callback, while every error goes to getError with the same view and context. All subscriptions
 * go into one shared CompositeDisposable, so disposablesClear cancels whatever is still pending.
 * The presenter does not chain requests; each one starts only when called.
 */
package me.brilelia.blip.presenter

import android.content.Context

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import me.brilelia.blip.model.ScheduleWriteReq
import me.brilelia.blip.model.UploadMediaImageReq
import me.brilelia.blip.model.UploadPatchReq
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.ScheduleWriteContract
import me.brilelia.blip.util.getError

import okhttp3.RequestBody

/**
 * The context builds both services on first use and is passed to getError for error handling.
 */
class ScheduleWritePresenter(val context: Context) : ScheduleWriteContract.Presenter {

    /**
     * Must be assigned before any request's callback fires, or the first callback throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: ScheduleWriteContract.View

    /**
     * Serves the members, binary file put and suggestions calls.
     */
    private val repository: MainService by lazy {
        MainService.create(context)
    }
    /**
     * A separately built service used only for the upload request and the upload patch.
     */
    private val repositoryImage: MainService by lazy {
        MainService.createImage(context)
    }

    private val disposables: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    /**
     * clear disposes the pending subscriptions but leaves the composite open, so requests made
     * later are still tracked.
     */
    override fun disposablesClear() {
        disposables.clear()
    }

    override fun members(unitId: Int) {
        // The identity map changes nothing; subscribeOn keeps the network call off the main
        // thread, and observeOn moves the view callbacks onto it.
        val disposable = repository.getMembers(unitId).subscribeOn(Schedulers.io())
            .map { response ->
                response
            }
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                { response ->
                    view.membersNext(response.data)
                },
                { e ->
                    getError(view, e, context = context)
                })
        disposables.add(disposable)
    }

    override fun uploadImageRequest(req: UploadMediaImageReq) {
        val disposable = repositoryImage.postUploadImageRequest(req).subscribeOn(Schedulers.io())
            .map { response ->
                response
            }
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                { response ->
                    view.uploadImageRequestNext(response.data)
                },
                { e ->
                    getError(view, e, context = context)
                })
        disposables.add(disposable)
    }

    override fun uploadFile(contentType: String, url: String, resBody: RequestBody) {
        val disposable = repository.putUploadFileBinary(contentType, url, resBody).subscribeOn(Schedulers.io())
            .map { response ->
                response
            }
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                {
                    // The emitted value is ignored; the view only learns that the put succeeded.
                    view.uploadFileNext()
                },
                { e ->
                    getError(view, e, context = context)
                })
        disposables.add(disposable)
    }

    override fun uploadPatch(fileId: String) {
        // The patch body is the same fixed UploadPatchReq("1") for every fileId.
        val disposable =
            repositoryImage.patchUploadFile(fileId, UploadPatchReq("1")).subscribeOn(Schedulers.io())
                .map { response ->
                    response
                }
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    {
                        view.uploadPatchNext()
                    },
                    { e ->
                        getError(view, e, context = context)
                    })
        disposables.add(disposable)
    }

    override fun suggestions(unitId: Int, req: ScheduleWriteReq) {
        // On success, only response.data reaches the view, so the rest of the response is dropped.
        val disposable = repository.postSuggestions(unitId, req).subscribeOn(Schedulers.io())
            .map { response ->
                response
            }
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                { response ->
                    view.suggestionsNext(response.data)
                },
                { e ->
                    getError(view, e, context = context)
                })
        disposables.add(disposable)
    }
}
