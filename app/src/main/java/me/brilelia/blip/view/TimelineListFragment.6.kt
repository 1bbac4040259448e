package me.brilelia.blip.view

import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.orhanobut.hawk.Hawk
import java.util.ArrayList
import me.brilelia.blip.R
import me.brilelia.blip.databinding.FragmentTimelineListBinding
import me.brilelia.blip.dialog.CenterContentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockConfirmDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.ContentFirstJoinDialogFragment
import me.brilelia.blip.dialog.ContentMoreModifyDialogFragment
import me.brilelia.blip.dialog.ContentMoreReportDialogFragment
import me.brilelia.blip.dialog.ImageDownloadDialogFragment
import me.brilelia.blip.listener.CheeringBannerListener
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.listener.FanLogTagClickListener
import me.brilelia.blip.listener.FanlogCheeringClickListener
import me.brilelia.blip.listener.TimeLineFanlogListener
import me.brilelia.blip.listener.TimelineClickListener
import me.brilelia.blip.model.FanLogContentData
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.playbook.Quest
import me.brilelia.blip.presenter.TimelinePresenter
import me.brilelia.blip.presenter.contract.TimelineContract
import me.brilelia.blip.util.setFirebaseAnalyticsByHashtagPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByLike
import me.brilelia.blip.util.setFirebaseAnalyticsByTranslateButtonPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByUserFollowStatusButtonPressed
import me.brilelia.blip.view.base.BaseApplication
import me.brilelia.blip.view.base.BaseFragmentV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementHashtag.LinkType

class TimelineListFragment : BaseFragmentV2<FragmentTimelineListBinding>(), TimelineContract.View, SwipeRefreshLayout.OnRefreshListener, TimeLineFanlogListener, FanLogTagClickListener, FanLogRecommendClickListener, TimelineClickListener
    , ContentMoreModifyDialogFragment.MoreClickListener, CenterContentDeleteDialogFragment.DeleteClickListener, ContentMoreReportDialogFragment.MoreClickListener, CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener, CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    ImageDownloadDialogFragment.ImageDownloadClickListener, FanlogCheeringClickListener, CheeringBannerListener
{
    internal lateinit var presenter: TimelinePresenter
    // Stays -1 until a unit is assigned; presenter calls here pass it through unchanged.
    internal var unitId = -1
    internal lateinit var profile: Profile

    private var tab: String? = null
    private lateinit var fanLogListViewList: ArrayList<FanLogContentData>
    private lateinit var fanLogListViewIdList: ArrayList<Long>

    private lateinit var fanLogTagList: java.util.ArrayList<String>
    override fun fanLogTagItemClick(position: Int) {
        // Positions past the end of the tag list are ignored.
        if (fanLogTagList.size > position) {
            // Tags are stored without the hash sign, so "music" is searched as "#music".
            val hashtag = "#${fanLogTagList.get(position)}"
            val searchIntent = Intent(getMContext(), SearchActivity::class.java)
            searchIntent.putExtra("namespace", 700)
            searchIntent.putExtra("keyword", hashtag)
            startActivity(searchIntent)
            // Any tab other than "feed", including null, is reported as the recent list.
            setFirebaseAnalyticsByHashtagPressed(hashtag, if(tab == "feed") "fanLogFeedHotTag" else "fanLogRecentHotTag")
        }
    }

    override fun fanLogRecommendProfileClick(contentId: Long, profile: Profile) {
        profileItemClick(profile, "fanLogFeedRecommendedUser")
    }

    override fun fanLogLikeClick(fanLogData: FanLogData, isLike: Boolean, position: Int) {
        if (!onPreviewCheck()) {
            // The like count is updated locally before the server call: liking a post with 10
            // likes shows 11, unliking shows 9.
            presenter.setTotalContentLike(fanLogData.id, isLike, if (isLike) fanLogData.likeCount + 1 else fanLogData.likeCount - 1)
            if (isLike) {
                presenter.contentLike(unitId, fanLogData.id)
                setFirebaseAnalyticsByLike(700,-1, -1, fanLogData.id, -1, "like", if(tab == "feed") "fanLogFeed" else "fanLogRecent" )
            } else {
                presenter.contentLikeCancel(unitId, fanLogData.id)
                setFirebaseAnalyticsByLike(700,-1, -1, fanLogData.id, -1, "unlike", if(tab == "feed") "fanLogFeed" else "fanLogRecent" )
            }
        }
    }

    private fun onContentLikeFirst() {
        // The flag is cleared before the dialog is shown, so the dialog appears at most once per
        // install even if showing it fails.
        val firstContentLike = Hawk.get("isFirstContentLike", true)
        if (firstContentLike) {
            Hawk.put("isFirstContentLike", false)
            val containDialog = ContentFirstJoinDialogFragment.newInstance(profile.nicknameLtr)
            containDialog.show(parentFragmentManager, "contentLikeFirst")
        }
    }

    override fun fanLogLikeUserClick(fanLogData: FanLogData) {
        val intent = Intent(getMContext(), CommentDetailBottomActivity::class.java).apply {
            putExtra("data", fanLogData)
            putExtra("type", "fanLog")
            putExtra("mode", "write")
            putExtra("viewType", "like")
            putExtra("where", if(tab == "feed") "fanLogFeed" else "fanLogRecent")
        }
        startActivity(intent)
    }

    override fun fanLogCommentClick(fanLogData: FanLogData) {
        val intent = Intent(getMContext(), CommentDetailBottomActivity::class.java).apply {
            putExtra("data", fanLogData)
            putExtra("type", "fanLog")
            putExtra("mode", "write")
            putExtra("viewType", "comment")
            putExtra("where", if(tab == "feed") "fanLogFeed" else "fanLogRecent")
        }
        startActivity(intent)
    }

    override fun fanLogFollowClick(fanLogData: FanLogData, isFollow: Boolean) {
        // With no author nothing happens, including the analytics event.
        fanLogData.author?.run {
            setFirebaseAnalyticsByUserFollowStatusButtonPressed(if(isFollow) "follow" else "unfollow", "fanLogRecent" )
            userFollowClick(this, !isFollow, fanLogData.id)
        }
    }

    override fun fanLogRecommendFollowClick(contentId: Long, profile: Profile, isFollow: Boolean) {
        // Follow changes are ignored in preview mode and during a block period.
        if(!onPreviewCheck() && !isBlockPeriod()) {
            if (isFollow) {
                presenter.follow(unitId, profile.userId)
            } else presenter.unFollow(unitId, profile.userId)
        }
    }

    override fun fanLogTranslateItemClick(fanLogData: FanLogData, position: Int) {
        setFirebaseAnalyticsByTranslateButtonPressed(fanLogData.id, type = if(fanLogData.isTranslate) "original" else "translate", where = if(tab == "feed") "fanLogFeed" else "fanLogRecent")

        presenter.setTotalContentTranslate(fanLogData.id, 700)
    }

    override fun fanLogTextItemClick(fanLogData: FanLogData, linkText: String?, linkType: LinkType?) {
        // A link of either type with null or empty text does nothing; a null link type does
        // nothing either.
        if (linkType == LinkType.WEB_URL && linkText?.isNotEmpty() == true) {
            val intent = Intent(getMContext(), InWebActivity::class.java)
            intent.putExtra("url", linkText)
            startActivity(intent)
        } else if (linkType == LinkType.HASHTAG && linkText?.isNotEmpty() == true) {
            val searchIntent = Intent(getMContext(), SearchActivity::class.java)
            searchIntent.putExtra("namespace", 700)
            searchIntent.putExtra("keyword", linkText)
            startActivity(searchIntent)
            setFirebaseAnalyticsByHashtagPressed(linkText, "fanLog")
        } else if (linkType == LinkType.NONE) {
            val intent = Intent(getMContext(), FanLogContainActivity::class.java).apply {
                putExtra("data", bundleOf(
                    "data" to fanLogData,
                    "where" to if(tab == "feed") "fanLogFeed" else "fanLogRecent"))
                putExtra("startDestination", R.id.fanlog_detail)
            }
            startActivity(intent)
        }
    }

    override fun fanLogChallengeNoticeClick(fanLogData: FanLogData) {
        // Only positive ids are treated as a real notice.
        if(fanLogData.challengeNoticeId > 0) {
            presenter.notice(fanLogData.challengeNoticeId)
        }
    }

    override fun fanlogShared(contentId: Long) {
        presenter.shareUrl(unitId, 700, contentId) {
            // A missing share url is passed on as an empty string.
            onShare(it.url?: "")
        }
    }

    // Both callers pass this fragment as questParent.
    private fun openQuest(questParent: TimelineListFragment, quest: Quest) {
        startActivity(Intent(questParent.getMContext(), InWebActivity::class.java).apply {
            val uri = Uri.parse(quest.link)
            // The page to open is read from the quest link's "url" query parameter; without it an
            // empty url is passed. Android's getQueryParameter throws for non-hierarchical URIs.
            val parameter = uri.getQueryParameter("url")
            putExtra("url", parameter ?: "")
            putExtra("isFullWebView", true)
            putExtra("artistUnitId", questParent.unitId)
            putExtra("where", "playBook")
            putExtra("userQuestId", quest.userQuestId)
            putExtra("questType", quest.type)
            putExtra("point", quest.point)
            putExtra("superblipPoint", quest.superblipPoint)
            putExtra("star", quest.star)
            putExtra("superblipStar", quest.superblipStar)
            if (quest.challenge != null) {
                // Picks the day entry matching the challenge's current day; with no match, writing
                // is reported as closed.
                val day = quest.challenge?.days?.firstOrNull { it.day == quest.challenge?.day }
                putExtra("challenge", quest.challenge)
                putExtra("isWriteChallenge", day?.isOpen ?: false)
            }
        })
    }

    override fun challengeTitleClick(id: Int) {
        // With no cached quests, the list is loaded first and the challenge is looked up from the
        // cache in the callback; an id with no matching quest opens nothing.
        if (BaseApplication.instance.isEmptyQuestList()) {
            // load the quest list first, then open the challenge's quest
            getPlayPresenter().getQuestList(unitId) { _ ->
                BaseApplication.instance.getChallengeTargetQuest(id)?.let { quest ->
                    openQuest(this, quest)
                }
            }
        } else {
            BaseApplication.instance.getChallengeTargetQuest(id)?.let { quest ->
                openQuest(this, quest)
            }
        }
    }

    // Overload keyed by user id: the profile is looked up among the content's recommended users.
    override fun fanLogRecommendProfileClick(contentId: Long, userId: String) {
        // Finds the row by content id, then reads fanLogListViewList at the same index, so both
        // lists must be kept in the same order and length.
        val index = fanLogListViewIdList.indexOf(contentId)
        if(index != -1 && fanLogListViewIdList.size > index) {
            // Only rows of type 1 are read as FanLogData; the cast relies on that type carrying
            // one.
            if(fanLogListViewList[index].type == 1) {
                val fanLogData = (fanLogListViewList[index].data as FanLogData)
                // Every recommended user with a matching id opens a profile, so a duplicated id
                // opens it more than once.
                fanLogData.followList?.forEach {
                    if(it.userId == userId) {
                        profileItemClick(it, "fanLogUserRecommendation")
                    }
                }
            }
        }
    }
}
