package me.brilelia.blip.view

import android.animation.Animator
import android.view.View
import java.math.BigDecimal
import java.math.RoundingMode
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
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.presenter.contract.TopicAOrBDetailContract
import me.brilelia.blip.util.isInVisibleAnimation
import me.brilelia.blip.util.loadResId
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.progress.ProgressBarAnimation

class TopicAOrBDetailActivity : BaseActivityV2<ActivityTopicAorbDetailBinding>(), TopicAOrBDetailContract.View,
    ContentMoreModifyDialogFragment.MoreClickListener, CenterContentDeleteDialogFragment.DeleteClickListener,
    ContentMoreReportDialogFragment.MoreClickListener, CommentClickListener,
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

    private lateinit var data: TopicAOrB
    private var isFirstApi = false
    private var isFirstMarkClick = false
    private var imageUrl = ""
    private var isDetailMode = true
    private var voteMessage = ""
    private var method: String? = null

    private var onClickIvTranslate = View.OnClickListener {}
    private var onClickIvTranslateHot = View.OnClickListener {}
    private var onClickIvShare = View.OnClickListener {}
    private var onClickIvDown = View.OnClickListener {}
    private var onClickVProfile = View.OnClickListener {}
    private var onClickIvMore = View.OnClickListener {}

    private var onClickTvConfirm = View.OnClickListener {}
    private var onClickTvWrite = View.OnClickListener {}
    private var onClickClCommentMore = View.OnClickListener {}
    private var onClickVLike = View.OnClickListener {}
    private var onClickVMark = View.OnClickListener {}

    private fun onAOrBResult() {
        // Reset both sides to the dimmed, unselected state first, so a repeated call does not keep
        // an earlier selection highlighted.
        binding.ivAChoiceResult.visibility = View.GONE
        binding.ivBChoiceResult.visibility = View.GONE
        binding.ivADesc.loadResId(R.drawable.blip_topic_label_a_dim)
        binding.ivBDesc.loadResId(R.drawable.blip_topic_label_b_dim)

        if (!data.result?.mySelection.isNullOrEmpty()) {
            // Only "A" highlights side A. Any other non-empty selection highlights side B.
            if (data.result?.mySelection == "A") {
                binding.ivAChoiceResult.visibility = View.VISIBLE
                binding.ivADesc.loadResId(R.drawable.blip_topic_label_a)
            } else {
                binding.ivBChoiceResult.visibility = View.VISIBLE
                binding.ivBDesc.loadResId(R.drawable.blip_topic_label_b)
            }
        }

        binding.clAChoiceResult.visibility = View.VISIBLE
        binding.clBChoiceResult.visibility = View.VISIBLE

        var totalPercent = 0.0
        var totalPercentA = 0.0
        var totalPercentB = 0.0
        var totalPercentBB = 0.0

        val totalRespondents = data.result?.totalRespondents // 전체
        val respondentsA = data.result?.respondentsA // A

        if (respondentsA != null) {
            // A count of zero uses a separate non-plural string. A non-zero count is passed to
            // getQuantityString both as the plural quantity and as the format argument.
            if (respondentsA == 0) {
                binding.tvAChoiceResultCount.text = String.format(
                    getString(R.string.str_topic_poll_option_vote_person_zero),
                    respondentsA
                )
            } else {
                binding.tvAChoiceResultCount.text = resources.getQuantityString(
                    R.plurals.str_topic_poll_option_vote_person,
                    respondentsA,
                    respondentsA
                )
            }
        }
        val respondentsB = data.result?.respondentsB // B

        if (respondentsB != null) {
            if (respondentsB == 0) {
                binding.tvBChoiceResultCount.text = String.format(
                    getString(R.string.str_topic_poll_option_vote_person_zero),
                    respondentsB
                )
            } else {
                binding.tvBChoiceResultCount.text = resources.getQuantityString(
                    R.plurals.str_topic_poll_option_vote_person,
                    respondentsB,
                    respondentsB
                )
            }
        }

        // A zero total skips both divisions and leaves the values at 0, so the labels read "0.0%"
        // and the bars animate to 0.
        if (respondentsA != null && respondentsA != 0 && totalRespondents != 0) {
            // totalPercent is a percentage with one decimal for the label. totalPercentA is the
            // same ratio in thousandths for the bar. For example, 3 of 7 gives 42.857 → "42.9%"
            // and 428.57 → 429.
            totalPercent = (respondentsA.toDouble() / totalRespondents!! * 100).toDouble()
            totalPercentA = (respondentsA.toDouble() / totalRespondents * 1000).toDouble()
        }
        if (respondentsB != null && respondentsB != 0 && totalRespondents != 0) {
            totalPercentB = (respondentsB.toDouble() / totalRespondents!! * 100).toDouble()
            totalPercentBB = (respondentsB.toDouble() / totalRespondents * 1000).toDouble()
        }

        // BigDecimal(double) keeps the exact binary value, so HALF_EVEN ties almost never occur. A
        // and B are rounded separately, so their labels need not add up to exactly 100.
        val decimalA = BigDecimal(totalPercent).setScale(1, RoundingMode.HALF_EVEN)
        val decimalAA = BigDecimal(totalPercentA).setScale(0, RoundingMode.HALF_EVEN)
        val decimalB = BigDecimal(totalPercentB).setScale(1, RoundingMode.HALF_EVEN)
        val decimalBB = BigDecimal(totalPercentBB).setScale(0, RoundingMode.HALF_EVEN)

        binding.tvAChoiceResultPercent.text = "$decimalA%"
        binding.tvBChoiceResultPercent.text = "$decimalB%"

        // The bars are only animated while isFirstApi is set. Otherwise this method updates only
        // the labels and leaves the bars unchanged.
        if (isFirstApi) {
            val pbAAnim = ProgressBarAnimation(binding.pbA, 0f, decimalAA.toFloat())
            pbAAnim.duration = 1000L
            binding.pbA.startAnimation(pbAAnim)

            val pbBAnim = ProgressBarAnimation(binding.pbB, 0f, decimalBB.toFloat())
            pbBAnim.duration = 1000L
            binding.pbB.startAnimation(pbBAnim)
        }
    }

    /**
     * setOnBlockClick receives the listener object held in each field at this moment. Reassigning
     * an onClick* field afterwards does not reach the view, so those fields must be set before
     * this runs.
     */
    private fun onClick() = binding.run {
        ivBack.setOnClickListener {
            // Stay time and the result check run before finish().
            this@TopicAOrBDetailActivity.stayTimeAdd()
            this@TopicAOrBDetailActivity.onResultCheckEvent()
            this@TopicAOrBDetailActivity.finish()
        }
        ivTranslate.setOnBlockShortClick(onClickIvTranslate)
        vTranslateHot.setOnBlockShortClick(onClickIvTranslateHot)
        ivCloseFull.setOnClickListener {
            onBackProcess()
        }

        vAMain.setOnClickListener {
            onImageClick("A")
        }
        vBMain.setOnClickListener {
            onImageClick("B")
        }

        // Returning false leaves the long press unconsumed, so the tap handler onImageClick also
        // runs when the finger lifts.
        vAMain.setOnLongClickListener {
            // The mode and the "longPress" method are recorded before the save dialog opens.
            isDetailMode = true
            method = "longPress"
            // The stored path is preferred. Otherwise the URL is built from url_image_file plus
            // fileId. With neither, no save dialog opens.
            if (!data.aOptionImage?.path.isNullOrEmpty()) {
                imageUrl = data.aOptionImage?.path!!
                onImageSaveDialog()
            } else {
                if (data.aOptionImage?.fileId != null) {
                    imageUrl = getString(R.string.url_image_file) + data.aOptionImage?.fileId!!
                    onImageSaveDialog()
                }
            }
            false
        }

        vBMain.setOnLongClickListener {
            isDetailMode = true
            method = "longPress"
            if (!data.bOptionImage?.path.isNullOrEmpty()) {
                imageUrl = data.bOptionImage?.path!!
                onImageSaveDialog()
            } else {
                if (data.bOptionImage?.fileId != null) {
                    imageUrl = getString(R.string.url_image_file) + data.bOptionImage?.fileId!!
                    onImageSaveDialog()
                }
            }
            false
        }

        vAZoom.setOnClickListener {
            onImageZoom("A")
        }
        vBZoom.setOnClickListener {
            onImageZoom("B")
        }
        ivShare.setOnBlockClick(onClickIvShare)
        ivDown.setOnBlockClick(onClickIvDown)
        ivMore.setOnBlockClick(onClickIvMore)

        vProfile.setOnBlockClick(onClickVProfile)
        // The avatar and the name open the same profile action.
        tvName.setOnBlockClick(onClickVProfile)

        tvWrite.setOnBlockClick(onClickTvWrite)
        clCommentMore.setOnBlockClick(onClickClCommentMore)
        vLike.setOnBlockClick(onClickVLike)
        // The comment icon shares the comment-more action.
        vComment.setOnBlockClick(onClickClCommentMore)
        vMark.setOnBlockClick(onClickVMark)

        tvConfirm.setOnBlockShortClick(onClickTvConfirm)
        // The inline confirm button and the floating one trigger the same confirm listener.
        tvConfirmFab.setOnBlockShortClick(onClickTvConfirm)

        // The like, comment and mark animations play as a chain, each starting when the previous
        // one ends.
        lavLike.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                lavComment.playAnimation()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        lavComment.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                // The mark animation is skipped when myPinState is 1 or after the first mark
                // click.
                if (data.myPinState != 1 && !isFirstMarkClick) {
                    lavMark.playAnimation()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        lavLikeCenter.addAnimatorListener(LavLikeCenterAnimatorListener())

        lavVote.addAnimatorListener(object : Animator.AnimatorListener {
            // The vote overlay is shown when the animation starts and faded out over 1000 ms when
            // it ends. The toast shows voteMessage as it stands at the end, so it must be set
            // before then.
            override fun onAnimationStart(animation: Animator) {
                clVoteLottie.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                clVoteLottie.isInVisibleAnimation(1000L)
                onToastCustom(voteMessage)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
    }

}
