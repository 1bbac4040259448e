package me.brilelia.blip.view

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import me.brilelia.blip.R
import me.brilelia.blip.adapter.CollectionImageFullAdapter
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
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicAOrBReq
import me.brilelia.blip.presenter.TopicAOrBDetailPresenter
import me.brilelia.blip.presenter.contract.TopicAOrBDetailContract
import me.brilelia.blip.util.getNumberComma
import me.brilelia.blip.util.isVisibleAnimation
import me.brilelia.blip.util.loadResId
import me.brilelia.blip.util.setFirebaseAnalyticsByLike
import me.brilelia.blip.view.base.BaseActivityV2

class TopicAOrBDetailActivity : BaseActivityV2<ActivityTopicAorbDetailBinding>(), TopicAOrBDetailContract.View,
    ContentMoreModifyDialogFragment.MoreClickListener, CenterContentDeleteDialogFragment.DeleteClickListener,
    ContentMoreReportDialogFragment.MoreClickListener, CommentClickListener,
    CommentMoreReportDialogFragment.MoreClickListener, CommentMoreModifyDialogFragment.MoreClickListener,
    CenterCommentDeleteDialogFragment.DeleteCommentClickListener, MarkArchiveClickListener, CollectionImageFullClickListener,
    ImageDownloadDialogFragment.ImageDownloadClickListener, CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener, HotContentClickListener,
    InviteInduceDialogFragment.InviteInduceClickListener, CenterUserBlockDialogFragment.UserBlockClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener, CenterFollowArtistDialogFragment.FollowArtistClickListener {

    private lateinit var data: TopicAOrB
    private lateinit var req: TopicAOrBReq
    private lateinit var presenter: TopicAOrBDetailPresenter

    private var unitId = 0
    private var isHot = false

    /**
     * Passed as-is to the like analytics event, together with contentType.
     */
    private var dataType = 10
    private var contentType = 200

    private var isFirstLikeClick = false
    private var isFullMode = false

    /** 공유하기 */
    private var shareUrl: String = ""
    private val intentFilter = IntentFilter()
    lateinit var shareReceiver: BroadcastReceiver

    private var scrollY = 0

    /** 사진 선택 */
    private fun onImageClick(type: String) {
        // Taps change nothing unless the confirm button shows the vote label, so the choice can
        // only be edited while that label is showing.
        if (binding.tvConfirm.text.toString() == getString(R.string.str_topic_vote)) {
            // req.answer is "A", "B" or empty; anything other than "A" or "B" is handled as a
            // first choice.
            when (req.answer) { // 기존에 선택한 사진
                "A" -> {
                    when (type) {
                        "A" -> { // 다시 눌러서 취소
                            req.answer = ""
                            binding.clAChoice.isVisibleAnimation(false, 0)
                            binding.ivADesc.loadResId(R.drawable.blip_topic_label_a)
                            binding.ivBDesc.loadResId(R.drawable.blip_topic_label_b)
                        }
                        "B" -> { // A -> B 로 변경
                            req.answer = "B"
                            binding.clAChoice.isVisibleAnimation(false, 0)
                            binding.clBChoice.isVisibleAnimation(true, 500)
                            binding.ivADesc.loadResId(R.drawable.blip_topic_label_a_dim)
                            binding.ivBDesc.loadResId(R.drawable.blip_topic_label_b)
                        }
                    }
                }
                "B" -> {
                    when (type) {
                        "A" -> { // B -> A 로 변경
                            req.answer = "A"
                            binding.clAChoice.isVisibleAnimation(true, 500)
                            binding.clBChoice.isVisibleAnimation(false, 0)
                            binding.ivADesc.loadResId(R.drawable.blip_topic_label_a)
                            binding.ivBDesc.loadResId(R.drawable.blip_topic_label_b_dim)
                        }
                        "B" -> { // 다시 눌러서 취소
                            req.answer = ""
                            binding.clBChoice.visibility = View.GONE
                            binding.ivADesc.loadResId(R.drawable.blip_topic_label_a)
                            binding.ivBDesc.loadResId(R.drawable.blip_topic_label_b)
                        }
                    }
                }
                else -> { // 첫 선택
                    req.answer = type
                    when (type) {
                        "A" -> {
                            binding.clAChoice.isVisibleAnimation(true, 500)
                            binding.clBChoice.isVisibleAnimation(false, 500)
                            binding.ivADesc.loadResId(R.drawable.blip_topic_label_a)
                            binding.ivBDesc.loadResId(R.drawable.blip_topic_label_b_dim)
                        }
                        "B" -> {
                            binding.clAChoice.isVisibleAnimation(false, 500)
                            binding.clBChoice.isVisibleAnimation(true, 500)
                            binding.ivADesc.loadResId(R.drawable.blip_topic_label_a_dim)
                            binding.ivBDesc.loadResId(R.drawable.blip_topic_label_b)
                        }
                    }
                }
            }
            // Both confirm buttons are selected only while an answer is held, so cancelling a
            // choice deselects them again.
            binding.tvConfirm.isSelected = req.answer.isNotEmpty()
            binding.tvConfirmFab.isSelected = req.answer.isNotEmpty()
            // Recomputes the confirm button's visibility from the last stored scroll position,
            // because the selection state has just changed.
            onConfirmVisible(scrollY)
        }
    }

    /** 사진 탭해서 전체보기 */
    private lateinit var collectionDetailList: ArrayList<Media>
    private lateinit var collectionImageFullAdapter: CollectionImageFullAdapter
    private lateinit var mediaA: Media
    private lateinit var mediaB: Media

    private fun onImageZoom(type: String) {
        // The page label counts from 1 while the scroll position counts from 0: A shows "1" at
        // position 0, and B shows "2" at position 1.
        binding.tvNowPage.text = if (type == "A") "1" else "2"
        // The list is rebuilt on every zoom and always holds exactly two items, A then B, so
        // position 0 is A and position 1 is B.
        collectionDetailList.clear()
        collectionDetailList.apply {
            add(mediaA)
            add(mediaB)
        }
        collectionImageFullAdapter.notifyDataSetChanged()

        binding.clFull.visibility = View.VISIBLE
        isFullMode = true

        binding.rvImageFull.scrollToPosition(if (type == "A") 0 else 1)
    }

    /** 공유 */
    private fun onShare() {
        val context = this@TopicAOrBDetailActivity

        if (shareUrl.isNotEmpty()) {
            val sendIntent = Intent().apply {
                action = Intent.ACTION_SEND // 액션
                type = "text/plain" // 텍스트 타입
                putExtra(Intent.EXTRA_TEXT, shareUrl) // 전달할 내용
            }
            val receiver = Intent("com.my.app.CHOOSER_ACTION1022")
            // From Android 12 (API 31) a PendingIntent must declare its mutability, so
            // FLAG_IMMUTABLE is added only there.
            var flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
            // The fixed request code 1022 with FLAG_UPDATE_CURRENT means repeated shares reuse one
            // PendingIntent instead of creating new ones.
            val pendingIntent = PendingIntent.getBroadcast(context, 1022, receiver, flag)
            // The chooser sends the broadcast through this IntentSender when the user picks a
            // target.
            val shareIntent = Intent.createChooser(sendIntent, "Blip", pendingIntent.intentSender)
            startActivity(shareIntent)

            // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out; the chooser's
            // PendingIntent is sent with this app's identity, so it still arrives.
            ContextCompat.registerReceiver(context, shareReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        } else {
            // 공유할 URL이 없을 때 에러 토스트
            onToastCustom(getString(R.string.str_common_error_1))
        }
    }

    private fun onLike() {
        // The UI and count are updated optimistically before the server call. For example, a count
        // of 12 becomes 13 on like and returns to 12 on unlike.
        binding.ivLike.isSelected = !binding.ivLike.isSelected
        val isLike = binding.ivLike.isSelected
        data.myLikeState = if (isLike) 1 else 0
        data.likeCount = if (isLike) data.likeCount + 1 else data.likeCount - 1
        binding.tvLikeCount.text = getNumberComma(data.likeCount.toLong())

        // Branches on the state just set above, so the request always matches what is now on
        // screen.
        if (data.myLikeState == 1) {
            presenter.contentLike(unitId, data.topicId) // like 통신
            setFirebaseAnalyticsByLike(contentType, dataType, -1, data.topicId, -1L, "like", "detail", unitId = unitId)
        } else {
            presenter.contentLikeCancel(unitId, data.topicId) // like_cancel 통신
            setFirebaseAnalyticsByLike(contentType, dataType, -1, data.topicId, -1L, "unlike", "detail", unitId = unitId)
        }

        isFirstLikeClick = true

        if (binding.lavLike.isAnimating) {
            binding.lavLike.cancelAnimation()
            binding.lavComment.playAnimation()
        }

        // like 상태
        binding.ivLike.visibility = if (isLike) View.VISIBLE else View.INVISIBLE
        // The animated like view is shown only while not liked, which is always the opposite of
        // ivLike.
        binding.lavLike.visibility = if (isLike) View.INVISIBLE else View.VISIBLE

        if (isLike) {
            binding.lavLikeCenter.playAnimation()
        }
    }

    /** 프로필 클릭 공통 */
    private fun profileItemClick(author: Profile) {
        // Profiles open only when onActionCheck() returns 4; any other result does nothing here.
        if (onActionCheck() == 4) {
            // A null isOfficial counts as not official.
            if (author.isOfficial == true) {
                val intent = Intent(this, NoticeActivity::class.java)
                startActivity(intent)
            } else {
                // A null isBlocked counts as not blocked, so the fan log opens.
                if (author.isBlocked != true) {
                    val intent = Intent(this, FanLogContainActivity::class.java)
                    // All extras travel inside a single bundle stored under the "data" key.
                    intent.putExtra("data", bundleOf(
                        "userProfile" to author,
                        "where" to "topicDetail",
                        "unitId" to unitId,
                        "isHot" to isHot
                    ))
                    startActivity(intent)
                } else {
                    onToastCustom(getString(R.string.str_user_block_content_detail_toast))
                }
            }
        }
    }
}
