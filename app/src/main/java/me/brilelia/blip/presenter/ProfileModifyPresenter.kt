/*
 * Drives a profile edit screen by running MainService network calls on an IO thread and handing
 * each result to the view on the main thread. Every subscription is added to one
 * CompositeDisposable, so disposablesClear cancels all pending calls at once. Each failure goes to
 * the view's getError helper along with the context. The upload methods pass their type string
 * back to the view, so the caller can tell which upload finished.
 */
package me.brilelia.blip.presenter

import android.content.Context

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.ProfileReq
import me.brilelia.blip.model.UploadMediaImageReq
import me.brilelia.blip.model.UploadPatchReq
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.ProfileModifyContract
import me.brilelia.blip.util.getError

import okhttp3.RequestBody

class ProfileModifyPresenter(val context: Context) : ProfileModifyContract.Presenter {

    /**
     * Read only inside subscribe callbacks, so it must be assigned before the first request
     * completes.
     */
    lateinit var view: ProfileModifyContract.View

    /**
     * Created on first use; it handles nickname, binary upload and profile calls.
     */
    private val repository by lazy { MainService.create(context) }

    /**
     * Separate service, used for the upload request and the patch step.
     */
    private val repositoryImage by lazy { MainService.createImage(context) }

    /**
     * clear disposes current subscriptions but keeps the container usable for later requests.
     */
    private val disposables by lazy { CompositeDisposable() }

    override fun disposablesClear() {
        disposables.clear()
    }

    /**
     * Makes the same request as nickname and differs only in which view callback receives it.data.
     */
    override fun readyNickname(unitId: Int, nickname: String) {
        repository.getNickname(unitId, nickname, emptyList())
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .run {
                disposables.add(subscribe({
                    view.readyNicknameNext(it.data)
                }, {
                    view.getError(it, context = context)
                }))
            }
    }

    override fun nickname(unitId: Int, nickname: String) {
        repository.getNickname(unitId, nickname, emptyList())
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .run {
                disposables.add(subscribe({
                    view.nicknameNext(it.data)
                }, {
                    view.getError(it, context = context)
                }))
            }
    }

    override fun uploadImageRequest(req: UploadMediaImageReq, type: String) {
        repositoryImage.postUploadImageRequest(req)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .run {
                disposables.add(subscribe({
                    view.uploadImageRequestNext(it.data, type)
                }, {
                    view.getError(it, context = context)
                }))
            }
    }

    /**
     * The response body is ignored; on success the view gets only the type it passed in.
     */
    override fun uploadFile(contentType: String, url: String, resBody: RequestBody, type: String) {
        repository.putUploadFileBinary(contentType, url, resBody)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .run {
                disposables.add(subscribe({
                    view.uploadFileNext(type)
                }, {
                    view.getError(it, context = context)
                }))
            }
    }

    /**
     * Sends a fixed UploadPatchReq for the given fileId, then reports the type back to the view.
     */
    override fun uploadPatch(fileId: String, type: String) {
        repositoryImage.patchUploadFile(fileId, UploadPatchReq("1"))
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .run {
                disposables.add(subscribe({
                    view.uploadPatchNext(type)
                }, {
                    view.getError(it, context = context)
                }))
            }
    }


    /**
     * The server reply is discarded; on success the view always gets a newly built MessageData.
     */
    override fun profile(unitId: Int, req: ProfileReq) {
        repository.putProfile(unitId, req)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .run {
                disposables.add(subscribe({
                    view.profileNext(MessageData(""))
                }, {
                    view.getError(it, context = context)
                }))
            }
    }
}
