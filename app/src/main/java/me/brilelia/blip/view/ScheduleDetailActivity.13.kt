package me.brilelia.blip.view

import android.content.Intent
import androidx.core.os.bundleOf
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivityScheduleDetailBinding
import me.brilelia.blip.dialog.AppShareDialogFragment
import me.brilelia.blip.dialog.CenterFollowArtistDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.ContentScheduleMoreReportDialogFragment
import me.brilelia.blip.dialog.ImageDownloadDialogFragment
import me.brilelia.blip.dialog.InviteInduceDialogFragment
import me.brilelia.blip.dialog.ScheduleFanLogKeepDialogFragment
import me.brilelia.blip.listener.CheeringBannerListener
import me.brilelia.blip.listener.CollectionImageFullClickListener
import me.brilelia.blip.listener.ContentMediaClickListener
import me.brilelia.blip.listener.ContentMediaMessageClickListener
import me.brilelia.blip.listener.FanLogContentClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.listener.ScheduleAlarmClickListener
import me.brilelia.blip.listener.ShareCardResultListener
import me.brilelia.blip.listener.TodayMainPopularScheduleClickListener
import me.brilelia.blip.model.ArchiveData
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.HotContentData
import me.brilelia.blip.model.IdAndType
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.presenter.contract.ScheduleDetailContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getArchiveIndex
import me.brilelia.blip.util.getTalkType
import me.brilelia.blip.util.setFirebaseAnalyticsByRecommendedContentPressed
import me.brilelia.blip.util.setFirebaseAnalyticsByShowCollectionDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByShowRadarDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByShowTopicDetail
import me.brilelia.blip.view.base.BaseActivityV2

class ScheduleDetailActivity: BaseActivityV2<ActivityScheduleDetailBinding>(),
    ScheduleDetailContract.View,
    ContentScheduleMoreReportDialogFragment.MoreClickListener,
    ScheduleAlarmClickListener,
    ContentMediaMessageClickListener,
    ContentMediaClickListener,
    CollectionImageFullClickListener,
    ImageDownloadDialogFragment.ImageDownloadClickListener,
    FanLogContentClickListener,
    TodayMainPopularScheduleClickListener,
    HotContentClickListener,
    InviteInduceDialogFragment.InviteInduceClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    ShareCardResultListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterFollowArtistDialogFragment.FollowArtistClickListener,
    ScheduleFanLogKeepDialogFragment.ScheduleFanLogKeepClickListener,
    AppShareDialogFragment.AppShareClickListener, CheeringBannerListener {

    var unitId: Int = 0
    private var isHot: Boolean = false
    private lateinit var hotContentData: HotContentData
    private lateinit var hotContentIdList: ArrayList<IdAndType>
    internal lateinit var scheduleData: ScheduleData
    private lateinit var unitArtist: UnitArtist

    /**
     * Routes a recommended-content tap by type. contentId is turned into a position in
     * hotContentIdList, and that same position indexes hotContentData.contentList, so both lists
     * must stay in the same order. Types other than the four handled here do nothing.
     */
    override fun hotContentItemClick(contentId: Long, type: String) {
        when (type) {
            "collection" -> {
                val index = getArchiveIndex(contentId, hotContentIdList, "collection")
                // The item is cast twice, so an entry at this position that is not a
                // CollectionsData throws before any screen is started.
                val data = (hotContentData.contentList[index] as ArchiveData).item as CollectionsData
                Dlog.e("data: $data")
                val intent = Intent(this, CollectionDetailActivity::class.java).apply {
                    // unitId is written into the model before putExtra, so the detail screen
                    // receives this schedule's unitId.
                    data.unitId = unitId
                    putExtra("data", data)
                    putExtra("isHot", isHot)
                    putExtra("where", "recommendedContent")
                }
                startActivity(intent)
                // The slot type argument is left at its default value
                setFirebaseAnalyticsByRecommendedContentPressed(100, -1, -1, data.collectionId, index = index,
                    listSize = hotContentData.contentList.size, pageName = "scheduleDetail",
                    scheduleId = scheduleData.scheduleId, unitId = unitId)
                setFirebaseAnalyticsByShowCollectionDetail(unitArtist.artistId, unitArtist.name, data.collectionId, "recommendedContent", unitId)
            }
            "fanLog" -> {
                val index = getArchiveIndex(contentId, hotContentIdList, "fanLog")
                val data = (hotContentData.contentList[index] as ArchiveData).item as FanLogData
                Dlog.e("data: $data")
                val intent = Intent(this, FanLogContainActivity::class.java).apply {
                    data.unitId = unitId
                    // Unlike the other branches, data, isHot and where travel together in one
                    // Bundle under "data", and startDestination picks the fanlog_detail navigation
                    // target.
                    putExtra("data", bundleOf("data" to data, "isHot" to isHot, "where" to "recommendedContent"))
                    putExtra("startDestination", R.id.fanlog_detail)
                }
                startActivity(intent)
                // Only the recommended-content event is logged for fan logs. There is no second
                // detail event as in the other branches.
                setFirebaseAnalyticsByRecommendedContentPressed(700, -1, -1, data.id, index = index,
                    listSize = hotContentData.contentList.size, pageName = "scheduleDetail",
                    scheduleId = scheduleData.scheduleId, unitId = unitId)
            }
            "radar" -> {
                val index = getArchiveIndex(contentId, hotContentIdList,"radar")
                val data = (hotContentData.contentList[index] as ArchiveData).item as RadarsData
                Dlog.e("data: $data")
                val intent = Intent(this, RadarDetailActivity::class.java).apply {
                    data.unitId = unitId
                    putExtra("data", data)
                    putExtra("isHot", isHot)
                    putExtra("where", "recommendedContent")
                }
                startActivity(intent)
                // For radars, data.source fills the third argument that the other branches set to
                // -1.
                setFirebaseAnalyticsByRecommendedContentPressed(300, -1, data.source, data.contentId, index = index,
                    listSize = hotContentData.contentList.size, pageName = "scheduleDetail",
                    scheduleId = scheduleData.scheduleId, unitId = unitId)
                setFirebaseAnalyticsByShowRadarDetail(unitArtist.artistId, unitArtist.name, data.source, data.contentId, "recommendedContent", unitId)
            }
            "topic" -> {
                val index = getArchiveIndex(contentId, hotContentIdList, "topic")
                val data = (hotContentData.contentList[index] as ArchiveData).item as TopicsData
                Dlog.e("data: $data")
                // slotType stays empty unless the topic is a talk (type 21). Both analytics calls
                // below send "none" in that case.
                var slotType = ""
                var id = 0L
                // Left uninitialized for unknown topic types
                lateinit var intent: Intent
                when (data.type) {
                    10 -> {
                        intent = Intent(this, TopicAOrBDetailActivity::class.java).apply {
                            // After the cast, unitId inside run refers to the topic's property, so
                            // the activity's value has to be read through
                            // this@ScheduleDetailActivity.
                            data.item.run {
                                this as TopicAOrB
                                unitId = this@ScheduleDetailActivity.unitId
                                putExtra("data", this)
                                id = this.topicId
                            }
                        }
                    }
                    20 -> {
                        intent = Intent(this, TopicPollDetailActivity::class.java).apply {
                            data.item.run {
                                this as TopicPoll
                                unitId = this@ScheduleDetailActivity.unitId
                                putExtra("data", this)
                                id = this.topicId
                            }
                        }
                    }
                    21 -> {
                        intent = Intent(this, TopicTalkDetailActivity::class.java).apply {
                            (data.item as TopicTalk).apply {
                                unitId = this@ScheduleDetailActivity.unitId
                                putExtra("data", this)
                                // Only the talk screen is also given dataType.
                                putExtra("dataType", data.type)
                                id = topicId
                                // The talk subtype's type string becomes slotType for both
                                // analytics events.
                                slotType = this.subtype.getTalkType().type
                            }
                        }
                    }
                }
                // These extras are set after the when, so all three topic screens receive the same
                // isHot and where.
                intent.putExtra("isHot", isHot)
                intent.putExtra("where", "recommendedContent")
                startActivity(intent)
                // This is the positional form of the same call. Here data.type fills the second
                // argument, where the other branches pass -1.
                setFirebaseAnalyticsByRecommendedContentPressed(200, data.type, -1, id, slotType.ifEmpty { "none" }, index,
                    hotContentData.contentList.size, "scheduleDetail", scheduleData.scheduleId, unitId)
                setFirebaseAnalyticsByShowTopicDetail(unitArtist.artistId, unitArtist.name, data.type, id, "recommendedContent", slotType.ifEmpty { "none" }, unitId)
            }
        }
    }
}
