package me.brilelia.blip.view

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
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
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.CommentFilterClickListener
import me.brilelia.blip.listener.CommentTagClickListener
import me.brilelia.blip.listener.SelectionEditTextListener
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.CommentChildrenWriteReq
import me.brilelia.blip.model.CommentWriteReq
import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.TaggedComment
import me.brilelia.blip.presenter.CommentBottomPresenter
import me.brilelia.blip.presenter.contract.CommentBottomContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.blockDataCheck
import me.brilelia.blip.util.setFirebaseAnalyticsByLike
import me.brilelia.blip.util.setFirebaseAnalyticsByVoteTopic
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.view.base.BaseFragmentV2

class FanLogBottomCommentFragment : BaseFragmentV2<FragmentFanlogBottomCommentBinding>(), CommentBottomContract.View, SwipeRefreshLayout.OnRefreshListener,
    CommentFilterClickListener, CommentFilterDialogFragment.FilterClickListener, CommentClickListener, CommentMoreReportDialogFragment.MoreClickListener,
    CommentMoreModifyDialogFragment.MoreClickListener, CenterCommentDeleteDialogFragment.DeleteCommentClickListener, CommentTagClickListener,
    SelectionEditTextListener, CenterUserBlockDialogFragment.UserBlockClickListener {
    private var parentId: Long = 0L
    lateinit var presenter: CommentBottomPresenter
    private lateinit var fanLogData: FanLogData
    private var unitId: Int = 0
    private var contentId: Long = 0L
    private var contentType: Int = 0
    private lateinit var writeReq: CommentWriteReq
    private lateinit var writeType: String // CUSTOM "1:DEFAULT, 2:CHILD, 3:MODIFY, 4:CHILD_MODIFY"
    private lateinit var writeChildrenReq: CommentChildrenWriteReq
    private lateinit var commentList: ArrayList<Comments>
    private lateinit var commentIdList: ArrayList<Long>
    private var commentId: Long = 0L
    private var childId: Long = 0L
    private lateinit var commentDetailAdapter: CommentDetailAdapter
    private lateinit var profile: Profile
    private var targetProfile: Profile? = null
    private lateinit var type: String

    private var oldTextString: String? = null
    private var contentSubType: Int = 0
    private var topicTalkType: String = ""

    // Sets up the like button, the text watcher, the close control and the enter button
    private fun onClick() {
        binding.ivLike.setOnClickListener {
            // The like state is flipped from the button's current selection. The count is adjusted
            // locally before the request is sent.
            fanLogData.myLikeState = if (binding.ivLike.isSelected) 0 else 1
            fanLogData.likeCount = if (fanLogData.myLikeState == 1) fanLogData.likeCount + 1 else fanLogData.likeCount - 1
            binding.ivLike.isSelected = fanLogData.myLikeState == 1
            if (fanLogData.myLikeState == 1) {
                presenter.contentLike(unitId, contentId)
                setFirebaseAnalyticsByLike(700, -1, -1, contentId, -1, "like", "reaction")
            } else {
                presenter.contentLikeCancel(unitId, contentId)
                setFirebaseAnalyticsByLike(700, -1, -1, contentId, -1, "like", "reaction")
            }
        }
        binding.etDesc.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // Snapshot of the text before each edit. It is compared with the new text below
                // and restored when a reply edit loses its tag.
                oldTextString = s.toString()
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // An unchanged text ends the call here. This covers the setText calls below, which
                // fire this watcher again; without the check, the re-entry would run the backspace
                // logic a second time.
                if (oldTextString == s.toString()) return

                when (writeType) {
                    "1", "3" -> {
                        binding.ivEnter.isSelected = s.toString().trim().isNotEmpty()
                    }
                    "2", "4" -> {
                        var range = 0
                        targetProfile?.let { targetProfile ->
                            range = targetProfile.nicknameLtr.length + 2
                        }
                        try {
                            // This guard keeps substring from throwing while the text is shorter
                            // than the prefix. In that case Enter keeps its previous state.
                            if (s.toString().length >= range) {
                                binding.ivEnter.isSelected =
                                    s.toString().substring(range).trim().isNotEmpty()
                            }
                        } catch (e: Exception) {
                            setFirebaseCrashLogRecord("onTextChanged: $e")
                        }

                        // Fewer characters inserted than replaced means a deletion.
                        if (count < before) {
                            // DEL : BackSpace
                            targetProfile?.let { target ->
                                if (start == target.nicknameLtr.length + 1) {
                                    if (writeType == "2") {
                                        writeType = "1"
                                        targetProfile = null
                                        binding.clCommentChildren.visibility = View.GONE
                                        // Keeps only the text from the deletion point on, which
                                        // drops the rest of the tag. The reply then becomes a
                                        // plain comment with the cursor at 0.
                                        binding.etDesc.setText(binding.etDesc.text.toString().substring(start)) // 텍스트 재조합
                                        onCommentTaggedUser()
                                        onCommentSelection(0)
                                    } else if (writeType == "4") {
                                        // While editing a reply ("4"), the tag cannot be removed.
                                        // The old text is put back and the cursor is placed just
                                        // past the prefix.
                                        binding.etDesc.setText(oldTextString)
                                        onCommentTaggedUser()
                                        onCommentSelection(start + 1)
                                    }
                                }
                            }
                        }
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        binding.etDesc.setListener(this)
        binding.vCommentOtherClose.setOnClickListener {
            onCommentOtherClose()
        }
        binding.ivEnter.setOnBlockShortClick {
            val blockData = Hawk.get("blockData", BlockData(null))
            if (blockDataCheck(blockData)) {
                // An accumulated-report sanction shows a report dialog that cannot be cancelled.
                // Any other sanction goes to the block path.
                if (blockData.limitation?.reason ?: "" == "accumulation_report") {
                    // 누적신고 제재
                    val userReportDialogFragment = CenterUserReportDialogFragment.newInstance(profile.userId)
                    userReportDialogFragment.isCancelable = false
                    userReportDialogFragment.show(parentFragmentManager, "user_report")
                } else {
                    // 일반 제재
                    val blockStartTime = Hawk.get("blockStartTime${profile.userId}", "")
                    // The block dialog is shown once per sanction, keyed by the user id and the
                    // sanction start time. When the stored start time matches, only a toast is
                    // shown. A null start time compares as an empty string.
                    if (blockStartTime != blockData.limitation?.startTime ?: "") {
                        val userBlockDialogFragment = CenterUserBlockDialogFragment.newInstance(blockData.limitation, this@FanLogBottomCommentFragment)
                        userBlockDialogFragment.isCancelable = false
                        userBlockDialogFragment.show(parentFragmentManager, "user_block")
                    } else {
                        onToastCustom(getString(R.string.str_user_block_toast))
                    }
                }
            } else {
                when (writeType) {
                    "1" -> {
                        writeReq.comment = binding.etDesc.text.toString()
                        writeReq.taggedUserId = ""
                        if (writeReq.comment.trim().isNotEmpty()) {
                            // Disabled so that repeated taps cannot send the same comment twice.
                            binding.ivEnter.isClickable = false
                            setCommentEvent(writeReq.comment)
                            presenter.commentWrite(unitId, contentId, writeReq, type)
                            // The vote-topic event is logged only for content type 200 with
                            // subtype 21. An empty topicTalkType is logged as "none".
                            if (contentType == 200 && contentSubType == 21) {
                                setFirebaseAnalyticsByVoteTopic(
                                    contentSubType,
                                    contentId,
                                    if (topicTalkType.isNotEmpty()) topicTalkType else "none"
                                )
                            }
                        }
                    }
                    "2" -> {
                        val nicknameLength = targetProfile?.nicknameLtr ?: ""
                        // Sends only the reply body, without the nickname prefix.
                        writeChildrenReq.comment = binding.etDesc.text.toString().substring(nicknameLength.length + 2)
                        if (writeChildrenReq.comment.trim().isNotEmpty()) {
                            writeChildrenReq.parentId = parentId
                            writeChildrenReq.taggedComment = TaggedComment(commentId, targetProfile?.userId ?: "")
                            binding.ivEnter.isClickable = false
                            setCommentEvent(writeChildrenReq.comment)
                            presenter.commentChildrenWrite(unitId, contentId, writeChildrenReq, parentId, type)
                            if (contentType == 200 && contentSubType == 21) {
                                setFirebaseAnalyticsByVoteTopic(
                                    contentSubType,
                                    contentId,
                                    if (topicTalkType.isNotEmpty()) topicTalkType else "none"
                                )
                            }
                        }
                    }
                    else -> {
                        // Editing a comment ("3") or a reply ("4")
                        val nicknameLength = targetProfile?.nicknameLtr ?: ""
                        writeReq.comment =
                            binding.etDesc.text.toString().substring(if (nicknameLength.isNotEmpty()) nicknameLength.length + 2 else 0)
                        writeReq.taggedUserId = ""
                        if (writeReq.comment.trim().isNotEmpty()) {
                            writeChildrenReq.parentId = parentId
                            binding.ivEnter.isClickable = false
                            // commentIdList and commentList are matched by index. The edit is
                            // applied only when parentId is found.
                            val position = commentIdList.indexOf(parentId)
                            if (position != -1) {
                                val commentData = commentList[position]
                                Dlog.e("commentData: $commentData")
                                if (writeType == "3") {
                                    commentData.message = writeReq.comment
                                    commentData.edited = true
                                } else if (writeType == "4") {
                                    // For a reply edit, the id passed to commentModify is the
                                    // child's id rather than the parent's.
                                    writeChildrenReq.parentId = childId
                                    writeReq.taggedUserId = targetProfile?.userId ?: ""
                                    val childPosition = commentData.commentIdList.indexOf(childId)
                                    if (childPosition != -1) {
                                        val childData = commentData.commentList[childPosition]
                                        Dlog.e("childData: $childData")
                                        childData.message = writeReq.comment
                                        childData.edited = true
                                    }
                                }
                                binding.clCommentChildren.visibility = View.GONE
                                writeType = "1" // 기본 state
                                // The adapter row is one past the list index.
                                commentDetailAdapter.notifyItemChanged(position + 1)
                                // The local item is updated before the modify request is sent, and
                                // the input is then reset to the default comment state.
                                presenter.commentModify(unitId, contentId, writeChildrenReq.parentId, writeReq, type)
                                binding.ivEnter.isClickable = true
                                targetProfile = null
                                binding.etDesc.setText("")
                            }
                        }
                    }
                }
            }
        }
    }
}
