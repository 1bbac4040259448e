package me.brilelia.blip.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearSmoothScroller
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivityGrillCommentDetailBinding
import me.brilelia.blip.dialog.CenterCommunityEndDialogFragment
import me.brilelia.blip.dialog.CenterCommunityInfoDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CenterUserReportDialogFragment
import me.brilelia.blip.dialog.GrillImageDialogFragment
import me.brilelia.blip.dialog.GrillOpenGraphDialogFragment
import me.brilelia.blip.dialog.GrillTextDialogFragment
import me.brilelia.blip.dialog.GrillWelcomeDialogFragment
import me.brilelia.blip.listener.CollectionImageFullClickListener
import me.brilelia.blip.listener.CommentTagClickListener
import me.brilelia.blip.listener.GrillCommentDetailClickListener
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.CommentTag
import me.brilelia.blip.model.GrillComment
import me.brilelia.blip.model.GrillData
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.Profile
import me.brilelia.blip.presenter.contract.GrillCommentDetailContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.blockDataCheck
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.util.setFirebaseLog
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovement
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementGrillComment

/**
 * Screen for one grill's comments; implements the text, image, link, tag, block and login dialog
 * callbacks shown here.
 */
class GrillCommentDetailActivity : BaseActivityV2<ActivityGrillCommentDetailBinding>(), GrillCommentDetailContract.View,
    TextViewClickMovement.OnTextViewClickMovementListener, TextViewClickMovementGrillComment.OnTextViewClickMovementListener,
    GrillCommentDetailClickListener, GrillTextDialogFragment.GrillTextClickListener, GrillImageDialogFragment.GrillImageClickListener,
    GrillOpenGraphDialogFragment.GrillOpenGraphClickListener, CommentTagClickListener, CollectionImageFullClickListener,
    GrillWelcomeDialogFragment.GrillWelcomeClickListener, CenterUserBlockDialogFragment.UserBlockClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener, CenterCommunityInfoDialogFragment.CommunityInfoClickListener,
    CenterCommunityEndDialogFragment.CommunityEndClickListener
{
    private lateinit var data: GrillData
    private lateinit var profile: Profile
    private lateinit var grillCommentList: ArrayList<GrillComment>
    // Holds the id of each entry in grillCommentList at the same index; lookups find a position
    // here and read grillCommentList with it, so both lists must keep the same order and length.
    private lateinit var grillCommentIdList: ArrayList<Long>
    private var grillId: Long = 0
    private lateinit var fullGrillComment: GrillComment
    private lateinit var collectionDetailList: ArrayList<Media>
    private var imageUrl: String? = null
    private var imageType = 0
    private lateinit var commentTagList: ArrayList<CommentTag>
    private lateinit var commentTagSelectPositionList: ArrayList<Int>
    private lateinit var writeType: String
    private var isThreadJoin = false
    private var isPreview = false

    private fun onSmoothScroll(index: Int) {
        val smoothScroller = object : LinearSmoothScroller(this) {
            // Aligns the target item with the top of the list instead of scrolling it just into
            // view.
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START
        }
        smoothScroller.targetPosition = index
        // The scroll starts 300 ms later on the main thread, not at once.
        Handler(Looper.getMainLooper()).postDelayed({
            grillDetailLayoutManager
                .startSmoothScroll(smoothScroller)
        }, 300)
    }

    private fun onCommentSelection(index: Int) {
        // EditText.setSelection throws IndexOutOfBoundsException for an index beyond the text
        // length; it is logged here so a bad index does not crash the screen.
        try {
            binding.etDesc.setSelection(index)
        } catch (e: Exception) {
            setFirebaseLog(e)
        }
    }

    private fun profileItemClick(author: Profile) {
        if (!onPreviewCheck()) {
            // Official authors always open the notice screen, even if marked as blocked.
            if (author.isOfficial == true) { //운영자일 경우 운영자 탭으로 이동
                startActivity(Intent(this, NoticeActivity::class.java))
            } else {
                if (author.isBlocked == true) {
                    onToastCustom(getString(R.string.str_user_block_content_detail_toast))
                } else {
                    val intent = Intent(this, FanLogContainActivity::class.java)
                    intent.putExtra("data", bundleOf("userProfile" to author, "where" to "thread"))
                    startActivity(intent)
                }
            }
        }
    }

    // Shows the login dialog as a side effect when previewing; callers carry on only when this
    // returns false.
    private fun onPreviewCheck(): Boolean {
        if (isPreview) {
            val dialog = CenterLoginOtherDialogFragment.newInstance(this)
            dialog.show(supportFragmentManager, "login_other_simple")
        }
        return isPreview
    }

    override fun replyClick(commentId: Long) {
        commentReplyItemClick(commentId)
    }

    override fun copyClick(commentId: Long) {
        val index = grillCommentIdList.indexOf(commentId)
        // An id not in the list is ignored.
        if (index != -1) {
            val data = grillCommentList[index]
            Dlog.e("data: $data")
            try {
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("copy", data.message)
                clipboard.setPrimaryClip(clip)
                onToastCustom(getString(R.string.str_common_copy_message))
            } catch (e: Exception) {
                setFirebaseCrashLogRecord(e)
            }
        }
    }

    override fun reportClick(commentId: Long) {
        if (!onPreviewCheck()) {
            // With nothing stored, BlockData(null) is used.
            val blockData: BlockData = Hawk.get("blockData", BlockData(null))
            if (blockDataCheck(blockData)) {
                // A restriction with the "accumulation_report" reason always shows the report
                // dialog, which cannot be dismissed by tapping outside.
                if ((blockData.limitation?.reason ?: "") == "accumulation_report") {
                    val dialog = CenterUserReportDialogFragment.newInstance(userId = profile.userId)
                    dialog.isCancelable = false
                    dialog.show(supportFragmentManager, "user_report")
                } else {
                    // The block dialog shows only while the start time stored for this user
                    // differs from the current restriction's start time; when they match, only a
                    // toast appears.
                    if (Hawk.get(
                            "blockStartTime" + profile.userId, ""
                        ) != (blockData.limitation?.startTime ?: "")
                    ) {
                        val dialog = CenterUserBlockDialogFragment.newInstance(blockData.limitation, this@GrillCommentDetailActivity)
                        dialog.isCancelable = false
                        dialog.show(supportFragmentManager, "user_block")
                    } else {
                        onToastCustom(getString(R.string.str_user_block_toast))
                    }
                }
            } else {
                // Only a user with no restriction reaches the report screen.
                val intent = Intent(this@GrillCommentDetailActivity, ReportGrillCommentActivity::class.java)
                intent.putExtra("grillId", grillId)
                intent.putExtra("commentId", commentId)
                startActivity(intent)
            }
        }
    }

    override fun imageReplyClick(commentId: Long) {
        commentReplyItemClick(commentId)
    }

    override fun imageCopyClick(commentId: Long) {
        imageType = 2
        permissionStorageCheck()
    }

    override fun imageReportClick(commentId: Long) {
        if (!onPreviewCheck()) {
            val blockData: BlockData = Hawk.get("blockData", BlockData(null))
            if (blockDataCheck(blockData)) {
                if ((blockData.limitation?.reason ?: "") == "accumulation_report") {
                    val dialog = CenterUserReportDialogFragment.newInstance(userId = profile.userId)
                    dialog.isCancelable = false
                    dialog.show(supportFragmentManager, "user_report")
                } else {
                    if (Hawk.get("blockStartTime" + profile.userId, "") != (blockData.limitation?.startTime ?: "")) {
                        val dialog = CenterUserBlockDialogFragment.newInstance(blockData.limitation, this@GrillCommentDetailActivity)
                        dialog.isCancelable = false
                        dialog.show(supportFragmentManager, "user_block")
                    } else {
                        onToastCustom(getString(R.string.str_user_block_toast))
                    }
                }
            } else {
                val intent = Intent(this@GrillCommentDetailActivity, ReportGrillCommentActivity::class.java)
                intent.putExtra("grillId", grillId)
                intent.putExtra("commentId", commentId)
                startActivity(intent)
            }
        }
    }

    override fun openGraphCopyClick(commentId: Long) {
        val index = grillCommentIdList.indexOf(commentId)
        if (index != -1) {
            val data = grillCommentList[index]
            Dlog.e("data: ${this.data}")
            // Comments without open graph data do nothing, so no empty link is copied.
            data.openGraph?.let { openGraph ->
                try {
                    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText("copy", openGraph.url)
                    clipboard.setPrimaryClip(clip)
                    onToastCustom(getString(R.string.str_common_copy_message))
                } catch (e: Exception) {
                    setFirebaseCrashLogRecord(e)
                }
            }
        }
    }

    override fun openGraphShareClick(commentId: Long) {
        val index = grillCommentIdList.indexOf(commentId)
        if (index != -1) {
            val data = grillCommentList[index]
            Dlog.e("data: ${this.data}")
            // Shares only the link URL through the system chooser; a comment without open graph
            // data does nothing.
            data.openGraph?.let { openGraph ->
                val sendIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, openGraph.url)
                    type = "text/plain"
                }

                val shareIntent = Intent.createChooser(sendIntent, "Blip")
                startActivity(shareIntent)
            }
        }
    }

    override fun commentTagItemClick(position: Int) {
        if (writeType == "1" || writeType == "2") {
            // For write types "1" and "2", each tag position is recorded at most once; repeat
            // clicks still insert the text again.
            if (commentTagSelectPositionList.indexOf(position) == -1) commentTagSelectPositionList.add(position)
        }
        // The tag is inserted only if the text stays within 500 characters: 490 + an 8-character
        // tag gives 498 and is inserted, 490 + 11 gives 501 and the click does nothing.
        if (binding.etDesc.text.length + commentTagList[position].tag.length <= 500) {
            val index = binding.etDesc.selectionStart
            var sb = binding.etDesc.text.toString()
            sb = StringBuilder(sb).insert(index, commentTagList[position].tag).toString()
            binding.etDesc.setText(sb)
            // Puts the cursor just after the inserted tag, e.g. inserting 5 characters at index 3
            // leaves it at 8.
            onCommentSelection(index + commentTagList[position].tag.length)
        }
    }

    override fun collectionImageFullItemLongClick(position: Int) {
        val image = collectionDetailList[position].image
        image?.let {
            // With no image or no fileId, no URL is stored and no dialog opens.
            it.fileId?.let { fileId ->
                val baseUrl = getString(R.string.url_image_file)
                imageUrl = baseUrl + fileId
                val dialog = GrillImageDialogFragment.newInstance(itemId = fullGrillComment.id,
                    isMine = fullGrillComment.author?.userId == profile.userId, isThreadJoin = isThreadJoin, listener = this@GrillCommentDetailActivity)
                dialog.show(supportFragmentManager, "grill_text")
            }
        }
    }
}
