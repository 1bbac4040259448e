package me.brilelia.blip.view

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivityTopicPollDetailBinding
import me.brilelia.blip.dialog.CenterCommentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterContentDeleteDialogFragment
import me.brilelia.blip.dialog.CenterFollowArtistDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockConfirmDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.CenterUserReportDialogFragment
import me.brilelia.blip.dialog.CommentMoreModifyDialogFragment
import me.brilelia.blip.dialog.CommentMoreReportDialogFragment
import me.brilelia.blip.dialog.ContentMoreModifyDialogFragment
import me.brilelia.blip.dialog.ContentMoreReportDialogFragment
import me.brilelia.blip.dialog.InviteInduceDialogFragment
import me.brilelia.blip.listener.CommentClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.listener.MarkArchiveClickListener
import me.brilelia.blip.listener.TopicPollDetailClickListener
import me.brilelia.blip.model.ArchiveData
import me.brilelia.blip.model.ArtistNameAndIdData
import me.brilelia.blip.model.BlockData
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
import me.brilelia.blip.presenter.TopicPollDetailPresenter
import me.brilelia.blip.presenter.contract.TopicPollDetailContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.blockDataCheck
import me.brilelia.blip.util.getArchiveIndex
import me.brilelia.blip.util.getTalkType
import me.brilelia.blip.util.setFirebaseAnalyticsByRecommendedContentPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByShowCollectionDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByShowRadarDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByShowTopicDetail
import me.brilelia.blip.view.base.BaseActivityV2

/**
 * Screen for a poll topic. It acts as the presenter's view and as the click listener for its own
 * dialogs, comments, archive and recommended items.
 */
public class TopicPollDetailActivity : BaseActivityV2<ActivityTopicPollDetailBinding>(), TopicPollDetailContract.View, ContentMoreModifyDialogFragment.MoreClickListener, CenterContentDeleteDialogFragment.DeleteClickListener, ContentMoreReportDialogFragment.MoreClickListener, TopicPollDetailClickListener, CommentClickListener, CommentMoreReportDialogFragment.MoreClickListener, CommentMoreModifyDialogFragment.MoreClickListener, CenterCommentDeleteDialogFragment.DeleteCommentClickListener, MarkArchiveClickListener, CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener, HotContentClickListener, InviteInduceDialogFragment.InviteInduceClickListener, CenterUserBlockDialogFragment.UserBlockClickListener, CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener, CenterFollowArtistDialogFragment.FollowArtistClickListener {
    private lateinit var artistNameAndIdData: ArtistNameAndIdData
    private lateinit var data: TopicPoll
    /**
     * 20 is the same type code that hotContentItemClick maps to TopicPoll. It is sent as
     * "contentSubType" to the comment and report screens.
     */
    private var dataType: Int = 20
    private lateinit var hotContentData: HotContentData
    private lateinit var hotContentIdList: ArrayList<IdAndType>
    private var isHot: Boolean = false
    private lateinit var presenter: TopicPollDetailPresenter
    private lateinit var profile: Profile
    private var topicId: Long = 0L
    private var unitId: Int = 0
    /**
     * Result launchers must be registered before the activity is started, so this one is created
     * with the activity. The comment screen's result is not read here.
     */
    private val commentDetailActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    override fun reportClick(commentId: Long, parentId: Long) {
        // Goes on only when onActionCheck() returns 4. Any other value ends the click with no
        // report screen.
        if (onActionCheck() != 4) {
            return
        }
        // When nothing is stored under "blockData", a BlockData(null) is used, so blockDataCheck
        // always gets a non-null value.
        val blockData = Hawk.get("blockData", BlockData(null))
        if (blockDataCheck(blockData)) {
            // A null limitation or reason becomes "", which never equals "accumulation_report".
            if ((blockData.limitation?.reason ?: "") == "accumulation_report") {
                val newInstance = CenterUserReportDialogFragment.newInstance(profile.userId)
                // Not cancelable, so back or an outside tap cannot close the dialog.
                newInstance.isCancelable = false
                newInstance.show(getSupportFragmentManager(), "user_report")
                return
            } else if (Hawk.get(
                    "blockStartTime" + profile.userId,
                    ""
                ) != (blockData.limitation?.startTime ?: "")
            ) {
                // Shown when the start time saved under "blockStartTime" plus the userId differs
                // from this limitation's startTime. If both are missing, both sides are "" and the
                // toast below is used instead.
                val newInstance2 = CenterUserBlockDialogFragment.newInstance(
                    blockData.limitation,
                    this
                )
                newInstance2.isCancelable = false
                newInstance2.show(getSupportFragmentManager(), "user_block")
                return
            } else {
                onToastCustom(getString(R.string.str_user_block_toast))
                return
            }
        }
        // Reached only when blockDataCheck is false. parentId is not sent. The screen's topicId
        // goes as "contentId".
        startActivity(Intent(this, ReportCommentActivity::class.java).apply {
            putExtra(
                "contentId",
                topicId
            )
            putExtra("commentId", commentId)
            putExtra("type", "topic")
            putExtra("contentSubType", dataType)
            putExtra("unitId", unitId)
        })
    }

    private fun startComment(mode: String) {
        if (onActionCheck() != 4) {
            return
        }
        // Reads data.commentCount, so data must be set before any comment action.
        commentDetailActivityLauncher.launch(Intent(this, CommentDetailActivity::class.java).apply {
            putExtra("contentId", topicId)
            putExtra("type", "topic")
            putExtra("commentCount", data.commentCount)
            putExtra("mode", mode)
            putExtra("contentSubType", dataType)
            putExtra("unitId", unitId)
            putExtra("isHot", isHot)
        })
    }

    override fun markArchiveItemClick(page: String) {
        Dlog.e("page: " + page)
        val intent = Intent(this, ArchiveFullActivity::class.java).apply {
            putExtra("page", page)
            putExtra("unitId", unitId)
            putExtra("isHot", isHot)
        }
        startActivity(intent)
    }


    override fun userBlockConfirmClick(author: Profile?) {
        // Blocks the author of the poll shown here, not the author argument. Nothing is sent when
        // there is no author or the userId is empty.
        data.author?.let { profile ->
            if (profile.userId.length > 0) {
                presenter.blockUser(unitId, profile.userId, profile.nicknameLtr)
            }
        }
    }

    /**
     * Inside each apply block, this is the index from getArchiveIndex. That is why the Intent
     * context is written as this@TopicPollDetailActivity. The index is used on
     * hotContentData.contentList, so the list must line up with hotContentIdList. If an item's
     * class does not match type, the casts throw ClassCastException.
     */
    override fun hotContentItemClick(contentId: Long, type: String) {
        when (type) {
            "topic" -> getArchiveIndex(
                contentId,
                hotContentIdList,
                type
            ).apply {
                val item = hotContentData.contentList[this] as ArchiveData
                val dataObjectTemp = item.item as TopicsData
                Dlog.e("data: $dataObjectTemp")
                // Only types 10, 20 and 21 assign intent. It is read right after the when, so one
                // of those types must match.
                lateinit var intent: Intent
                when (dataObjectTemp.type) {
                    10 -> {
                        val data = dataObjectTemp.item as TopicAOrB
                        intent = Intent(this@TopicPollDetailActivity, TopicAOrBDetailActivity::class.java).apply {
                            // The item object is stamped with this screen's unitId before it is
                            // handed to the next screen. The same change is made in every branch.
                            data.unitId = unitId
                            putExtra("data", data)
                        }
                    }
                    20 -> {
                        val data = dataObjectTemp.item as TopicPoll
                        // A poll item opens this same activity class with that item as "data".
                        intent = Intent(this@TopicPollDetailActivity, TopicPollDetailActivity::class.java).apply {
                            data.unitId = unitId
                            putExtra("data", data)
                        }
                    }
                    21 -> {
                        val data = dataObjectTemp.item as TopicTalk
                        intent = Intent(this@TopicPollDetailActivity, TopicTalkDetailActivity::class.java).apply {
                            data.unitId = unitId
                            putExtra("data", data)
                            // Only the talk screen also gets "dataType".
                            putExtra("dataType", dataObjectTemp.type)
                        }
                    }
                    else -> Unit
                }

                intent.apply {
                    putExtra("isHot", isHot)
                    putExtra("where", "recommendedContent")
                }.run {
                    startActivity(this)
                }

                // position is the zero-based index and size is the full list length. For example,
                // the third of 8 items gives 2 and 8.
                setFirebaseAnalyticsByRecommendedContentPressed(
                    200,
                    dataObjectTemp.type,
                    -1,
                    when (dataObjectTemp.type) {
                        10 -> (dataObjectTemp.item as TopicAOrB).topicId
                        20 -> (dataObjectTemp.item as TopicPoll).topicId
                        21 -> (dataObjectTemp.item as TopicTalk).topicId
                        else -> 0L
                    },
                    when (dataObjectTemp.type) {
                        21 -> {
                            val topicTalkSubType = (dataObjectTemp.item as TopicTalk).subtype
                            // An empty talk type string is reported as "none", the same value used
                            // for non-talk types.
                            getTalkType(topicTalkSubType).type.ifEmpty { "none" }
                        }
                        else -> "none"
                    },
                    this,
                    hotContentData.contentList.size,
                    "topicDetail",
                    topicId,
                    unitId
                )
                setFirebaseAnalyticsByShowTopicDetail(
                    artistNameAndIdData.artistId,
                    artistNameAndIdData.artistName,
                    dataObjectTemp.type,
                    when (dataObjectTemp.type) {
                        10 -> (dataObjectTemp.item as TopicAOrB).topicId
                        20 -> (dataObjectTemp.item as TopicPoll).topicId
                        21 -> (dataObjectTemp.item as TopicTalk).topicId
                        else -> 0L
                    },
                    "recommendedContent",
                    when (dataObjectTemp.type) {
                        21 -> {
                            val topicTalkSubType = (dataObjectTemp.item as TopicTalk).subtype
                            getTalkType(topicTalkSubType).type.ifEmpty { "none" }
                        }
                        else -> "none"
                    },
                    unitId
                )
            }
            "fanLog" -> getArchiveIndex(
                contentId,
                hotContentIdList,
                type
            ).apply {
                val item = hotContentData.contentList[this] as ArchiveData
                val data = item.item as FanLogData
                Dlog.e("data: $data")
                startActivity(Intent(this@TopicPollDetailActivity, FanLogContainActivity::class.java).apply {
                    data.unitId = unitId
                    // Fan log extras travel in one Bundle under "data", not as separate extras.
                    // "startDestination" is passed next to it.
                    putExtra(
                        "data",
                        bundleOf(
                            "data" to data,
                            "isHot" to isHot,
                            "where" to "recommendedContent"
                        )
                    )
                    // The destination is named by a resource id, so it must stay in step with
                    // R.id.fanlog_detail.
                    putExtra("startDestination", R.id.fanlog_detail)
                })
                setFirebaseAnalyticsByRecommendedContentPressed(
                    700,
                    -1,
                    -1,
                    data.id,
                    position = this,
                    size = hotContentData.contentList.size,
                    screenName = "topicDetail",
                    screenId = topicId,
                    unitId = unitId
                )
            }
            "collection" -> getArchiveIndex(
                contentId,
                hotContentIdList,
                type
            ).apply {
                val item = hotContentData.contentList[this] as ArchiveData
                val dataObjectTemp = item.item as CollectionsData
                Dlog.e("data: $dataObjectTemp")
                startActivity(Intent(this@TopicPollDetailActivity, CollectionDetailActivity::class.java).apply {
                    dataObjectTemp.unitId = unitId
                    putExtra("data", dataObjectTemp)
                    putExtra("isHot", isHot)
                    putExtra("where", "recommendedContent")
                })
                setFirebaseAnalyticsByRecommendedContentPressed(
                    100,
                    -1,
                    -1,
                    dataObjectTemp.collectionId,
                    position = this,
                    size = hotContentData.contentList.size,
                    screenName = "topicDetail",
                    screenId = topicId,
                    unitId = unitId
                )
                setFirebaseAnalyticsByShowCollectionDetail(
                    artistNameAndIdData.artistId,
                    artistNameAndIdData.artistName,
                    dataObjectTemp.collectionId,
                    "recommendedContent",
                    unitId
                )
            }
            "radar" -> getArchiveIndex(
                contentId,
                hotContentIdList,
                type
            ).apply {
                val item = hotContentData.contentList[this] as ArchiveData
                val dataObjectTemp = item.item as RadarsData
                Dlog.e("data: $dataObjectTemp")
                startActivity(Intent(this@TopicPollDetailActivity, RadarDetailActivity::class.java).apply {
                    dataObjectTemp.unitId = unitId
                    putExtra("data", dataObjectTemp)
                    putExtra("isHot", isHot)
                    putExtra("where", "recommendedContent")
                })
                // Radar is the only branch that passes a source value; the others pass -1 there.
                setFirebaseAnalyticsByRecommendedContentPressed(
                    300,
                    -1,
                    dataObjectTemp.source,
                    dataObjectTemp.contentId,
                    position = this,
                    size = hotContentData.contentList.size,
                    screenName = "topicDetail",
                    screenId = topicId,
                    unitId = unitId
                )
                setFirebaseAnalyticsByShowRadarDetail(
                    artistNameAndIdData.artistId,
                    artistNameAndIdData.artistName,
                    dataObjectTemp.source,
                    dataObjectTemp.contentId,
                    "recommendedContent",
                    unitId
                )
            }
            else -> Unit
        }
    }

    override fun induceConfirmClick() {
        startActivity(Intent(this, InviteActivity::class.java))
    }

}
