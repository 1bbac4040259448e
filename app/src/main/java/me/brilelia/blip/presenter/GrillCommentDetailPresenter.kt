/*
 * Acts as the presenter for a grill comment detail screen. It loads a grill and its comment pages,
 * posts top-level comments and replies, and runs the image upload steps. It also fetches the
 * content items a comment can point to, such as topics, collections, chitchats, schedules, notices
 * and trivia, and sends vision requests. Each public method starts one network request and
 * delivers the result, or the error, to exactly one callback on view. The shared state is view, a
 * set of service clients built lazily from context, and one CompositeDisposable that every request
 * joins until disposablesClear is called.
 */
package me.brilelia.blip.presenter

import android.content.Context

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import me.brilelia.blip.R
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.GrillComment
import me.brilelia.blip.model.GrillCommentChildrenWriteReq
import me.brilelia.blip.model.GrillCommentData
import me.brilelia.blip.model.GrillCommentWriteReq
import me.brilelia.blip.model.GrillData
import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.UploadMediaImageReq
import me.brilelia.blip.model.UploadPatchReq
import me.brilelia.blip.model.VisionReq
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.GrillCommentDetailContract
import me.brilelia.blip.util.checkResponseCode
import me.brilelia.blip.util.getError

import okhttp3.RequestBody

import retrofit2.Response

/**
 * Every request follows one shape: it runs on the io scheduler and results come back on the main
 * thread. The thread message calls get the Response and run checkResponseCode inside map; if map
 * throws, RxJava routes the request to the error callback instead of the success one. Each
 * subscription is held in disposables so disposablesClear can cancel it.
 */
class GrillCommentDetailPresenter(val context: Context) : GrillCommentDetailContract.Presenter {

    /**
     * Must be assigned before any request method runs: a read of an unassigned lateinit property
     * throws, and most loaders touch view synchronously through loading(true) before subscribing.
     */
    lateinit var view: GrillCommentDetailContract.View

    /**
     * Is built on first use and then reused by every method that goes through repository, so no
     * client is created for requests the screen never makes.
     */
    private val repository by lazy { MainService.create(context) }

    /**
     * Each specialised client below is also created lazily from context, only the first time a
     * method that needs it is called.
     */
    private val repositoryImage by lazy { MainService.createImage(context) }
    private val repositoryTopic by lazy { MainService.createTopic(context) }
    private val repositorySchedule by lazy { MainService.createSchedule(context) }
    private val repositoryNotice by lazy { MainService.createNotice(context) }
    private val repositoryGoogleVision by lazy { MainService.createGoogleVision(context) }
    /**
     * Is shared by all requests in this presenter; disposing it cancels whatever is still in
     * flight so late results never reach view.
     */
    private val disposables by lazy { CompositeDisposable() }

    /**
     * Uses clear rather than dispose: RxJava's clear disposes the current subscriptions but leaves
     * the container usable, so requests started afterwards are still tracked and cancellable.
     */
    override fun disposablesClear() {
        disposables.clear()
    }

    /**
     * Fetches the same grill as grill() but without a loading indicator and with a different
     * callback and error type; the emitted value's data goes straight to the view, with no
     * response-code check.
     */
    override fun grillInit(unitId: Int, grillId: Long) {
        disposables.add(
                repository.getGrill(unitId, grillId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { view.grillInitNext(it.data) },
                                { view.getError(it, ErrorType("grillFinish"), context) }
                        )
        )
    }

    /**
     * Loads the first page of comments; when the response carries no paging object, a default
     * Paging is handed to the view instead of null, so the callback always gets a non-null value.
     */
    override fun grillComment(unitId: Int, grillId: Long) {
        disposables.add(
                repository.getGrillComments(unitId, grillId)
                        .subscribeOn(Schedulers.io())
                        .map { checkResponseCode<ResponseData<ArrayList<GrillComment>>>(it as Response<*>) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { view.grillCommentNext(it.data, it.paging ?: Paging()) },
                                { view.getError(it, ErrorType("grillFinish"), context) }
                        )
        )
    }

    /**
     * Fetches a further page from a url supplied by the caller rather than built from ids; a
     * missing paging object again falls back to a default Paging.
     */
    override fun grillCommentLoadMore(url: String) {
        disposables.add(
                repository.getGrillCommentsLoadMore(url)
                        .subscribeOn(Schedulers.io())
                        .map { checkResponseCode<ResponseData<ArrayList<GrillComment>>>(it as Response<*>) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { view.grillCommentLoadMoreNext(it.data, it.paging ?: Paging()) },
                                { view.getError(it, ErrorType("grillFinish"), context) }
                        )
        )
    }

    /**
     * Issues exactly the same request as grillCommentLoadMore and differs only in which view
     * callback receives the page and paging, so the view decides what each callback means.
     */
    override fun grillCommentLowerLoadMore(url: String) {
        disposables.add(
                repository.getGrillCommentsLoadMore(url)
                        .subscribeOn(Schedulers.io())
                        .map { checkResponseCode<ResponseData<ArrayList<GrillComment>>>(it as Response<*>) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { view.grillCommentLowerLoadMoreNext(it.data, it.paging ?: Paging()) },
                                { view.getError(it, ErrorType("grillFinish"), context) }
                        )
        )
    }

    /**
     * Starts the image upload through repositoryImage and passes the response data to the view;
     * errors go to getError with no ErrorType, unlike the comment requests.
     */
    override fun uploadImageRequest(req: UploadMediaImageReq) {
        disposables.add(
                repositoryImage.postUploadImageRequest(req)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { view.uploadImageRequestNext(it.data) },
                                { view.getError(it, context = context) }
                        )
        )
    }

    /**
     * Goes through repository rather than repositoryImage, with the caller supplying both the
     * target url and the content type. Success passes no data to the view.
     */
    override fun uploadFile(contentType: String, url: String, resBody: RequestBody) {
        disposables.add(
                repository.putUploadFileBinary(contentType, url, resBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { view.uploadFileNext() },
                                { view.getError(it, context = context) }
                        )
        )
    }

    /**
     * Marks an uploaded file by id through repositoryImage, always sending the same fixed
     * UploadPatchReq body; success passes nothing to the view.
     */
    override fun uploadPatch(fileId: String) {
        // The three upload methods are separate requests with no chaining inside the presenter, so
        // any order between them comes from how the view reacts to each callback.
        disposables.add(
                repositoryImage.patchUploadFile(fileId, UploadPatchReq("1"))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { view.uploadPatchNext() },
                                { view.getError(it, context = context) }
                        )
        )
    }

    /**
     * Posts a top-level comment; type is not sent to the server and is only handed back unchanged
     * to grillCommentWriteNext together with the created comment data.
     */
    override fun grillCommentWrite(unitId: Int, grillId: Long, req: GrillCommentWriteReq, type: String) {
        disposables.add(
                repository.postGrillComment(unitId, grillId, req)
                        .subscribeOn(Schedulers.io())
                        .map { checkResponseCode<ResponseData<GrillCommentData>>(it as Response<*>) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { view.grillCommentWriteNext(it.data, type) },
                                { view.getError(it, ErrorType("grillFinish"), context) }
                        )
        )
    }

    /**
     * Posts a reply through a separate endpoint but reports through the same grillCommentWriteNext
     * callback as grillCommentWrite, passing type back untouched alongside the result.
     */
    override fun grillCommentChildrenWrite(unitId: Int, grillId: Long, req: GrillCommentChildrenWriteReq, type: String) {
        disposables.add(
                repository.postGrillCommentChildren(unitId, grillId, req)
                        .subscribeOn(Schedulers.io())
                        .map { checkResponseCode<ResponseData<GrillCommentData>>(it as Response<*>) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { view.grillCommentWriteNext(it.data, type) },
                                { view.getError(it, ErrorType("grillFinish"), context) }
                        )
        )
    }

    /**
     * Sends the same request as grillCommentWrite, but first turns on the view's loading state and
     * reports to a separate callback that takes no type.
     */
    override fun grillCommentWriteTest(unitId: Int, grillId: Long, req: GrillCommentWriteReq) {
        view.loading(true)
        disposables.add(
                repository.postGrillComment(unitId, grillId, req)
                        .subscribeOn(Schedulers.io())
                        .map { checkResponseCode<ResponseData<GrillCommentData>>(it as Response<*>) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { view.grillCommentWriteTestNext(it.data) },
                                { view.getError(it, ErrorType("grillFinish"), context) }
                        )
        )
    }

    /**
     * This and the content loaders after it share one pattern: set loading on the view, fetch one
     * item by unit and id, or by idHash, pass its data to a matching callback, and tag failures
     * with ErrorType("content").
     */
    override fun radar(unitId: Int, contentId: Long) {
        view.loading(true)
        disposables.add(
                repository.getRadar(unitId, contentId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { view.radarNext(it.data) },
                                { view.getError(it, ErrorType("content"), context) }
                        )
        )
    }

    /**
     * Goes through repositoryTopic rather than repository; the idHash variant below uses the same
     * client with a string key instead of a numeric id.
     */
    override fun topic(unitId: Int, topicId: Long) {
        view.loading(true)
        disposables.add(
                repositoryTopic.getTopic(unitId, topicId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { view.topicNext(it.data) },
                                { view.getError(it, ErrorType("content"), context) }
                        )
        )
    }

    override fun topicIdHash(unitId: Int, idHash: String) {
        view.loading(true)
        disposables.add(
                repositoryTopic.getTopicIdHash(unitId, idHash)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { view.topicIdHashNext(it.data) },
                                { view.getError(it, ErrorType("content"), context) }
                        )
        )
    }

    /**
     * Collections and chitchats each have a numeric-id loader and an idHash loader that share an
     * endpoint family and differ only in key and callback.
     */
    override fun collection(unitId: Int, collectionId: Long) {
        view.loading(true)
        disposables.add(
                repository.getCollection(unitId, collectionId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { view.collectionNext(it.data) },
                                { view.getError(it, ErrorType("content"), context) }
                        )
        )
    }

    override fun collectionIdHash(unitId: Int, idHash: String) {
        view.loading(true)
        disposables.add(
                repository.getCollectionIdHash(unitId, idHash)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { view.collectionIdHashNext(it.data) },
                                { view.getError(it, ErrorType("content"), context) }
                        )
        )
    }

    override fun chitchat(unitId: Int, chitchatId: Long) {
        view.loading(true)
        disposables.add(
                repository.getChitchat(unitId, chitchatId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { view.chitchatNext(it.data) },
                                { view.getError(it, ErrorType("content"), context) }
                        )
        )
    }

    override fun chitchatIdHash(unitId: Int, idHash: String) {
        view.loading(true)
        disposables.add(
                repository.getChitchatIdHash(unitId, idHash)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { view.chitchatIdHashNext(it.data) },
                                { view.getError(it, ErrorType("content"), context) }
                        )
        )
    }

    /**
     * Takes a contentId like radar and reports to fanLogNext.
     */
    override fun fanLog(unitId: Int, contentId: Long) {
        view.loading(true)
        disposables.add(
                repository.getFanLog(unitId, contentId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { view.fanLogNext(it.data) },
                                { view.getError(it, ErrorType("content"), context) }
                        )
        )
    }

    /**
     * Is the only loader that uses repositorySchedule.
     */
    override fun schedule(unitId: Int, scheduleId: Long) {
        view.loading(true)
        disposables.add(
                repositorySchedule.getSchedule(unitId, scheduleId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { view.scheduleNext(it.data) },
                                { view.getError(it, ErrorType("content"), context) }
                        )
        )
    }

    /**
     * Takes only a notice id, with no unitId, and goes through repositoryNotice.
     */
    override fun notice(noticeId: Long) {
        view.loading(true)
        disposables.add(
                repositoryNotice.getNotice(noticeId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { view.noticeNext(it.data) },
                                { view.getError(it, ErrorType("content"), context) }
                        )
        )
    }

    /**
     * Unlike the other content loaders, failures here go to getError without any ErrorType.
     */
    override fun trivia(unitId: Int, triviaId: Long) {
        view.loading(true)
        disposables.add(
                repository.getTrivia(unitId, triviaId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { view.triviaNext(it.data) },
                                { view.getError(it, context = context) }
                        )
        )
    }

    /**
     * Requests the same grill as grillInit, but shows loading first and tags failures with
     * ErrorType("grillDeep"), so the view can tell the two paths apart on error.
     */
    override fun grill(unitId: Int, grillId: Long) {
        view.loading(true)
        disposables.add(
                repository.getGrill(unitId, grillId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { view.grillNext(it.data) },
                                { view.getError(it, ErrorType("grillDeep"), context) }
                        )
        )
    }

    /**
     * Reads the string resource google_cloud_translate from context and passes it as the first
     * argument of the vision call; url is never sent and only travels back to the view.
     */
    override fun vision(req: VisionReq, url: String) {
        // The success callback receives the whole emitted value rather than a data field, paired
        // with the caller's url.
        disposables.add(
                repositoryGoogleVision.postGoogleVisionApi(context.getString(R.string.google_cloud_translate), req)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { view.visionNext(it, url) },
                                { view.getError(it, ErrorType("vision"), context) }
                        )
        )
    }

}
