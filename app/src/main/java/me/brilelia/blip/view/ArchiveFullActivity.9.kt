package me.brilelia.blip.view

import android.os.Handler
import me.brilelia.blip.adapter.ArchiveFullMainAdapter
import me.brilelia.blip.databinding.ActivityArchiveFullBinding
import me.brilelia.blip.dialog.CenterCommunityEndDialogFragment
import me.brilelia.blip.dialog.CenterContentTemporaryConfirmDialogFragment
import me.brilelia.blip.dialog.RadarContentMoreDialogFragment
import me.brilelia.blip.dialog.TopicWriteDialogFragment
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.eventbus.ChitchatDetailEvent
import me.brilelia.blip.eventbus.ChitchatRefreshEvent
import me.brilelia.blip.eventbus.ChitchatRemoveEvent
import me.brilelia.blip.eventbus.CommentCountEvent
import me.brilelia.blip.eventbus.TriviaRemoveEvent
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
import me.brilelia.blip.presenter.contract.ArchiveFullContract
import me.brilelia.blip.presenter.contract.DailyScheduleContract
import me.brilelia.blip.presenter.contract.TimelineContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.view.base.BaseActivityV2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ArchiveFullActivity : BaseActivityV2<ActivityArchiveFullBinding>(), ArchiveFullContract.View,
    ArchiveGroupClickListener, CollectionClickListener, TopicClickListener, RadarClickListener, ChitchatClickListener, TriviaClickListener, ArchiveEmptyClickListener,
    RadarContentMoreDialogFragment.RadarContentMoreClickListener, TopicWriteDialogFragment.WriteClickListener, CenterCommunityEndDialogFragment.CommunityEndClickListener,
    CenterContentTemporaryConfirmDialogFragment.TemporaryConfirmClickListener,
    TimeLineFanlogListener, FanLogRecommendClickListener, TimelineContract.View, TodayMainScheduleClickListener, DailyScheduleContract.View {
    private val refreshDelay = 800L
    private lateinit var archiveFullMainAdapter: ArchiveFullMainAdapter

    var unitId = 0
    lateinit var where: String
    private var isSelf = false
    private lateinit var refreshHandler: Handler
    private lateinit var refreshRunnable: Runnable

    /**
     * Kept in step with archiveList: index i in both lists is the same item, so every removal must
     * hit both lists at the same index. The adapter shows that item at position i + 2.
     */
    private lateinit var archiveIdList: ArrayList<Long>    // 트리비아 및 채팅 아이디 목록
    private lateinit var archiveList: ArrayList<ArchiveData>    // 화면에 표시될 트리비아 및 채팅 아이템 목록
    /**
     * MAIN thread mode delivers these handlers on the UI thread, so the lists and adapter
     * notifications are only touched there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTriviaRemoveEvent(event: TriviaRemoveEvent) {
        Dlog.e("data: ${event.triviaId}")
        // Events for another unitId are ignored, even when the id also occurs in this list.
        if (unitId == event.unitId) {
            // 문맥 상 같은 unitId의 트리비아 이면서
            val idx = archiveIdList.indexOf(event.triviaId)
            if (idx != -1) {
                archiveList.removeAt(idx)
                archiveIdList.removeAt(idx)
                // 어댑터 앞쪽 2개 항목만큼 위치를 보정한다
                archiveFullMainAdapter.notifyItemRemoved(idx + 2)
                setHeaderMinusCount()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChitchatDetailEvent(event: ChitchatDetailEvent) {
        Dlog.e("data: ${event.data}")
        // Unlike the remove handlers, this handler does not compare unitId; only the id match
        // decides.
        var idx = archiveIdList.indexOf(event.data.chitchatId)
        if (idx != -1) {
            // 문맥 상 일치하는 아이템 아디이가 있으면
            archiveList[idx].item = event.data
            if (where == "archive" && isSelf && event.data.myPinState == 0) {
                // 아카이브 화면 & 내 프로필 & pin 상태가 아니면 지운다
                archiveList.removeAt(idx)
                archiveIdList.removeAt(idx)
                archiveFullMainAdapter.notifyItemRemoved(idx + 2)
                setHeaderMinusCount()
            } else {
                // 그외 에는 아이템 갱신한다
                archiveFullMainAdapter.notifyItemChanged(idx + 2)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChitchatRefreshEvent(event: ChitchatRefreshEvent) {
        Dlog.e("event: $event")
        // Each event posts one more run after 800 ms. Runs already posted are not cancelled, so a
        // burst of events triggers several refreshes.
        refreshHandler.postDelayed(refreshRunnable, refreshDelay)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChitchatRemoveEvent(event: ChitchatRemoveEvent) {
        Dlog.e("data: ${event.chitchatId}")
        if (unitId == event.unitId) {
            // 문맥 상 같은 unitId의 채팅 이면서
            val idx = archiveIdList.indexOf(event.chitchatId)
            if (idx != -1) {
                archiveList.removeAt(idx)
                archiveIdList.removeAt(idx)
                archiveFullMainAdapter.notifyItemRemoved(idx + 2)
                setHeaderMinusCount()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentCountEvent(event: CommentCountEvent) {
        Dlog.e("event: $event")
        // Only chitchat counts are applied. Other content types are ignored here.
        if (event.type == "chitchat") {
            val idx = archiveIdList.indexOf(event.contentId)
            if (idx != -1) {
                // Trivia and chitchat ids share one list, so a matching id alone does not prove
                // the item is a chitchat. The type check guards the cast below.
                if (archiveList[idx].type == 500) {
                    (archiveList[idx].item as ChitchatData).commentCount = event.commentCount
                    archiveFullMainAdapter.notifyItemChanged(idx + 2)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }
}
