package me.brilelia.blip.view

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import java.util.Calendar
import java.util.Date
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivityTopicAorbDetailBinding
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
import me.brilelia.blip.dialog.ImageDownloadDialogFragment
import me.brilelia.blip.dialog.InviteInduceDialogFragment
import me.brilelia.blip.listener.CollectionImageFullClickListener
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.listener.MarkArchiveClickListener
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.presenter.contract.TopicAOrBDetailContract
import me.brilelia.blip.util.getTopicEndDate2String
import me.brilelia.blip.util.getTranslateText
import me.brilelia.blip.util.getContentDateConvert
import me.brilelia.blip.util.getDateDiffDay
import me.brilelia.blip.util.getDateDiffHour
import me.brilelia.blip.util.getNumberComma
import me.brilelia.blip.util.isVisibleAnimation
import me.brilelia.blip.util.loadImageCircle
import me.brilelia.blip.util.loadImageMeta
import me.brilelia.blip.util.noneFace
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_TopicDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_TopicDetailForAorB
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_TopicDetailForAorB_Closed
import me.brilelia.blip.util.setProfileFrame
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.view.base.BaseActivityV2

class TopicAOrBDetailActivity :
    BaseActivityV2<ActivityTopicAorbDetailBinding>(),
    TopicAOrBDetailContract.View,
    ContentMoreModifyDialogFragment.MoreClickListener,
    CenterContentDeleteDialogFragment.DeleteClickListener,
    ContentMoreReportDialogFragment.MoreClickListener,
    CommentClickListener,
    CommentMoreReportDialogFragment.MoreClickListener,
    CommentMoreModifyDialogFragment.MoreClickListener,
    CenterCommentDeleteDialogFragment.DeleteCommentClickListener,
    MarkArchiveClickListener,
    CollectionImageFullClickListener,
    ImageDownloadDialogFragment.ImageDownloadClickListener,
    CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener,
    HotContentClickListener,
    InviteInduceDialogFragment.InviteInduceClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterFollowArtistDialogFragment.FollowArtistClickListener {
    private var topicId = 0L
    private var unitId = 0
    /**
     * Sent as the data type in the page analytics event.
     */
    private var dataType = 10

    private var isFirstApi = false
    private lateinit var data: TopicAOrB
    private lateinit var contentTranslate: ContentTranslate
    private var scrollY = 0
    private var isFirebaseEventSend = false
    private var isResult = false
    private fun onDataSet(){
        if(data.author?.isBlocked == true) {
            onToastCustom(getString(R.string.str_user_block_content_detail_toast))
            finish()
        }
        binding.ivProfile.loadImageCircle(data.author?.image, noneFace(), noneFace())
        // 0 is used when there is no author.
        binding.ivProfileFrame.setProfileFrame(data.author?.frameId ?: 0)
        binding.tvName.setTextEmptyCheck(data.author?.nicknameLtr, "", true)
        binding.ivOfficial.isVisible = data.author?.isOfficial == true
        // Shows 0 when there is no result yet.
        binding.tvCount.text = (data.result?.totalRespondents ?: 0L).getNumberComma()
        data.viewCount += 1
        binding.tvDate.text = data.regDate.getContentDateConvert(this)
        binding.tvTitle.text = contentTranslate.isTranslate.getTranslateText(data.titleTranslate, data.title)
        binding.tvADesc.text = contentTranslate.isTranslate.getTranslateText(data.aOptionTitleTranslate, data.aOptionTitle)
        binding.tvBDesc.text = contentTranslate.isTranslate.getTranslateText(data.bOptionTitleTranslate, data.bOptionTitle)
        binding.ivA.loadImageMeta(data.aOptionImage, 0, 0, 2)
        binding.ivB.loadImageMeta(data.bOptionImage, 0, 0, 2)

        // 카운트 및 진행 상태
        binding.tvConfirm.isSelected = false
        binding.tvConfirmFab.isSelected = false
        // Re-evaluated with the current scroll offset each time the confirm buttons change state
        // or visibility.
        onConfirmVisible(scrollY)
        // Both choice panels are hidden with no animation first. onAOrBResult decides what appears
        // afterwards.
        binding.clAChoice.isVisibleAnimation(false, 0L)
        binding.clBChoice.isVisibleAnimation(false, 0L)
        // Recomputed on every bind so a stale closed state from an earlier load is not carried
        // over.
        isResult = false
        if(data.endDate?.let { it < Date() } == true) isResult = true
        // The server's isClosed flag is applied last and overrides the end-date check in both
        // directions, even to false after endDate has passed.
        data.result?.isClosed?.let { isResult = it }

        if(isResult) {
            binding.ivTimer.isVisible = false
            binding.tvTimer.text = getString(R.string.str_topic_vote_close)
            binding.tvCountTmp.text = "${getString(R.string.str_topic_join_end)} · "
            onAOrBResult()

            binding.tvConfirm.isVisible = false
            binding.tvConfirm.text = getString(R.string.str_common_timeout)
            binding.tvConfirmFab.isVisible = false
            binding.tvConfirmFab.text = getString(R.string.str_common_timeout)
            onConfirmVisible(scrollY)
        } else {
            // A stored selection means the user has already voted. Results are shown and the
            // button offers a re-vote.
            if(data.result?.mySelection != null) {
                binding.tvConfirm.isVisible = true
                binding.tvConfirm.isSelected = false
                binding.tvConfirm.text = getString(R.string.str_topic_vote_re)
                binding.tvConfirmFab.isVisible = true
                binding.tvConfirmFab.isSelected = false
                binding.tvConfirmFab.text = getString(R.string.str_topic_vote_re)
                onConfirmVisible(scrollY)
                onAOrBResult()
            }

            val cal = Calendar.getInstance()
            data.endDate?.let {
                cal.time = it
                binding.ivTimer.isVisible = true
                binding.tvTimer.text = cal.getTopicEndDate2String(Calendar.getInstance())
                // A result of 0 to 3 hours from now counts as still open, without the day-level
                // check below.
                if(cal.getDateDiffHour(Calendar.getInstance()) in 0..3) {
                    binding.tvCountTmp.text = "${getString(R.string.str_topic_join)} · "
                } else {
                    val dateDiffDay = cal.getDateDiffDay(Calendar.getInstance())
                    if(dateDiffDay > 0) {
                        binding.tvCountTmp.text = "${getString(R.string.str_topic_join)} · "
                    } else if(dateDiffDay == 0L) {
                        // Sets cal back to endDate so the comparison below uses the exact end
                        // time.
                        cal.time = it
                        if(cal <= Calendar.getInstance()) {
                            binding.ivTimer.isVisible = false
                            binding.tvTimer.text = getString(R.string.str_topic_vote_close)
                            binding.tvCountTmp.text = "${getString(R.string.str_topic_join_end)} · "
                            // This closed state is found after the confirm buttons were set up for
                            // open voting, so it changes only the timer labels and the analytics
                            // below.
                            isResult = true
                        } else {
                            binding.tvCountTmp.text = "${getString(R.string.str_topic_join)} · "
                        }
                    } else {
                        binding.ivTimer.isVisible = false
                        binding.tvTimer.text = getString(R.string.str_topic_vote_close)
                        binding.tvCountTmp.text = "${getString(R.string.str_topic_join_end)} · "
                        isResult = true
                    }
                }
            }
        }

        // The static icon shows only when liked (state 1). Otherwise the animation view is shown,
        // so exactly one of them is visible.
        binding.ivLike.isSelected = data.myLikeState == 1
        binding.ivLike.isInvisible = data.myLikeState != 1
        binding.lavLike.isInvisible = data.myLikeState == 1
        binding.tvLikeCount.text = data.likeCount.toLong().getNumberComma()
        binding.tvCommentCount.text = data.commentCount.toLong().getNumberComma()
        // commentCount is both the plural selector and the formatted number.
        binding.tvTotal.text = resources.getQuantityString(R.plurals.str_comment_reply_total, data.commentCount, data.commentCount)
        // Same rule as the like icons: the static mark shows only for state 1.
        binding.ivMark.isSelected = data.myPinState == 1
        binding.ivMark.isInvisible = data.myPinState != 1
        binding.lavMark.isInvisible = data.myPinState == 1

        // Runs once per screen and only after the first API load, and after isResult is final. The
        // closed flag is sent as "0" and open as "X".
        if(!isFirebaseEventSend && isFirstApi) {
            setFirebaseAnalyticsByPAGE_TopicDetail(dataType, topicId, if (isResult) "0" else "X", from = intent.getStringExtra("where") ?: "", unitId = unitId)
            if(isResult) {
                setFirebaseAnalyticsByPAGE_TopicDetailForAorB_Closed(topicId, unitId)
            } else {
                setFirebaseAnalyticsByPAGE_TopicDetailForAorB(topicId, unitId)
            }
            isFirebaseEventSend = true
        }
    }
}
