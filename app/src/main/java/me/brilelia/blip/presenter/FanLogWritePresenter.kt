/*
 * Backs a fan log write screen: it loads a schedule, a challenge or a notice, uploads images, and
 * creates or edits a post, reporting every result to the view rather than returning it. Image
 * upload is three server calls in order: request a ticket that returns a fileId and uploadPath,
 * PUT the bytes to that path, then PATCH the fileId to finish. asyncFileUpdate runs all three
 * steps per image inside coroutines with blocking calls, while uploadImageRequest, uploadFile and
 * uploadPatch run each step alone with RxJava and leave it to the view to call the next. RxJava
 * subscriptions collect in one shared CompositeDisposable that disposablesClear empties.
 */
package me.brilelia.blip.presenter

import android.content.Context
import android.os.Build
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.FanLogChallenge
import me.brilelia.blip.model.FanLogWriteReq
import me.brilelia.blip.model.Image
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.UploadImageRequestData
import me.brilelia.blip.model.UploadMediaImageReq
import me.brilelia.blip.model.UploadPatchReq
import me.brilelia.blip.network.CommonCallBack
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.FanLogWriteContract
import me.brilelia.blip.util.compressFormatOf
import me.brilelia.blip.util.getError
import me.brilelia.blip.util.getImageUriBitmap
import me.brilelia.blip.util.getUri2ImageInfo
import me.brilelia.blip.util.getUri2MimeTypeV2
import me.brilelia.blip.util.resizeBitmapImage
import me.brilelia.blip.util.setFirebaseLog
import me.brilelia.blip.view.custom.layoutview.crop.BitmapUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class FanLogWritePresenter(
    val context: Context
) : FanLogWriteContract.Presenter {

    /**
     * Must be assigned before any request method runs, or the first access throws
     * UninitializedPropertyAccessException; asyncFileUpdate calls it from Dispatchers.IO threads,
     * not the main thread.
     */
    lateinit var view: FanLogWriteContract.View

    /**
     * Three services come from different factory methods; lazy creates each only when first used,
     * so a screen that never loads a notice never builds repositoryNotice.
     */
    private val repository: MainService by lazy { MainService.create(context) }
    private val repositoryImage: MainService by lazy { MainService.createImage(context) }
    private val repositoryNotice: MainService by lazy { MainService.createNotice(context) }

    /**
     * clear() disposes the current subscriptions but leaves the container usable, so requests made
     * after disposablesClear are still tracked.
     */
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    override fun disposablesClear() {
        disposables.clear()
    }

    private val _questScheduleLiveData = MutableLiveData<ScheduleData>()
    val questScheduleLiveData = _questScheduleLiveData

    /**
     * Enqueued asynchronously; a null body or null data is ignored, and the failure and third
     * callbacks are empty, so errors reach the view as nothing at all.
     */
    fun getQuestScheduleData(unitId: Int, scheduleId: Long) {
        repository.getScheduleCall(unitId, scheduleId).enqueue(CommonCallBack({
            it?.data?.let(view::setSchedule)
        }, { _, _ ->
        }, {
        }))
    }

    private val _questChallengeLiveData = MutableLiveData<FanLogChallenge>()
    val questChallengeLiveData = _questChallengeLiveData

    /**
     * Same pattern as getQuestScheduleData, except that the challenge is nested one level deeper;
     * any null along data.challenge skips the view call.
     */
    fun getQuestChallengeData(challengeId: Int) {
        repository.getChallengeCall(challengeId).enqueue(CommonCallBack({
            it?.data?.challenge?.let(view::setChallenge)
        }, { _, _ ->
        }, {
        }))
    }

    /**
     * Builds the PUT body for one image. GIFs are sent as their raw bytes with no decoding, and
     * other types go through resize and rotation. uploadResData is taken but not read here.
     */
    private suspend fun processFileUploadRequestBody(
        uploadResData: UploadImageRequestData,
        image: Image?,
        mimeType: String,
        context: Context
    ): RequestBody = if (mimeType.contains("gif")) {
        val inputStream = context.contentResolver.openInputStream(image?.imageUri!!)
        inputStream!!.use { it.readBytes() }.toRequestBody(mimeType.toMediaType())
    } else {
        var orientation = 0
        // EXIF orientation is read only below API 28; from API 28 on, orientation stays 0 and this
        // method applies no rotation.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P && image != null) {
            // API 28(Pie) 미만
            val inputStream = image.imageUri?.let { context.contentResolver.openInputStream(it) }
            inputStream?.use {
                ExifInterface(it).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
                )
            }?.let {
                // Maps the EXIF tag to degrees, for example ORIENTATION_ROTATE_270 gives 270;
                // mirrored, transposed or unknown values give 0.
                orientation = when (it) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> 90
                    ExifInterface.ORIENTATION_ROTATE_180 -> 180
                    ExifInterface.ORIENTATION_ROTATE_270 -> 270
                    else -> 0
                }
            }
        }
        // The image is scaled down with a limit of 2048, then rotated, then re-encoded at quality
        // 100 as PNG or WebP when the caller's mimeType names one, else as JPEG. The request body
        // carries the caller's mimeType.
        getImageUriBitmap(context, image?.imageUri!!)?.let { bitmap ->
            val format = compressFormatOf(mimeType)
            BitmapUtils.rotateBitmap(resizeBitmapImage(bitmap, 2048), orientation)
                .run {
                    ByteArrayOutputStream().run {
                        compress(format, 100, this)
                        toByteArray()
                    }
                }.toRequestBody(mimeType.toMediaType())
        } ?: run {
            // 실패시 그냥 업로드
            val inputStream = context.contentResolver.openInputStream(image!!.imageUri!!)
            // Reached only when getImageUriBitmap returns null; the file's original bytes are
            // uploaded unchanged under the caller's mimeType.
            inputStream!!.use { it.readBytes() }.toRequestBody(mimeType.toMediaType())
        }
    }

    /**
     * Starts one coroutine per media item on Dispatchers.IO, so items upload concurrently while
     * each item runs its three steps in order with blocking execute() calls. A failed step calls
     * failAsyncUpload and ends only that item; the others carry on.
     */
    fun asyncFileUpdate(
        list: ArrayList<Media>,
        context: Context,
        isShared: Boolean = false,
        resultCallBack:(resId: String)-> Unit = {}
    ) {
        // Shared by all of the item coroutines, so every read and write goes through the
        // synchronized block below.
        val completeList = ArrayList<String>()
        // Any exception thrown inside an item, such as a null image or imageUri hitting the !!
        // operators, ends in invokeOnCompletion and calls failAsyncUpload.
        list.forEach { media ->
            CoroutineScope(Dispatchers.IO).async {
                val image = media.image
                // The placeholder width, height, size, name and mime type are all overwritten
                // below, before the request is sent.
                val data = UploadMediaImageReq("3", "", "", 0, 0, 0L, null)
                // 미디어 이미지 업로드 준비
                data.mimeType = getUri2MimeTypeV2(context, image?.imageUri!!)
                val info = getUri2ImageInfo(context, image.imageUri!!)
                data.width = info.width
                data.height = info.height
                data.fileSize = info.volume
                data.fileName = info.fileName

                setFirebaseLog("uploadMediaImageReq: $data")
                // execute() blocks the IO thread until the ticket response arrives, which is why
                // this runs in the coroutine and not on the main thread.
                val res = repositoryImage.postUploadImageRequestCall(data).execute()
                if (!res.isSuccessful) {
                    view.failAsyncUpload()
                    return@async
                }
                val response = res.body() ?: kotlin.run {
                    view.failAsyncUpload()
                    return@async
                }
                // 이미지 업로드 허가증을 받으면 해당주소로 이미지 업로드를 시도
                val uploadResData = response.data ?: kotlin.run {
                    view.failAsyncUpload()
                    return@async
                }
                // Writes the server fileId into the caller's Image, so the list later passed to
                // updateAsyncDone carries the ids.
                image.fileId = uploadResData.fileId

                // 업로드할 RequestBody 생성
                val imgRequestBody = uploadResData.let {
                    processFileUploadRequestBody(
                        it,
                        image,
                        data.mimeType,
                        context
                    )
                }

                // The binary goes to the uploadPath from the ticket, with the same mimeType used
                // to build the body.
                val fileUploadRes = repository.putUploadFileBinaryCall(
                    data.mimeType,
                    uploadResData.uploadPath,
                    imgRequestBody
                ).execute()

                if (!fileUploadRes.isSuccessful) {
                    view.failAsyncUpload()
                    return@async
                }
                // 이미지 업로드를 했다면 패치를 한번 더 해야 완전히 끝난다.
                val patchRes = repositoryImage.patchUploadFileCall(
                    uploadResData.fileId,
                    UploadPatchReq("1")
                ).execute()

                if (!patchRes.isSuccessful) {
                    view.failAsyncUpload()
                    return@async
                }
                // In shared mode each finished file is reported through resultCallBack with its
                // fileId, and no progress or done call reaches the view.
                if (isShared) {
                    resultCallBack(uploadResData.fileId)
                } else {
                    // With a single item there is nothing to count, so it goes straight to done
                    // without a progress call.
                    if (list.size == 1) {
                        view.updateAsyncDone(list)
                    } else {
                        synchronized(completeList) {
                            // Only items with an imageUri count toward the total; for example,
                            // with three items of which one has no uri, progress reports 1/2 and
                            // then 2/2, and the second completion triggers updateAsyncDone.
                            val realUpdateList = list.filter { it.image?.imageUri != null }
                            completeList.add(uploadResData.fileId)
                            view.uploadProgress(completeList.size, realUpdateList.size)
                            if (completeList.size == realUpdateList.size) {
                                view.updateAsyncDone(list)
                            }
                        }
                    }
                }
            }.invokeOnCompletion { if (it != null) view.failAsyncUpload() }
        }
    }

    /**
     * First upload step on its own: runs on the io scheduler and delivers on the main thread, and
     * the identity map changes nothing. Errors go through getError with the view.
     */
    override fun uploadImageRequest(req: UploadMediaImageReq) {
        repositoryImage.postUploadImageRequest(req)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .let {
                disposables.add(
                    it.subscribe({ response ->
                        view.uploadImageRequestNext(response.data)
                    }, { e ->
                        getError(view, e, context = context)
                    })
                )
            }
    }

    /**
     * Second step on its own; the url is expected to be the uploadPath returned by the ticket, and
     * success only calls uploadFileNext.
     */
    override fun uploadFile(contentType: String, url: String, resBody: RequestBody) {
        repository.putUploadFileBinary(contentType, url, resBody)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .let {
                disposables.add(
                    it.subscribe({
                        view.uploadFileNext()
                    }, { e ->
                        getError(view, e, context = context)
                    })
                )
            }
    }

    /**
     * Final step on its own; it sends the same patch body as asyncFileUpdate and reports through
     * uploadPatchNext.
     */
    override fun uploadPatch(fileId: String) {
        repositoryImage.patchUploadFile(fileId, UploadPatchReq("1"))
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .let {
                disposables.add(
                    it.subscribe({
                        view.uploadPatchNext()
                    }, { e ->
                        getError(view, e, context = context)
                    })
                )
            }
    }

    /**
     * Creates a post; unlike modify, the response's quest is also handed to writeNext.
     */
    override fun write(unitId: Int, req: FanLogWriteReq) {
        repository.postFanLog(unitId, req)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .let {
                disposables.add(
                    it.subscribe({
                        view.writeNext(it.data, it.quest)
                    }, { e ->
                        getError(view, e, context = context)
                    })
                )
            }
    }

    /**
     * Edits an existing post and reuses writeNext, passing only the data.
     */
    override fun modify(unitId: Int, fanLogId: Long, req: FanLogWriteReq) {
        repository.putFanLog(unitId, fanLogId, req)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .let {
                disposables.add(
                    it.subscribe({
                        view.writeNext(it.data)
                    }, { e ->
                        getError(view, e, context = context)
                    })
                )
            }
    }

    /**
     * Uses the notice service, and unlike the other calls it passes ErrorType("content") to
     * getError.
     */
    override fun notice(noticeId: Long) {
        repositoryNotice.getNotice(noticeId)
            .subscribeOn(Schedulers.io())
            .map { it }
            .observeOn(AndroidSchedulers.mainThread())
            .let {
                disposables.add(
                    it.subscribe({
                        view.noticeNext(it.data)
                    }, { e ->
                        getError(view, e, ErrorType("content"), context)
                    })
                )
            }
    }
}
