package me.brilelia.blip.view

import androidx.core.view.isVisible
import me.brilelia.blip.R
import me.brilelia.blip.adapter.ArchiveFullMainAdapter
import me.brilelia.blip.databinding.ActivityArchiveFullBinding
import me.brilelia.blip.dialog.CenterCommunityEndDialogFragment
import me.brilelia.blip.dialog.CenterContentTemporaryConfirmDialogFragment
import me.brilelia.blip.dialog.RadarContentMoreDialogFragment
import me.brilelia.blip.dialog.TopicWriteDialogFragment
import me.brilelia.blip.eventbus.CollectionDetailEvent
import me.brilelia.blip.eventbus.TopicDetailEvent
import me.brilelia.blip.eventbus.TriviaDetailEvent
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
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.ContentLikeData
import me.brilelia.blip.model.MyArchiveData
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.model.TriviaData
import me.brilelia.blip.presenter.contract.ArchiveFullContract
import me.brilelia.blip.presenter.contract.DailyScheduleContract
import me.brilelia.blip.presenter.contract.TimelineContract
import me.brilelia.blip.util.getArchiveParsing
import me.brilelia.blip.util.getPaging
import me.brilelia.blip.view.base.BaseActivityV2
import org.greenrobot.eventbus.EventBus

class ArchiveFullActivity : BaseActivityV2<ActivityArchiveFullBinding>(),
    ArchiveFullContract.View,
    ArchiveGroupClickListener,
    CollectionClickListener,
    TopicClickListener, RadarClickListener, ChitchatClickListener, TriviaClickListener,
    ArchiveEmptyClickListener, RadarContentMoreDialogFragment.RadarContentMoreClickListener,
    TopicWriteDialogFragment.WriteClickListener, CenterCommunityEndDialogFragment.CommunityEndClickListener,
    CenterContentTemporaryConfirmDialogFragment.TemporaryConfirmClickListener,
    TimeLineFanlogListener, FanLogRecommendClickListener,
    TimelineContract.View, TodayMainScheduleClickListener, DailyScheduleContract.View {
    private lateinit var archiveFullMainAdapter: ArchiveFullMainAdapter
    /**
     * Parallel to archiveList: the id at each index belongs to the entry at the same index, so
     * both lists must always be cleared and appended together.
     */
    private lateinit var archiveIdList: ArrayList<Long>
    private lateinit var archiveList: ArrayList<ArchiveData>
    var nextPath: String? = null
    private var isApiFirst = false
    private var isSelf = false

    override fun pinsLoadMoreNext(data: MyArchiveData, paging: Paging?) {
        nextPath = paging.getPaging()
        // Taken before appending, so it marks where the new rows start; for example, 10 held
        // entries and 5 new ones are inserted at adapter positions 12 to 16.
        val originSize = archiveList.size
        // The parser receives the ids already held, so its result depends on what is loaded so
        // far.
        val archiveParsing = data.pins.getArchiveParsing(archiveIdList)
        archiveList.addAll(archiveParsing.dataList)
        archiveIdList.addAll(archiveParsing.idList)
        // adapter positions are offset by two from list indexes
        archiveFullMainAdapter.notifyItemRangeInserted(originSize + 2, archiveParsing.dataList.size)
    }

    /**
     * Replaces the whole list, unlike the load-more callbacks, which append.
     */
    override fun contentsNext(data: MyArchiveData, paging: Paging?, type: Int) {
        loading(false)
        // Cleared before parsing so that ids from the previous load are not passed to the parser.
        archiveList.clear()
        archiveIdList.clear()
        nextPath = paging.getPaging()
        val archiveParsing = data.pins.getArchiveParsing(archiveIdList)
        archiveList.addAll(archiveParsing.dataList)
        archiveIdList.addAll(archiveParsing.idList)
        if (!isSelf) {
            // Only type 200 gets the topics header; every other type shows the galleries header.
            binding.tvHeader.text = if (type == 200) getString(R.string.profile_created_content_topics) else getString(R.string.profile_created_content_galleries)
            binding.tvHeaderCount.text = data.pinCount.toString()
            // A null count renders as the text "null", but it is hidden along with a zero count.
            binding.tvHeaderCount.isVisible = (data.pinCount ?: 0) > 0
        }
        // On the first response, onApiFirst runs instead of a plain refresh.
        if (isApiFirst) onApiFirst() else archiveFullMainAdapter.notifyDataSetChanged()
    }

    override fun contentsLoadMoreNext(data: MyArchiveData, paging: Paging?) {
        nextPath = paging.getPaging()
        val originSize = archiveList.size
        val archiveParsing = data.pins.getArchiveParsing(archiveIdList)
        archiveList.addAll(archiveParsing.dataList)
        archiveIdList.addAll(archiveParsing.idList)
        // Same plus-two offset as in pinsLoadMoreNext.
        archiveFullMainAdapter.notifyItemRangeInserted(originSize + 2, archiveParsing.dataList.size)
    }

    /**
     * An unrecognized type or an id that is not held leaves the list unchanged and posts nothing.
     */
    override fun contentLikeNext(data: ContentLikeData, contentId: Long, type: String) {
        when (type) {
            "collection" -> {
                // The cast below assumes the entry for this id holds a CollectionsData; any other
                // item throws ClassCastException.
                val indexOf = archiveIdList.indexOf(contentId)
                if (indexOf != -1) {
                    (archiveList[indexOf].item as CollectionsData).myLikeState = data.myLikeState
                    (archiveList[indexOf].item as CollectionsData).likeCount = data.likeCount
                    // Plus two converts the list index into the adapter position.
                    archiveFullMainAdapter.notifyItemChanged(indexOf + 2)
                    EventBus.getDefault().post(CollectionDetailEvent(archiveList[indexOf].item as CollectionsData))
                }
            }

            // quotation items are handled like trivia
            "quotation", "tmi" -> {
                val indexOf = archiveIdList.indexOf(contentId)
                if (indexOf != -1) {
                    (archiveList[indexOf].item as TriviaData).myLikeState = data.myLikeState
                    (archiveList[indexOf].item as TriviaData).likeCount = data.likeCount
                    archiveFullMainAdapter.notifyItemChanged(indexOf + 2)
                    EventBus.getDefault().post(TriviaDetailEvent(archiveList[indexOf].item as TriviaData))
                }
            }

            "topic" -> {
                var indexOf = archiveIdList.indexOf(contentId)
                if (indexOf != -1) {
                    // Type 10 holds a TopicAOrB, 20 a TopicPoll and 21 a TopicTalk. Any other type
                    // skips the update and the event, but the row is still refreshed below.
                    when ((archiveList[indexOf].item as TopicsData).type) {
                        10 -> {
                            ((archiveList[indexOf].item as TopicsData).item as TopicAOrB).myLikeState = data.myLikeState
                            ((archiveList[indexOf].item as TopicsData).item as TopicAOrB).likeCount = data.likeCount
                            EventBus.getDefault().post(TopicDetailEvent(
                                ((archiveList[indexOf].item as TopicsData).type),
                                ((archiveList[indexOf].item as TopicsData).item as TopicAOrB)
                            ))
                        }

                        20 -> {
                            ((archiveList[indexOf].item as TopicsData).item as TopicPoll).myLikeState = data.myLikeState
                            ((archiveList[indexOf].item as TopicsData).item as TopicPoll).likeCount = data.likeCount
                            EventBus.getDefault().post(TopicDetailEvent(
                                ((archiveList[indexOf].item as TopicsData).type),
                                ((archiveList[indexOf].item as TopicsData).item as TopicPoll)
                            ))
                        }

                        21 -> {
                            ((archiveList[indexOf].item as TopicsData).item as TopicTalk).myLikeState = data.myLikeState
                            ((archiveList[indexOf].item as TopicsData).item as TopicTalk).likeCount = data.likeCount
                            EventBus.getDefault().post(TopicDetailEvent(
                                ((archiveList[indexOf].item as TopicsData).type),
                                ((archiveList[indexOf].item as TopicsData).item as TopicTalk)
                            ))
                        }
                    }
                    // Converted to an adapter position only after every list lookup is done,
                    // because the lookups above need the raw index.
                    indexOf += 2
                    archiveFullMainAdapter.notifyItemChanged(indexOf)
                }
            }
        }
    }

}
