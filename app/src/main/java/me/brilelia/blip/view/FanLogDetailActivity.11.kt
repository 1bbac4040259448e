package me.brilelia.blip.view

import android.content.Intent
import androidx.core.os.bundleOf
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
import me.brilelia.blip.util.setFirebaseAnalyticsByRecommendedContentPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByShowCollectionDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByShowRadarDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByShowTopicDetail
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementHashtag

/**
 * This screen is both the presenter's view and the click listener for its recommended list,
 * hashtag text and every dialog it opens, so each dialog callback arrives at a method here.
 */
class FanLogDetailActivity : BaseActivityV2<ActivityFanlogDetailBinding>()
    , FanLogDetailContract.View, FanLogRecommendClickListener
    , FanLogDetailImageClickListener
    , ContentMoreModifyDialogFragment.MoreClickListener
    , CenterContentDeleteDialogFragment.DeleteClickListener
    , ContentMoreReportDialogFragment.MoreClickListener
    , TextViewClickMovementHashtag.OnTextViewClickMovementListener
    , ImageDownloadDialogFragment.ImageDownloadClickListener
    , CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener
    , HotContentClickListener
    , CenterUserBlockDialogFragment.UserBlockClickListener
    , CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener
    , CenterFollowArtistDialogFragment.FollowArtistClickListener
    , CommentClickListener
    , CommentMoreReportDialogFragment.MoreClickListener
    , CommentMoreModifyDialogFragment.MoreClickListener
    , CenterCommentDeleteDialogFragment.DeleteCommentClickListener {

    private var unitId : Int = 0
    private var fanLogId : Long = 0
    private lateinit var presenter: FanLogDetailPresenter
    private var isHot : Boolean = false
    // All lateinit fields below are read by the click handlers, so they must be assigned before
    // any of these callbacks can fire.
    private lateinit var data : FanLogData
    private lateinit var hotContentData : HotContentData
    private lateinit var artistNameAndIdData : ArtistNameAndIdData
    private lateinit var profile : Profile
    private lateinit var hotContentIdList : ArrayList<IdAndType>

    // Routes a recommended item by its type string. A type matching none of the four branches does
    // nothing, and nothing is logged.
    override fun hotContentItemClick(contentId: Long, type: String) {
        // 아카이브 클릭 처리
        when (type) {
            "fanLog" -> {
                // This position comes from hotContentIdList but indexes
                // hotContentData.contentList, so both lists must keep the same order.
                val index = getArchiveIndex(contentId, hotContentIdList, "fanLog")
                var archiveObj = hotContentData.contentList[index].item as FanLogData
                Dlog.e("data: $archiveObj")
                val intent = Intent(this, FanLogContainActivity::class.java)

                // The current unitId is written onto the item before it is sent, so the opened
                // screen works in this screen's unit.
                archiveObj.unitId = unitId
                // Unlike the other branches, a fan log travels as one bundle under "data", and
                // startDestination picks the detail page inside the container.
                intent.putExtra("data", bundleOf("data" to archiveObj, "isHot" to isHot, "where" to "recommendedContent"))
                intent.putExtra("startDestination",R.id.fanlog_detail)
                startActivity(intent)

                setFirebaseAnalyticsByRecommendedContentPressed(700, -1, -1, archiveObj.id, index = index, totalCount = hotContentData.contentList.size, where = "fanLogDetail", whereId = fanLogId, unitId = unitId)

            }
            "collection" -> {
                val index = getArchiveIndex(contentId, hotContentIdList, "collection")
                var archiveObj = hotContentData.contentList[index].item as CollectionsData
                Dlog.e("data: $archiveObj")
                val intent = Intent(this, CollectionDetailActivity::class.java)

                archiveObj.unitId = unitId
                intent.putExtra("data", archiveObj)
                intent.putExtra("isHot", isHot)
                intent.putExtra("where", "recommendedContent")
                startActivity(intent)

                setFirebaseAnalyticsByRecommendedContentPressed(100, -1, -1, archiveObj.collectionId, index = index, totalCount = hotContentData.contentList.size, where = "fanLogDetail", whereId = fanLogId, unitId = unitId)
                setFirebaseAnalyticsByShowCollectionDetail(artistNameAndIdData.artistId, artistNameAndIdData.artistName, archiveObj.collectionId, "recommendedContent", unitId)

            }
            "topic" -> {
                val index = getArchiveIndex(contentId, hotContentIdList, "topic")
                val archiveObj = hotContentData.contentList[index].item as TopicsData
                Dlog.e("data: $archiveObj")

                // Only topic types 20, 10 and 21 assign this intent, so the topic must be one of
                // them before the intent is used below.
                lateinit var intent : Intent
                // This stays 0 unless one of the three branches sets it.
                var topicId : Long = 0
                // Only a talk topic fills this. Both analytics calls send "none" while it is
                // empty.
                var receiveType = ""
                when (archiveObj.type) {
                    20 -> { // 투표
                        intent = Intent(this, TopicPollDetailActivity::class.java)
                        (archiveObj.item as TopicPoll).unitId = unitId
                        intent.putExtra("data", archiveObj.item as TopicPoll)
                        topicId = (archiveObj.item as TopicPoll).topicId
                    }
                    10 -> { // A vs B
                        intent = Intent(this, TopicAOrBDetailActivity::class.java)
                        (archiveObj.item as TopicAOrB).unitId = unitId
                        intent.putExtra("data", archiveObj.item as TopicAOrB)
                        topicId = (archiveObj.item as TopicAOrB).topicId
                    }
                    21 -> { // 토크
                        intent = Intent(this, TopicTalkDetailActivity::class.java)
                        (archiveObj.item as TopicTalk).unitId = unitId
                        intent.putExtra("data", archiveObj.item as TopicTalk)
                        intent.putExtra("dataType", archiveObj.type)
                        topicId = (archiveObj.item as TopicTalk).topicId
                        // The subtype is mapped to its type string for analytics only. It is not
                        // put into the intent.
                        receiveType = getTalkType((archiveObj.item as TopicTalk).subtype).type
                    }
                }
                intent.putExtra("isHot", isHot)
                intent.putExtra("where", "recommendedContent")
                startActivity(intent)

                // The first -1 of the other branches is replaced here by the topic type.
                setFirebaseAnalyticsByRecommendedContentPressed(200, archiveObj.type, -1, topicId, receiveType.ifEmpty { "none" }, index, hotContentData.contentList.size, "fanLogDetail", fanLogId, unitId)

                // 이벤트 트래킹 발송
                setFirebaseAnalyticsByShowTopicDetail(artistNameAndIdData.artistId, artistNameAndIdData.artistName, archiveObj.type, topicId, "recommendedContent", receiveType.ifEmpty { "none" }, unitId)

            }
            "radar" -> {
                val index = getArchiveIndex(contentId, hotContentIdList, "radar")
                var archiveObj = hotContentData.contentList[index].item as RadarsData
                Dlog.e("data: $archiveObj")
                val intent = Intent(this, RadarDetailActivity::class.java)

                archiveObj.unitId = unitId
                intent.putExtra("data", archiveObj)
                intent.putExtra("isHot", isHot)
                intent.putExtra("where", "recommendedContent")
                startActivity(intent)

                setFirebaseAnalyticsByRecommendedContentPressed(300, -1, archiveObj.source, archiveObj.contentId, index = index, totalCount = hotContentData.contentList.size, where = "fanLogDetail", whereId = fanLogId, unitId = unitId)
                setFirebaseAnalyticsByShowRadarDetail(artistNameAndIdData.artistId, artistNameAndIdData.artistName, archiveObj.source, archiveObj.contentId, "recommendedContent", unitId)

            }
        }
    }

    override fun userBlockConfirmClick(author: Profile?) {
        // The author argument is shadowed. The post's own author is blocked, and a null author or
        // blank userId skips the request.
        val author = data.author
        if (author != null && author.userId.isNotEmpty()) {
            presenter.blockUser(unitId, author.userId, author.nicknameLtr)
        }
    }

    override fun confirmClick(startTime: String?, isCheck: Boolean) {
        // When the box is unchecked, only a toast is shown and no start time is stored.
        if (!isCheck) {
            onToastCustom(getString(R.string.str_user_block_dialog_check_false_message))
        } else {
            // Remember when the block started for this user
            Hawk.put("blockStartTime"+profile.userId,startTime)
        }
    }

    override fun loginClick(deepLinkUri: String) {
        val intent = Intent(this, LoginOtherActivity::class.java)
        startActivity(intent)
    }

    override fun followClick() {

        val intent = Intent(this, RegitActivity::class.java)
        intent.putExtra("type", "6")
        intent.putExtra("unitId", unitId)
        // With unitId 3 and post id 15 this becomes "<scheme>://fanLog/detail?unitId=3&id=15",
        // where the scheme comes from str_app_scheme.
        intent.putExtra("deepLinkUri", getString(R.string.str_app_scheme) + "://fanLog/detail?unitId=${unitId}&id=${data.id}")

        startActivity(intent)
    }
}
