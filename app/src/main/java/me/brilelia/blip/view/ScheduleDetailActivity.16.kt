package me.brilelia.blip.view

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
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.eventbus.BlockUserEvent
import me.brilelia.blip.eventbus.DailyScheduleLikeEvent
import me.brilelia.blip.listener.CheeringBannerListener
import me.brilelia.blip.listener.CollectionImageFullClickListener
import me.brilelia.blip.listener.ContentMediaClickListener
import me.brilelia.blip.listener.ContentMediaMessageClickListener
import me.brilelia.blip.listener.FanLogContentClickListener
import me.brilelia.blip.listener.HotContentClickListener
import me.brilelia.blip.listener.ScheduleAlarmClickListener
import me.brilelia.blip.listener.ShareCardResultListener
import me.brilelia.blip.listener.TodayMainPopularScheduleClickListener
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.HotContentData
import me.brilelia.blip.model.IdAndType
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.ScheduleLikeModel
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.presenter.ScheduleDetailPresenter
import me.brilelia.blip.presenter.contract.ScheduleDetailContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.view.base.BaseActivityV2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ScheduleDetailActivity : BaseActivityV2<ActivityScheduleDetailBinding>(),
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
    AppShareDialogFragment.AppShareClickListener,
    CheeringBannerListener {


    lateinit var presenter: ScheduleDetailPresenter

    private var unitId = 0

    lateinit var scheduleData: ScheduleData

    private lateinit var contentMediaAdapter: ContentMediaAdapter

    private lateinit var hotContentData: HotContentData
    /**
     * Kept index-aligned with hotContentData.contentList, so every removal must drop the same
     * index from both lists.
     */
    private lateinit var hotContentIdList: ArrayList<IdAndType>
    private lateinit var fanLogContentList: ArrayList<FanLogData>
    private lateinit var fanLogContentIdList: ArrayList<Long>

    /**
     * Runs on the main thread so the adapter can be notified directly. Reading these lateinit
     * fields before they are assigned throws UninitializedPropertyAccessException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockUserEvent(event: BlockUserEvent) {
        Dlog.e("event: $event")

        // Walks backwards so removeAt(i) only shifts entries that have already been checked.
        for (i in hotContentData.contentList.size - 1 downTo 0) {
            val item = hotContentData.contentList[i]

            when (item.type) {
                // 스케쥴 모아보기
                100 -> {
                    val contentObj = item.item as CollectionsData

                    if (contentObj.author?.userId == event.userId) {
                        hotContentData.contentList.removeAt(i)
                        hotContentIdList.removeAt(i)
                        contentMediaAdapter.notifyItemRemoved(contentMediaAdapter.itemCount - 1)
                    }
                }

                // 토픽
                200 -> {
                    val contentObj = item.item as TopicsData
                    // The topic's own type picks the item class to cast to. Unknown types, or a
                    // missing author, fall back to "".
                    val authorId = when (contentObj.type) {
                        10 -> (contentObj.item as TopicAOrB).author?.userId ?: ""
                        20 -> (contentObj.item as TopicPoll).author?.userId ?: ""
                        21 -> (contentObj.item as TopicTalk).author?.userId ?: ""
                        else -> ""
                    }

                    if (authorId == event.userId) {
                        hotContentData.contentList.removeAt(i)
                        hotContentIdList.removeAt(i)
                        contentMediaAdapter.notifyItemRemoved(contentMediaAdapter.itemCount - 1)
                    }
                }

                // 팬로그
                700 -> {
                    val contentObj = item.item as FanLogData

                    if (contentObj.author?.userId == event.userId) {
                        hotContentData.contentList.removeAt(i)
                        hotContentIdList.removeAt(i)
                        contentMediaAdapter.notifyItemRemoved(contentMediaAdapter.itemCount - 1)
                    }
                }
            }
        }


        // Also walks backwards so removals do not skip entries. fanLogContentIdList is removed at
        // the same index to stay aligned.
        for (i in fanLogContentList.size - 1 downTo 0) {
            val fanLogContentData = fanLogContentList[i]
            val userId = fanLogContentData.author?.userId

            if (userId == event.userId) {
                fanLogContentList.removeAt(i)
                fanLogContentIdList.removeAt(i)

                // The fan-log row sits after the schedule contents plus three rows, e.g. 2
                // contents gives position 5. It is notified once per removed entry.
                contentMediaAdapter.notifyItemChanged(
                    (scheduleData.contents?.size ?: 0) + 3)
            }
        }

    }

    override fun setLikeNext(data: ScheduleLikeModel) {
        // Stored before the view update so later reads see the new state. A myLikeState of 1
        // counts as liked.
        scheduleData.myLikeState = data.myLikeState
        setLikeView(data.myLikeState == 1, data.likeCount)
        // The likers list is fetched again because this like may have added or removed the current
        // user.
        presenter.getLikeUsers(unitId, scheduleData.scheduleId)

        // Posts the new like state with the content id so other screens can update their copies.
        EventBus.getDefault().post(
            DailyScheduleLikeEvent(data.myLikeState == 1, data.contentId, )
        )
    }

    /**
     * Any ActivityFinishEvent closes this screen, whatever its contents.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }

    override fun hotContentItemMoreClick(position: Int) {
    }



    companion object {

    }
}
