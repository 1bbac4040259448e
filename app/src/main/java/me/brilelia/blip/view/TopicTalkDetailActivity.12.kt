package me.brilelia.blip.view

import android.content.Intent
import androidx.core.os.bundleOf
import me.brilelia.blip.R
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
import me.brilelia.blip.model.ArchiveData
import me.brilelia.blip.model.ArtistNameAndIdData
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.HotContentData
import me.brilelia.blip.model.IdAndType
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.presenter.contract.TopicTalkDetailContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getArchiveIndex
import me.brilelia.blip.util.getTalkType
import me.brilelia.blip.util.setFirebaseAnalyticsByRecommendedContentPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByShowCollectionDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByShowRadarDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByShowTopicDetail
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovement

/**
 * This screen shows a topic talk and acts as the listener for its own clicks and for the dialogs
 * it opens.
 */
class TopicTalkDetailActivity() : BaseActivityV2<ActivityTopicTalkDetailBinding>(),
    TopicTalkDetailContract.View,
    ContentMoreModifyDialogFragment.MoreClickListener, CenterContentDeleteDialogFragment.DeleteClickListener,
    ContentMoreReportDialogFragment.MoreClickListener, ContentHeaderClickListener,
    TopicTalkDetailClickListener, CommentClickListener, CommentMoreReportDialogFragment.MoreClickListener,
    CommentMoreModifyDialogFragment.MoreClickListener, CenterCommentDeleteDialogFragment.DeleteCommentClickListener,
    TextViewClickMovement.OnTextViewClickMovementListener, ImageDownloadDialogFragment.ImageDownloadClickListener,
    MarkArchiveClickListener, CenterUserBlockConfirmDialogFragment.UserBlockConfirmClickListener,
    HotContentClickListener,
    InviteInduceDialogFragment.InviteInduceClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterFollowArtistDialogFragment.FollowArtistClickListener {

    private var isHot: Boolean = false

    private var unitId: Int = 0
    private var topicId: Long = 0

    /**
     * hotContentData, hotContentIdList and artistNameAndIdData must be assigned before any
     * recommended item can be tapped. Reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var hotContentData: HotContentData
    private lateinit var hotContentIdList: ArrayList<IdAndType>
    private lateinit var artistNameAndIdData: ArtistNameAndIdData

    // Opens the detail screen of a tapped recommended item and reports the event.
    override fun hotContentItemClick(contentId: Long, type: String) {
        // Any type other than these four strings is ignored. Nothing opens and nothing is logged.
        when (type) {
            "collection" -> {
                // The returned index is used directly on contentList, so hotContentIdList must
                // list its entries in the same order as hotContentData.contentList.
                val hotContentIndex = getArchiveIndex(contentId, hotContentIdList,
                        "collection")

                // If the entry is not an ArchiveData wrapping a CollectionsData, this throws
                // ClassCastException. The same holds for the casts in the other branches.
                val data = (hotContentData.contentList[hotContentIndex] as ArchiveData).item as CollectionsData
                Dlog.e("data: $data")

                val intent = Intent(this, CollectionDetailActivity::class.java)

                // unitId is written onto the data object before it is put in the intent, so the
                // detail screen receives this screen's unit.
                data.unitId = unitId
                intent.putExtra("data", data)
                intent.putExtra("isHot", isHot)
                intent.putExtra("where", "recommendedContent")

                startActivity(intent)

                // The first argument differs by content kind. It is 100 here, 700 for fanLog, 300
                // for radar and 200 for topic. Only radar fills the third argument, with
                // data.source.
                setFirebaseAnalyticsByRecommendedContentPressed(
                    100,
                    -1,
                    -1,
                    data.collectionId,
                    position = hotContentIndex,
                    totalCount = hotContentData.contentList.size,
                    where = "topicDetail",
                    topicId = topicId,
                    unitId = unitId
                )

                // The show-detail event records which artist's screen the collection was opened
                // from, via artistNameAndIdData, with "recommendedContent" as the source.
                setFirebaseAnalyticsByShowCollectionDetail(
                    artistNameAndIdData.artistId,
                    artistNameAndIdData.artistName,
                    data.collectionId,
                    "recommendedContent",
                    unitId
                )
            }

            "fanLog" -> {
                val hotContentIndex = getArchiveIndex(contentId, hotContentIdList,
                        "fanLog")

                val data = (hotContentData.contentList[hotContentIndex] as ArchiveData).item as FanLogData
                Dlog.e("data: $data")

                val intent = Intent(this, FanLogContainActivity::class.java)

                // Fan logs go to a container activity. It takes its arguments as one bundle under
                // "data", plus a start destination, rather than as separate extras.
                intent.putExtra("data", bundleOf(
                    "data" to data,
                    "isHot" to isHot,
                    "where" to "recommendedContent"
                ))
                intent.putExtra("startDestination", R.id.fanlog_detail)

                startActivity(intent)

                setFirebaseAnalyticsByRecommendedContentPressed(
                    700,
                    -1,
                    -1,
                    data.id,
                    position = hotContentIndex,
                    totalCount = hotContentData.contentList.size,
                    where = "topicDetail",
                    topicId = topicId,
                    unitId = unitId
                )
            }

            "radar" -> {
                val hotContentIndex = getArchiveIndex(contentId, hotContentIdList,
                        "radar")

                val data = (hotContentData.contentList[hotContentIndex] as ArchiveData).item as RadarsData
                Dlog.e("data: $data")

                val intent = Intent(this, RadarDetailActivity::class.java)

                data.unitId = unitId
                intent.putExtra("data", data)
                intent.putExtra("isHot", isHot)
                intent.putExtra("where", "recommendedContent")

                startActivity(intent)

                setFirebaseAnalyticsByRecommendedContentPressed(
                    300,
                    -1,
                    data.source,
                    data.contentId,
                    position = hotContentIndex,
                    totalCount = hotContentData.contentList.size,
                    where = "topicDetail",
                    topicId = topicId,
                    unitId = unitId
                )

                setFirebaseAnalyticsByShowRadarDetail(
                    artistNameAndIdData.artistId,
                    artistNameAndIdData.artistName,
                    data.source,
                    data.contentId,
                    "recommendedContent",
                    unitId
                )
            }

            "topic" -> {
                val hotContentIndex = getArchiveIndex(contentId, hotContentIdList,
                        "topic")

                val topicData = (hotContentData.contentList[hotContentIndex] as ArchiveData).item as TopicsData
                Dlog.e("data: $topicData")

                // These locals shadow the topicId field. The analytics call below passes both:
                // this topicId for the tapped item, and this.topicId for the topic shown on this
                // screen.
                val topicId: Long
                val topicType: String

                val intent = when (topicData.type) {
                    10 -> {
                        topicId = (topicData.item as TopicAOrB).topicId
                        topicType = ""

                        Intent(this, TopicAOrBDetailActivity::class.java).apply {
                            val aOrBData = topicData.item as TopicAOrB
                            aOrBData.unitId = unitId
                            putExtra("data", aOrBData)
                        }
                    }

                    20 -> {
                        topicId = (topicData.item as TopicPoll).topicId
                        topicType = ""

                        Intent(this, TopicPollDetailActivity::class.java).apply {
                            val pollData = topicData.item as TopicPoll
                            pollData.unitId = unitId
                            putExtra("data", pollData)
                        }
                    }

                    21 -> {
                        val typeValue = (topicData.item as TopicTalk).subtype

                        // The subtype is mapped to a talk type name, which is reported to both
                        // analytics events.
                        topicType = getTalkType(typeValue).type
                        topicId = (topicData.item as TopicTalk).topicId

                        Intent(this, TopicTalkDetailActivity::class.java).apply {
                            val talkdData = topicData.item as TopicTalk
                            talkdData.unitId = unitId
                            putExtra("data", talkdData)
                            // Only the talk branch passes dataType. It is always 21 here.
                            putExtra("dataType", topicData.type)
                        }
                    }

                    else -> {
                        topicId = 0
                        topicType = ""
                        null
                    }
                }

                // Unknown topic types leave no screen to open.
                if (intent == null) {
                    // Topic types other than 10, 20 and 21 reach this point. The throw means no
                    // screen is started and neither analytics event is sent for them.
                    throw UninitializedPropertyAccessException("lateinit property intent has not been initialized")
                }

                // These extras are added after the when block, so every opened topic screen
                // receives them whatever its type.
                intent.putExtra("isHot", isHot)
                intent.putExtra("where", "recommendedContent")

                startActivity(intent)

                // Only talk topics carry a subtype. For A/B and poll topics topicType is empty, so
                // "none" is reported.
                setFirebaseAnalyticsByRecommendedContentPressed(
                    200,
                    topicData.type,
                    -1,
                    topicId,
                    topicType.ifEmpty { "none" },
                    hotContentIndex,
                    hotContentData.contentList.size,
                    "topicDetail",
                    this.topicId,
                    unitId
                )

                setFirebaseAnalyticsByShowTopicDetail(
                    artistNameAndIdData.artistId,
                    artistNameAndIdData.artistName,
                    topicData.type,
                    topicId,
                    "recommendedContent",
                    topicType.ifEmpty { "none" },
                    unitId
                )
            }
        }
    }
}
