/*
 * Runs the network calls behind a screen that writes or edits collections and uploads their media,
 * and returns each result to a view. Every method starts one RxJava request on the IO scheduler,
 * switches to the main thread, and then calls the matching view callback or the view's getError
 * handler. Two service clients are used: repositoryImage for upload requests, links and patches,
 * and repository for members, raw file puts and collection writes. The view must be assigned
 * before any call, and disposablesClear stops all requests still running.
 */
package me.brilelia.blip.presenter

import android.content.Context

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import me.brilelia.blip.model.CollectionWriteReq
import me.brilelia.blip.model.UploadMediaImageReq
import me.brilelia.blip.model.UploadMediaLinkReq
import me.brilelia.blip.model.UploadPatchReq
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.CollectionWriteContract
import me.brilelia.blip.util.getError

import okhttp3.MultipartBody
import okhttp3.RequestBody

class CollectionWritePresenter(val context: Context) : CollectionWriteContract.Presenter {

    /**
     * Must be assigned before any request starts, because a result or error that reaches an
     * unassigned view throws UninitializedPropertyAccessException.
     */
    lateinit var view: CollectionWriteContract.View

    /**
     * Both clients are built from the context only on first use. They come from different factory
     * methods, so the calls on each may go to differently configured services.
     */
    private val repository: MainService by lazy { MainService.create(context) }
    private val repositoryImage: MainService by lazy { MainService.createImage(context) }

    /**
     * Holds every subscription this presenter starts. clear() disposes them but keeps the
     * container open, so the same presenter can start new requests afterwards.
     */
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    override fun disposablesClear() = disposables.clear()

    override fun members(unitId: Int) {
        // Fetches the members of one unit. The list is passed to membersNext, and a failure from
        // any step goes to getError with this context.
        disposables.add(
            repository.getMembers(unitId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view.membersNext(it.data) }) { t -> view.getError(t, context = context) }
        )
    }

    override fun uploadImageRequest(req: UploadMediaImageReq) {
        disposables.add(
            repositoryImage.postUploadImageRequest(req)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view.uploadImageRequestNext(it.data) }) { t -> view.getError(t, context = context) }
        )
    }

    /**
     * The raw RequestBody overload. Like the multipart one, it reports success through
     * uploadFileNext with no data, so the caller has to track which upload finished.
     */
    override fun uploadFile(contentType: String, url: String, resBody: RequestBody) {
        disposables.add(
            repository.putUploadFileBinary(contentType, url, resBody)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view.uploadFileNext() }) { t -> view.getError(t, context = context) }
        )
    }

    /**
     * The multipart overload, which uses the same URL and content-type parameters as the binary
     * one.
     */
    override fun uploadFile(contentType: String, url: String, file: MultipartBody.Part) {
        disposables.add(
            repository.putUploadFileMultipart(contentType, url, file)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view.uploadFileNext() }) { t -> view.getError(t, context = context) }
        )
    }

    override fun uploadUrl(req: UploadMediaLinkReq) {
        disposables.add(
            repositoryImage.postUploadUrl(req)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view.uploadUrlNext(it.data) }) { t -> view.getError(t, context = context) }
        )
    }

    /**
     * Always sends the same fixed UploadPatchReq body. Only fileId changes between calls.
     */
    override fun uploadPatch(fileId: String) {
        disposables.add(
            repositoryImage.patchUploadFile(fileId, UploadPatchReq("1"))
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view.uploadPatchNext() }) { t -> view.getError(t, context = context) }
        )
    }

    /**
     * Only this call forwards it.quest along with the data. The tip and modify variants call the
     * one-argument writeNext.
     */
    override fun write(unitId: Int, req: CollectionWriteReq) {
        disposables.add(
            repository.postCollections(unitId, req)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view.writeNext(it.data, it.quest) }) { t -> view.getError(t, context = context) }
        )
    }

    /**
     * Same flow as write but posts to the tip endpoint.
     */
    override fun writeTip(unitId: Int, req: CollectionWriteReq) {
        disposables.add(
            repository.postCollectionsTip(unitId, req)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view.writeNext(it.data) }) { t -> view.getError(t, context = context) }
        )
    }

    /**
     * Edits an existing collection identified by collectionId within the unit. Its result goes to
     * the same writeNext callback used for new posts.
     */
    override fun modify(unitId: Int, collectionId: Long, req: CollectionWriteReq) {
        disposables.add(
            repository.putCollections(unitId, collectionId, req)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view.writeNext(it.data) }) { t -> view.getError(t, context = context) }
        )
    }

    /**
     * The tip counterpart of modify. Its response is handled the same way.
     */
    override fun modifyTip(unitId: Int, collectionId: Long, req: CollectionWriteReq) {
        disposables.add(
            repository.putCollectionsTip(unitId, collectionId, req)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view.writeNext(it.data) }) { t -> view.getError(t, context = context) }
        )
    }
}
