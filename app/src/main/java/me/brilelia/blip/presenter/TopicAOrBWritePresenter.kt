/*
 * Presenter that sends the A-or-B topic screen's network requests (member lookup, binary upload,
 * image upload registration and patch, topic create and update) and hands each result back to the
 * view. Every method follows one pattern: run the request on the IO scheduler, deliver on the
 * Android main thread, send success to a matching view callback and any error to view.getError
 * with the context. All subscriptions share one CompositeDisposable, so disposablesClear cancels
 * whatever is still in flight. The view must be assigned before any callback fires, or the
 * lateinit access throws.
 */
package me.brilelia.blip.presenter

import android.content.Context

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import me.brilelia.blip.model.TopicAOrBWriteReq
import me.brilelia.blip.model.UploadMediaImageReq
import me.brilelia.blip.model.UploadPatchReq
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.TopicAOrBWriteContract
import me.brilelia.blip.util.getError

import okhttp3.RequestBody

class TopicAOrBWritePresenter(val context: Context) : PlayBookSuccessPresenter(),
    TopicAOrBWriteContract.Presenter {

    /**
     * Set by the owner; callbacks read it on the main thread and throw
     * UninitializedPropertyAccessException if it was never set.
     */
    lateinit var view: TopicAOrBWriteContract.View

    /**
     * Three service instances, each built from the context on first use; repositoryImage serves
     * both image calls and repositoryTopicResult serves both topic writes.
     */
    private val repository by lazy { MainService.create(context) }
    private val repositoryImage by lazy { MainService.createImage(context) }
    private val repositoryTopicResult by lazy { MainService.createTopicResult(context) }
    private val disposables by lazy { CompositeDisposable() }

    /**
     * clear, unlike dispose, leaves the container usable, so requests started after this are still
     * added and tracked.
     */
    override fun disposablesClear() {
        disposables.clear()
    }

    override fun members(unitId: Int) {
        disposables.add(
            repository.getMembers(unitId)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.membersNext(it.data)
                }, {
                    view.getError(it, context = context)
                })
        )
    }

    override fun uploadFile(contentType: String, url: String, resBody: RequestBody) {
        disposables.add(
            repository.putUploadFileBinary(contentType, url, resBody)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.uploadFileNext()
                }, {
                    view.getError(it, context = context)
                })
        )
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
                    view.getError(it, context = context)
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
                    view.getError(it, context = context)
                })
        )
    }

    override fun write(unitId: Int, req: TopicAOrBWriteReq) {
        disposables.add(
            repositoryTopicResult.postTopicAOrB(unitId, req)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.writeNext(it.data, it.quest)
                }, {
                    view.getError(it, context = context)
                })
        )
    }

    override fun modify(unitId: Int, topicId: Long, req: TopicAOrBWriteReq) {
        disposables.add(
            repositoryTopicResult.putTopicAOrB(unitId, topicId, req)
                .subscribeOn(Schedulers.io())
                .map { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Update reuses the create callback but passes only data and no quest value,
                    // so the view handles both outcomes in one place.
                    view.writeNext(it.data)
                }, {
                    view.getError(it, context = context)
                })
        )
    }
}
