package me.brilelia.blip.view

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.orhanobut.hawk.Hawk

import java.text.SimpleDateFormat

import me.brilelia.blip.R
import me.brilelia.blip.adapter.CommentDetailAdapter
import me.brilelia.blip.databinding.FragmentFanlogBottomCommentBinding
import me.brilelia.blip.dialog.CenterCommentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CommentFilterDialogFragment
import me.brilelia.blip.dialog.CommentMoreModifyDialogFragment
import me.brilelia.blip.dialog.CommentMoreReportDialogFragment
import me.brilelia.blip.eventbus.CommentCountEvent
import me.brilelia.blip.eventbus.FanLogDetailEvent
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.CommentFilterClickListener
import me.brilelia.blip.listener.CommentTagClickListener
import me.brilelia.blip.listener.SelectionEditTextListener
import me.brilelia.blip.model.CommentFilter
import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.CommentsData
import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.presenter.CommentBottomPresenter
import me.brilelia.blip.presenter.contract.CommentBottomContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getMemberFilter
import me.brilelia.blip.util.parseUTC
import me.brilelia.blip.util.setFirebaseAnalyticsByLike
import me.brilelia.blip.util.setFirebaseAnalyticsBySortOptionChanged
import me.brilelia.blip.view.base.BaseFragmentV2

import org.greenrobot.eventbus.EventBus

class FanLogBottomCommentFragment : BaseFragmentV2<FragmentFanlogBottomCommentBinding>(), CommentBottomContract.View,
    SwipeRefreshLayout.OnRefreshListener, CommentFilterClickListener, CommentFilterDialogFragment.FilterClickListener,
    CommentClickListener, CommentMoreReportDialogFragment.MoreClickListener,
    CommentMoreModifyDialogFragment.MoreClickListener, CenterCommentDeleteDialogFragment.DeleteCommentClickListener,
    CommentTagClickListener, SelectionEditTextListener, CenterUserBlockDialogFragment.UserBlockClickListener {

    /**
     * 로컬에서 처리해야 되는 comment 리스트
     */
    private lateinit var commentList: ArrayList<Comments>
    /**
     * Kept index-aligned with commentList, so indexOf on an id gives the same item's index in
     * commentList.
     */
    private lateinit var commentIdList: ArrayList<Long>
    private lateinit var commentDetailAdapter: CommentDetailAdapter

    private lateinit var fanLogData: FanLogData

    private var contentId: Long = 0
    private var likeCount: Int = 0
    private var commentCount: Int = 0
    private var isCommentMoreApiCall: Boolean = false
    private lateinit var writeType: String

    private var targetProfile: Profile? = null
    private lateinit var commentTagSelectPositionList: ArrayList<Int>

    private lateinit var commentFilterData: CommentFilter
    lateinit var presenter: CommentBottomPresenter
    private lateinit var profile: Profile
    private lateinit var type: String
    private lateinit var unitArtist: UnitArtist
    private var unitId: Int = 0
    private var contentType: Int = 0
    private var isSolo: Boolean = false
    private var contentSubType: Int = 0
    private var contentSourceId: Int = 0
    private var topicTalkType: String = ""
    private var category: String = ""

    /**
     * 대댓글 작성 후 리스트 업데이트
     */
    override fun commentChildrenWriteNext(data: CommentsData, parentId: Long) {
        writeType = "1"
        targetProfile = null
        binding.clCommentChildren.visibility = View.GONE
        binding.etDesc.setText("")
        binding.ivEnter.isClickable = true
        commentTagSelectPositionList.clear()

        // A parent missing from commentIdList means the reply is not shown and commentCount is not
        // increased.
        val parentPosition = commentIdList.indexOf(parentId)
        if (parentPosition != -1) {
            val parentData = commentList[parentPosition]
            Dlog.e("parentData: $parentData")
            val regDate = parseUTC(data.comment.regTime)
            data.comment.regDate = regDate
            // regTime holds the raw UTC string from the server; it is parsed into regDate, then
            // replaced by the local display text.
            val regDateStr = SimpleDateFormat("yy.MM.dd(E) HH:mm").format(regDate)
            data.comment.regTime = regDateStr
            // New replies go to the front of both child lists so the two stay index-aligned and
            // the newest reply shows first.
            parentData.commentList.add(0, data.comment)
            parentData.commentIdList.add(0, data.comment.commentId)

            // endPosition covers every loaded child, so the new reply is inside the visible range.
            parentData.endPosition = parentData.commentList.size

            parentData.childCount = parentData.childCount + 1

            // Adapter positions are one past list indices because adapter position 0 is the filter
            // header, which filterClick refreshes. For example, commentList[3] is adapter row 4.
            commentDetailAdapter.notifyItemChanged(parentPosition + 1)

            /**
             * 대댓글 작성 후 부모 코멘트 위치로 스크롤
             */
            val smoothScroller = object : LinearSmoothScroller(mContext) {
                // SNAP_TO_START puts the parent row at the top of the list instead of just
                // scrolling it into view.
                override fun getVerticalSnapPreference(): Int = SNAP_TO_START
            }
            smoothScroller.targetPosition = parentPosition + 1
            commentDetailLayoutManager.startSmoothScroll(smoothScroller)

            commentCount++
            EventBus.getDefault().post(CommentCountEvent(contentId, type, commentCount))
        }
    }

    override fun deleteNext(data: MessageData) {
        onToastCustom(data.message)
    }

    override fun commentModifyNext(data: CommentsData) {
        onToastCustom(data.message)
    }

    /**
     * 코멘트 번역 결과 반영
     */
    override fun contentTranslateNext(dataList: ArrayList<TranslationText>, langCode: String, parentId: Long) {
        loading(false)
        dataList.forEachIndexed { _, data ->
            if (data.text.isNotEmpty()) {
                val contentId = data.contentId
                // A positive parentId means the translated items are replies, found through the
                // parent's own id list; otherwise they are top-level comments.
                if (parentId > 0) {
                    commentIdList.indexOf(parentId).let {
                        if (it != -1) {
                            val parentData = commentList[it]
                            Dlog.e("parentData: $parentData")
                            parentData.commentIdList.indexOf(contentId).let { index ->
                                if (index != -1) {
                                    parentData.commentList[index].messageTranslate = data.text
                                    parentData.commentList[index].isTranslateSuccess = true
                                    parentData.commentList[index].isTranslate = true
                                    parentData.commentList[index].translateCode = langCode
                                    commentDetailAdapter.notifyItemChanged(it + 1)
                                }
                            }
                        }
                    }
                } else {
                    commentIdList.indexOf(contentId).let {
                        if (it != -1) {
                            commentList[it].messageTranslate = data.text
                            commentList[it].isTranslateSuccess = true
                            commentList[it].isTranslate = true
                            commentList[it].translateCode = langCode
                            commentDetailAdapter.notifyItemChanged(it + 1)
                        }
                    }
                }
            }
        }
    }

    /**
     * 좋아요 표시
     */
    override fun contentLikeNext(data: ContentLikeData, contentId: Long) {
        fanLogData.myLikeState = data.myLikeState
        fanLogData.likeCount = data.likeCount
        // Only a state of 1 counts as liked; any other value shows the icon as not selected.
        binding.ivLike.isSelected = fanLogData.myLikeState == 1
        EventBus.getDefault().post(FanLogDetailEvent(fanLogData))
    }

    /**
     * loading (spinner 처리)
     */
    override fun loading(isShow: Boolean) {
        if (isShow) {
            onShowLoading(mContext)
        } else {
            onHideLoading()
        }
    }

    /**
     * error 이벤트 처리
     */
    override fun error(data: ErrorData, type: ErrorType) {
        loading(false)
        binding.ivEnter.isClickable = true
        onToastCustom(data.message)
        // These codes leave the screen. finishAffinity closes every activity of this task, so the
        // user is left only in SplashActivity.
        if (data.code == 401 || data.code == 465 || data.code == 466) {
            startActivity(Intent(mContext, SplashActivity::class.java))
            activity?.finishAffinity()
        } else {
            when (data.code) {
                400 -> {}
                500 -> {}
                else -> {}
            }
        }
    }

    /**
     * crash 처리
     */
    override fun crash() {
        loading(false)
    }

    /**
     * delay 처리가 되었음을 표시
     */
    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }

    override fun commentFilterItemClick() {
        // Anything other than "timestamp" switches to "timestamp", so an unknown order value also
        // ends up as "timestamp".
        val orderStr = if (commentFilterData.order == "timestamp")
            "popularity" else "timestamp"
        filterClick(orderStr)
    }

    /**
     * 정렬 순서 변경 시 저장 후 코멘트 목록 api 재호출
     */
    override fun filterClick(order: String) {
        // Picking the order that is already set does nothing: no save, no reload and no analytics.
        if (commentFilterData.order != order) {
            commentFilterData.order = order
            // The order is stored under a key that ends in the user id, so each signed-in user
            // keeps a separate setting.
            Hawk.put("commentOrderFilter" + profile.userId, commentFilterData)
            commentDetailAdapter.notifyItemChanged(0)

            // This flag is set before the reload so the presenter's result is handled as a full
            // list reload.
            isCommentMoreApiCall = true
            presenter.comments(unitId, contentId, commentFilterData.order, type)

            getMemberFilter(
                unitArtist, Hawk.get("memberList"), unitId, isSolo
            ).forEachIndexed { _, data ->
                if (data.isCheck) {
                    setFirebaseAnalyticsBySortOptionChanged(data.artistId, data.name, order, "comment")
                    // This return leaves filterClick itself, not just the lambda, so only the
                    // first checked member is logged.
                    return
                }
            }
        }
    }

    /**
     * 좋아요 반영 후 api 호출
     */
    override fun commentItemLikeClick(commentId: Long, isLike: Boolean) {
        val position = commentIdList.indexOf(commentId)
        if (position != -1) {
            val data = commentList[position]
            Dlog.e("data: $data")
            // The like state and count change right away, before the server answers. Unlike has no
            // lower limit, so a count of 0 becomes -1.
            data.myLikeState = if (isLike) 1 else 0

            // This local value hides the likeCount field; only the comment's own count changes.
            var likeCount = data.likeCount
            likeCount = if (isLike) {
                likeCount + 1
            } else {
                likeCount - 1
            }
            data.likeCount = likeCount

            if (isLike) {
                // The row is redrawn 1500 ms after a like. The captured position is used even if
                // the list changed in the meantime.
                Handler(Looper.getMainLooper()).postDelayed({
                    commentDetailAdapter.notifyItemChanged(position + 1)
                }, 1500)
                presenter.commentLike(unitId, contentId, commentId, type)
                setFirebaseAnalyticsByLike(
                    contentType,
                    contentSubType,
                    contentSourceId,
                    contentId,
                    commentId,
                    "like",
                    "detail",
                    topicTalkType.ifEmpty {
                        "none"
                    },
                    category.ifEmpty {
                        "none"
                    }
                )
            } else {
                // On unlike, the row is redrawn at once.
                commentDetailAdapter.notifyItemChanged(position + 1)
                presenter.commentLikeCancel(unitId, contentId, commentId, type)
                setFirebaseAnalyticsByLike(
                    contentType,
                    contentSubType,
                    contentSourceId,
                    contentId,
                    commentId,
                    "unlike",
                    "detail",
                    topicTalkType.ifEmpty {
                        "none"
                    },
                    category.ifEmpty {
                        "none"
                    }
                )
            }
        }
    }
}
