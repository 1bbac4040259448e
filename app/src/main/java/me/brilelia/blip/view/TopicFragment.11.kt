package me.brilelia.blip.view

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.adapter.TopicMainAdapterV2
import me.brilelia.blip.databinding.FragmentTopicBinding
import me.brilelia.blip.dialog.CenterCommunityEndDialogFragment
import me.brilelia.blip.dialog.CenterContentTemporaryConfirmDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.InviteInduceDialogFragment
import me.brilelia.blip.dialog.TopicOrderDialogFragment
import me.brilelia.blip.dialog.TopicWriteDialogFragment
import me.brilelia.blip.eventbus.BlockUserEvent
import me.brilelia.blip.eventbus.ChangeTabDataSetEvent
import me.brilelia.blip.eventbus.FollowersChangeEvent
import me.brilelia.blip.eventbus.TopicRemoveEvent
import me.brilelia.blip.listener.ContentBannerClickListener
import me.brilelia.blip.listener.MemberGroupAddClickListener
import me.brilelia.blip.listener.TopicClickListener
import me.brilelia.blip.listener.TopicEmptyClickListener
import me.brilelia.blip.listener.TopicFilterClickListener
import me.brilelia.blip.listener.TopicTypeClickListener
import me.brilelia.blip.listener.TranslateTitleClickListener
import me.brilelia.blip.model.ContentViewData
import me.brilelia.blip.model.MemberFilter
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicOrderFilter
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.presenter.TopicPresenter
import me.brilelia.blip.presenter.contract.TopicContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getArtistId
import me.brilelia.blip.util.getArtistIdGroupCheck
import me.brilelia.blip.util.getMemberFilter
import me.brilelia.blip.util.setFirebaseCrashLogRecord
import me.brilelia.blip.view.base.BaseFragmentV2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Topic tab of a unit. Its lists are kept in step with the adapter as EventBus events arrive on
 * the main thread.
 */
class TopicFragment : BaseFragmentV2<FragmentTopicBinding>(), TopicContract.View,
    SwipeRefreshLayout.OnRefreshListener, MemberGroupAddClickListener,
    TopicWriteDialogFragment.WriteClickListener,
    TopicClickListener, TopicFilterClickListener, TopicOrderDialogFragment.TopicOrderClickListener,
    TopicTypeClickListener,
    TopicEmptyClickListener,
    ContentBannerClickListener, TranslateTitleClickListener,
    InviteInduceDialogFragment.InviteInduceClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterCommunityEndDialogFragment.CommunityEndClickListener,
    CenterContentTemporaryConfirmDialogFragment.TemporaryConfirmClickListener {

    private var unitId: Int = 0
    private var isSolo: Boolean = false

    /**
     * These lateinit fields must be assigned before any event handler runs; reading one earlier
     * throws.
     */
    private lateinit var unitArtist: UnitArtist
    private lateinit var memberGroupList: ArrayList<MemberFilter>
    private lateinit var artistIdList: ArrayList<Int>
    private lateinit var topicTypeIdList: ArrayList<Int>
    private lateinit var topicOrderFilter: TopicOrderFilter

    /**
     * topicIdList and topicList, and likewise topicIdPopularList and topicPopularList, hold one
     * entry per topic at matching indices. Every removal must touch both lists of a pair.
     */
    private lateinit var topicIdList: ArrayList<Long>
    private lateinit var topicList: ArrayList<TopicsData>
    private lateinit var topicIdPopularList: ArrayList<Long>
    private lateinit var topicPopularList: ArrayList<TopicsData>

    private lateinit var topicMainAdapter: TopicMainAdapterV2
    private lateinit var presenter: TopicPresenter

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTopicRemoveEvent(event: TopicRemoveEvent) {
        Dlog.e("data: ${event.topicId}")
        // Events for other units are ignored.
        if (unitId == event.unitId) {
            // The popular ID list and the popular topic list are parallel: the same index names
            // the same topic in both, so both lose that index together.
            val indexPopular = topicIdPopularList.indexOf(event.topicId)
            if (indexPopular != -1) {
                topicPopularList.removeAt(indexPopular)
                topicIdPopularList.removeAt(indexPopular)
                topicMainAdapter.onNotifyPopularItemRemove(indexPopular)
            }

            val index = topicIdList.indexOf(event.topicId)
            if (index != -1) {
                topicList.removeAt(index)
                topicIdList.removeAt(index)
                // Regular topics follow the main data rows in the adapter
                topicMainAdapter.notifyItemRemoved(index + topicMainDataList.size)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowersChangeEvent(event: FollowersChangeEvent) {
        Dlog.e("event: $event")
        // Reads the current unit again, falling back to 0 when none is stored, so the member
        // filter matches it.
        unitId = Hawk.get<Number>("unitId", 0).toInt()
        val memberList = getMemberFilter(
            unitArtist,
            Hawk.get("memberList"),
            unitId,
            isSolo
        )
        // The existing lists are emptied and refilled in place rather than replaced.
        memberGroupList.clear()
        memberList.forEach {
            memberGroupList.add(it)
        }
        // artistIdList is derived from memberGroupList, so it must be rebuilt only after that list
        // is refilled.
        artistIdList.clear()
        getArtistId(memberGroupList).forEach {
            artistIdList.add(it)
        }
        // Reloads topics with the new member filter.
        onRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockUserEvent(event: BlockUserEvent) {
        Dlog.e("event: $event")
        // A cast failure or unset list is logged rather than thrown. Removals already done by then
        // stay in place.
        try {
            if (event.unitId == unitId && event.userId.isNotEmpty()) {
                // Iterate backwards so removals keep the remaining indices valid
                for (i in topicPopularList.size - 1 downTo 0) {
                    val value = topicPopularList[i]
                    var userId = ""
                    // Type codes 10, 20 and 21 carry TopicAOrB, TopicPoll and TopicTalk items. Any
                    // other type, or a missing author, leaves userId empty, which never matches
                    // because an empty event userId is rejected above.
                    when (value.type) {
                        10 -> {
                            userId = (value.item as TopicAOrB).author?.userId ?: ""
                        }
                        20 -> {
                            userId = (value.item as TopicPoll).author?.userId ?: ""
                        }
                        21 -> {
                            userId = (value.item as TopicTalk).author?.userId ?: ""
                        }
                    }
                    if (event.userId == userId) {
                        topicPopularList.removeAt(i)
                        topicIdPopularList.removeAt(i)
                        topicMainAdapter.onNotifyPopularItemRemove(i)
                    }
                }
                for (i in topicList.size - 1 downTo 0) {
                    val data = topicList[i]
                    var userId = ""
                    when (data.type) {
                        10 -> {
                            userId = (data.item as TopicAOrB).author?.userId ?: ""
                        }
                        20 -> {
                            userId = (data.item as TopicPoll).author?.userId ?: ""
                        }
                        21 -> {
                            userId = (data.item as TopicTalk).author?.userId ?: ""
                        }
                    }
                    if (event.userId == userId) {
                        topicList.removeAt(i)
                        topicIdList.removeAt(i)
                        // Regular rows sit after the main data rows, so with 3 main rows, topic 0
                        // is adapter position 3.
                        topicMainAdapter.notifyItemRemoved(i + topicMainDataList.size)
                    }
                }
            }
        } catch (e: Exception) {
            setFirebaseCrashLogRecord(e)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeTabDataSetEvent(event: ChangeTabDataSetEvent) {
        onData()
        // One group-check result feeds both the top request and the new-topics request, so both
        // load with the same artist filter.
        val artistIdGroupCheck = getArtistIdGroupCheck(
            isSolo,
            unitArtist.artistId,
            artistIdList,
            Hawk.get("memberList")
        )
        presenter.topicsTop(unitId, artistIdGroupCheck)
        presenter.topicsNew(
            unitId,
            artistIdGroupCheck,
            topicTypeIdList,
            topicOrderFilter,
            true
        )
    }

    override fun topicItemLikeClick(topicId: Long, isLike: Boolean, where: String) {}

    override fun topicItemFullClick() {}

    override fun topicItemMoreClick() {}

    override fun contentViewNext(data: ContentViewData, topicId: Long, type: String) {}

    override fun topicsTopLoadMoreNext(dataList: ArrayList<TopicsData>, paging: Paging) {}

    companion object
}
