package me.brilelia.blip.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import java.util.Calendar
import java.util.Date
import me.brilelia.blip.R
import me.brilelia.blip.adapter.TopicPollDetailAdapter
import me.brilelia.blip.databinding.ActivityTopicPollDetailBinding
import me.brilelia.blip.dialog.CenterCommentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterContentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterFollowArtistDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockConfirmDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CommentMoreModifyDialogFragment
import me.brilelia.blip.dialog.CommentMoreReportDialogFragment
import me.brilelia.blip.dialog.ContentMoreModifyDialogFragment
import me.brilelia.blip.dialog.ContentMoreReportDialogFragment
import me.brilelia.blip.dialog.InviteInduceDialogFragment
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.listener.MarkArchiveClickListener
import me.brilelia.blip.listener.TopicPollDetailClickListener
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicPollAndResult
import me.brilelia.blip.presenter.contract.TopicPollDetailContract
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.setFirebaseLog
import me.brilelia.blip.util.getNumberComma
import me.brilelia.blip.util.getDateDiffHour
import me.brilelia.blip.util.getDateDiffDay
import me.brilelia.blip.util.getContentDateConvert
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.getTopicEndDate2String
import me.brilelia.blip.util.setProfileFrame
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.util.loadImageCircle
import me.brilelia.blip.util.noneFace
import me.brilelia.blip.util.getTopicPollParsing
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_TopicDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_TopicDetailForPoll
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_TopicDetailForPoll_Closed
import me.brilelia.blip.view.base.BaseActivityV2

/**
 * Topic poll detail screen. Binds the poll's author, title, counts, timer and
 * vote state to the layout, and switches between the inline confirm button
 * and its floating copy according to the scroll position.
 */
class TopicPollDetailActivity : BaseActivityV2<ActivityTopicPollDetailBinding>(),
    TopicPollDetailContract.View,
    ContentMoreModifyDialogFragment.MoreClickListener,
    CenterContentDeleteDialogFragment.DeleteClickListener,
    ContentMoreReportDialogFragment.MoreClickListener,
    TopicPollDetailClickListener,
    CommentClickListener,
    CommentMoreReportDialogFragment.MoreClickListener,
    CommentMoreModifyDialogFragment.MoreClickListener,
    CenterCommentDeleteDialogFragment.DeleteCommentClickListener,
    MarkArchiveClickListener,
    CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener,
    HotContentClickListener,
    InviteInduceDialogFragment.InviteInduceClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterFollowArtistDialogFragment.FollowArtistClickListener {

    //region Private Props
    private lateinit var contentTranslate: ContentTranslate

    private lateinit var data: TopicPoll
    private var isFirebaseEventSend: Boolean = false
    private var isFirstApi: Boolean = false

    private var isResult: Boolean = false

    private var scrollY: Int = 0
    private var topicId: Long = 0

    private lateinit var topicPollAndResultList: ArrayList<TopicPollAndResult>
    private lateinit var topicPollDetailAdapter: TopicPollDetailAdapter

    private var unitId = 0

    private var dataType: Int = 20
    //endregion

    //region Common Method
    // Shows the inline confirm button once it is scrolled into view, otherwise the floating one
    private fun onConfirmVisible(scrollY: Int) {
        try {
            // While isResult is true the buttons are left as they are, so the GONE set in the
            // closed branch is kept.
            if (!isResult) {
                val fabMoveH = 62f.dp2px(this)
                val viewHeight: Int = binding.vHeight.height
                val confirmY: Float = binding.tvConfirm.y
                // A y of 0 or less (not yet positioned) leaves both visibilities unchanged.
                if (confirmY > 0) {
                    val moveDp: Float = viewHeight - fabMoveH
                    // Positive when the button's on-screen top (confirmY - scrollY) is above
                    // viewHeight minus 62dp. Example: viewHeight 2000, 62dp = 186 px at density 3,
                    // moveDp 1814; confirmY 2500 with scrollY 600 gives -86 (floating copy), with
                    // scrollY 800 gives 114 (inline button).
                    val moveScrollY = moveDp - (confirmY - scrollY)
                    if (moveScrollY > 0) {
                        binding.tvConfirm.visibility = View.VISIBLE
                        binding.tvConfirmFab.visibility = View.INVISIBLE
                    } else {
                        binding.tvConfirm.visibility = View.INVISIBLE
                        binding.tvConfirmFab.visibility = View.VISIBLE
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            setFirebaseLog(e)
        }
    }
    //endregion

    //region Content Method
    private fun onDataSet() {
        // finish() only schedules closing; the bindings below still run for this call.
        if (data.author?.isBlocked == true) {
            onToastCustom(this.getString(R.string.str_user_block_content_detail_toast))
            this.finish()
        }

        binding.ivProfile.loadImageCircle(data.author?.image, noneFace(), noneFace())
        binding.ivProfileFrame.setProfileFrame(data.author?.frameId ?: 0)
        binding.tvName.setTextEmptyCheck(data.author?.nicknameLtr, "", true)
        binding.ivOfficial.visibility = if (data.author?.isOfficial == true) View.VISIBLE else View.GONE
        binding.tvCount.text = (data.result?.totalRespondents?.toLong() ?: 0L).getNumberComma()
        // Adds one to the local count on every call of onDataSet.
        data.viewCount = data.viewCount.plus(1)
        binding.tvDate.text = data.regDate.getContentDateConvert(this)
        binding.tvTitle.text = getTranslateText(contentTranslate.isTranslate, data.titleTranslate, data.title)
        binding.tvMultiple.visibility = if (data.allowsMultipleSelection) View.VISIBLE else View.INVISIBLE
        binding.tvConfirm.isSelected = false
        binding.tvConfirmFab.isSelected = false

        // Runs with isResult from the previous call (false on the first), before it is recomputed
        // below.
        onConfirmVisible(scrollY)

        // 투표 결과 보기
        isResult = false

        // 투표 결과 보기 (endDate 경과)
        data.endDate?.let {
            if (it < Date()) isResult = true
        }

        // 투표 결과 보기 (종료 여부)
        data.result?.isClosed?.let {
            // A non-null isClosed overrides the endDate check, so false here reopens a poll whose
            // endDate has passed.
            isResult = it
        }

        // Even when false here, the end-time checks below can still turn isResult true.
        if (isResult) {
            binding.ivTimer.visibility = View.GONE
            binding.tvTimer.text = this.getString(R.string.str_topic_vote_close)
            val tmp = this.getString(R.string.str_topic_join_end) + " · "
            binding.tvCountTmp.text = tmp

            binding.tvConfirm.visibility = View.GONE
            binding.tvConfirm.text = this.getString(R.string.str_common_timeout)
            binding.tvConfirmFab.visibility = View.GONE
            binding.tvConfirmFab.text = this.getString(R.string.str_common_timeout)
            // isResult is true here, so this call changes nothing.
            onConfirmVisible(scrollY)
        } else {
            // 투표하기, 다시 투표하기 확인
            if (data.result != null && data.result?.mySelection != null) {
                binding.tvConfirm.visibility = View.VISIBLE
                binding.tvConfirm.isSelected = false
                binding.tvConfirm.text = this.getString(R.string.str_topic_vote_re)
                binding.tvConfirmFab.visibility = View.VISIBLE
                binding.tvConfirmFab.isSelected = false
                binding.tvConfirmFab.text = this.getString(R.string.str_topic_vote_re)
                onConfirmVisible(scrollY)
            }

            // 투표 참여시간 확인
            val eCal = Calendar.getInstance()
            data.endDate?.let {
                eCal.time = it
                // 투표 종료 날짜 표시
                binding.ivTimer.visibility = View.VISIBLE
                binding.tvTimer.text = eCal.getTopicEndDate2String(Calendar.getInstance())
                // 4시간 이내
                val hour = eCal.getDateDiffHour(Calendar.getInstance())
                if (hour in 0..3) {
                    val tmp = this.getString(R.string.str_topic_join) + " · "
                    binding.tvCountTmp.text = tmp
                } else {
                    val day = eCal.getDateDiffDay(Calendar.getInstance())
                    // 종료일이 오늘이면 참여 시간까지 비교
                    if (day > 0) {
                        val tmp = this.getString(R.string.str_topic_join) + " · "
                        binding.tvCountTmp.text = tmp
                    } else if (day == 0L) {
                        eCal.time = it
                        // Holds Calendar.compareTo's result: 1 when the end time is still later
                        // than now, 0 or -1 otherwise.
                        val hour = eCal.compareTo(Calendar.getInstance())
                        // 참여시간이 이후(+)
                        if (hour == 1) {
                            val tmp = this.getString(R.string.str_topic_join) + " · "
                            binding.tvCountTmp.text = tmp
                        } else {
                            binding.ivTimer.visibility = View.GONE
                            binding.tvTimer.text = this.getString(R.string.str_topic_vote_close)
                            val tmp = this.getString(R.string.str_topic_join_end) + " · "
                            binding.tvCountTmp.text = tmp
                            isResult = true
                        }
                    } else {
                        // A negative day difference means the end date has passed.
                        binding.ivTimer.visibility = View.GONE
                        binding.tvTimer.text = this.getString(R.string.str_topic_vote_close)
                        val tmp = this.getString(R.string.str_topic_join_end) + " · "
                        binding.tvCountTmp.text = tmp
                        isResult = true
                    }
                }
            }
        }


        // 내 좋아요 표시
        binding.ivLike.isSelected = data.myLikeState == 1
        // Exactly one of the static icon and the Lottie view is visible at a time.
        binding.ivLike.visibility = if (data.myLikeState == 1) View.VISIBLE else View.INVISIBLE
        binding.lavLike.visibility = if (data.myLikeState == 1) View.INVISIBLE else View.VISIBLE
        binding.tvLikeCount.text = data.likeCount.toLong().getNumberComma()
        binding.tvCommentCount.text = data.commentCount.toLong().getNumberComma()
        // The plural form is chosen by commentCount, which is also the number shown.
        binding.tvTotal.text =
            resources.getQuantityString(R.plurals.str_comment_reply_total, data.commentCount, data.commentCount)

        // 내 보관 표시
        binding.ivMark.isSelected = data.myPinState == 1
        binding.ivMark.visibility = if (data.myPinState == 1) View.VISIBLE else View.INVISIBLE
        binding.lavMark.visibility = if (data.myPinState == 1) View.INVISIBLE else View.VISIBLE

        // List data 비교
        val tmpList = data.getTopicPollParsing()
        // Refreshes only when some parsed item is not already in the list by equals. Order is
        // ignored, and dropped items alone leave the list as it is.
        if (!topicPollAndResultList.containsAll(tmpList)) {
            topicPollAndResultList.clear()
            topicPollAndResultList.addAll(tmpList)
            // The whole list is replaced, so the adapter is told of a full change.
            topicPollDetailAdapter.notifyDataSetChanged()
        }

        // Sends the page events at most once per activity, and only after isFirstApi is set.
        if (!isFirebaseEventSend && isFirstApi) {
            // [ FirebaseAnalytics START ]
            val where = intent.getStringExtra("where") ?: ""
            setFirebaseAnalyticsByPAGE_TopicDetail(
                dataType,
                topicId,
                if (isResult) "0" else "X",
                where = where,
                unitId = unitId
            )
            if (isResult) setFirebaseAnalyticsByPAGE_TopicDetailForPoll_Closed(topicId, unitId)
            else setFirebaseAnalyticsByPAGE_TopicDetailForPoll(topicId, unitId)
            // [ FirebaseAnalytics END ]
            isFirebaseEventSend = true
        }
    }
    //endregion
}
