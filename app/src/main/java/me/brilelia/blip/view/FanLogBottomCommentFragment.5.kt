package me.brilelia.blip.view

import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.firebase.crashlytics.FirebaseCrashlytics

import me.brilelia.blip.R
import me.brilelia.blip.adapter.CommentDetailAdapter
import me.brilelia.blip.databinding.FragmentFanlogBottomCommentBinding
import me.brilelia.blip.dialog.CenterCommentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CommentFilterDialogFragment
import me.brilelia.blip.dialog.CommentMoreModifyDialogFragment
import me.brilelia.blip.dialog.CommentMoreReportDialogFragment
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.CommentFilterClickListener
import me.brilelia.blip.listener.CommentTagClickListener
import me.brilelia.blip.listener.SelectionEditTextListener
import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.Profile
import me.brilelia.blip.presenter.CommentBottomPresenter
import me.brilelia.blip.presenter.contract.CommentBottomContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.setFirebaseAnalyticsByLike
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.view.base.BaseFragmentV2

class FanLogBottomCommentFragment :
    BaseFragmentV2<FragmentFanlogBottomCommentBinding>(), CommentBottomContract.View, SwipeRefreshLayout.OnRefreshListener,
    CommentFilterClickListener, CommentFilterDialogFragment.FilterClickListener, CommentClickListener,
    CommentMoreReportDialogFragment.MoreClickListener, CommentMoreModifyDialogFragment.MoreClickListener,
    CenterCommentDeleteDialogFragment.DeleteCommentClickListener, CommentTagClickListener, SelectionEditTextListener,
    CenterUserBlockDialogFragment.UserBlockClickListener {

    private lateinit var commentDetailAdapter: CommentDetailAdapter
    private var commentId: Long = 0
    /**
     * Must stay index-aligned with commentList, since an index found here is used to read
     * commentList.
     */
    private lateinit var commentIdList: ArrayList<Long>
    private lateinit var commentList: ArrayList<Comments>
    private lateinit var commentTagSelectPositionList: ArrayList<Int>
    private var contentId: Long = 0
    private var contentType: Int = 0
    private var likeCount: Int = 0
    private var parentId: Long = 0
    lateinit var presenter: CommentBottomPresenter
    private var targetProfile: Profile? = null
    private lateinit var type: String
    private var unitId: Int = 0
    private var writeType: String? = null
    var nextPath: String? = null
    private var contentSubType: Int = 0
    private var contentSourceId: Int = 0
    private var topicTalkType: String = ""
    private var category: String = ""

    override fun commentItemChildrenLikeClick(commentId: Long, isLike: Boolean, parentId: Long) {
        // Adapter positions are list index plus one throughout this class, so `index + 1` is the
        // parent comment's row.
        val index = commentIdList.indexOf(parentId)
        if (index != -1) {
            val parentData = commentList[index]
            Dlog.e("parentData: $parentData")
            val position = parentData.commentIdList.indexOf(commentId)
            if (position != -1) {
                val data = parentData.commentList[position]
                Dlog.e("data: $data")

                // Local state is changed before the presenter call, so the row shows the new like
                // state without waiting for the server.
                data.myLikeState = if (isLike) 1 else 0
                // This shadows the likeCount field; only the reply's own count is changed.
                var likeCount = data.likeCount
                likeCount = if (isLike) ++likeCount else --likeCount
                data.likeCount = likeCount
                val likeType: String
                if (isLike) {
                    // A like refreshes the row after 1.5 seconds, while an unlike refreshes it at
                    // once.
                    Handler(Looper.getMainLooper()).postDelayed({
                        commentDetailAdapter.notifyItemChanged(index + 1)
                    }, 1500)
                    presenter.commentChildrenLike(
                        unitId, contentId, commentId, parentId, type
                    )

                    likeType = "like"
                    // Empty topic type and category are both sent to analytics as "none".
                    val eTopicTalkType = if (topicTalkType.isEmpty()) {
                        "none"
                    } else {
                        topicTalkType
                    }
                    setFirebaseAnalyticsByLike(
                        contentType,
                        contentSubType,
                        contentSourceId,
                        contentId,
                        commentId,
                        likeType,
                        "detail",
                        eTopicTalkType,
                        if (category.isNotEmpty()) {
                            category
                        } else {
                            "none"
                        }
                    )
                } else {
                    commentDetailAdapter.notifyItemChanged(index + 1)

                    presenter.commentChildrenLikeCancel(
                        unitId, contentId, commentId, parentId, type
                    )

                    likeType = "unlike"
                    val eTopicTalkType = if (topicTalkType.isEmpty()) {
                        "none"
                    } else {
                        topicTalkType
                    }
                    setFirebaseAnalyticsByLike(
                        contentType,
                        contentSubType,
                        contentSourceId,
                        contentId,
                        commentId,
                        likeType,
                        "detail",
                        eTopicTalkType,
                        if (category.isNotEmpty()) {
                            category
                        } else {
                            "none"
                        }
                    )
                }
            }
        }
    }

    override fun commentItemMoreClick(commentId: Long) {
        val position = commentIdList.indexOf(commentId)
        if (position != -1) {
            val data = commentList[position]
            Dlog.e("data: $data")
            // Load or expand replies, unless everything is already loaded and expanded
            if ((data.childCount > data.commentList.size || data.endPosition == -1) &&
                !(data.isFirstCall && data.nextPath.isNullOrEmpty() && data.endPosition != -1)
            ) {
                // Some replies are loaded and shown, but more remain. Load the next page, or make
                // the first fetch. A null nextPath requests nothing.
                if (data.commentList.size > 0 && data.childCount > data.commentList.size && data.endPosition != -1) {
                    Dlog.e("이전 답글 보기 상태")
                    if (data.isFirstCall) {
                        data.nextPath?.let {
                            presenter.commentsChildrenLoadMore(
                                it, commentId
                            )
                        }
                    } else {
                        data.isFirstCall = true
                        presenter.commentsChildren(
                            unitId, contentId, commentId, type
                        )
                    }

                    data.isMoreVisible = true
                } else if (data.endPosition == -1) {
                    Dlog.e("답글 보기 상태")
                    if (data.isFirstCall) {
                        // Already fetched, so showing every loaded reply needs no request.
                        data.endPosition = data.commentList.size
                        commentDetailAdapter.notifyItemChanged(position + 1)
                    } else {
                        data.isFirstCall = true
                        presenter.commentsChildren(
                            unitId, contentId, commentId, type
                        )
                    }

                    data.isMoreVisible = true
                } else {
                    if (data.isFirstCall) {
                        data.endPosition = data.commentList.size
                        commentDetailAdapter.notifyItemChanged(position + 1)
                    } else {
                        data.isFirstCall = true
                        presenter.commentsChildren(
                            unitId, contentId, commentId, type
                        )
                    }
                }
            } else {
                // Nothing more to load, so the button only toggles between hiding and showing the
                // loaded replies.
                if (data.isMoreVisible) {
                    Dlog.e("답글 숨기기 상태")
                    data.endPosition = -1
                    data.isMoreVisible = false

                    commentDetailAdapter.notifyItemChanged(position + 1)
                } else {
                    Dlog.e("이전 답글 보기 상태")
                    data.isMoreVisible = true
                    data.endPosition = data.commentList.size

                    commentDetailAdapter.notifyItemChanged(position + 1)
                }
            }
        }
    }

    override fun commentItemWriteClick(commentId: Long) {
        val position = commentIdList.indexOf(commentId)
        if (position != -1) {
            // Clear the previous tag, text and selections before setting up the new reply target.
            targetProfile = null
            binding.etDesc.setText("")
            commentTagSelectPositionList.clear()
            val data = commentList[position]
            Dlog.e("data: $data")
            binding.clCommentChildren.visibility = View.VISIBLE
            binding.tvCommentChildrenName.text = String.format(
                getString(R.string.str_comment_reply_write), data.author?.nicknameLtr
            )
            onShowKeyboard(position)
            writeType = "2"
            // Replying to a top-level comment makes it both the parent and the target.
            parentId = data.commentId
            targetProfile = data.author
            this.commentId = data.commentId
            // The tag is "@" + nickname + one space. onCommentTaggedUser relies on this exact
            // layout.
            binding.etDesc.setText("@${targetProfile?.nicknameLtr} ")
            onCommentTaggedUser()
            onCommentSelection(binding.etDesc.text.length)
        }
    }

    override fun commentItemChildrenWriteClick(commentId: Long, parentId: Long) {
        val parentPosition = commentIdList.indexOf(parentId)
        if (parentPosition != -1) {
            targetProfile = null
            binding.etDesc.setText("")
            commentTagSelectPositionList.clear()
            val parentData = commentList[parentPosition]
            Dlog.e("data: $parentData")
            val position = parentData.commentIdList.indexOf(commentId)
            if (position != -1) {
                val data = parentData.commentList[position]
                binding.clCommentChildren.visibility = View.VISIBLE
                binding.tvCommentChildrenName.text = String.format(
                    getString(R.string.str_comment_reply_write), data.author?.nickname
                )
                // Scroll for the parent row, since replies are drawn inside it.
                onShowKeyboard(parentPosition)
                writeType = "2"
                // parentId stays the top-level comment, and commentId becomes the reply being
                // answered.
                this.parentId = parentId
                targetProfile = data.author
                this.commentId = data.commentId
                binding.etDesc.setText("@${targetProfile?.nicknameLtr} ")
                onCommentTaggedUser()
                onCommentSelection(binding.etDesc.text.length)
            }
        }
    }

    private fun onCommentTaggedUser() {
        try {
            targetProfile?.let {
                val nickname = it.nicknameLtr
                // Colour covers "@" plus the nickname but not the trailing space.
                // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge uncoloured.
                binding.etDesc.text.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            mContext, R.color.colorTodayRankingDown
                        )
                    ), 0, nickname.length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The limit adds the tag's "@" and space to 500 characters. For example, nickname
                // "abc" gives 505, with 5 used by the tag and 500 left for text.
                binding.etDesc.filters = arrayOf<InputFilter>(
                    InputFilter.LengthFilter(
                        nickname.length + 502
                    )
                )

            } ?: kotlin.run {
                // With no tagged user, the plain 500-character limit applies.
                binding.etDesc.filters = arrayOf<InputFilter>(
                    InputFilter.LengthFilter(
                        500
                    )
                )
            }
        } catch (ignore: Exception) {
            setFirebaseCrashLogRecord("onCommentTaggedUser: ${ignore.message}")
        }
    }

    private fun onCommentSelection(index: Int) {
        try {
            // Places the cursor after the tag so typing continues from there.
            binding.etDesc.setSelection(index)
        } catch (ignore: Exception) {
            FirebaseCrashlytics.getInstance().log(ignore.message.toString())
        }
    }
}
