package me.brilelia.blip.view

import android.graphics.Bitmap
import android.os.Build
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import java.io.ByteArrayOutputStream
import java.util.regex.Matcher
import java.util.regex.Pattern
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivityFanlogWriteBinding
import me.brilelia.blip.dialog.CenterContentTemporaryDialogFragment
import me.brilelia.blip.dialog.CenterFanLogChallengeCloseDialogFragment
import me.brilelia.blip.dialog.CenterFanLogChallengeProgressDialogFragment
import me.brilelia.blip.dialog.CenterSubscribeImageDialogFragment
import me.brilelia.blip.dialog.CenterWriteCancelDialogFragment
import me.brilelia.blip.dialog.FanLogWriteProgressDialog
import me.brilelia.blip.listener.SelectImageFanlogClickListener
import me.brilelia.blip.listener.ShareCardResultListener
import me.brilelia.blip.model.FanLogChallenge
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogTemporary
import me.brilelia.blip.model.FanLogWriteReq
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.ScheduleImage
import me.brilelia.blip.model.UploadImageRequestData
import me.brilelia.blip.model.UploadMediaImageReq
import me.brilelia.blip.presenter.FanLogWritePresenter
import me.brilelia.blip.presenter.contract.FanLogWriteContract
import me.brilelia.blip.util.getImageUriBitmap
import me.brilelia.blip.util.getUri2ImageInfo
import me.brilelia.blip.util.getUri2MimeTypeV2
import me.brilelia.blip.util.resizeBitmapImage
import me.brilelia.blip.util.setFirebaseLog
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.crop.BitmapUtils
import me.brilelia.blip.view.custom.recylcerview.touch.OnStartDragListener
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class FanLogWriteActivity : BaseActivityV2<ActivityFanlogWriteBinding>(),
    FanLogWriteContract.View,
    SelectImageFanlogClickListener,
    OnStartDragListener,
    CenterWriteCancelDialogFragment.WriteCancelClickListener,
    CenterFanLogChallengeCloseDialogFragment.FanLogChallengeCloseClickListener,
    CenterFanLogChallengeProgressDialogFragment.FanLogChallengeProgressClickListener,
    ShareCardResultListener,
    CenterSubscribeImageDialogFragment.SubscribeImageClickListener,
    CenterContentTemporaryDialogFragment.ContentTemporaryClickListener {

    private var challengeProgress: Int = 0
    private lateinit var type: String
    private var unitId = 0
    private lateinit var data: FanLogData
    private var fanLogTemporary: FanLogTemporary? = null
    private var fanLogChallenge: FanLogChallenge? = null
    private lateinit var presenter: FanLogWritePresenter
    private lateinit var req: FanLogWriteReq
    private lateinit var uploadMediaTotalList: ArrayList<Media>
    private lateinit var uploadMediaImageReq: UploadMediaImageReq

    private var nextIdx = 0
    private var checkIndex = 0
    private var fileUploadDialog: FanLogWriteProgressDialog? = null

    private var isWriteTry = false
    private var isShareCardApi = false

    fun onHashtag(text: String?) {
        if (text != null) {
            try {
                // Matches '#' plus 1–50 letters, digits or underscores. \w is ASCII-only here, so
                // the lookahead rejects a tag only when an ASCII word character follows the 50th.
                val p: Pattern = Pattern.compile("#[\\p{L}\\p{Nd}_]{1,50}(?!\\w)")
                val m: Matcher = p.matcher(text)
                val list = mutableListOf<String>()
                while (m.find()) {
                    list.add(text.substring(m.start(), m.end()))
                    // The offsets come from text, so text must be the current content of etDesc.
                    binding.etDesc.text.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorTodayRankingDown)),
                        m.start(),
                        m.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
            } catch (e: Exception) {
                setFirebaseLog(e)
            }
        }
    }

    private fun removeChallengeHashtag(etContent: String?): String {
        val challengeHashtag: String = "DAY" + challengeProgress
        // With hashTag "#run" and progress 3, this removes exactly "#run\n#run_DAY3". A null
        // etContent gives "".
        val challengeHashtagFull = fanLogChallenge?.hashTag + "\n" + fanLogChallenge?.hashTag + "_" + challengeHashtag
        return etContent?.replace(challengeHashtagFull, "") ?: ""
    }

    private fun onMediaUpload() {
        val item = uploadMediaTotalList[nextIdx]
        val image = item.image
        // Only image items ("I") send a request. For other types the chain does not go on from
        // here.
        if (item.mediaType == "I") {
            uploadMediaImageReq = UploadMediaImageReq(
                "3",
                "",
                "",
                0,
                0,
                0,
                null
            ).apply {
                // Throws if the item has no image or URI.
                mimeType = getUri2MimeTypeV2(this@FanLogWriteActivity, image!!.imageUri!!)
                val imageInfo = getUri2ImageInfo(this@FanLogWriteActivity, image.imageUri!!)
                width = imageInfo.width
                height = imageInfo.height
                fileSize = imageInfo.volume.toLong()
                fileName = imageInfo.fileName
            }
            setFirebaseLog("uploadMediaImageReq: $uploadMediaImageReq")
            presenter.uploadImageRequest(uploadMediaImageReq)
        }
    }

    /**
     * Upload chain: uploadImageRequest, then this, then uploadFile, uploadFileNext, uploadPatch,
     * uploadPatchNext and finally fanLogWrite. The fileId must be stored here because
     * uploadFileNext patches it.
     */
    override fun uploadImageRequestNext(data: UploadImageRequestData?) {
        if (data != null) {
            val item = uploadMediaTotalList[nextIdx]
            item.image?.fileId = data.fileId

            val rbFile: RequestBody
            // GIF bytes are sent as they are; decoding to a Bitmap would keep only the first
            // frame.
            if (uploadMediaImageReq.mimeType.contains("gif")) {
                val inputStream = contentResolver.openInputStream(item.image!!.imageUri!!)!!
                val bytes = ByteArray(inputStream.available())
                while (inputStream.read(bytes) != -1) {

                }
                rbFile = bytes.toRequestBody(uploadMediaImageReq.mimeType.toMediaType())
            } else {
                var orientation = 0
                // Only below API 28 is EXIF orientation read and applied by hand; from API 28 on,
                // orientation stays 0 and no rotation happens here.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P && item.image != null) {
                    val inputStream = item.image.imageUri?.let { contentResolver.openInputStream(it) }
                    val exif = if (inputStream != null) ExifInterface(inputStream) else null
                    orientation = when (exif?.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                        ExifInterface.ORIENTATION_ROTATE_180 -> {
                            180
                        }

                        ExifInterface.ORIENTATION_ROTATE_90 -> {
                            90
                        }

                        ExifInterface.ORIENTATION_ROTATE_270 -> {
                            270
                        }

                        else -> 0
                    }
                }

                // gif 가 아닌 경우만, resize
                val image = getImageUriBitmap(this, item.image!!.imageUri!!)
                if (image != null) {
                    // Resizing to 2048 before rotating means the rotation works on the smaller
                    // bitmap.
                    val rotateBitmap: Bitmap = BitmapUtils.rotateBitmap(resizeBitmapImage(image, 2048), orientation)
                    val stream = ByteArrayOutputStream()
                    rotateBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                    val byteArray: ByteArray = stream.toByteArray()
                    rbFile = byteArray.toRequestBody(uploadMediaImageReq.mimeType.toMediaType())
                } else {
                    val inputStream = contentResolver.openInputStream(item.image!!.imageUri!!)!!
                    val bytes = ByteArray(inputStream.available())
                    while (inputStream.read(bytes) != -1) {

                    }
                    rbFile = bytes.toRequestBody(uploadMediaImageReq.mimeType.toMediaType())
                }
            }
            presenter.uploadFile(uploadMediaImageReq.mimeType, data.uploadPath, rbFile)
        } else {
            // Clears isWriteTry so the user can submit again after the error.
            isWriteTry = false
            loading(false)
            onToastCustom(getString(R.string.str_common_error_1))
        }
    }

    override fun uploadFileNext() {
        val item = uploadMediaTotalList[nextIdx]
        val image = item.image
        // fileId was set in uploadImageRequestNext. It throws if that step was skipped.
        presenter.uploadPatch(image?.fileId!!)
    }

    override fun uploadPatchNext() {
        checkIndex++
        fanLogWrite()
    }

    override fun uploadProgress(progress: Int, max: Int) {
        fileUploadDialog?.updateUi(progress, max)
    }

    override fun failAsyncUpload() {
        isWriteTry = false
        loading(false)
        // Dismissing with state loss avoids an exception if this runs after the state is saved.
        fileUploadDialog?.dismissAllowingStateLoss()
        onToastCustom(getString(R.string.str_common_error_1))
    }

    override fun updateAsyncDone(list: ArrayList<Media>) {
        this.uploadMediaTotalList = list
        // scheduleImage 리스트를 req에 담기
        for (item in uploadMediaTotalList) {
            // Items with no fileId add no ScheduleImage.
            val fileId = item.image?.fileId ?: ""
            if (fileId.isNotEmpty()) {
                req.images.add(ScheduleImage(fileId))
            }
        }
        onShareCard()
    }

    // 공유 카드 처리 후에는 ogImage를 지정해 작성(type "1") 또는 수정 요청, 그 전에는 이미지 목록을 담고 공유 카드 처리
    private fun fanLogWrite() {
        if (isShareCardApi) {
            // Every item with a fileId overwrites ogImage, so the last one wins.
            uploadMediaTotalList.forEach { item ->
                val fileId = item.image?.fileId ?: ""
                if (fileId.isNotEmpty()) {
                    req.ogImage = fileId
                }
            }
            if (type == "1") {
                // 퀘스트 연동
                val userQuestId = intent.getIntExtra("userQuestId", 0)
                // The extra is removed so the quest id is sent at most once, even if the write is
                // retried. The default 0 means no quest.
                intent.removeExtra("userQuestId")
                if (userQuestId > 0) {
                    req.userQuestId = userQuestId
                }
                // 1 marks a write that started from a loaded draft.
                val temporary = if (fanLogTemporary != null) 1 else 0
                onFirebase(submit = 1, temporary = temporary)
                presenter.write(unitId, req)
            } else {
                // data must already be set for a modify, or lateinit throws.
                presenter.modify(unitId, data.id, req)
            }
        } else {
            // scheduleImage 리스트를 req에 담기
            uploadMediaTotalList.forEach { item ->
                val fileId = item.image?.fileId ?: ""
                if (fileId.isNotEmpty()) {
                    req.images.add(ScheduleImage(fileId))
                }
            }
            onShareCard()
        }
    }
}
