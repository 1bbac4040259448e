package me.brilelia.blip.view

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.core.content.ContextCompat
import me.brilelia.blip.adapter.ArchiveFullMainAdapter
import me.brilelia.blip.databinding.ActivityArchiveFullBinding
import me.brilelia.blip.dialog.CenterCommunityEndDialogFragment
import me.brilelia.blip.dialog.CenterContentTemporaryConfirmDialogFragment
import me.brilelia.blip.dialog.RadarContentMoreDialogFragment
import me.brilelia.blip.dialog.TopicWriteDialogFragment
import me.brilelia.blip.eventbus.ChitchatDetailEvent
import me.brilelia.blip.eventbus.ChitchatDetailMarkEvent
import me.brilelia.blip.eventbus.CollectionDetailEvent
import me.brilelia.blip.eventbus.CollectionDetailMarkEvent
import me.brilelia.blip.eventbus.PinRefreshEvent
import me.brilelia.blip.eventbus.RadarDetailEvent
import me.brilelia.blip.eventbus.RadarDetailMarkEvent
import me.brilelia.blip.eventbus.TopicDetailEvent
import me.brilelia.blip.eventbus.TopicDetailMarkEvent
import me.brilelia.blip.eventbus.TriviaDetailEvent
import me.brilelia.blip.eventbus.TriviaDetailMarkEvent
import me.brilelia.blip.listener.ArchiveEmptyClickListener
import me.brilelia.blip.listener.ArchiveGroupClickListener
import me.brilelia.blip.listener.ChitchatClickListener
import me.brilelia.blip.listener.CollectionClickListener
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.listener.RadarClickListener
import me.brilelia.blip.listener.TimeLineFanlogListener
import me.brilelia.blip.listener.TodayMainScheduleClickListener
import me.brilelia.blip.listener.TopicClickListener
import me.brilelia.blip.listener.TriviaClickListener
import me.brilelia.blip.model.ArchiveData
import me.brilelia.blip.model.ChitchatData
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.ContentMarkData
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.ShareData
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.model.TriviaData
import me.brilelia.blip.presenter.contract.ArchiveFullContract
import me.brilelia.blip.presenter.contract.DailyScheduleContract
import me.brilelia.blip.presenter.contract.TimelineContract
import me.brilelia.blip.util.getScheduleParsing
import me.brilelia.blip.util.getScheduleTagId
import me.brilelia.blip.view.base.BaseActivityV2
import org.greenrobot.eventbus.EventBus

/**
 * Archive screen that reacts to pin, delete, block, share and schedule results for the archived
 * items it lists. It implements the click listeners and dialog callbacks of each content kind it
 * shows.
 */
class ArchiveFullActivity: BaseActivityV2<ActivityArchiveFullBinding>(), ArchiveFullContract.View,
    ArchiveGroupClickListener, CollectionClickListener, TopicClickListener, RadarClickListener,
    ChitchatClickListener, TriviaClickListener, ArchiveEmptyClickListener,
    RadarContentMoreDialogFragment.RadarContentMoreClickListener,
    TopicWriteDialogFragment.WriteClickListener,
    CenterCommunityEndDialogFragment.CommunityEndClickListener,
    CenterContentTemporaryConfirmDialogFragment.TemporaryConfirmClickListener, TimeLineFanlogListener,
    FanLogRecommendClickListener, TimelineContract.View, TodayMainScheduleClickListener, DailyScheduleContract.View
{
    private lateinit var archiveFullMainAdapter: ArchiveFullMainAdapter
    // Parallel to archiveList: the id at position i belongs to the item at position i.
    // contentMarkNext finds an item only through this list, so both lists must change together.
    private lateinit var archiveIdList: ArrayList<Long>
    private lateinit var archiveList: ArrayList<ArchiveData>
    private val intentFilter = IntentFilter()
    private var shareReceiver: BroadcastReceiver? = null

    // Copies the new pin state onto the local item, then posts the detail, pin-refresh and mark
    // events. An unknown type, or an id not in archiveIdList, changes nothing and posts nothing.
    override fun contentMarkNext(data: ContentMarkData, contentId: Long, type: String) {
        when (type) {
            "radar" -> {
                // The item cast below must match type. A different class at this index throws
                // ClassCastException.
                val idx = archiveIdList.indexOf(contentId)
                if (idx != -1) {
                    val archive = (archiveList[idx].item as RadarsData)
                    archive.myPinState = data.myPinState

                    EventBus.getDefault().post(RadarDetailEvent((archiveList[idx].item as RadarsData), type))
                    EventBus.getDefault().post(PinRefreshEvent())
                    EventBus.getDefault().post(RadarDetailMarkEvent(contentId, data.myPinState))
                }
            }
            "topic" -> {
                val idx = archiveIdList.indexOf(contentId)
                if (idx != -1) {
                    val topicsData = (archiveList[idx].item as TopicsData)
                    // 10: A or B, 20: poll, 21: talk
                    when (topicsData.type) {
                        10 -> {
                            val topic = (archiveList[idx].item as TopicsData).item as TopicAOrB
                            topic.myPinState = data.myPinState

                            EventBus.getDefault().post(TopicDetailEvent(topicsData.type, topic))
                            EventBus.getDefault().post(PinRefreshEvent())
                            EventBus.getDefault().post(TopicDetailMarkEvent(topicsData.type, contentId, data.myPinState))
                        }
                        20 -> {
                            val topic = (archiveList[idx].item as TopicsData).item as TopicPoll
                            topic.myPinState = data.myPinState

                            EventBus.getDefault().post(TopicDetailEvent(topicsData.type, topic))
                            EventBus.getDefault().post(PinRefreshEvent())
                            EventBus.getDefault().post(TopicDetailMarkEvent(topicsData.type, contentId, data.myPinState))
                        }
                        21 -> {
                            val topic = (archiveList[idx].item as TopicsData).item as TopicTalk
                            topic.myPinState = data.myPinState

                            EventBus.getDefault().post(TopicDetailEvent(topicsData.type, topic))
                            EventBus.getDefault().post(PinRefreshEvent())
                            EventBus.getDefault().post(TopicDetailMarkEvent(topicsData.type, contentId, data.myPinState))
                        }
                    }
                }
            }
            "quotation", "tmi" -> {
                val idx = archiveIdList.indexOf(contentId)
                if (idx != -1) {
                    val trivia = (archiveList[idx].item as TriviaData)
                    trivia.myPinState = data.myPinState

                    EventBus.getDefault().post(TriviaDetailEvent((archiveList[idx].item as TriviaData)))
                    EventBus.getDefault().post(PinRefreshEvent())
                    EventBus.getDefault().post(TriviaDetailMarkEvent(contentId, data.myPinState))
                }
            }
            "collection" -> {
                val idx = archiveIdList.indexOf(contentId)
                if (idx != -1) {
                    val collection = (archiveList[idx].item as CollectionsData)
                    collection.myPinState = data.myPinState

                    EventBus.getDefault().post(CollectionDetailEvent((archiveList[idx].item as CollectionsData)))
                    EventBus.getDefault().post(PinRefreshEvent())
                    EventBus.getDefault().post(CollectionDetailMarkEvent(contentId, data.myPinState))
                }
            }
            "chitchat" -> {
                val idx = archiveIdList.indexOf(contentId)
                if (idx != -1) {
                    val chitchat = (archiveList[idx].item as ChitchatData)
                    chitchat.myPinState = data.myPinState

                    EventBus.getDefault().post(ChitchatDetailEvent((archiveList[idx].item as ChitchatData)))
                    EventBus.getDefault().post(PinRefreshEvent())
                    EventBus.getDefault().post(ChitchatDetailMarkEvent(contentId, data.myPinState))
                }
            }
        }
    }

    override fun deleteNext(data: MessageData, fanLogId: Long) {
        //Fanlog에 적용되는 함수
        val idx = archiveList.indexOfFirst {
            (it.item as FanLogData).id == fanLogId
        }

        // indexOfFirst returns -1 when no fan log has that id. In that case nothing is removed and
        // the header is not recounted.
        if (idx > -1) {
            archiveList.removeAt(idx)
            archiveFullMainAdapter.notifyDataSetChanged()
            setHeaderCount()
        }
    }

    override fun blockUserNext(data: MessageData, userId: String, nickname: String) {
        //Fanlog에 적용되는 함수
        var list = ArrayList(archiveList.filter {
            (it.item is FanLogData) && ((it.item as FanLogData).author?.userId != userId)
        })

        archiveList.clear()
        archiveIdList.clear()

        // archiveList now points to the new filtered list. archiveIdList is rebuilt from it, so
        // the indexes line up again.
        archiveList = list
        archiveIdList.addAll(archiveList.map { (it.item as FanLogData).id })
        archiveFullMainAdapter.notifyDataSetChanged()
    }

    override fun shareUrlNext(data: ShareData) {
        val shareUrl = data.url
        // A null url opens no chooser and registers no receiver.
        if (shareUrl != null) {
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, shareUrl)
            }

            // On Android 12 (S) and later a PendingIntent must declare its mutability, or creation
            // throws. Older versions do not accept that flag as a requirement, so only
            // FLAG_UPDATE_CURRENT is used there.
            val flags: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }

            // Request code 1002 with this action always yields the same PendingIntent.
            // FLAG_UPDATE_CURRENT reuses it rather than creating a second one.
            val broadcast = PendingIntent.getBroadcast(
                this,
                1002,
                Intent("com.my.app.CHOOSER_ACTION1002"),
                flags
            )

            // The chooser fires broadcast.intentSender after the user picks a target, which lets
            // the app learn the choice.
            startActivity(Intent.createChooser(intent, "Blip", broadcast.intentSender))
            // RECEIVER_NOT_EXPORTED means broadcasts from other apps are not delivered to this
            // receiver.
            ContextCompat.registerReceiver(
                this,
                shareReceiver,
                intentFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
    }

    //Fanlog에서 Schedule 상세로 이동
    override fun scheduleNext(data: ScheduleData) {
        getScheduleParsing(data, getScheduleTagId())

        val intent = Intent(this, ScheduleDetailActivity::class.java).apply {
            putExtra("data", data)
            // Tells ScheduleDetailActivity that it was opened from a fan log.
            putExtra("where", "fanLog")
        }
        startActivity(intent)
    }
}
