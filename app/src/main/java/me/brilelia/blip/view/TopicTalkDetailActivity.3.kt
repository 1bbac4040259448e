package me.brilelia.blip.view

import android.animation.Animator
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.adapter.TopicTalkDetailMainAdapter
import me.brilelia.blip.databinding.ActivityTopicTalkDetailBinding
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
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.ContentHeaderClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.listener.MarkArchiveClickListener
import me.brilelia.blip.listener.TopicTalkDetailClickListener
import me.brilelia.blip.model.Image
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.presenter.contract.TopicTalkDetailContract
import me.brilelia.blip.util.getDateDiffDay
import me.brilelia.blip.util.getDateDiffHour
import me.brilelia.blip.util.getNumberComma
import me.brilelia.blip.util.getTalkType
import me.brilelia.blip.util.setFirebaseAnalyticsByCLICK
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_TopicDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_TopicDetailForTALK
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_TopicDetailForTALK_Closed
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovement
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class TopicTalkDetailActivity : BaseActivityV2<ActivityTopicTalkDetailBinding>(),
    TopicTalkDetailContract.View,
    ContentMoreModifyDialogFragment.MoreClickListener,
    CenterContentDeleteDialogFragment.DeleteClickListener,
    ContentMoreReportDialogFragment.MoreClickListener,
    ContentHeaderClickListener,
    TopicTalkDetailClickListener,
    CommentClickListener,
    CommentMoreReportDialogFragment.MoreClickListener,
    CommentMoreModifyDialogFragment.MoreClickListener,
    CenterCommentDeleteDialogFragment.DeleteCommentClickListener,
    TextViewClickMovement.OnTextViewClickMovementListener,
    ImageDownloadDialogFragment.ImageDownloadClickListener,
    MarkArchiveClickListener,
    CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener,
    HotContentClickListener,
    InviteInduceDialogFragment.InviteInduceClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterFollowArtistDialogFragment.FollowArtistClickListener {

    private lateinit var data: TopicTalk
    private lateinit var profile: Profile
    private lateinit var mediaList: ArrayList<Media>
    private lateinit var imageUrlList: ArrayList<String>
    private var topicTalkType: String = ""
    private lateinit var topicTalkDetailMainAdapter: TopicTalkDetailMainAdapter
    private var topicId: Long = 0
    private var isFirstApi: Boolean = false
    private var unitId: Int = 0
    private var isResult: Boolean = false
    private var isAllVisible: Boolean = false
    private var isShowToolTip: Boolean = false
    private var isTapTooltip: Boolean = false
    private var isFirstMarkClick: Boolean = false
    private var dataType: Int = 21
    private var isFirebaseEventSend = false
    private var shareUrl: String = ""

    /**
     * Rebuilds all derived state from data: media list, closed flag, tooltip, like and pin views,
     * image URLs, and the first-load analytics. It is called again after each like change.
     */
    private fun onDataSet() {
        if ((data.author != null) && data.author!!.isBlocked == true) {
            onToastCustom(getString(R.string.str_user_block_content_detail_toast))
            finish()
        }
        topicTalkType = getTalkType(data.subtype).type

        mediaList = ArrayList()
        // Only images become media entries, all typed "I", which is the type the URL loop below
        // filters on.
        data.images?.let {
            (data.images as List<Image>).forEachIndexed { _, image ->
                mediaList.add(
                    Media(
                        "I",
                        image,
                        null,
                        null,
                        "",
                        null
                    )
                )
            }
        }
        // The result starts as "end date already passed"; a non-null result.isClosed from the
        // server then overrides it either way.
        isResult = false
        // 클로즈 DATE 가 있는 경우
        if (data.endDate != null && data.endDate!!.compareTo(Date()) < 0) {
            isResult = true
        }
        // result 가 있으면 마감 여부를 그대로 따른다
        if (data.result != null) {
            if (data.result!!.isClosed != null) {
                isResult = data.result!!.isClosed!!
            }
        }

        // While still open, an end date inside the next few hours keeps the talk open, an end date
        // on an earlier day closes it, and on the same day the exact time decides. A talk with no
        // end date at all is treated as closed.
        if (!isResult) {
            val startDate = Calendar.getInstance()
            if (data.endDate != null) {
                startDate.time = data.endDate!!
                val endDate = Calendar.getInstance()
                val hour = getDateDiffHour(startDate, endDate)
                // 클로즈 4시간 전인 경우는 클로즈가 아니다..
                if (0L <= hour && hour < 4) {
                    isResult = false
                } else {
                    val diff = getDateDiffDay(startDate, Calendar.getInstance())
                    if (diff <= 0) {
                        if (diff == 0L) {
                            // 당일인 경우..
                            val yyyyMMddStartDate = Calendar.getInstance()
                            yyyyMMddStartDate.time = data.endDate!!
                            val yyyyMMddEndDate = Calendar.getInstance()
                            val yyyyMMddDiff = yyyyMMddStartDate.compareTo(yyyyMMddEndDate)
                            // 마감 시각이 지금보다 늦지 않은 경우
                            if (yyyyMMddDiff != 1) {
                                isResult = true
                            }
                        } else {
                            isResult = true
                        }
                    }
                }
            } else {
                isResult = true
            }
            // 본인 글이 아니면 툴팁을 보여주기
            if (isFirstApi && !isResult && data.author?.userId != profile.userId && !isShowToolTip) {
                isShowToolTip =
                    Hawk.get<Boolean>("isFirstTopicTalkDetail", true)
                binding.clToolTip.visibility = if (isShowToolTip) View.VISIBLE else View.GONE
                if (isShowToolTip) {
                    isShowToolTip = true
                    binding.tvMessage.text = getString(R.string.str_tooltip_topic_talk_detail_title)
                    binding.clToolTip.animate()
                        .alpha(1f)
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(500)
                        .withEndAction {
                            binding.clToolTip.alpha = 1f
                            binding.clToolTip.scaleX = 1f
                            binding.clToolTip.scaleY = 1f
                        }.start()
                }
            }
        }

        // 좋아요
        binding.ivLike.isSelected = data.myLikeState == 1
        // Exactly one of the two like views is visible. The static icon shows the liked state, and
        // the animation view is shown only while not liked so it can play on tap.
        binding.ivLike.visibility = if (data.myLikeState == 1) View.VISIBLE else View.INVISIBLE
        binding.lavLike.visibility = if (data.myLikeState == 1) View.INVISIBLE else View.VISIBLE
        // 좋아요 수
        binding.tvLikeCount.text = getNumberComma(data.likeCount.toLong())
        // 댓글 수
        binding.tvCommentCount.text = getNumberComma(data.commentCount.toLong())
        // 보관함
        binding.ivMark.isSelected = data.myPinState == 1
        // The mark views follow the same rule as the like views, based on the pin state.
        binding.ivMark.visibility = if (data.myPinState == 1) View.VISIBLE else View.INVISIBLE
        binding.lavMark.visibility = if (data.myPinState == 1) View.INVISIBLE else View.VISIBLE

        topicTalkDetailMainAdapter.notifyDataSetChanged()

        isAllVisible = false

        // The image URL list keeps one entry per image, in media order. A blank path falls back to
        // the file URL plus fileId, and with neither present an empty string is still added so
        // positions stay aligned. For example, three images give index 3 and isAllVisible true,
        // while one image leaves it false.
        var index = 0
        imageUrlList = ArrayList()
        mediaList.forEach { item ->
            if (item.mediaType == "I") {
                if (item.image != null) {
                    val s = if (item.image?.path.isNullOrEmpty()) {
                        if (item.image?.fileId != null) {
                            "${getString(R.string.url_image_file)}${item.image?.fileId}"
                        } else {
                            ""
                        }
                    } else {
                        item.image?.path!!
                    }
                    imageUrlList.add(s)
                    index++
                    if (index > 1) {
                        isAllVisible = true
                    }
                }
            }
        }

        // The page events are sent at most once per activity, and only after the first API result.
        // "0" marks a closed talk and "X" an open one, and an empty talk type is reported as
        // "none".
        if (!isFirebaseEventSend && isFirstApi) {
            setFirebaseAnalyticsByPAGE_TopicDetail(
                dataType,
                topicId,
                if (isResult) "0" else "X",
                topicTalkType
                    .ifEmpty { "none" },
                intent.getStringExtra("where") ?: "",
                unitId
            )
            if (isResult) {
                setFirebaseAnalyticsByPAGE_TopicDetailForTALK_Closed(
                    topicId,
                    unitId
                )
            } else {
                setFirebaseAnalyticsByPAGE_TopicDetailForTALK(
                    topicId,
                    unitId
                )
            }
            isFirebaseEventSend = true
        }

    }

    private fun onClick() {

        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.ivTranslate.setOnBlockShortClick(onClickListener = onClickIvTranslate)

        binding.ivShare.setOnBlockClick(onClickListener = onClickIvShare)

        binding.ivMore.setOnBlockClick(onClickListener = onClickIvMore)

        binding.tvWrite.setOnBlockClick(onClickListener = onClickTvWrite)

        binding.vLike.setOnBlockClick(onClickListener = onClickVLike)

        binding.vComment.setOnBlockClick(onClickListener = onClickVComment)

        binding.vMark.setOnBlockClick(onClickListener = onClickVMark)

        // The like animation hands off to the comment animation when it ends, so the three icons
        // animate one after another.
        binding.lavLike.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                binding.lavComment.playAnimation()
            }

            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
        })

        // The mark animation runs after the comment animation, and is skipped when the item is
        // already pinned or the centre like animation has already played it.
        binding.lavComment.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                if (!(data.myPinState == 1 || isFirstMarkClick)) {
                    binding.lavMark.playAnimation()
                }
            }

            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
        })

        binding.lavLikeCenter.addAnimatorListener(LikeCenterAnimatorListener())

        binding.tvMessage.setOnClickListener {
            isTapTooltip = true
            onToolTipHide()
        }

    }

    private var onClickIvTranslate =
        View.OnClickListener {
            // The tap does nothing unless a translated content string is present.
            if (data.localizer?.translation?.content != null) {
                onTranslationDetail()
            }
        }

    private var onClickIvShare =
        View.OnClickListener {
            onShare()
        }

    private val intentFilter: IntentFilter = IntentFilter()

    private lateinit var shareReceiver: BroadcastReceiver

    /**
     * With no share URL there is nothing to send, so an error toast is shown instead of the
     * chooser.
     */
    private fun onShare() {
        if (shareUrl.isNotEmpty()) {
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.type = "text/plain"
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareUrl)

            val customIntent =
                Intent("com.my.app.CHOOSER_ACTION1025")
            // From Android 12 (API 31) a PendingIntent must declare its mutability, so
            // FLAG_IMMUTABLE is added there. FLAG_UPDATE_CURRENT makes the fixed request code
            // reuse one PendingIntent and refresh its extras.
            val flag =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            val intentSender = PendingIntent.getBroadcast(
                this,
                1025,
                customIntent,
                flag
            )

            // The chooser fires the broadcast PendingIntent through the IntentSender when a target
            // is picked.
            startActivity(
                Intent.createChooser(
                    sendIntent,
                    "Blip",
                    intentSender.intentSender
                )
            )

            ContextCompat.registerReceiver(this, shareReceiver, intentFilter, 4)

        } else {
            onToastCustom(getString(R.string.str_common_error_1))
        }
    }

    private var onClickIvMore =
        View.OnClickListener {
            if (isResultProcess(data.author?.userId, profile.userId, binding.root)) {
                // The author gets the modify menu and anyone else gets the report menu, both for
                // the topic talk subtype.
                if (data.author?.userId == profile.userId) {
                    val modifyDialogFragment =
                        ContentMoreModifyDialogFragment(
                            this,
                            0,
                            ConstantIntent.CONST_INTENT_SUB_TYPE_TOPIC_TALK
                        )
                    modifyDialogFragment
                        .show(supportFragmentManager, modifyDialogFragment.tag)
                } else {
                    val reportDialogFragment =
                        ContentMoreReportDialogFragment(
                            this,
                            0,
                            ConstantIntent.CONST_INTENT_SUB_TYPE_TOPIC_TALK
                        )
                    reportDialogFragment
                        .show(supportFragmentManager, reportDialogFragment.tag)
                }
            }
        }

    private var onClickTvWrite =
        View.OnClickListener {
            // Writing needs three things in order: isValidInput equal to true (null counts as
            // false), a talk that is still open, and a passing isResultProcess check. Each of the
            // first two failures shows its own toast.
            if (data.isValidInput == true) {
                if (!isResult) {
                    if (isResultProcess(data.author?.userId, profile.userId, binding.root)) {
                        setFirebaseAnalyticsByCLICK(
                            ConstantDataType.CONST_DATA_TYPE_TOPIC_TALK_DETAIL,
                            FAConstantName.FA_NAME_CLICK_TOPIC_TALK_ANSWER,
                            "",
                            null
                        )
                        val intent = Intent(this, TopicTalkWriteActivity::class.java)
                        intent.putExtra(
                            ConstantIntent.CONST_INTENT_TOPIC_TALK_WRITE_TYPE,
                            ConstantCodes.TOPIC_TALK_REQUEST_WRITE
                        )
                        intent.putExtra(ConstantIntent.CONST_INTENT_TOPIC_TALK_REASON, 1)
                        intent.putExtra(ConstantIntent.CONST_INTENT_TOPIC_TALK, data)
                        intent.putExtra(ConstantIntent.CONST_INTENT_UNIT_ID, unitId)
                        // The talk and unit id are passed along so the write screen can attach the
                        // answer, and the result comes back through topicTalkWriteActivityResult.
                        topicTalkWriteActivityResult.launch(intent)
                    }
                } else {
                    onToastCustom(getString(R.string.str_topic_talk_detail_toast_14))
                }
            } else {
                onToastCustom(getString(R.string.str_topic_talk_detail_toast_13))
            }
        }

    private var onClickVLike =
        View.OnClickListener {
            if (isResultProcess(data.author?.userId, profile.userId, binding.root)) {
                setFirebaseAnalyticsByCLICK(
                    ConstantDataType.CONST_DATA_TYPE_TOPIC_TALK_DETAIL,
                    FAConstantName.FA_NAME_CLICK_TOPIC_TALK_DETAIL_LIKE,
                    topicTalkType,
                    null
                )
                // A liked item goes through onClickLike. Any other state sends the NONE reaction
                // and updates counts only on API_SUCCESS.
                if (data.myLikeState == 1) {
                    onClickLike()
                } else {
                    // Keep the state from before the request, because the success callback
                    // overwrites data.myLikeState before it is compared.
                    val myLikeState = data.myLikeState
                    // 좋아요 해제
                    onReactLike(ConstantForParam.CONST_PARAM_REACT_NONE, object : CallbackSimple {
                        override fun onCallback(result: String) {
                            if (result == ConstantCodes.API_SUCCESS) {
                                data.myLikeState =
                                    ConstantForParam.CONST_PARAM_REACT_NONE
                                // The like count is floored at zero, so a stale count of 0 stays
                                // 0.
                                if (data.likeCount > 0) {
                                    data.likeCount--
                                }

                                // The comment count drops only when the previous state was the
                                // dislike reaction, and never below zero.
                                if (data.commentCount > 0) {
                                    if ((myLikeState == ConstantForParam.CONST_PARAM_REACT_DISLIKE)) {
                                        data.commentCount--
                                    }
                                }

                                RxBus.publish(ConstantCodes.CONST_EVENT_BUS_TOPIC_TALK_LIKE)

                                // Redraw from the updated model so the icons and counters match
                                // the new state.
                                onDataSet()
                            }
                        }
                    })
                }
            }
        }

    private var onClickVComment =
        View.OnClickListener {
            // On a closed talk only the toast is shown. On an open one isResultProcess is called
            // just for the author, and its return value is not used.
            if (!isResult) {
                if (data.author?.userId == profile.userId) {
                    isResultProcess(data.author?.userId, profile.userId, binding.root)
                }
            } else {
                onToastCustom(getString(R.string.str_topic_talk_detail_toast_14))
            }
        }

    private var onClickVMark =
        View.OnClickListener {
            setFirebaseAnalyticsByCLICK(
                ConstantDataType.CONST_DATA_TYPE_TOPIC_TALK_DETAIL,
                FAConstantName.FA_NAME_CLICK_TOPIC_TALK_DETAIL_PIN,
                topicTalkType,
                null
            )
            onClickMark()
        }

    /**
     * When the centre like animation ends, this sets isFirstMarkClick, so the like -> comment
     * chain will not play the mark animation a second time.
     */
    private inner class LikeCenterAnimatorListener : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            isFirstMarkClick = true
            binding.lavMark.playAnimation()
        }

        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {}
    }

}
