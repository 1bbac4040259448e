package me.brilelia.blip.view

import com.orhanobut.hawk.Hawk
import java.util.ArrayList
import me.brilelia.blip.R
import me.brilelia.blip.adapter.CommentAdapter
import me.brilelia.blip.adapter.FanLogRecommendFollowAdapter
import me.brilelia.blip.databinding.ActivityFanlogDetailBinding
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
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.eventbus.BlockUserEvent
import me.brilelia.blip.eventbus.CommentCountEvent
import me.brilelia.blip.eventbus.FanLogDetailEvent
import me.brilelia.blip.eventbus.FanLogDetailRefreshEvent
import me.brilelia.blip.eventbus.FanLogRemoveEvent
import me.brilelia.blip.eventbus.FanLogReportEvent
import me.brilelia.blip.eventbus.FollowStateEvent
import me.brilelia.blip.eventbus.ReportCommentEvent
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.FanLogDetailImageClickListener
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.model.CommentLikeData
import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.presenter.FanLogDetailPresenter
import me.brilelia.blip.presenter.contract.FanLogDetailContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getNumberComma
import me.brilelia.blip.util.setFirebaseAnalyticsByTranslateButtonPressed
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.view.base.BaseFragmentV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementHashtag
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FanLogDetailFragment : BaseFragmentV2<ActivityFanlogDetailBinding>(),
    FanLogDetailContract.View,
    FanLogRecommendClickListener,
    FanLogDetailImageClickListener,
    ContentMoreModifyDialogFragment.MoreClickListener,
    CenterContentDeleteDialogFragment.DeleteClickListener,
    ContentMoreReportDialogFragment.MoreClickListener,
    TextViewClickMovementHashtag.OnTextViewClickMovementListener,
    ImageDownloadDialogFragment.ImageDownloadClickListener,
    CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener,
    HotContentClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterFollowArtistDialogFragment.FollowArtistClickListener,
    CommentClickListener,
    CommentMoreReportDialogFragment.MoreClickListener,
    CommentMoreModifyDialogFragment.MoreClickListener,
    CenterCommentDeleteDialogFragment.DeleteCommentClickListener {

    override fun coverClick(contentId: Long) {
        // Empty
    }

    override fun hotContentItemTranslateClick(position: Int) {
        // Empty
    }

    override fun hotContentItemMoreClick(position: Int) {
        // Empty
    }

    /**
     * Assigned from FanLogDetailEvent. Handlers that read it before the first assignment throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var data: FanLogData

    override fun commentItemMoreClick() {}

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFanlogDetailRefreshEvent(event: FanLogDetailRefreshEvent) {
        Dlog.e("event: $event")

        // Need to refresh content
        presenter.fanLog(unitId = this.unitId, id = this.fanLogId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFanlogDetailEvent(event: FanLogDetailEvent) {
        Dlog.e("data: ${event.data.id}")
        // Events for other fan logs are ignored. onDataSet renders the newly assigned data.
        if (event.data.id == this.fanLogId) {
            this.data = event.data

            onDataSet()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentCountEvent(event: CommentCountEvent) {
        // Only comment counts for fan logs with this id are applied. Both the short number and the
        // plural total are refreshed.
        if (event.type == "fanLog") {
            if (event.contentId == this.fanLogId) {
                this.data.commentCount = event.commentCount

                binding.tvCommentCount.text = this.data.commentCount.toLong().getNumberComma()
                // The count is passed twice: once to choose the plural form, once as the format
                // argument.
                binding.tvTotal.text =
                    resources.getQuantityString(
                        R.plurals.str_comment_reply_total,
                        this.data.commentCount,
                        this.data.commentCount
                    )

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockUserEvent(event: BlockUserEvent) {
        Dlog.e("event: $event")

        // When the blocked user wrote this fan log, the screen is left and no comments are marked.
        if (event.unitId == unitId && this.data.author?.userId == event.userId) {
            this.moveBack()

            return
        }

        // comment 의 경우 바로 block 처리
        try {
            if (event.unitId == unitId && event.userId.isNotEmpty()) {
                // Each top-level row is notified at most once, however many of its parent and
                // reply authors match the blocked user.
                for (q in this.commentList.size - 1 downTo 0) {
                    val data = this.commentList[q]

                    var isCommentChange = false
                    if (event.userId == data.author?.userId ?: "") {
                        data.author?.isBlocked = true

                        isCommentChange = true
                    }

                    for (r in data.commentIdList.size - 1 downTo 0) {
                        val childData = data.commentList[r]
                        if (event.userId == childData.author?.userId ?: "") {
                            childData.author?.isBlocked = true

                            isCommentChange = true
                        }
                    }

                    if (isCommentChange) {
                        this.commentAdapter.notifyItemChanged(q)
                    }
                }
            }
        } catch (e: Exception) {
            setFirebaseCrashLogRecord(e)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReportComment(event: ReportCommentEvent) {
        Dlog.e("event: $event")

        // Any exception while walking the lists goes to the crash log instead of ending the
        // handler abruptly.
        try {
            if (event.type == "fanLog") {
                if (event.contentId == this.fanLogId) {
                    // The search stops at the first row holding the reported id, whether it is the
                    // parent or one of its replies.
                    for (q in this.commentList.size - 1 downTo 0) {
                        val data = this.commentList[q]

                        var isCommentChange = false
                        if (event.commentId == data.commentId) {
                            data.isReport = true

                            isCommentChange = true
                        }

                        for (r in data.commentIdList.size - 1 downTo 0) {
                            val childData = data.commentList[r]
                            if (event.commentId == childData.commentId) {
                                childData.isReport = true

                                isCommentChange = true
                                break
                            }
                        }

                        if (isCommentChange) {
                            this.commentAdapter.notifyItemChanged(q)
                            break
                        }
                    }
                }
            }
        } catch (e: Exception) {
            setFirebaseCrashLogRecord(e)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFanLogReportEvent(event: FanLogReportEvent) {
        Dlog.e("data: $event")

        if (event.fanLogId == this.fanLogId) {
            moveBack()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFanlogRemoveEvent(event: FanLogRemoveEvent) {
        Dlog.e("data: $event")

        if (event.fanLogId == this.fanLogId) {
            moveBack()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowStateEvent(event: FollowStateEvent) {
        if (event.userId == this.data.author?.userId) {
            this.data.author?.isUserFollowing = event.isUserFollowing

            binding.tvFollow.isSelected = event.isUserFollowing
            binding.tvFollow.text = getString(if (event.isUserFollowing) R.string.str_regit_artist_following else R.string.str_regit_artist_follow)
        }

        // Follow state is mirrored in the header button and in every recommended profile with the
        // same userId. The adapter is refreshed once per matching profile.
        this.fanLogRecommendFollowList.forEach {
            if (it.userId == event.userId) {
                it.isUserFollowing = event.isUserFollowing

                this.fanLogRecommendFollowAdapter.notifyDataSetChanged()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
    }

    override fun fanLogRecommendCloseClick(contentId: Long) {
        // Empty
    }

    private lateinit var commentList: ArrayList<Comments>
    private lateinit var commentIdList: ArrayList<Long>
    private lateinit var commentAdapter: CommentAdapter
    private var commentCount: Int = 0
    private var fanLogId: Long = 0L
    private lateinit var fanLogRecommendFollowAdapter: FanLogRecommendFollowAdapter
    private lateinit var fanLogRecommendFollowList: ArrayList<Profile>
    private lateinit var presenter: FanLogDetailPresenter
    private var profile: Profile? = null
    internal var unitId: Int = 0

    override fun commentItemTranslateClick(commentId: Long) {
        // commentIdList is a parallel index of commentList: an id's position here is both the
        // adapter row and the index into commentList, so both lists must stay in the same order
        // and length.
        val idx = this.commentIdList.indexOf(commentId)
        if (idx != -1) {
            val data = this.commentList[idx]
            Dlog.e("data: $data")

            setFirebaseAnalyticsByTranslateButtonPressed(
                    contentId = data.commentId,
                    state = if (data.isTranslate) "original" else "translate",
                    type = "comment"
            )

            // A translated comment flips back to its original with no request. A cached
            // translation in the current target language is shown again without a call. Otherwise
            // a new translation is requested.
            if (data.isTranslate) {
                // Show Origin
                data.isTranslate = false

                this.commentAdapter.notifyItemChanged(idx)

            } else if (data.isTranslateSuccess && data.translateCode == Hawk.get("translateLangCode", "en")) {
                // The cache is reused only when translateCode equals the stored target language
                // (default "en"), so a translation made before the language setting changed is
                // fetched again.
                data.isTranslate = true

                this.commentAdapter.notifyItemChanged(idx)

            } else {
                val translateReq = TranslationReq(
                    target = Hawk.get("translateLangCode", "en"),
                    texts = arrayListOf()
                )

                data.message?.let {
                    // Need translation
                    if (it.isNotEmpty()) {
                        translateReq.texts.add(TranslationText(commentId, it))
                    }
                }

                // A null or empty message adds no text, so no request is sent and the row keeps
                // its current state.
                if (translateReq.texts.size > 0) {
                    this.presenter.contentTranslate(701, translateReq)
                }
            }
        }
    }

    /**
     * Replies are looked up in two steps: the parent's position in commentIdList, then the reply's
     * position in that parent's own id list.
     */
    override fun commentItemChildrenTranslateClick(commentId: Long, parentId: Long) {
        val parentIdx = this.commentIdList.indexOf(parentId)

        if (parentIdx != -1) {
            val parentData = this.commentList[parentIdx]
            Dlog.e("parentData: $parentData")

            val idx = parentData.commentIdList.indexOf(commentId)
            if (idx != -1) {
                val data = parentData.commentList[idx]

                setFirebaseAnalyticsByTranslateButtonPressed(
                        contentId = data.commentId,
                        state = if (data.isTranslate) "original" else "translate",
                        type = "comment"
                )

                if (data.isTranslate) {
                    // Show Origin
                    data.isTranslate = false

                    // Replies are drawn inside their parent's row, so the parent's position is the
                    // one refreshed.
                    this.commentAdapter.notifyItemChanged(parentIdx)

                } else if (data.isTranslateSuccess && data.translateCode == Hawk.get("translateLangCode", "en")) {
                    data.isTranslate = true

                    this.commentAdapter.notifyItemChanged(parentIdx)

                } else {
                    val translateReq = TranslationReq(
                        target = Hawk.get("translateLangCode", "en"),
                        texts = arrayListOf()
                    )

                    data.message?.let {
                        // Need translation
                        if (it.isNotEmpty()) {
                            translateReq.texts.add(TranslationText(commentId, it))
                        }
                    }

                    if (translateReq.texts.size > 0) {
                        this.presenter.contentTranslate(701, translateReq, parentId)
                    }
                }
            }
        }
    }

    override fun onLongClick(text: String) {
        // empty
    }

    override fun commentChildrenLikeNext(data: CommentLikeData, commentId: Long, parentId: Long) {
        // Empty
    }

    override fun commentLikeNext(data: CommentLikeData, commentId: Long) {
        // Empty
    }

    companion object
}
