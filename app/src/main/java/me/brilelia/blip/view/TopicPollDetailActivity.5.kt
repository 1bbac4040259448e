package me.brilelia.blip.view

import android.animation.Animator
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivityTopicPollDetailBinding
import me.brilelia.blip.dialog.CenterCommentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterContentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterFollowArtistDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockConfirmDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CommentMoreModifyDialogFragment
import me.brilelia.blip.dialog.CommentMoreReportDialogFragment
import me.brilelia.blip.dialog.ContentFirstJoinDialogFragment
import me.brilelia.blip.dialog.ContentMoreModifyDialogFragment
import me.brilelia.blip.dialog.ContentMoreReportDialogFragment
import me.brilelia.blip.dialog.InviteInduceDialogFragment
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.listener.MarkArchiveClickListener
import me.brilelia.blip.listener.TopicPollDetailClickListener
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.presenter.TopicPollDetailPresenter
import me.brilelia.blip.presenter.contract.TopicPollDetailContract
import me.brilelia.blip.util.getNumberComma
import me.brilelia.blip.util.isInVisibleAnimation
import me.brilelia.blip.util.isMyArtist
import me.brilelia.blip.util.setFirebaseAnalyticsByLike
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.view.base.BaseActivityV2

/**
 * Detail screen for one topic poll. It handles like, mark, share, vote, profile and comment
 * actions, and gates them through onActionCheck.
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

    private lateinit var presenter: TopicPollDetailPresenter
    private lateinit var data: TopicPoll
    private lateinit var profile: Profile
    private var unitId = 0
    private var isHot = false
    private var isLogin = false
    private var isSocialLogin = false
    private var isPreview = false
    private var dataType = 20
    private var contentType = 200
    private var shareUrl = ""
    private var voteMessage = ""
    private var isFirstLikeClick = false
    private var isFirstMarkClick = false
    private lateinit var onClickIvTranslate: View.OnClickListener
    private lateinit var onClickIvTranslateHot: View.OnClickListener
    private lateinit var onClickIvShare: View.OnClickListener
    private lateinit var onClickVProfile: View.OnClickListener
    /**
     * Must match the action of the PendingIntent built in onShare.
     */
    private val intentFilter = IntentFilter("com.my.app.CHOOSER_ACTION1023")
    lateinit var shareReceiver: BroadcastReceiver
    private lateinit var onClickIvMore: View.OnClickListener
    private lateinit var onClickTvWrite: View.OnClickListener
    private lateinit var onClickClCommentMore: View.OnClickListener
    private lateinit var onClickVLike: View.OnClickListener
    private lateinit var onClickVMark: View.OnClickListener
    private lateinit var onClickTvConfirm: View.OnClickListener

    private fun onClick() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.ivTranslate.setOnBlockShortClick(onClickIvTranslate)
        binding.vTranslateHot.setOnBlockShortClick(onClickIvTranslateHot)
        binding.ivShare.setOnBlockClick(onClickIvShare)
        binding.ivMore.setOnBlockClick(onClickIvMore)
        binding.vProfile.setOnBlockClick(onClickVProfile)
        binding.tvName.setOnBlockClick(onClickVProfile)
        binding.tvWrite.setOnBlockClick(onClickTvWrite)

        //comment
        binding.clCommentMore.setOnBlockClick(onClickClCommentMore)

        binding.vLike.setOnBlockClick(onClickVLike)
        // The comment icon shares the handler of the comment "more" area.
        binding.vComment.setOnBlockClick(onClickClCommentMore)
        binding.vMark.setOnBlockClick(onClickVMark)

        //confirm
        binding.tvConfirm.setOnBlockShortClick(onClickTvConfirm)
        binding.tvConfirmFab.setOnBlockShortClick(onClickTvConfirm)

        // Hint chain: the like animation ends, then the comment animation plays, then the mark
        // animation plays.
        binding.lavLike.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                binding.lavComment.playAnimation()
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        binding.lavComment.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // The mark hint is skipped once the post is pinned or the user has already tapped
                // mark.
                if (data.myPinState != 1 && !isFirstMarkClick) {
                    binding.lavMark.playAnimation()
                }
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        // The center like overlay is visible only while its animation plays.
        binding.lavLikeCenter.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                binding.lavLikeCenter.isVisible = true
            }
            override fun onAnimationEnd(animation: Animator) {
                binding.lavLikeCenter.isVisible = false
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

        //vote
        binding.lavVote.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                binding.clVoteLottie.isVisible = true
            }
            override fun onAnimationEnd(animation: Animator) {
                // The vote overlay hides after 1000 ms and the vote result toast follows.
                isInVisibleAnimation(binding.clVoteLottie, 1000L)
                onToastCustom(voteMessage)
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    private fun onShare() {
        // With no share URL yet, an error toast is shown instead of an empty chooser.
        if (shareUrl.isNotEmpty()) {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, shareUrl)
            // Request code 1023 and this action must match intentFilter so the chooser's pick
            // comes back to shareReceiver. API 31+ requires an explicit mutability flag, hence
            // FLAG_IMMUTABLE there.
            val broadcast = PendingIntent.getBroadcast(
                this, 1023, Intent("com.my.app.CHOOSER_ACTION1023"),
                if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                else PendingIntent.FLAG_UPDATE_CURRENT
            )
            startActivity(Intent.createChooser(intent, "Blip", broadcast.intentSender))
            // Registered only after the chooser starts, and not exported, so only broadcasts from
            // inside the app reach shareReceiver.
            ContextCompat.registerReceiver(this, shareReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        } else {
            onToastCustom(getString(R.string.str_common_error_1))
        }
    }

    private fun profileItemClick(author: Profile) {
        // The profile opens only when the action is allowed; other results have already shown
        // their own dialog or screen.
        if (onActionCheck() == 4) {
            // Official accounts go to the notice screen, and blocked authors get a toast instead
            // of their fan log.
            if (author.isOfficial == true) {
                startActivity(Intent(this, NoticeActivity::class.java))
            } else if (author.isBlocked != true) {
                val intent = Intent(this, FanLogContainActivity::class.java)
                intent.putExtra(
                    "data",
                    bundleOf("userProfile" to author, "where" to "topicDetail", "unitId" to unitId, "isHot" to isHot)
                )
                startActivity(intent)
            } else {
                onToastCustom(getString(R.string.str_user_block_content_detail_toast))
            }
        }
    }

    private fun onLike() {
        // Optimistic toggle: state and count change before the server call. For example, 41 likes
        // becomes 42 on like and back to 41 on unlike.
        binding.ivLike.isSelected = !binding.ivLike.isSelected
        val selected = if (binding.ivLike.isSelected) 1 else 0
        data.myLikeState = selected
        data.likeCount = if (selected != 0) data.likeCount + 1 else data.likeCount - 1
        binding.tvLikeCount.text = getNumberComma(data.likeCount.toLong())
        if (data.myLikeState == 1) {
            presenter.contentLike(unitId, data.topicId)
            setFirebaseAnalyticsByLike(contentType, dataType, -1, data.topicId, -1L, "like", "detail", unitId = unitId)
        } else {
            presenter.contentLikeCancel(unitId, data.topicId)
            setFirebaseAnalyticsByLike(contentType, dataType, -1, data.topicId, -1L, "unlike", "detail", unitId = unitId)
        }
        isFirstLikeClick = true
        // If the like hint is still playing, it is cancelled and the comment hint starts directly,
        // so the hint chain still moves on.
        if (binding.lavLike.isAnimating) {
            binding.lavLike.cancelAnimation()
            binding.lavComment.playAnimation()
        }
        // When liked, the static icon is shown; when not, the Lottie hint is shown in its place.
        binding.ivLike.visibility = if (selected != 0) View.VISIBLE else View.INVISIBLE
        binding.lavLike.visibility = if (selected != 0) View.INVISIBLE else View.VISIBLE
        if (selected != 0) {
            binding.lavLikeCenter.playAnimation()
        }
    }

    private fun onContentLikeFirst() {
        // The stored flag defaults to true and is cleared before the dialog shows, so the welcome
        // dialog appears only once per stored state.
        if (Hawk.get("isFirstContentLike", true)!!) {
            Hawk.put("isFirstContentLike", false)
            val fragment = ContentFirstJoinDialogFragment.newInstance(profile.nicknameLtr)
            fragment.show(supportFragmentManager, "welcome")
        }
    }

    // 1: social login only, 2: not logged in or preview, 3: artist not joined, 4: action allowed
    private fun onActionCheck(isNextStep: Boolean = true): Int {
        // Default 2 covers preview mode and a non-social guest. Preview is checked before login,
        // so a preview session never reaches the artist check.
        var result = 2
        if (!isPreview && !isLogin) {
            if (isSocialLogin) {
                // With isNextStep false the state is only reported and no dialog or screen is
                // opened.
                if (isNextStep) {
                    val fragment = CenterFollowArtistDialogFragment.newInstance(this)
                    fragment.show(supportFragmentManager, "follow_artist")
                }
                result = 1
            } else if (isNextStep) {
                val fragment = CenterLoginOtherDialogFragment.newInstance(this)
                fragment.show(supportFragmentManager, "login_other_simple")
            }
        } else if (isPreview) {
            if (isNextStep) {
                val fragment = CenterLoginOtherDialogFragment.newInstance(this)
                fragment.show(supportFragmentManager, "login_other_simple")
            }
        } else if (!isMyArtist(unitId)) {
            if (isNextStep) {
                val intent = Intent(this, RegitActivity::class.java)
                intent.putExtra("type", "3")
                intent.putExtra("deepLinkUnitId", unitId)
                intent.putExtra(
                    "deepLinkUri",
                    getString(R.string.str_app_scheme) + "://home/topic?unitId=" + unitId + "&id=" + data.topicId
                )
                startActivity(intent)
            }
            result = 3
        } else {
            result = 4
        }
        return result
    }
}
