package me.brilelia.blip.view

import com.google.gson.GsonBuilder
import me.brilelia.blip.adapter.ContentMediaAdapter
import me.brilelia.blip.databinding.ActivityScheduleDetailBinding
import me.brilelia.blip.dialog.AppShareDialogFragment
import me.brilelia.blip.dialog.CenterFollowArtistDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.ContentScheduleMoreReportDialogFragment
import me.brilelia.blip.dialog.ImageDownloadDialogFragment
import me.brilelia.blip.dialog.InviteInduceDialogFragment
import me.brilelia.blip.dialog.ScheduleFanLogKeepDialogFragment
import me.brilelia.blip.eventbus.CollectionRemoveEvent
import me.brilelia.blip.eventbus.FanLogDetailEvent
import me.brilelia.blip.eventbus.FanLogRefreshEvent
import me.brilelia.blip.eventbus.FanLogRemoveEvent
import me.brilelia.blip.eventbus.FanLogReportEvent
import me.brilelia.blip.eventbus.TopicRemoveEvent
import me.brilelia.blip.listener.CheeringBannerListener
import me.brilelia.blip.listener.CollectionImageFullClickListener
import me.brilelia.blip.listener.ContentMediaClickListener
import me.brilelia.blip.listener.ContentMediaMessageClickListener
import me.brilelia.blip.listener.FanLogContentClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.listener.ScheduleAlarmClickListener
import me.brilelia.blip.listener.ShareCardResultListener
import me.brilelia.blip.listener.TodayMainPopularScheduleClickListener
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogMetadata
import me.brilelia.blip.model.HotContentData
import me.brilelia.blip.model.IdAndType
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.presenter.ScheduleDetailPresenter
import me.brilelia.blip.presenter.contract.ScheduleDetailContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getArchiveIndex
import me.brilelia.blip.view.base.BaseActivityV2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ScheduleDetailActivity : BaseActivityV2<ActivityScheduleDetailBinding>(), ScheduleDetailContract.View,
    ContentScheduleMoreReportDialogFragment.MoreClickListener, ScheduleAlarmClickListener,
    ContentMediaMessageClickListener, ContentMediaClickListener, CollectionImageFullClickListener,
    ImageDownloadDialogFragment.ImageDownloadClickListener, FanLogContentClickListener,
    TodayMainPopularScheduleClickListener, HotContentClickListener,
    InviteInduceDialogFragment.InviteInduceClickListener, CenterUserBlockDialogFragment.UserBlockClickListener,
    ShareCardResultListener, CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterFollowArtistDialogFragment.FollowArtistClickListener,
    ScheduleFanLogKeepDialogFragment.ScheduleFanLogKeepClickListener, AppShareDialogFragment.AppShareClickListener,
    CheeringBannerListener {

    /**
     * These lateinit fields must be assigned before any event handler runs, otherwise Kotlin
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var presenter: ScheduleDetailPresenter

    /**
     * Events carry a unitId; handlers that compare it ignore events for any other unit.
     */
    internal var unitId = 0
    internal lateinit var scheduleData: ScheduleData

    /**
     * Index-aligned with fanLogContentList: every removal must hit both lists at the same index or
     * later lookups by id return the wrong entry.
     */
    private lateinit var fanLogContentIdList: ArrayList<Long>
    private lateinit var fanLogContentList: ArrayList<FanLogData>
    private lateinit var contentMediaAdapter: ContentMediaAdapter
    private lateinit var hotContentData: HotContentData
    /**
     * Index-aligned with hotContentData.contentList in the same way; getArchiveIndex searches this
     * list, and its result is used on both.
     */
    private lateinit var hotContentIdList: ArrayList<IdAndType>

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTopicRemoveEvent(event: TopicRemoveEvent) {
        Dlog.e("data: ${event.topicId}")

        if (unitId == event.unitId) {
            val position = getArchiveIndex(event.topicId, hotContentIdList, "topic")

            // -1 means the id is not in the hot content list, so nothing is removed or redrawn.
            if (position != -1) {
                hotContentData.contentList.removeAt(position)
                hotContentIdList.removeAt(position)
                // The hot content block is the adapter's last row, so the whole block is refreshed
                // rather than one item removed.
                contentMediaAdapter.notifyItemChanged(contentMediaAdapter.itemCount - 1)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectionRemoveEvent(event: CollectionRemoveEvent) {
        Dlog.e("data: ${event.contentId}")

        if (unitId == event.unitId) {
            val position = getArchiveIndex(event.contentId, hotContentIdList, "collection")

            if (position != -1) {
                hotContentData.contentList.removeAt(position)
                hotContentIdList.removeAt(position)
                contentMediaAdapter.notifyItemChanged(contentMediaAdapter.itemCount - 1)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFanLogRemoveEvent(event: FanLogRemoveEvent) {
        Dlog.e("data: ${event.fanLogId}")

        if (unitId == event.unitId) {
            val index = fanLogContentIdList.indexOf(event.fanLogId)

            if (index != -1) {
                fanLogContentIdList.removeAt(index)
                fanLogContentList.removeAt(index)

                // The fan log section is redrawn as one adapter row at contents size + 3; with 4
                // contents that is row 7, so this offset must track the rows placed before it.
                val updateIndex = (scheduleData.contents?.size ?: 0) + 3
                contentMediaAdapter.notifyItemChanged(updateIndex)
            }

            // A removed fan log can appear in both the fan log section and the hot content block,
            // so both are checked independently.
            val position = getArchiveIndex(event.fanLogId, hotContentIdList, "fanLog")

            if (position != -1) {
                hotContentData.contentList.removeAt(position)
                hotContentIdList.removeAt(position)
                contentMediaAdapter.notifyItemChanged(contentMediaAdapter.itemCount - 1)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFanLogReportEvent(event: FanLogReportEvent) {
        Dlog.e("data: ${event.fanLogId}")

        if (unitId == event.unitId) {
            val position = fanLogContentIdList.indexOf(event.fanLogId)

            if (position != -1) {
                fanLogContentIdList.removeAt(position)
                fanLogContentList.removeAt(position)

                val updatePosition = (scheduleData.contents?.size ?: 0) + 3
                contentMediaAdapter.notifyItemChanged(updatePosition)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFanLogRefreshEvent(event: FanLogRefreshEvent) {
        Dlog.e("event $event")
        // Reloads the fan log section for the current schedule; unlike the remove handlers, this
        // does not compare unitId.
        presenter.fanLogInit(unitId, scheduleData.scheduleId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFanLogDetailEvent(event: FanLogDetailEvent) {
        Dlog.e("data: ${event.data.id}")

        val index = fanLogContentIdList.indexOf(event.data.id)

        if (index != -1) {
            // Keep the fan log only if it still belongs to this schedule and has images
            try {
                val metadata = GsonBuilder()
                    .create()
                    .fromJson(event.data.metadata, FanLogMetadata::class.java)

                // A null image list passes this check; only an empty list fails it.
                if (metadata.schedule?.scheduleId == scheduleData.scheduleId && event.data.images?.size != 0) {
                    fanLogContentList[index] = event.data
                } else {
                    fanLogContentIdList.removeAt(index)
                    fanLogContentList.removeAt(index)
                }
            } catch (e: Exception) {
                fanLogContentIdList.removeAt(index)
                fanLogContentList.removeAt(index)
            }

            // Refreshed in every branch, since the entry was either replaced or removed.
            val updateIndex = (scheduleData.contents?.size ?: 0) + 3
            contentMediaAdapter.notifyItemChanged(updateIndex)
        }
    }

}
