package me.brilelia.blip.view

import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.view.View
import androidx.exifinterface.media.ExifInterface
import java.io.ByteArrayOutputStream
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivityGrillCommentDetailBinding
import me.brilelia.blip.dialog.CenterCommunityEndDialogFragment
import me.brilelia.blip.dialog.CenterCommunityInfoDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.GrillImageDialogFragment
import me.brilelia.blip.dialog.GrillOpenGraphDialogFragment
import me.brilelia.blip.dialog.GrillTextDialogFragment
import me.brilelia.blip.dialog.GrillWelcomeDialogFragment
import me.brilelia.blip.listener.CollectionImageFullClickListener
import me.brilelia.blip.listener.CommentTagClickListener
import me.brilelia.blip.listener.GrillCommentDetailClickListener
import me.brilelia.blip.model.GrillComment
import me.brilelia.blip.model.GrillCommentData
import me.brilelia.blip.model.GrillCommentWriteReq
import me.brilelia.blip.model.GrillImage
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.model.UploadImageRequestData
import me.brilelia.blip.model.UploadMediaImageReq
import me.brilelia.blip.presenter.GrillCommentDetailPresenter
import me.brilelia.blip.presenter.contract.GrillCommentDetailContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getRadarParsing
import me.brilelia.blip.util.getTopicParsing
import me.brilelia.blip.util.getImageUriBitmap
import me.brilelia.blip.util.resizeBitmapImage
import me.brilelia.blip.util.setFirebaseAnalyticsByCreateImageComment
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.crop.BitmapUtils
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovement
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementGrillComment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class GrillCommentDetailActivity : BaseActivityV2<ActivityGrillCommentDetailBinding>(), GrillCommentDetailContract.View, TextViewClickMovement.OnTextViewClickMovementListener, TextViewClickMovementGrillComment.OnTextViewClickMovementListener, GrillCommentDetailClickListener, GrillTextDialogFragment.GrillTextClickListener, GrillImageDialogFragment.GrillImageClickListener, GrillOpenGraphDialogFragment.GrillOpenGraphClickListener, CommentTagClickListener, CollectionImageFullClickListener, GrillWelcomeDialogFragment.GrillWelcomeClickListener, CenterUserBlockDialogFragment.UserBlockClickListener, CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener, CenterCommunityInfoDialogFragment.CommunityInfoClickListener, CenterCommunityEndDialogFragment.CommunityEndClickListener {
    private var grillId: Long = 0
    private var unitId: Int = 0
    private lateinit var grillCommentList: ArrayList<GrillComment>
    lateinit var presenter: GrillCommentDetailPresenter
    private lateinit var writeReq: GrillCommentWriteReq
    private var writeType: String? = null
    private lateinit var commentTagSelectPositionList: ArrayList<Int>

    private var nextPath: String = ""

    private lateinit var uploadMediaTotalList: ArrayList<Media>
    private lateinit var uploadMediaImageReq: UploadMediaImageReq
    private lateinit var uploadMediaIndexList: ArrayList<Int>
    private var checkIndex = 0
    private var totalIdx = 0
    private var nextIdx = 0
    private var testIndex = 0
    private var testTotalIndex = 0

    override fun uploadImageRequestNext(data: UploadImageRequestData?) {
        data?.let {
            // The server's fileId is stored on the media item, because uploadFileNext and
            // grillCommentWrite read it later.
            uploadMediaTotalList[nextIdx].image?.fileId = it.fileId
            val body: RequestBody
            // 업로드 파일 확인
            if (uploadMediaImageReq.mimeType.contains("gif")) {
                val inputStream = contentResolver.openInputStream(uploadMediaTotalList[nextIdx].image?.imageUri!!)
                val byteArray = ByteArray(inputStream!!.available())
                while (inputStream.read(byteArray) != -1) { }
                body = byteArray.toRequestBody(uploadMediaImageReq.mimeType.toMediaType())
            } else {
                var degree = 0

                val bitmap: Bitmap
                // EXIF orientation is read only below API 28. On API 28 and above, degree stays 0
                // and no rotation is applied here.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    val inputStream = uploadMediaTotalList[nextIdx].image?.imageUri?.let { uri ->
                        contentResolver.openInputStream(
                            uri
                        )
                    }
                    val exifInterface = inputStream?.let { ExifInterface(it) }
                    if (exifInterface != null) {
                        // Missing tags fall back to ORIENTATION_NORMAL. Flip and transpose values
                        // match no branch, so they also leave degree at 0.
                        when (exifInterface.getAttributeInt(
                            ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_NORMAL
                        )) {
                            ExifInterface.ORIENTATION_ROTATE_90 -> degree = 90

                            ExifInterface.ORIENTATION_ROTATE_180 -> degree = 180

                            ExifInterface.ORIENTATION_ROTATE_270 -> degree = 270
                        }
                    }
                }

                val imageUriBitmap = getImageUriBitmap(this, uploadMediaTotalList[nextIdx].image?.imageUri!!)
                if (imageUriBitmap != null) {
                    // The bitmap is resized first and rotated second, so the rotation works on the
                    // smaller image.
                    bitmap = BitmapUtils.rotateBitmap(
                        resizeBitmapImage(imageUriBitmap, 1024),
                        degree
                    )
                    val stream = ByteArrayOutputStream()
                    // Decoded images are always re-encoded as JPEG at quality 100, whatever their
                    // source format was.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                    val byteArray = stream.toByteArray()
                    body = byteArray.toRequestBody(uploadMediaImageReq.mimeType.toMediaType())
                } else {
                    val inputStream = contentResolver.openInputStream(uploadMediaTotalList[nextIdx].image?.imageUri!!)
                    val byteArray = ByteArray(inputStream!!.available())
                    while (inputStream.read(byteArray) != -1) { }
                    body = byteArray.toRequestBody(uploadMediaImageReq.mimeType.toMediaType())
                }
            }
            presenter.uploadFile(uploadMediaImageReq.mimeType, it.uploadPath, body)
        } ?: kotlin.run {
            loading(false)
            onToastCustom(getString(R.string.str_common_error_1))
        }

    }

    override fun uploadFileNext() {
        presenter.uploadPatch(uploadMediaTotalList[nextIdx].image?.fileId!!)
    }

    override fun uploadPatchNext() {
        // checkIndex counts finished uploads and totalIdx is the target count.
        // uploadMediaIndexList maps each count to a position in uploadMediaTotalList. With the
        // list [0, 2] and totalIdx 2, the first patch sets nextIdx to 2, and the second patch
        // triggers the write.
        checkIndex++
        Dlog.e("$checkIndex개 업로드 진행")
        if (checkIndex < totalIdx) {
            nextIdx = uploadMediaIndexList[checkIndex]
            onMediaUpload()
        } else {
            grillCommentWrite()
        }
    }

    private fun grillCommentWrite() {
        Dlog.e("$checkIndex개 업로드 완료")
        for (i in uploadMediaTotalList) {
            val fileId = i.image?.fileId ?: ""
            // Media without a fileId are skipped.
            if (fileId.isNotEmpty()) {
                val w = i.width ?: 0
                val h = i.height ?: 0
                val imageSizeArr = arrayListOf<Int>()
                // A size is sent only when both width and height are positive. Otherwise an empty
                // list goes with the image.
                if (w > 0 && h > 0) {
                    imageSizeArr.clear()
                    imageSizeArr.add(w)
                    imageSizeArr.add(h)
                }
                writeReq.images.clear()
                writeReq.images.add(GrillImage(fileId, imageSizeArr, i.mediaType))
            }
        }
        // An image comment carries no text.
        writeReq.message = null
        presenter.grillCommentWrite(unitId, grillId, writeReq, type = "image")
    }

    override fun grillCommentWriteNext(data: GrillCommentData, type: String) {
        loading(false)
        binding.etDesc.setText("")
        binding.ivEnter.isClickable = true
        commentTagSelectPositionList.clear()
        writeType = "1"
        binding.clCommentChildren.visibility = View.GONE
        binding.ivPhoto.visibility = View.VISIBLE

        // An empty list is reloaded in full. Otherwise the list scrolls to the top and loads more
        // only when nextPath is set. If nextPath is empty, nothing is reloaded.
        if (grillCommentList.size == 0) {
            presenter.grillComment(unitId, grillId)
        } else {
            if (nextPath.isNotEmpty()) {
                // 리스트의 최상단으로 스크롤
                getGrillDetailLayoutManager().scrollToPositionWithOffset(0, 0)
                // 코멘트 업데이트를 위해 추가로 코멘트 리스트를 로드한다.
                presenter.grillCommentLowerLoadMore(nextPath)
            }
        }

        when (type) {
            "image" -> {
                setFirebaseAnalyticsByCreateImageComment("thread")
            }
        }
    }

    override fun grillCommentWriteTestNext(data: GrillCommentData) {
        // Writes repeat until testIndex reaches testTotalIndex. Each message gets the index as a
        // suffix, so the text "hi" with testIndex 0 next sends "hi_1". The timer starts only after
        // the last write.
        if (testIndex == testTotalIndex) {
            loading(false)
            binding.etDesc.setText("")
            binding.ivEnter.isClickable = true
            commentTagSelectPositionList.clear()

            if (grillCommentList.size == 0) {
                presenter.grillComment(unitId, grillId)
            } else {
                if (nextPath.isNotEmpty()) {
                    // 리스트의 최상단으로 스크롤
                    getGrillDetailLayoutManager().scrollToPositionWithOffset(0, 0)
                    // 코멘트 업데이트를 위해 추가로 코멘트 리스트를 로드한다.
                    presenter.grillCommentLowerLoadMore(nextPath)
                }
            }
            grillCommentTimerStart()
        } else {
            testIndex++
            presenter.grillCommentWriteTest(unitId, grillId, GrillCommentWriteReq(
                message = "${binding.etDesc.text}_$testIndex", images = arrayListOf()
            ))
        }
    }

    override fun radarNext(data: RadarsData) {
        loading(false)
        getRadarParsing(data)
        val i = Intent(this, RadarDetailActivity::class.java)
        i.putExtra("data", data)
        startActivity(i)
    }

    override fun topicNext(data: TopicsData) {
        loading(false)
        getTopicParsing(data)
        lateinit var intent: Intent
        // Only the types 10, 20 and 21 assign intent. Any other type leaves the lateinit unset,
        // and reading it at startActivity throws UninitializedPropertyAccessException.
        when (data.type) {
            // Each type casts item to its own model class, so an item that doesn't match its type
            // throws ClassCastException.
            10 -> intent = Intent(this, TopicAOrBDetailActivity::class.java).apply { putExtra("data", data.item as TopicAOrB) }
            20 -> intent = Intent(this, TopicPollDetailActivity::class.java).apply { putExtra("data", data.item as TopicPoll) }
            21 -> intent = Intent(this, TopicTalkDetailActivity::class.java).apply { putExtra("data", data.item as TopicTalk); putExtra("dataType", data.type) }
        }
        startActivity(intent)
    }

    companion object
}
