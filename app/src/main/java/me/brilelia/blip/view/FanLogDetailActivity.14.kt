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
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementHashtag
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FanLogDetailActivity : BaseActivityV2<ActivityFanlogDetailBinding>(), FanLogDetailContract.View,
    FanLogRecommendClickListener, FanLogDetailImageClickListener, ContentMoreModifyDialogFragment.MoreClickListener,
    CenterContentDeleteDialogFragment.DeleteClickListener,
    ContentMoreReportDialogFragment.MoreClickListener, TextViewClickMovementHashtag.OnTextViewClickMovementListener,
    ImageDownloadDialogFragment.ImageDownloadClickListener,
    CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener, HotContentClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterFollowArtistDialogFragment.FollowArtistClickListener, CommentClickListener,
    CommentMoreReportDialogFragment.MoreClickListener, CommentMoreModifyDialogFragment.MoreClickListener,
    CenterCommentDeleteDialogFragment.DeleteCommentClickListener {

    companion object {
    }

    private lateinit var presenter: FanLogDetailPresenter

    /**
     * unitId and fanLogId together identify this screen's fan log. Events carrying other ids are
     * ignored, and both are passed when reloading.
     */
    private var unitId: Int = 0
    private var fanLogId: Long = 0
    private lateinit var data: FanLogData

    private var profile: Profile? = null

    //댓글
    private lateinit var commentList: ArrayList<Comments>
    /**
     * Runs parallel to commentList: the position of an id here is the position of its comment in
     * commentList and in commentAdapter, so both lists must change together.
     */
    private lateinit var commentIdList: ArrayList<Long>
    private lateinit var commentAdapter: CommentAdapter

    private var commentCount: Int = 0

    private lateinit var fanLogRecommendFollowList: ArrayList<Profile>
    private lateinit var fanLogRecommendFollowAdapter: FanLogRecommendFollowAdapter

    override fun onLongClick(text: String) {
    }

    override fun coverClick(contentId: Long) {
    }

    override fun fanLogRecommendCloseClick(contentId: Long) {
    }

    override fun hotContentItemMoreClick(position: Int) {
    }

    override fun hotContentItemTranslateClick(position: Int) {
    }

    override fun commentEmptyItemClick() {
        startComment("focus")
    }

    override fun commentItemMoreClick() {

    }

    override fun commentItemTranslateClick(commentId: Long) {
        // A top-level comment is found by id. Nothing happens if it is not in the list.
        var index = commentIdList.indexOf(commentId)
        if(index != -1) {
            var data = commentList[index]
            Dlog.e("data: $data")
            // Logged before the toggle, so "original" means the comment is currently showing its
            // translation.
            setFirebaseAnalyticsByTranslateButtonPressed(data.commentId, type = if(data.isTranslate) "original" else "translate", contentType = "comment")
            if(data.isTranslate) {
                //원본
                data.isTranslate = false
                commentAdapter.notifyItemChanged(index)
            } else {
                //번역
                if(data.isTranslateSuccess && data.translateCode == Hawk.get("translateLangCode", "en")) {
                    data.isTranslate = true
                    commentAdapter.notifyItemChanged(index)
                } else {
                    var req = TranslationReq(Hawk.get("translateLangCode", "en"), ArrayList())

                    var message = data.message?:""
                    // Empty or null messages are never sent for translation.
                    if(message.length > 0) {
                        req.texts.add(TranslationText(commentId, message))
                    }

                    if(req.texts.size > 0) {
                        presenter.contentTranslate(701, req)
                    }
                }
            }
        }
    }

    override fun commentItemChildrenTranslateClick(commentId: Long, parentId: Long) {
        var index = commentIdList.indexOf(parentId)
        if(index != -1) {
            var parentData = commentList[index]
            Dlog.e("parentData: $parentData")
            // Replies live in the parent's own id and comment lists, so the reply is found in two
            // steps: parent first, then the reply inside it.
            var dataIndex = parentData.commentIdList.indexOf(commentId)
            if(dataIndex != -1) {
                var data = parentData.commentList[dataIndex]
                setFirebaseAnalyticsByTranslateButtonPressed(data.commentId, type = if(data.isTranslate) "original" else "translate", contentType = "comment")
                if(data.isTranslate) {
                    //원본
                    data.isTranslate = false
                    // The adapter has one row per top-level comment, so a reply change refreshes
                    // its parent's row.
                    commentAdapter.notifyItemChanged(index)
                } else {
                    //번역
                    if(data.isTranslateSuccess && data.translateCode == Hawk.get("translateLangCode", "en")) {
                        data.isTranslate = true
                        commentAdapter.notifyItemChanged(index)
                    } else {
                        var req = TranslationReq(Hawk.get("translateLangCode", "en"), ArrayList())

                        var message = data.message?:""
                        if(message.length > 0) {
                            req.texts.add(TranslationText(commentId, message))
                        }

                        if(req.texts.size > 0) {
                            // parentId lets the result be matched to a reply rather than a
                            // top-level comment.
                            presenter.contentTranslate(701, req, parentId)
                        }
                    }
                }
            }
        }
    }

    override fun commentLikeNext(data: CommentLikeData, commentId: Long) {
    }

    override fun commentChildrenLikeNext(data: CommentLikeData, commentId: Long, parentId: Long) {
    }

    override fun deleteHighlight(id: Long) {
    }

    /**
     * All subscribers run on the main thread, so they can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFanlogDetailRefreshEvent(event: FanLogDetailRefreshEvent) {
        Dlog.e("event: $event")

        presenter.fanLog(unitId, fanLogId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFanlogDetailEvent(event: FanLogDetailEvent) {
        Dlog.e("data: ${event.data.id}")
        
        // Detail events go to every subscriber, so only the one for this fan log is applied.
        if(event.data.id == fanLogId) {
            data = event.data

            onDataSet()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentCountEvent(event: CommentCountEvent) {
        if("fanLog" == event.type && event.contentId == fanLogId) {
            // The count is written to the model and to both labels so they stay in step.
            data!!.commentCount = event.commentCount

            binding.tvCommentCount.text = getNumberComma(data!!.commentCount.toLong())
            // The plural form depends on the count, and the count is also passed in as the format
            // argument.
            binding.tvTotal.text = resources.getQuantityString(R.plurals.str_comment_reply_total, data!!.commentCount, data!!.commentCount)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockUserEvent(event: BlockUserEvent) {
        Dlog.e("event: $event")

        // Blocking the fan log's author closes the whole screen, so the comment pass below is
        // skipped.
        if(event.unitId == unitId && data.author?.userId == event.userId) {
            finish()

            return
        }

        try {
            // An empty userId is rejected because comments with no author fall back to "" and
            // would otherwise all match.
            if(event.unitId == unitId && event.userId.length > 0) {
                for(i in commentList.size - 1 downTo 0) {
                    var data = commentList?.get(i)
                    var isUpdate = false

                    var userId = data?.author?.userId?:""
                    if(event.userId == userId) {
                        data?.author?.isBlocked = true
                        isUpdate = true
                    }


                    for(j in data!!.commentIdList.size - 1 downTo 0) {
                        var commentData = data!!.commentList?.get(j)
                        var userId = commentData?.author?.userId?:""
                        if(event.userId == userId) {
                            commentData?.author?.isBlocked = true
                            isUpdate = true
                        }
                    }

                    // One refresh per top-level row, even when the parent and several replies
                    // match.
                    if(isUpdate) {
                        commentAdapter.notifyItemChanged(i)
                    }
                }
            }
        } catch(e: Exception) {
            setFirebaseCrashLogRecord(e)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReportComment(event: ReportCommentEvent) {

        Dlog.e("event: $event")
        try {
            if(event.type == "fanLog" && event.contentId == fanLogId) {
                for (i in commentList.size - 1 downTo 0) {
                    var data = commentList[i]
                    var isUpdate = false

                    if(event.commentId == data.commentId) {
                        data.isReport = true
                        isUpdate = true
                    }

                    for(j in data.commentIdList.size - 1 downTo 0) {
                        var commentData = data.commentList[j]
                        if(event.commentId == commentData.commentId) {
                            commentData.isReport = true
                            isUpdate = true
                            // A matched reply ends the reply scan for this parent.
                            break;
                        }
                    }

                    if(isUpdate)  {
                        commentAdapter.notifyItemChanged(i)
                        // Only the first matching row is marked and refreshed; the scan stops
                        // there.
                        break;
                    }
                }
            }
        } catch(e: Exception) {
            setFirebaseCrashLogRecord(e)
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFanLogReportEvent(event: FanLogReportEvent) {
        Dlog.e("data: $event")

        if(event.fanLogId == fanLogId) {
            finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFanlogRemoveEvent(event: FanLogRemoveEvent) {
        Dlog.e("data: $event")
        
        if(event.fanLogId == fanLogId) {
            finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowStateEvent(event: FollowStateEvent) {
        // The header button changes only when the event concerns this fan log's author.
        if(event.userId == data?.author?.userId) {
            data?.author?.apply {
                this.isUserFollowing = event.isUserFollowing
            }

            binding.tvFollow.isSelected = event.isUserFollowing
            binding.tvFollow.text = if(event.isUserFollowing) getString(R.string.str_regit_artist_following) else getString(
                        R.string.str_regit_artist_follow)
        }

        // Recommended profiles are checked separately, since the same user may also appear here.
        for(data in fanLogRecommendFollowList) {
            if(data.userId == event.userId) {
                data.isUserFollowing = event.isUserFollowing
                fanLogRecommendFollowAdapter.notifyDataSetChanged()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")

        finish()
    }
}
