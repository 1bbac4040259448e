package me.brilelia.blip.view

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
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
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.FanLogDetailImageClickListener
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.model.ArtistNameAndIdData
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.HotContentData
import me.brilelia.blip.model.IdAndType
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.presenter.FanLogDetailPresenter
import me.brilelia.blip.presenter.contract.FanLogDetailContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getArchiveIndex
import me.brilelia.blip.util.getTalkType
import me.brilelia.blip.util.setFirebaseAnalyticsByHashtagPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByRecommendedContentPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByShowCollectionDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByShowRadarDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByShowTopicDetail
import me.brilelia.blip.view.base.BaseFragmentV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementHashtag

/**
 * Fan log detail screen. It also receives callbacks from the dialogs it shows. The lateinit fields
 * must be set before any callback reads them, or that access throws.
 */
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
    private lateinit var artistNameAndIdData: ArtistNameAndIdData
    private lateinit var presenter: FanLogDetailPresenter
    private lateinit var data: FanLogData
    private lateinit var profile: Profile
    /**
     * Stays 0 until set. It is reported as the source id in recommended-content analytics.
     */
    private var fanLogId: Long = 0
    private lateinit var hotContentData: HotContentData
    private var isHot: Boolean = false
    /**
     * Defaults to 0. It is forwarded to every opened screen and every analytics call.
     */
    var unitId = 0
    private lateinit var hotContentIdList: ArrayList<IdAndType>

    override fun onLinkClicked(
        linkText: String?, linkType: TextViewClickMovementHashtag.LinkType?, isMoveLink: Boolean
    ) {
        if (isMoveLink) {
            // Links open only when onActionCheck() returns 4. Any other result drops the tap
            // silently.
            if (onActionCheck() == 4) {
                if (!linkText.isNullOrEmpty() && linkType != null) {
                    if (linkType == TextViewClickMovementHashtag.LinkType.WEB_URL) {
                        val intent = Intent(
                            mContext, InWebActivity::class.java
                        )
                        intent.putExtra("url", linkText)
                        startActivity(intent)
                    } else if (linkType == TextViewClickMovementHashtag.LinkType.HASHTAG) {
                        val intent = Intent(
                            mContext, SearchActivity::class.java
                        )
                        // 700 matches the code this class sends for fan log content in analytics.
                        intent.putExtra("namespace", 700)
                        intent.putExtra("keyword", linkText)
                        intent.putExtra("unitId", unitId)
                        intent.putExtra("isHot", isHot)
                        startActivity(intent)
                        setFirebaseAnalyticsByHashtagPressed(linkText, "fanLog")
                    }
                }
            }
        } else {
            // A tap that is not a link is passed to the container, so tapping text acts like
            // tapping the surrounding view.
            binding?.clMain?.performClick()
        }
    }

    override fun userBlockConfirmClick(author: Profile?) {
        val userData = data.author
        // Blocking uses the displayed fan log's author, not the callback argument. It does nothing
        // when there is no author or the userId is empty.
        if (!(userData == null || userData.userId.isEmpty())) presenter.blockUser(
            unitId, userData.userId, userData.nicknameLtr
        )
    }

    override fun hotContentItemClick(contentId: Long, type: String) {
        // Types other than these four are ignored.
        when (type) {
            "collection" -> {
                // getArchiveIndex looks the id up in hotContentIdList, and the result indexes
                // contentList, so both lists must keep the same order. The cast below assumes the
                // entry there really is a CollectionsData.
                val position =
                    getArchiveIndex(contentId, hotContentIdList, "collection")
                val data = hotContentData.contentList[position].item as CollectionsData
                Dlog.e("data: $data")
                val intent = Intent(mContext, CollectionDetailActivity::class.java).apply {
                    // unitId is set on the item before it goes into the intent, so the detail
                    // screen receives it.
                    data.setUnitId(unitId)
                    putExtra("data", data)
                    putExtra("isHot", isHot)
                    putExtra("where", "recommendedContent")
                }
                startActivity(intent)
                // The first argument is a per-type code: 100 collection, 700 fan log, 300 radar,
                // 200 topic. -1 fills the slots the topic and radar branches fill with data.type
                // and data.source.
                setFirebaseAnalyticsByRecommendedContentPressed(
                    100,
                    -1,
                    -1,
                    data.collectionId,
                    null,
                    position,
                    hotContentData.contentList.size,
                    "fanLogDetail",
                    fanLogId,
                    unitId
                )
                setFirebaseAnalyticsByShowCollectionDetail(
                    artistNameAndIdData.artistId, artistNameAndIdData.artistName,
                    data.collectionId, "recommendedContent", unitId
                )
            }

            "fanLog" -> {
                val position = getArchiveIndex(contentId, hotContentIdList, "fanLog")
                val data = hotContentData.contentList[position].item as FanLogData
                Dlog.e("data: $data")
                data.setUnitId(unitId)
                val bundle = bundleOf(
                    "data" to data, "isHot" to isHot, "where" to "recommendedContent"
                )
                // A fan log opens in the same navigation destination as this screen, not in a new
                // activity.
                findNavController().navigate(R.id.fanlog_detail, bundle)
                setFirebaseAnalyticsByRecommendedContentPressed(
                    700,
                    -1,
                    -1,
                    data.id,
                    null,
                    position,
                    hotContentData.contentList.size,
                    "fanLogDetail",
                    fanLogId,
                    unitId
                )
            }

            "radar" -> {
                val position = getArchiveIndex(contentId, hotContentIdList, "radar")
                val data = hotContentData.contentList[position].item as RadarsData
                Dlog.e("data: $data")
                val intent = Intent(mContext, RadarDetailActivity::class.java).apply {
                    data.setUnitId(unitId)
                    putExtra("data", data)
                    putExtra("isHot", isHot)
                    putExtra("where", "recommendedContent")
                }
                startActivity(intent)
                setFirebaseAnalyticsByRecommendedContentPressed(
                    300,
                    -1,
                    data.source,
                    data.contentId,
                    null,
                    position,
                    hotContentData.contentList.size,
                    "fanLogDetail",
                    fanLogId,
                    unitId
                )
                setFirebaseAnalyticsByShowRadarDetail(
                    artistNameAndIdData.artistId, artistNameAndIdData.artistName,
                    data.source, data.contentId, "recommendedContent", unitId
                )
            }

            "topic" -> {
                // intent is assigned only for data.type 10, 20 or 21. Any other type leaves it
                // unassigned, and reading it below throws UninitializedPropertyAccessException.
                lateinit var intent: Intent
                // Same rule as the collection branch: hotContentIdList and contentList must line
                // up, and the entry must be a TopicsData.
                val position = getArchiveIndex(contentId, hotContentIdList, "topic")
                val data = hotContentData.contentList[position].item as TopicsData
                Dlog.e("data: $data")
                var targetId: Long = 0
                var subType = ""
                // Topic types: 10 = A or B, 20 = poll, 21 = talk
                when (data.type) {
                    10 -> {
                        intent = Intent(mContext, TopicAOrBDetailActivity::class.java)
                        val dataObject = data.item as TopicAOrB
                        dataObject.setUnitId(unitId)
                        intent.putExtra("data", dataObject)
                        val topicData = data.item as TopicAOrB
                        targetId = topicData.topicId
                    }

                    20 -> {
                        intent = Intent(mContext, TopicPollDetailActivity::class.java)
                        val dataObject = data.item as TopicPoll
                        dataObject.setUnitId(unitId)
                        intent.putExtra("data", dataObject)
                        val topicData = data.item as TopicPoll
                        targetId = topicData.topicId
                    }

                    21 -> {
                        intent = Intent(mContext, TopicTalkDetailActivity::class.java)
                        val dataObject = data.item as TopicTalk
                        dataObject.setUnitId(unitId)
                        intent.putExtra("data", dataObject)
                        // Only the talk type passes dataType to its detail screen.
                        intent.putExtra("dataType", data.type)
                        val topicData = data.item as TopicTalk
                        targetId = topicData.topicId
                        subType = getTalkType((data.item as TopicTalk).subtype).type
                    }
                }

                intent.putExtra("isHot", isHot)
                intent.putExtra("where", "recommendedContent")
                startActivity(intent)
                // Non-talk topics leave subType empty, so "none" is reported for them.
                setFirebaseAnalyticsByRecommendedContentPressed(
                    200,
                    data.type,
                    -1,
                    targetId,
                    subType.ifEmpty { "none" },
                    position,
                    hotContentData.contentList.size,
                    "fanLogDetail",
                    fanLogId,
                    unitId
                )
                setFirebaseAnalyticsByShowTopicDetail(
                    artistNameAndIdData.artistId, artistNameAndIdData.artistName,
                    data.type, targetId, "recommendedContent",
                    subType.ifEmpty { "none" }, unitId
                )
            }

            else -> {}
        }
    }


    override fun confirmClick(startTime: String?, isCheck: Boolean) {
        if (isCheck) {
            // The key is per user, e.g. "blockStartTime" + "u42" gives "blockStartTime" + "u42".
            // profile must already be initialised here.
            Hawk.put("blockStartTime" + profile.userId, startTime)
        } else {
            onToastCustom(getString(R.string.str_user_block_dialog_check_false_message))
        }
    }

    /**
     * deepLinkUri is not forwarded; the login screen opens without it.
     */
    override fun loginClick(deepLinkUri: String) {
        startActivity(Intent(mContext, LoginOtherActivity::class.java))
    }

    override fun followClick() {
        startActivity(Intent(mContext, RegitActivity::class.java).apply {
            putExtra("type", "6")
            putExtra("unitId", unitId)
            // With unitId 3 and id 42 this gives "<app scheme>://fanLog/detail?unitId=3&id=42".
            putExtra("deepLinkUri", getString(R.string.str_app_scheme) + "://fanLog/detail?unitId=" + unitId + "&id=" + data.id)
        })
    }
}
