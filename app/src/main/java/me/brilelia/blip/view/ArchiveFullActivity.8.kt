package me.brilelia.blip.view

import android.content.Intent
import android.os.Handler
import android.view.View
import java.util.ArrayList

import me.brilelia.blip.adapter.ArchiveFullMainAdapter
import me.brilelia.blip.databinding.ActivityArchiveFullBinding
import me.brilelia.blip.dialog.CenterCommunityEndDialogFragment
import me.brilelia.blip.dialog.CenterContentTemporaryConfirmDialogFragment
import me.brilelia.blip.dialog.RadarContentMoreDialogFragment
import me.brilelia.blip.dialog.TopicWriteDialogFragment
import me.brilelia.blip.eventbus.CollectionDetailEvent
import me.brilelia.blip.eventbus.CollectionRefreshEvent
import me.brilelia.blip.eventbus.CollectionRemoveEvent
import me.brilelia.blip.eventbus.RadarDetailEvent
import me.brilelia.blip.eventbus.RadarRemoveEvent
import me.brilelia.blip.eventbus.TopicDetailEvent
import me.brilelia.blip.eventbus.TopicRefreshEvent
import me.brilelia.blip.eventbus.TopicRemoveEvent
import me.brilelia.blip.eventbus.TriviaDetailEvent
import me.brilelia.blip.eventbus.TriviaRefreshEvent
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
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicPollTemporary
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.presenter.contract.ArchiveFullContract
import me.brilelia.blip.presenter.contract.DailyScheduleContract
import me.brilelia.blip.presenter.contract.TimelineContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.view.base.BaseActivityV2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Screen listing archive entries whose rows are kept in step with detail, remove and refresh
 * events. archiveIdList and archiveList are parallel: the id at index i belongs to the entry at
 * index i, so every removal must hit both lists at the same index.
 */
class ArchiveFullActivity : BaseActivityV2<ActivityArchiveFullBinding>(),
        ArchiveFullContract.View, ArchiveGroupClickListener, CollectionClickListener, TopicClickListener,
        RadarClickListener, ChitchatClickListener, TriviaClickListener, ArchiveEmptyClickListener,
        RadarContentMoreDialogFragment.RadarContentMoreClickListener, TopicWriteDialogFragment.WriteClickListener,
        CenterCommunityEndDialogFragment.CommunityEndClickListener,
        CenterContentTemporaryConfirmDialogFragment.TemporaryConfirmClickListener,
        TimeLineFanlogListener, FanLogRecommendClickListener, TimelineContract.View,
        TodayMainScheduleClickListener, DailyScheduleContract.View {

    private lateinit var archiveFullMainAdapter: ArchiveFullMainAdapter
    private lateinit var archiveIdList: ArrayList<Long>
    private lateinit var archiveList: ArrayList<ArchiveData>

    private var isHot = false

    var unitId: Int = 0
    var where: String? = null

    private var isSelf: Boolean = false

    // Both are assigned in the class's init block.
    private val refreshHandler: Handler
    private val refreshRunnable: Runnable

    private fun topicPollWrite(topicPollTemporary: TopicPollTemporary? = null) {
        val intent = Intent(this, TopicPollWriteActivity::class.java)
        intent.putExtra("type", "1")
        // The temporary poll is attached only when given, so the write screen gets no extra for a
        // fresh poll.
        if (topicPollTemporary != null) {
            intent.putExtra("topicPollTemporary", topicPollTemporary)
        }
        intent.putExtra("unitId", unitId)
        intent.putExtra("isHot", isHot)
        startActivity(intent)
    }

    /*
    * 이벤트 리시버
    * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectionDetailEvent(event: CollectionDetailEvent) {
        Dlog.e("data: ${event.data}")
        var indexOf = archiveIdList.indexOf(event.data.collectionId)
        if (indexOf != -1) {
            // The stored item is replaced before the pin check, so the new data is kept whether
            // the row is redrawn or removed.
            archiveList[indexOf].item = event.data
            // Only on the user's own archive does an unpin (myPinState 0) drop the row. Elsewhere
            // the updated entry stays and is redrawn in place.
            if (where == "archive" && isSelf) {
                if (event.data.myPinState == 0) {
                    archiveList.removeAt(indexOf)
                    archiveIdList.removeAt(indexOf)
                    // Adapter positions are list index plus 2, because two rows sit ahead of the
                    // entries; index 0 is position 2.
                    archiveFullMainAdapter.notifyItemRemoved(indexOf + 2)
                    // Removal is notified before the count drops, and return skips
                    // notifyItemChanged on a position that no longer holds this entry.
                    setHeaderMinusCount()
                    return
                }
            }
            archiveFullMainAdapter.notifyItemChanged(indexOf + 2)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectionRefreshEvent(event: CollectionRefreshEvent) {
        Dlog.e("event: $event")
        // Each refresh event posts its own delayed run of refreshRunnable, 800 ms later. Runs
        // already posted are not cancelled, so a burst of events gives one run per event.
        refreshHandler.postDelayed(refreshRunnable, 800L)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectionRemoveEvent(event: CollectionRemoveEvent) {
        Dlog.e("data: ${event.contentId}")
        // Events for another unit are ignored even when the id is present here.
        if (unitId == event.unitId) {
            var indexOf = archiveIdList.indexOf(event.contentId)
            if (indexOf != -1) {
                archiveList.removeAt(indexOf)
                archiveIdList.removeAt(indexOf)
                archiveFullMainAdapter.notifyItemRemoved(indexOf + 2)
                setHeaderMinusCount()
            }
        }
    }

    private fun setHeaderMinusCount() {
        // The header text must parse as an Int, or toInt throws NumberFormatException. For
        // example, "3" becomes "2", and "1" becomes "0", which hides the header count.
        val itemCount: Int = binding.tvHeaderCount.text.toString().toInt()
        binding.tvHeaderCount.text = (itemCount - 1).toString()
        binding.tvHeaderCount.visibility =
            if (binding.tvHeaderCount.text.toString() == "0") View.GONE else View.VISIBLE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTopicDetailEvent(event: TopicDetailEvent) {
        Dlog.e("data: ${event.data}")
        var topicId: Long = 0
        var pinState: Int = 0
        // Each case casts data to the class its type expects, and a mismatch throws
        // ClassCastException. Any other dataType leaves topicId at 0, so only an entry whose id is
        // 0 could match.
        when (event.dataType) {
            10 -> { // ab 주제
                (event.data as TopicAOrB).run {
                    topicId = this.topicId
                    pinState = this.myPinState
                }
            }

            20 -> { // 설문 주제
                (event.data as TopicPoll).run {
                    topicId = this.topicId
                    pinState = this.myPinState
                }
            }

            21 -> { // 수다주제
                (event.data as TopicTalk).run {
                    topicId = this.topicId
                    pinState = this.myPinState
                }
            }
        }
        var indexOf = archiveIdList.indexOf(topicId)
        if (indexOf != -1) {
            var item = archiveList[indexOf].item
            (item as TopicsData).item = event.data
            if (where == "archive" && isSelf) {
                if (pinState == 0) {
                    archiveList.removeAt(indexOf)
                    archiveIdList.removeAt(indexOf)
                    archiveFullMainAdapter.notifyItemRemoved(indexOf + 2)
                    setHeaderMinusCount()
                    return
                }
            }
            archiveFullMainAdapter.notifyItemChanged(indexOf + 2)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTopicRefreshEvent(event: TopicRefreshEvent) {
        Dlog.e("event: $event")
        refreshHandler.postDelayed(refreshRunnable, 800L)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTopicRemoveEvent(event: TopicRemoveEvent) {
        Dlog.e("data: ${event.topicId}")
        if (unitId == event.unitId) {
            var indexOf = archiveIdList.indexOf(event.topicId)
            if (indexOf != -1) {
                archiveList.removeAt(indexOf)
                archiveIdList.removeAt(indexOf)
                archiveFullMainAdapter.notifyItemRemoved(indexOf + 2)
                setHeaderMinusCount()
            }
        }
    }

    /** 레이더 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRadarDetailEvent(event: RadarDetailEvent) {
        Dlog.e("data: ${event.data}")
        var indexOf = archiveIdList.indexOf(event.data.contentId)
        if (indexOf != -1) {
            archiveList[indexOf].item = event.data
            if (where == "archive" && isSelf) {
                if (event.data.myPinState == 0) {
                    archiveList.removeAt(indexOf)
                    archiveIdList.removeAt(indexOf)
                    archiveFullMainAdapter.notifyItemRemoved(indexOf + 2)
                    setHeaderMinusCount()
                    return
                }
            }
            archiveFullMainAdapter.notifyItemChanged(indexOf + 2)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRadarRemoveEvent(event: RadarRemoveEvent) {
        // Unlike the other remove events, this one matches on contentId alone, without a unitId
        // check.
        var indexOf = archiveIdList.indexOf(event.contentId)
        if (indexOf != -1) {
            archiveList.removeAt(indexOf)
            archiveIdList.removeAt(indexOf)
            archiveFullMainAdapter.notifyItemRemoved(indexOf + 2)
            setHeaderMinusCount()
        }
    }

    /** 트리비아 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTriviaDetailEvent(event: TriviaDetailEvent) {
        Dlog.e("data: ${event.data}")
        var indexOf = archiveIdList.indexOf(event.data.id)
        if (indexOf != -1) {
            archiveList[indexOf].item = event.data
            if (where == "archive" && isSelf) {
                if (event.data.myPinState == 0) {
                    archiveList.removeAt(indexOf)
                    archiveIdList.removeAt(indexOf)
                    archiveFullMainAdapter.notifyItemRemoved(indexOf + 2)
                    setHeaderMinusCount()
                    return
                }
            }
            archiveFullMainAdapter.notifyItemChanged(indexOf + 2)
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTriviaRefreshEvent(event: TriviaRefreshEvent) {
        Dlog.e("event: $event")
        refreshHandler.postDelayed(refreshRunnable, 800L)
    }
}
