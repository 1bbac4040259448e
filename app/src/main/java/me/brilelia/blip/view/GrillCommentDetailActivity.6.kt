package me.brilelia.blip.view

import android.view.View
import com.orhanobut.hawk.Hawk
import java.io.IOException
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
import me.brilelia.blip.model.CommentTag
import me.brilelia.blip.model.GrillData
import me.brilelia.blip.model.ImageInfo
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.UploadMediaImageReq
import me.brilelia.blip.presenter.GrillCommentDetailPresenter
import me.brilelia.blip.presenter.contract.GrillCommentDetailContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getGrillParsing
import me.brilelia.blip.util.getUri2ImageInfo
import me.brilelia.blip.util.getUri2MimeTypeV2
import me.brilelia.blip.util.hideKeyboard
import me.brilelia.blip.util.isUriStorageCheck
import me.brilelia.blip.util.isVisibleAnimation
import me.brilelia.blip.util.setFirebaseAnalyticsByCreateComment
import me.brilelia.blip.util.setFirebaseAnalyticsByQuickCommentUsed
import me.brilelia.blip.util.setFirebaseAnalyticsByToggleThreadDescription
import me.brilelia.blip.util.setFirebaseLog
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovement
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementGrillComment

class GrillCommentDetailActivity :
    BaseActivityV2<ActivityGrillCommentDetailBinding>(),
    GrillCommentDetailContract.View,
    TextViewClickMovement.OnTextViewClickMovementListener,
    TextViewClickMovementGrillComment.OnTextViewClickMovementListener,
    GrillCommentDetailClickListener,
    GrillTextDialogFragment.GrillTextClickListener,
    GrillImageDialogFragment.GrillImageClickListener,
    GrillOpenGraphDialogFragment.GrillOpenGraphClickListener,
    CommentTagClickListener, CollectionImageFullClickListener,
    GrillWelcomeDialogFragment.GrillWelcomeClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterCommunityInfoDialogFragment.CommunityInfoClickListener,
    CenterCommunityEndDialogFragment.CommunityEndClickListener {
    companion object {
        /**
         * Held in the companion object, so the open/closed flag is shared by every instance of
         * this activity and outlives any single one.
         */
        private var isArrowFullMode = false //head Arrow Open Flag
    }

    private var grillId = 0L
    private var unitId = 0

    private var contentType = 0
    private var contentSubType = 0
    private var totalIdx = 0
    private var nextIdx = 0
    private var checkIndex = 0
    private var targetProfile: Profile? = null

    lateinit var presenter: GrillCommentDetailPresenter
    private lateinit var data: GrillData
    private lateinit var writeType: String
    private lateinit var commentTagList: ArrayList<CommentTag>
    private lateinit var commentTagSelectPositionList: ArrayList<Int>
    private lateinit var imageInfo: ImageInfo

    /** 업로드 리스트 */
    private lateinit var uploadMediaTotalList: ArrayList<Media>
    private lateinit var uploadMediaIndexList: ArrayList<Int>

    /** 선택한 이미지 중에 업로드 될 리스트 */
    private lateinit var selectImageScheduleList: ArrayList<Media>
    private lateinit var uploadMediaImageReq: UploadMediaImageReq

    /* Head Arrow */
    private fun onArrowClick() {
        // The new state comes from the arrow view's selected state, not from the stored flag, so
        // the view and the flag are brought back into line on each tap.
        isArrowFullMode = !binding.ivArrow.isSelected
        binding.ivArrow.isSelected = isArrowFullMode
        binding.clMessage.visibility = if (isArrowFullMode) View.VISIBLE else View.GONE
        if (isArrowFullMode) {
            binding.vShadow.visibility = View.INVISIBLE
            presenter.grillInit(unitId, grillId)
        } else {
            binding.vShadow.visibility = View.INVISIBLE
        }

        setFirebaseAnalyticsByToggleThreadDescription(
            data.id,
            data.type ?: "none",
            if (isArrowFullMode) "open" else "close"
        )
        // 저장된 배너 목록에 grillId 가 없을 때만 배너 표시를 토글
        if (!Hawk.get("grillBannerList", ArrayList<Long>()).contains(grillId)) {
            binding.clBanner.isVisibleAnimation(!isArrowFullMode, 200)
        }

    }

    /* 다른 답글 클릭시 닫기 E */
    private fun onCommentOtherClose() {
        hideKeyboard()
        // Leaving the reply target resets writeType to "1", clears targetProfile and clears the
        // selected tag positions.
        binding.clCommentChildren.visibility = View.GONE
        binding.ivPhoto.visibility = View.VISIBLE
        binding.etDesc.setText("")
        commentTagSelectPositionList.clear()
        writeType = "1"
        targetProfile = null
        binding.ivEnter.isSelected = false
    }

    private fun setCommentEvent(comment: String) {
        // This counts selected tags whose text appears in the comment. Tags with null text never
        // count, and a position listed twice counts twice.
        val tagCount = commentTagSelectPositionList.filter { commentTagList[it].tag?.let { it1 -> comment.contains(it1) } == true }.size
        commentTagSelectPositionList.forEach {
            val tag = commentTagList[it]
            if (tag.tag?.let { item -> comment.contains(item) } == true) {
                setFirebaseAnalyticsByQuickCommentUsed(
                    contentType,
                    contentSubType,
                    if (tag.type == 1) 1 else 0,
                    tag.tag,
                    "thread"
                )
            }
        }
        setFirebaseAnalyticsByCreateComment(
            contentType,
            contentSubType,
            tagCount,
            "thread",
            if (writeType != "1") 1 else 0
        )
    }

    /**
     * 이미지 Multi Send to Server
     */
    private fun writeImage() {
        // An image whose URI fails the storage check, or throws IOException during it, is dropped
        // from selectImageScheduleList. If any image is dropped, a toast is shown and nothing is
        // uploaded. The dropped images stay out of the list on the next attempt.
        var deleteFlag = false
        val iterator = selectImageScheduleList.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.mediaType == "I") {
                item.image?.let { image ->
                    if (image.imageUri != null) {
                        val check = try {
                            isUriStorageCheck(this, image.imageUri!!)
                        } catch (e: IOException) {
                            Dlog.e("e: $e")
                            false
                        }
                        if (!check) {
                            iterator.remove()
                            deleteFlag = true
                        }
                    }
                }
            }
        }

        if (deleteFlag) {
            onToastCustom("이미지가 존재하지 않습니다")
            return
        }

        uploadMediaTotalList.clear()
        uploadMediaTotalList.addAll(selectImageScheduleList)

        uploadMediaIndexList = ArrayList()
        checkIndex = 0

        // An item with both a non-empty path and an imageUri is added twice. For example, items
        // [path only, uri only, both] give [0, 1, 2, 2].
        for (i in 0 until uploadMediaTotalList.size) {
            if (!uploadMediaTotalList[i].image?.path.isNullOrEmpty()) {
                uploadMediaIndexList.add(i)
            }
            if (uploadMediaTotalList[i].image?.imageUri != null) {
                uploadMediaIndexList.add(i)
            }
        }
        loading(true)

        if (uploadMediaIndexList.size > 0) {
            // totalIdx is the number of upload steps. checkIndex is the current step, and nextIdx
            // is that step's position in uploadMediaTotalList.
            nextIdx = uploadMediaIndexList[checkIndex]
            totalIdx = uploadMediaIndexList.size

            onMediaUpload()
        }
    }

    /**
     * 이미지 Multi Upload
     */
    private fun onMediaUpload() {

        // nextIdx must be a valid index into uploadMediaTotalList.
        val item = uploadMediaTotalList[nextIdx]
        val image = item.image

        // Only "I" media builds a request. Any other type sends nothing.
        when (item.mediaType) {
            "I" -> {
                uploadMediaImageReq = UploadMediaImageReq("11", "", "", 0, 0, 0, null, grillId.toString())
                // imageUri must be non-null here, because the !! throws otherwise.
                image?.imageUri!!.apply {
                    uploadMediaImageReq.mimeType = getUri2MimeTypeV2(this@GrillCommentDetailActivity, this)

                    imageInfo = getUri2ImageInfo(this@GrillCommentDetailActivity, image.imageUri!!)
                    uploadMediaImageReq.width = imageInfo.width
                    uploadMediaImageReq.height = imageInfo.height
                    uploadMediaImageReq.fileSize = imageInfo.volume
                    uploadMediaImageReq.fileName = imageInfo.fileName

                    // The measured size is written back onto the media item as well as onto the
                    // request.
                    item.width = uploadMediaImageReq.width
                    item.height = uploadMediaImageReq.height

                    setFirebaseLog("uploadMediaImageReq: $uploadMediaImageReq")
                    presenter.uploadImageRequest(uploadMediaImageReq)
                }
            }
        }
    }

    /**
     * 그릴 정상 초기화
     */
    override fun grillInitNext(data: GrillData) {
        // The data is parsed and stored before onDataSet, onDateTimer and onJoinUser run.
        data.getGrillParsing()
        this.data = data

        onDataSet()
        onDateTimer()
        onJoinUser()
    }

}
