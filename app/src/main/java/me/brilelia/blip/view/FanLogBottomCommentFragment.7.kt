package me.brilelia.blip.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.adapter.CommentDetailAdapter
import me.brilelia.blip.databinding.FragmentFanlogBottomCommentBinding
import me.brilelia.blip.dialog.CenterCommentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CenterUserReportDialogFragment
import me.brilelia.blip.dialog.CommentFilterDialogFragment
import me.brilelia.blip.dialog.CommentMoreModifyDialogFragment
import me.brilelia.blip.dialog.CommentMoreReportDialogFragment
import me.brilelia.blip.eventbus.CommentCountEvent
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.CommentFilterClickListener
import me.brilelia.blip.listener.CommentTagClickListener
import me.brilelia.blip.listener.SelectionEditTextListener
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.Profile
import me.brilelia.blip.presenter.CommentBottomPresenter
import me.brilelia.blip.presenter.contract.CommentBottomContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.blockDataCheck
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.util.showKeyboard
import me.brilelia.blip.view.base.BaseFragmentV2
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.greenrobot.eventbus.EventBus

class FanLogBottomCommentFragment : BaseFragmentV2<FragmentFanlogBottomCommentBinding>(),
    CommentBottomContract.View, SwipeRefreshLayout.OnRefreshListener, CommentFilterClickListener,
    CommentFilterDialogFragment.FilterClickListener, CommentClickListener,
    CommentMoreReportDialogFragment.MoreClickListener, CommentMoreModifyDialogFragment.MoreClickListener,
    CenterCommentDeleteDialogFragment.DeleteCommentClickListener, CommentTagClickListener, SelectionEditTextListener,
    CenterUserBlockDialogFragment.UserBlockClickListener {

    private lateinit var commentList: ArrayList<Comments>
    private lateinit var commentDetailAdapter: CommentDetailAdapter
    private var contentId: Long = 0
    private var unitId = 0
    private var parentId: Long = 0
    private lateinit var type: String
    private var commentCount = 0
    private var writeType: String? = null
    private var targetProfile: Profile? = null
    private var childId: Long = 0
    private lateinit var commentIdList: ArrayList<Long>
    private lateinit var profile: Profile
    internal lateinit var presenter: CommentBottomPresenter

    /**
     * 댓글 복사 클릭 이벤트 처리
     */
    override fun copyClick(commentId: Long, parentId: Long) {
        // A parentId of 0 means a top-level comment. A reply is found through its parent's own id
        // list. An id that is not found does nothing.
        if (parentId == 0L) {
            val index = commentIdList.indexOf(commentId)
            if (index != -1) {
                val data = commentList[index]
                Dlog.e("data: $data")

                try {
                    // If activity is null, the cast throws. The catch records the error, and no
                    // toast is shown.
                    val clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText("copy", data.message))

                    onToastCustom(getString(R.string.str_common_copy_message))
                } catch (e: Exception) {
                    e.setFirebaseCrashLogRecord()
                }
            }
        } else {
            val index = commentIdList.indexOf(parentId)
            if (index != -1) {
                val parentData = commentList[index]
                Dlog.e("parentData: $parentData")

                val chileIndex = parentData.commentIdList.indexOf(commentId)
                if (chileIndex != -1) {
                    val data = parentData.commentList[chileIndex]
                    Dlog.e("data: $data")

                    try {
                        val clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        clipboard.setPrimaryClip(ClipData.newPlainText("copy", data.message))

                        onToastCustom(getString(R.string.str_common_copy_message))
                    } catch (e: Exception) {
                        e.setFirebaseCrashLogRecord()
                    }
                }
            }
        }
    }

    /**
     * 댓글 수정 클릭 이벤트 처리
     */
    override fun modifyClick(commentId: Long, parentId: Long) {
        // When nothing is stored, an empty BlockData is used, and editing is gated on
        // blockDataCheck.
        val blockData = Hawk.get("blockData", BlockData(null))
        val check = blockData.blockDataCheck()

        if (check) {
            val limitation = blockData.limitation
            val reason = limitation?.reason ?: ""

            // A restriction from accumulated reports always shows a dialog that cannot be
            // dismissed.
            if (reason == "accumulation_report") {
                val fragment = CenterUserReportDialogFragment.newInstance(profile.userId)
                fragment.isCancelable = false
                fragment.show(parentFragmentManager, "user_report")
            } else {
                // The block dialog is shown once per restriction start time, keyed by user. If the
                // stored start time matches the current one, only a toast is shown.
                val userBlockData = Hawk.get("blockStartTime${profile.userId}", "")
                val blockDataStartTime = blockData.limitation?.startTime ?: ""

                if (userBlockData != blockDataStartTime) {
                    val fragment = CenterUserBlockDialogFragment.newInstance(blockData.limitation, this)
                    fragment.isCancelable = false
                    fragment.show(parentFragmentManager, "user_block")
                } else {
                    onToastCustom(getString(R.string.str_user_block_toast))
                }
            }
        } else {
            if (parentId == 0L) {
                val index = commentIdList.indexOf(commentId)
                if (index != -1) {
                    val data = commentList[index]
                    Dlog.e("data: $data")

                    binding.clCommentChildren.visibility = View.VISIBLE
                    binding.tvCommentChildrenName.text = getString(R.string.str_comment_modify)

                    onShowKeyboard(index, 300)

                    // For an edit, "3" marks a top-level comment, and parentId holds that
                    // comment's own id.
                    writeType = "3"
                    this.parentId = data.commentId
                    targetProfile = null
                    binding.etDesc.setText(data.message)
                    onCommentTaggedUser()
                    // The cursor goes to the end of the prefilled text.
                    onCommentSelection(binding.etDesc.text.length)
                }
            } else {
                val index = commentIdList.indexOf(parentId)
                if (index != -1) {
                    val parentData = commentList[index]
                    Dlog.e("parentData: $parentData")

                    val childIndex = parentData.commentIdList.indexOf(commentId)
                    if (childIndex != -1) {
                        val data = parentData.commentList[childIndex]
                        Dlog.e("data: $data")

                        binding.clCommentChildren.visibility = View.VISIBLE
                        binding.tvCommentChildrenName.text = getString(R.string.str_comment_modify)

                        // This scrolls to the parent's row, not to the reply itself.
                        onShowKeyboard(index, 300)

                        // "4" marks a reply. parentId is the parent's id, and childId is the reply
                        // being edited.
                        writeType = "4"
                        this.parentId = parentData.commentId
                        targetProfile = data.taggedUser
                        childId = data.commentId
                        data.taggedUser?.let {
                            // The tag is put back into the text as "@nickname " so it stays
                            // editable along with the message.
                            binding.etDesc.setText("@${it.nicknameLtr} ${data.message}")
                        } ?: kotlin.run {
                            binding.etDesc.setText(data.message)
                        }
                        onCommentTaggedUser()
                        onCommentSelection(binding.etDesc.text.length)
                    }
                }
            }
        }
    }

    /**
     * 키보드 올리기
     */
    private fun onShowKeyboard(index: Int, delay: Int? = 0) {
        // Only 0 runs at once. Any other value, including null, waits a fixed 300 ms.
        // onSmoothScroll then adds its own 300 ms before scrolling.
        if (delay == 0) {
            try {
                binding.etDesc.requestFocus()
                activity?.showKeyboard(binding.etDesc)
            } catch (ignored: Exception) {
            }

            onSmoothScroll(index)
        } else {
            Handler(Looper.getMainLooper()).postDelayed({
                try {
                    binding.etDesc.requestFocus()
                    activity?.showKeyboard(binding.etDesc)
                } catch (ignored: Exception) {
                }

                onSmoothScroll(index)
            }, 300)
        }
    }

    /**
     * 스크롤 이동
     */
    private fun onSmoothScroll(index: Int) {
        // 대상 항목을 목록 맨 위로 맞춰 스크롤
        val smoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(mContext) {
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START
        }
        // The adapter row for commentList[i] is at position i + 1, so every list index is shifted
        // by one before it reaches the adapter or scroller.
        smoothScroller.targetPosition = index + 1

        Handler(Looper.getMainLooper()).postDelayed({
            try {
                getCommentDetailLayoutManager().startSmoothScroll(smoothScroller)
            } catch (ignored: Exception) {
            }
        }, 300)
    }

    /**
     * 댓글 삭제 클릭 이벤트 처리
     */
    override fun deleteClick(commentId: Long, parentId: Long) {
        val fragment = CenterCommentDeleteDialogFragment.newInstance(commentId, parentId, this)
        fragment.show(parentFragmentManager, "comment_delete")
    }

    /**
     * 댓글 삭제 확인 처리
     */
    override fun confirmDeleteClick(commentId: Long, parentId: Long) {
        onCommentOtherClose()

        if (parentId == 0L) {
            val index = commentIdList.indexOf(commentId)
            if (index != -1) {
                val data = commentList[index]
                Dlog.e("data: $data")

                // commentList and commentIdList are parallel, and the same index is removed from
                // both so that indexOf on the id list keeps matching the comment list.
                commentList.removeAt(index)
                commentIdList.removeAt(index)
                commentDetailAdapter.notifyItemRemoved(index + 1)

                // When the last top-level comment is removed, the whole adapter is rebound as
                // well.
                if (commentIdList.size == 0) {
                    commentDetailAdapter.notifyDataSetChanged()
                }

                // A top-level comment takes its replies with it. For example, a comment with 3
                // replies lowers the count by 4.
                commentCount -= 1
                commentCount -= data.childCount

                onCommentCountView()
                EventBus.getDefault().post(CommentCountEvent(contentId, type, commentCount))

                // Local state, the count view and the CommentCountEvent are updated before the
                // server delete is requested. The result of presenter.delete is not awaited here.
                presenter.delete(unitId, contentId, commentId, type)
            }
        } else {
            var index = commentIdList.indexOf(parentId)
            if (index != -1) {
                val parentData = commentList[index]
                Dlog.e("parentData: $parentData")

                val childIndex = parentData.commentIdList.indexOf(commentId)
                if (childIndex != -1) {
                    val data = parentData.commentList[childIndex]
                    Dlog.e("data: $data")

                    // The reply is removed from both of the parent's parallel lists. endPosition
                    // is then set to the remaining reply count.
                    parentData.commentList.removeAt(childIndex)
                    parentData.commentIdList.removeAt(childIndex)
                    parentData.endPosition = parentData.commentList.size
                    parentData.childCount -= 1

                    commentCount -= 1

                    EventBus.getDefault().post(CommentCountEvent(contentId, type, commentCount))

                    // Only the parent's row is rebound, because replies are drawn inside it.
                    commentDetailAdapter.notifyItemChanged(index + 1)

                    presenter.delete(unitId, contentId, commentId, type)
                }
            }
        }
    }
}
