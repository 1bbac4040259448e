/*
 * Backs a screen for picking a fixed fanlog and turning it into a highlight, exposing the loaded
 * fanlog list and a highlight-added flag as LiveData. userFanLog loads the first page and stores
 * the next-page path in pagingNext, which fanlogMore uses to append later pages to the same list.
 * asyncFileUpdate calls addHighlight directly when there is no image or the image already has a
 * fileId. Otherwise, on an IO coroutine, it requests an upload slot, sends the bytes built by
 * processFileUploadRequestBody, patches the file, and only then calls addHighlight.
 */
package me.brilelia.blip.presenter

import android.content.Context
import android.os.Build
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanlogHighlightContent
import me.brilelia.blip.model.FanlogHighlightSendBody
import me.brilelia.blip.model.Image
import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.UploadImageRequestData
import me.brilelia.blip.model.UploadMediaImageReq
import me.brilelia.blip.model.UploadPatchReq
import me.brilelia.blip.network.CommonCallBack
import me.brilelia.blip.network.MainService
import me.brilelia.blip.util.compressFormatOf
import me.brilelia.blip.util.getImageUriBitmap
import me.brilelia.blip.util.getUri2ImageInfo
import me.brilelia.blip.util.getUri2MimeTypeV2
import me.brilelia.blip.util.parseUTC
import me.brilelia.blip.util.resizeBitmapImage
import me.brilelia.blip.util.setFirebaseLog
import me.brilelia.blip.view.custom.layoutview.crop.BitmapUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class FanlogFixedSelectPresenter(
    internal val repository: MainService,
    internal val repositoryImage: MainService
) : ViewModel() {

    /**
     * Backing list for both loaders; fanlogMore appends to the current value rather than replacing
     * it.
     */
    private val _userFanlogsLiveData = MutableLiveData<ArrayList<FanLogData>>()

    val userFanlogsLiveData: LiveData<ArrayList<FanLogData>>
        get() {
            return _userFanlogsLiveData
        }

    fun userFanLog(unitId: Int) {
        // When the response or its data is null, nothing is posted and pagingNext keeps its old
        // value.
        repository.getFixedFanlogList(unitId).enqueue(CommonCallBack { fanlogs: ResponseData<ArrayList<FanLogData>>? ->
            fanlogs?.data?.let { list ->
                val format = SimpleDateFormat("yyyy/MM/dd(E)")
                for (fanlog in list) {
                    // regTime is overwritten with displayTime parsed as UTC and reformatted for
                    // display.
                    fanlog.regTime = format.format(fanlog.displayTime.parseUTC())
                }
                // Becomes empty when the server gives no next path, which stops fanlogMore from
                // requesting more.
                pagingNext = fanlogs.paging?.nextPath ?: ""
                _userFanlogsLiveData.postValue(list)
            }
        })
    }

    /**
     * Empty means no further page; only the two response handlers set it.
     */
    var pagingNext: String = ""
    fun fanlogMore() {
        // When a value exists this is the same ArrayList instance, so it is appended to in place
        // and reposted.
        val list = _userFanlogsLiveData.value ?: arrayListOf<FanLogData>()
        // Guard against paging before the first load or after the last page.
        if(pagingNext.length > 0) {
            repository.getFixedFanlogListMore(pagingNext).enqueue(CommonCallBack { fanlogs: ResponseData<ArrayList<FanLogData>>? ->
                fanlogs?.data?.let {
                    val format = SimpleDateFormat("yyyy/MM/dd(E)")
                    for (fanlog in it) {
                        fanlog.regTime = format.format(fanlog.displayTime.parseUTC())
                    }
                    pagingNext = fanlogs.paging?.nextPath ?: ""
                    // Appended only after each new item's regTime has been formatted.
                    list.addAll(it)
                    _userFanlogsLiveData.postValue(list)
                }
            })
        }

    }

    private val _addHighlightLiveData = MutableLiveData<Boolean>()
    /**
     * Set to true from the addHighlight callback; it is never set to false.
     */
    val addHighlightLiveData: MutableLiveData<Boolean>
        get() { return _addHighlightLiveData }

    /**
     * Sends one content item that links the fanlog to the highlight, with a null fileId sent as an
     * empty string.
     */
    internal fun addHighlight(unitId: Int, title: String, fileId: String?, nameSpace: Int, fanlogId: Long) {
        repository.addHighlight(unitId = unitId, body = FanlogHighlightSendBody(
            title = title,
            imageFileId = fileId ?: "",
            contents = arrayListOf(FanlogHighlightContent(
                namespace = nameSpace,
                contentId = fanlogId,
            ))
        )).enqueue(CommonCallBack { _: ResponseData<Any>? ->
            _addHighlightLiveData.postValue(true)
        })
    }

    /**
     * nameSpace defaults to 700 and is passed through unchanged as the content namespace.
     */
    fun asyncFileUpdate(fanlogId: Long, nameSpace: Int = 700, title: String, unitId: Int, image: Image?, context: Context) {
        if (image == null) {
            // With no image the highlight is created with an empty file id.
            addHighlight(unitId = unitId, title = title, fileId = "", nameSpace = nameSpace, fanlogId = fanlogId)
            return
        }
        // Upload is needed only when the image has no file id yet; the else branch reuses an
        // existing id.
        if (image?.fileId == null || image?.fileId?.length == 0) {
            // Any exception, including from the non-null assertions on imageUri, is only logged,
            // so addHighlight is not called in that case.
            CoroutineScope(Dispatchers.IO).launch(CoroutineExceptionHandler { _, e -> setFirebaseLog("asyncFileUpdate failed: $e") }) {
                // Placeholder values that the next lines fill in from the image's uri.
                val uploadMediaImageReq = UploadMediaImageReq("3", "", "", 0, 0, 0L, null)
                uploadMediaImageReq.mimeType = getUri2MimeTypeV2(context, image.imageUri!!)

                val info = getUri2ImageInfo(context, image.imageUri!!)
                uploadMediaImageReq.width = info.width
                uploadMediaImageReq.height = info.height
                uploadMediaImageReq.fileSize = info.volume
                uploadMediaImageReq.fileName = info.fileName
                setFirebaseLog("uploadMediaImageReq: $uploadMediaImageReq")

                // The three requests use blocking execute calls in sequence, which the IO
                // dispatcher allows: request a slot, send the binary, patch the file.
                val result = repositoryImage.postUploadImageRequestCall(uploadMediaImageReq).execute()
                result.body()?.let {
                    it.data?.let {
                        // The id is stored on the image before the upload finishes, so a later
                        // call with the same Image takes the else branch.
                        image.fileId = it.fileId
                        val mimeType = uploadMediaImageReq.mimeType ?: ""
                        val requestBody = processFileUploadRequestBody(it, image, mimeType, context)
                        val uploadBinaryResult = repository.putUploadFileBinaryCall(
                            contentType = uploadMediaImageReq.mimeType!!,
                            uploadUrl = it.uploadPath,
                            resBody = requestBody).execute()
                        // Each step runs only if the one before it succeeded; a failure ends the
                        // chain silently.
                        if (uploadBinaryResult.isSuccessful) {
                            val patchFileResult = repositoryImage.patchUploadFileCall(it.fileId, UploadPatchReq("1")).execute()
                            if (patchFileResult.isSuccessful) {
                                addHighlight(unitId = unitId, title = title, fileId = it.fileId, nameSpace = nameSpace, fanlogId = fanlogId)
                            }
                        }
                    }
                }
            }
        } else {
            addHighlight(unitId = unitId, title = title, fileId = image.fileId ?: "", nameSpace = nameSpace, fanlogId = fanlogId)
        }
    }

    internal suspend fun processFileUploadRequestBody(data: UploadImageRequestData, image: Image?, mimeType: String, context: Context)
            : RequestBody {
        // GIFs are sent as their raw bytes without decoding to a bitmap, so all their frames are
        // kept.
        if (mimeType.contains("gif")) {
            val inputStream = context.contentResolver.openInputStream(image?.imageUri!!)
            return inputStream!!.use { it.readBytes() }.toRequestBody(mimeType.toMediaType())
        } else {
            // Rotation taken from the EXIF orientation, only read below Android P
            var orientation = 0
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                image?.imageUri?.let {
                    val exifInput = context.contentResolver.openInputStream(it)
                    val exif = if (exifInput != null) exifInput.use { s -> ExifInterface(s) } else null
                    if (exif != null) {
                        val exifOrientation =
                            exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                        // Orientations other than the three rotations, such as flips, leave the
                        // rotation at 0.
                        when (exifOrientation) {
                            ExifInterface.ORIENTATION_ROTATE_90 -> {
                                orientation = 90
                            }
                            ExifInterface.ORIENTATION_ROTATE_180 -> {
                                orientation = 180
                            }
                            ExifInterface.ORIENTATION_ROTATE_270 -> {
                                orientation = 270
                            }
                        }
                    }
                }

            }
            // Decodes the image, scales it with a limit of 2048, then applies the EXIF rotation
            // found above.
            val bitmap = getImageUriBitmap(context, image?.imageUri!!)
            return if (bitmap != null) {
                val resize = resizeBitmapImage(bitmap, 2048)
                val rotate = BitmapUtils.rotateBitmap(resize, orientation)
                val stream = ByteArrayOutputStream()
                // The image is re-encoded at quality 100 as PNG or WebP when mimeType names one,
                // else as JPEG, so the bytes match the mimeType the body keeps.
                val format = compressFormatOf(mimeType)
                rotate.compress(format, 100, stream)
                stream.toByteArray().toRequestBody(mimeType.toMediaType())
            } else {
                // When decoding fails, the original bytes are uploaded unchanged under the same
                // mimeType.
                val inputStream = context.contentResolver.openInputStream(image?.imageUri!!)
                inputStream!!.use { it.readBytes() }.toRequestBody(mimeType.toMediaType())
            }
        }
    }

}
