/*
 * Drives one vertical RecyclerView built from seven fixed rows followed by one row per archive
 * entry. getItemViewType picks a view type from the row position and, for archive rows, from the
 * entry's type and fields; onCreateViewHolder turns that type into a holder wired to one of the
 * public listeners; onBindViewHolder then fills each holder from the public holder* fields. The
 * caller must assign every lateinit data field and listener, and set holderArchivePosition, before
 * the list is attached, and must notify the adapter itself after changing them. Nested lists
 * inside the stanning-record and content rows are reached through the last holders bound for those
 * rows, and the stanning-record scroll position is kept across recycling.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import me.brilelia.blip.adapter.holder.MyArchiveChitchatViewHolder
import me.brilelia.blip.adapter.holder.MyArchiveCollectionImageViewHolder
import me.brilelia.blip.adapter.holder.MyArchiveEmptyViewHolder
import me.brilelia.blip.adapter.holder.MyArchiveRadarImageViewHolder
import me.brilelia.blip.adapter.holder.MyArchiveRadarTextViewHolder
import me.brilelia.blip.adapter.holder.MyArchiveTitleViewHolder
import me.brilelia.blip.adapter.holder.MyArchiveTopicAOrBViewHolder
import me.brilelia.blip.adapter.holder.MyArchiveTopicPollViewHolder
import me.brilelia.blip.adapter.holder.MyArchiveTopicTalkViewHolder
import me.brilelia.blip.adapter.holder.MyArchiveTriviaQuotationViewHolder
import me.brilelia.blip.adapter.holder.MyArchiveTriviaTmiViewHolder
import me.brilelia.blip.adapter.holder.MyContentEmptyViewHolder
import me.brilelia.blip.adapter.holder.MyContentTitleViewHolder
import me.brilelia.blip.adapter.holder.MyContentViewHolder
import me.brilelia.blip.adapter.holder.MyInfoViewHolder
import me.brilelia.blip.adapter.holder.MyInviteViewHolder
import me.brilelia.blip.adapter.holder.MyStanningRecordEmptyViewHolder
import me.brilelia.blip.adapter.holder.MyStanningRecordTitleViewHolder
import me.brilelia.blip.adapter.holder.MyStanningRecordViewHolder
import me.brilelia.blip.databinding.ItemMyArchiveChitchatBinding
import me.brilelia.blip.databinding.ItemMyArchiveCollectionImageBinding
import me.brilelia.blip.databinding.ItemMyArchiveEmptyBinding
import me.brilelia.blip.databinding.ItemMyArchiveRadarImageBinding
import me.brilelia.blip.databinding.ItemMyArchiveRadarTextBinding
import me.brilelia.blip.databinding.ItemMyArchiveTitleBinding
import me.brilelia.blip.databinding.ItemMyArchiveTopicAorbBinding
import me.brilelia.blip.databinding.ItemMyArchiveTopicPollBinding
import me.brilelia.blip.databinding.ItemMyArchiveTopicTalkBinding
import me.brilelia.blip.databinding.ItemMyArchiveTriviaQuotationBinding
import me.brilelia.blip.databinding.ItemMyArchiveTriviaTmiBinding
import me.brilelia.blip.databinding.ItemMyContentBinding
import me.brilelia.blip.databinding.ItemMyContentEmptyBinding
import me.brilelia.blip.databinding.ItemMyContentTitleBinding
import me.brilelia.blip.databinding.ItemMyInfoBinding
import me.brilelia.blip.databinding.ItemMyInviteBinding
import me.brilelia.blip.databinding.ItemMyStanningRecordBinding
import me.brilelia.blip.databinding.ItemMyStanningRecordEmptyBinding
import me.brilelia.blip.databinding.ItemMyStanningRecordTitleBinding
import me.brilelia.blip.listener.MyArchiveClickListener
import me.brilelia.blip.listener.MyArchiveEmptyClickListener
import me.brilelia.blip.listener.MyArchiveTitleClickListener
import me.brilelia.blip.listener.MyContentEmptyClickListener
import me.brilelia.blip.listener.MyContentTitleClickListener
import me.brilelia.blip.listener.MyFollowerMemberClickListener
import me.brilelia.blip.listener.MyInfoClickListener
import me.brilelia.blip.listener.MyInviteClickListener
import me.brilelia.blip.listener.MyStanningRecordEmptyClickListener
import me.brilelia.blip.listener.MyStanningRecordTitleClickListener
import me.brilelia.blip.listener.StanningRecordClickListener
import me.brilelia.blip.model.ArchiveData
import me.brilelia.blip.model.ArchiveTitle
import me.brilelia.blip.model.ChitchatData
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.ContentTitle
import me.brilelia.blip.model.Info
import me.brilelia.blip.model.Invite
import me.brilelia.blip.model.Member
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.StanningRecordTitle
import me.brilelia.blip.model.StanningRecordsData
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.model.TriviaData
import me.brilelia.blip.util.constants.ContentConstants

/**
 * Uses the generic ViewHolder so rows of unrelated holder classes can share one list; binding
 * dispatches on the holder's runtime class rather than on the view type.
 */
class MyMainAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Data for row 0. This and the other lateinit fields throw
     * UninitializedPropertyAccessException if read before assignment, which happens as soon as
     * counting, typing or binding reaches a row that needs them.
     */
    lateinit var holderInfo: Info
    lateinit var holderInvite: Invite
    lateinit var holderFollowerList: ArrayList<Member>
    /**
     * Passed to the info row along with holderIsSelf; holderIsSelf also goes to the invite row and
     * to every title and empty row.
     */
    var holderIsSolo = true
    var holderIsSelf = true

    var holderStanningRecordTitlePosition = 0
    var holderContentTitlePosition = 0
    var holderArchiveTitlePosition = 0

    /**
     * Index of the first archive row in the outer list. getItemCount and the archive bindings
     * subtract it from the position, while getItemViewType subtracts a fixed 7, so rows and
     * entries line up only when it is 7. For example, with 7 and three entries the count is 10,
     * and positions 7, 8 and 9 read entries 0, 1 and 2.
     */
    var holderArchivePosition = 0

    lateinit var holderStanningRecordTitle: StanningRecordTitle
    lateinit var holderContentTitle: ContentTitle
    lateinit var holderArchiveTitle: ArchiveTitle

    /**
     * Each list decides whether its row shows the filled or the empty layout. getItemViewType
     * re-reads them on every call, so after replacing one the outer adapter must be notified for
     * the row type to change.
     */
    lateinit var holderStanningRecordList: ArrayList<StanningRecordsData>
    lateinit var holderContentList: ArrayList<ArchiveData>
    lateinit var holderArchiveList: ArrayList<ArchiveData>

    /**
     * Written in onViewRecycled and read in onBindViewHolder, so a rebound stanning-record row
     * returns to the item that was first visible before its holder was recycled.
     */
    private var stanningRecordRecyclerPosition = 0 // 橫向滑動 RecyclerView Position，TYPE_STANNING_RECORD

    /**
     * Holders kept so the onNotify methods can reach their inner adapters; each stays null until
     * its row is first bound.
     */
    private var myStanningRecordViewHolder: MyStanningRecordViewHolder? =
        null // TYPE_STANNING_RECORD ViewHolder
    private var myContentViewHolder: MyContentViewHolder? =
        null // TYPE_CONTENT ViewHolder

    /**
     * Listeners are handed to holders only when onCreateViewHolder builds them, so reassigning one
     * later does not reach holders that already exist.
     */
    lateinit var myInfoClickListener: MyInfoClickListener
    lateinit var myInviteClickListener: MyInviteClickListener
    lateinit var myStanningRecordTitleClickListener: MyStanningRecordTitleClickListener
    lateinit var myStanningRecordEmptyClickListener: MyStanningRecordEmptyClickListener
    lateinit var stanningRecordClickListener: StanningRecordClickListener

    lateinit var myContentTitleClickListener: MyContentTitleClickListener
    lateinit var myContentEmptyClickListener: MyContentEmptyClickListener

    lateinit var myArchiveTitleClickListener: MyArchiveTitleClickListener
    lateinit var myArchiveEmptyClickListener: MyArchiveEmptyClickListener
    lateinit var myArchiveClickListener: MyArchiveClickListener

    lateinit var myFollowerMemberClickListener: MyFollowerMemberClickListener

    /**
     * Inflates the binding for the requested view type without attaching it, since RecyclerView
     * attaches the view itself, and pairs it with the listener for that kind of row.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {

            TYPE_INFO -> MyInfoViewHolder(
                ItemMyInfoBinding.inflate(inflater, parent, false),
                myInfoClickListener,
                myFollowerMemberClickListener
            )

            TYPE_INVITE -> MyInviteViewHolder(
                ItemMyInviteBinding.inflate(inflater, parent, false),
                myInviteClickListener,
            )

            TYPE_STANNING_RECORD_TITLE -> MyStanningRecordTitleViewHolder(
                ItemMyStanningRecordTitleBinding.inflate(inflater, parent, false),
                myStanningRecordTitleClickListener
            )

            TYPE_STANNING_RECORD_EMPTY -> MyStanningRecordEmptyViewHolder(
                ItemMyStanningRecordEmptyBinding.inflate(inflater, parent, false),
                myStanningRecordEmptyClickListener
            )

            TYPE_STANNING_RECORD -> MyStanningRecordViewHolder(
                ItemMyStanningRecordBinding.inflate(inflater, parent, false),
                stanningRecordClickListener
            )

            TYPE_CONTENT_TITLE -> MyContentTitleViewHolder(
                ItemMyContentTitleBinding.inflate(inflater, parent, false),
                myContentTitleClickListener
            )

            TYPE_CONTENT_EMPTY -> MyContentEmptyViewHolder(
                ItemMyContentEmptyBinding.inflate(inflater, parent, false),
                myContentEmptyClickListener
            )

            TYPE_CONTENT -> MyContentViewHolder(
                ItemMyContentBinding.inflate(inflater, parent, false),
                myArchiveClickListener
            )

            TYPE_ARCHIVE_TITLE -> MyArchiveTitleViewHolder(
                ItemMyArchiveTitleBinding.inflate(inflater, parent, false),
                myArchiveTitleClickListener
            )

            TYPE_ARCHIVE_EMPTY -> MyArchiveEmptyViewHolder(
                ItemMyArchiveEmptyBinding.inflate(inflater, parent, false),
                myArchiveEmptyClickListener
            )
            // 照片集
            TYPE_ARCHIVE_COLLECTION_IMAGE -> MyArchiveCollectionImageViewHolder(
                ItemMyArchiveCollectionImageBinding.inflate(inflater, parent, false),
                myArchiveClickListener
            )

            TYPE_ARCHIVE_TOPIC_AORB -> MyArchiveTopicAOrBViewHolder(
                ItemMyArchiveTopicAorbBinding.inflate(inflater, parent, false),
                myArchiveClickListener
            )

            TYPE_ARCHIVE_TOPIC_POLL -> MyArchiveTopicPollViewHolder(
                ItemMyArchiveTopicPollBinding.inflate(inflater, parent, false),
                myArchiveClickListener
            )

            TYPE_ARCHIVE_TOPIC_TALK -> MyArchiveTopicTalkViewHolder(
                ItemMyArchiveTopicTalkBinding.inflate(inflater, parent, false),
                myArchiveClickListener
            )

            TYPE_ARCHIVE_CHITCHAT -> MyArchiveChitchatViewHolder(
                ItemMyArchiveChitchatBinding.inflate(inflater, parent, false),
                myArchiveClickListener
            )

            TYPE_ARCHIVE_RADAR_IMAGE -> MyArchiveRadarImageViewHolder(
                ItemMyArchiveRadarImageBinding.inflate(inflater, parent, false),
                myArchiveClickListener
            )

            TYPE_ARCHIVE_RADAR_TEXT -> MyArchiveRadarTextViewHolder(
                ItemMyArchiveRadarTextBinding.inflate(inflater, parent, false),
                myArchiveClickListener
            )

            // TYPE_ARCHIVE_TRIVIA_TMI, and any view type not matched above, falls through to the
            // TMI holder in the else branch below.
            TYPE_ARCHIVE_TRIVIA_QUOTATION -> MyArchiveTriviaQuotationViewHolder(
                ItemMyArchiveTriviaQuotationBinding.inflate(inflater, parent, false),
                myArchiveClickListener
            )

            else -> MyArchiveTriviaTmiViewHolder(
                ItemMyArchiveTriviaTmiBinding.inflate(inflater, parent, false),
                myArchiveClickListener
            )
        }
    }

    /**
     * Fixed rows read the shared holder* fields and ignore position. Archive rows look up their
     * entry at position minus holderArchivePosition and cast its item to the model that
     * getItemViewType used to choose this holder, so the two methods must stay in step.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder) {

            is MyInfoViewHolder -> {

                holder.onBind(holderInfo, holderIsSolo, holderFollowerList, holderIsSelf)
            }

            is MyInviteViewHolder -> {
                holder.onBind(holderInvite, holderIsSelf)
            }
            // Stanning 紀錄
            is MyStanningRecordTitleViewHolder -> {
                holder.onBind(holderStanningRecordTitle, holderIsSelf)
            }

            is MyStanningRecordEmptyViewHolder -> {
                holder.onBind(holderIsSelf)
            }

            is MyStanningRecordViewHolder -> {

                holder.onBind(holderStanningRecordList)

                // Restores the inner offset saved in onViewRecycled; an offset of 0 aligns that
                // item with the start edge.
                holder.stanningRecordLayoutManager
                    .scrollToPositionWithOffset(stanningRecordRecyclerPosition, 0)

                // Overwritten on each bind, so the onNotify methods reach only the most recently
                // bound stanning-record holder.
                myStanningRecordViewHolder = holder
            }

            is MyContentTitleViewHolder -> {
                holder.onBind(holderContentTitle, holderIsSelf)
            }

            is MyContentEmptyViewHolder -> {
                holder.onBind(holderIsSelf)
            }

            is MyContentViewHolder -> {
                // Overwritten on each bind, so onNotifyContentItem and onNotifyContentItemRemove
                // reach only the latest content holder.
                holder.onBind(holderContentList)

                myContentViewHolder = holder
            }

            is MyArchiveTitleViewHolder -> {
                holder.onBind(holderArchiveTitle, holderIsSelf)
            }

            is MyArchiveEmptyViewHolder -> {
                holder.onBind(holderIsSelf)
            }

            is MyArchiveCollectionImageViewHolder -> {

                // The cast holds because getItemViewType picks this holder only for
                // CONTENT_TYPE_COLLECTION entries. Every archive holder gets the same "archive"
                // literal as its second argument.
                val collection =
                    holderArchiveList[position - holderArchivePosition].item as CollectionsData

                holder.onBind(collection, "archive")
            }

            is MyArchiveTopicAOrBViewHolder -> {

                val topic = holderArchiveList[position - holderArchivePosition].item as TopicsData

                // getItemViewType has already routed on this sub-type, so the check guards the
                // cast; if it fails, onBind is not called and the holder keeps whatever it showed
                // before.
                if (topic.type == ContentConstants.CONTENT_SUB_TYPE_TOPIC_AORB) {
                    holder.onBind(topic.item as TopicAOrB, "archive")
                }
            }

            is MyArchiveTopicPollViewHolder -> {

                val topic = holderArchiveList[position - holderArchivePosition].item as TopicsData

                if (topic.type == ContentConstants.CONTENT_SUB_TYPE_TOPIC_POLL) {
                    holder.onBind(topic.item as TopicPoll, "archive")
                }
            }

            is MyArchiveTopicTalkViewHolder -> {

                val topic = holderArchiveList[position - holderArchivePosition].item as TopicsData

                // getItemViewType routes every sub-type other than AORB and POLL here, but onBind
                // runs only for CONTENT_SUB_TYPE_TOPIC_TALK.
                if (topic.type == ContentConstants.CONTENT_SUB_TYPE_TOPIC_TALK) {
                    holder.onBind(topic.item as TopicTalk, "archive")
                }
            }

            is MyArchiveRadarImageViewHolder -> {

                // Both radar holders read the same model; getItemViewType split them on whether
                // medias is empty.
                val radar = holderArchiveList[position - holderArchivePosition].item as RadarsData
                holder.onBind(radar, "archive")
            }

            is MyArchiveRadarTextViewHolder -> {

                val radar = holderArchiveList[position - holderArchivePosition].item as RadarsData
                holder.onBind(radar, "archive")
            }

            is MyArchiveChitchatViewHolder -> {

                val chitchat = holderArchiveList[position - holderArchivePosition].item as ChitchatData
                holder.onBind(chitchat, "archive")
            }

            is MyArchiveTriviaQuotationViewHolder -> {

                // Both trivia holders read TriviaData; getItemViewType split them on category.
                val trivia = holderArchiveList[position - holderArchivePosition].item as TriviaData
                holder.onBind(trivia, "archive")
            }

            is MyArchiveTriviaTmiViewHolder -> {

                val trivia = holderArchiveList[position - holderArchivePosition].item as TriviaData
                holder.onBind(trivia, "archive")
            }
        }
    }

    /**
     * Maps positions 0 to 6 to fixed rows, and every later position to the archive entry at index
     * position minus 7. For example, position 9 holding a topic entry with sub-type POLL yields
     * TYPE_ARCHIVE_TOPIC_POLL.
     */
    override fun getItemViewType(position: Int): Int = when (position) {
        0 -> TYPE_INFO
        1 -> TYPE_INVITE
        2 -> TYPE_STANNING_RECORD_TITLE
        3 -> when {
            // Row 3 is either the empty placeholder or a single row holding the whole list, so the
            // outer count never grows with the number of stanning records.
            holderStanningRecordList.isEmpty() || holderStanningRecordList.size == 0 -> TYPE_STANNING_RECORD_EMPTY
            else -> TYPE_STANNING_RECORD
        }
        4 -> TYPE_CONTENT_TITLE
        5 -> when {
            // Row 5 follows the same rule for the content list.
            holderContentList.isEmpty() || holderContentList.size == 0 -> TYPE_CONTENT_EMPTY
            else -> TYPE_CONTENT
        }
        6 -> TYPE_ARCHIVE_TITLE
        else -> when {
            // Position 7 is the empty placeholder only when there are no archive entries.
            // getItemCount then returns holderArchivePosition + 1, so no later position is
            // requested.
            position == 7 && (holderArchiveList.isEmpty() || holderArchiveList.size == 0) -> TYPE_ARCHIVE_EMPTY
            else -> {
                val archive = holderArchiveList[position - 7]

                // 依 archive 類型決定 view type
                when (archive.type) {
                    ContentConstants.CONTENT_TYPE_COLLECTION -> TYPE_ARCHIVE_COLLECTION_IMAGE

                    // Topic sub-types other than AORB and POLL fall through to the talk row.
                    ContentConstants.CONTENT_TYPE_TOPIC -> when ((archive.item as TopicsData).type) {
                        ContentConstants.CONTENT_SUB_TYPE_TOPIC_AORB -> TYPE_ARCHIVE_TOPIC_AORB
                        ContentConstants.CONTENT_SUB_TYPE_TOPIC_POLL -> TYPE_ARCHIVE_TOPIC_POLL
                        else -> TYPE_ARCHIVE_TOPIC_TALK
                    }

                    // A radar entry with no medias gets the text row; any media at all gets the
                    // image row.
                    ContentConstants.CONTENT_TYPE_RADAR -> if ((archive.item as RadarsData).medias.isEmpty()) {
                        TYPE_ARCHIVE_RADAR_TEXT
                    } else {
                        TYPE_ARCHIVE_RADAR_IMAGE
                    }

                    // Any archive type other than the four listed here is treated as trivia, and
                    // its item is cast to TriviaData. Only a category exactly equal to "quotation"
                    // picks the quotation row; any other category picks the TMI row.
                    ContentConstants.CONTENT_TYPE_CHITCHAT -> TYPE_ARCHIVE_CHITCHAT

                    else -> if ((archive.item as TriviaData).category == "quotation") {
                        TYPE_ARCHIVE_TRIVIA_QUOTATION
                    } else {
                        TYPE_ARCHIVE_TRIVIA_TMI
                    }
                }
            }
        }
    }

    /**
     * The count is holderArchivePosition plus either one placeholder row or one row per entry.
     * With holderArchivePosition 7, an empty list gives 8 and five entries give 12.
     */
    override fun getItemCount(): Int {
        return if (holderArchiveList.isEmpty() || holderArchiveList.size == 0) {
            holderArchivePosition + 1
        } else {
            holderArchivePosition + holderArchiveList.size
        }
    }

    /**
     * Only the stanning-record holder is handled, and super is called only for it. Before reuse,
     * its inner scroll position is saved, or reset to 0 when isRefresh is set, and
     * onBindViewHolder restores it. Other holders return without any work.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {

        when (holder) {

            is MyStanningRecordViewHolder -> {

                stanningRecordRecyclerPosition = if (holder.isRefresh) {
                    0
                } else {
                    holder.stanningRecordLayoutManager.findFirstVisibleItemPosition()
                }
                super.onViewRecycled(holder)
            }
        }
    }

    /**
     * The position indexes the nested stanning-record list, not this adapter. If that row has not
     * been bound yet, the safe calls make this a no-op.
     */
    fun onNotifyStanningRecordItem(position: Int) {
        myStanningRecordViewHolder?.myStanningRecordAdapter?.notifyItemChanged(position)
    }

    /**
     * Same target and no-op case as above, but signals a removal in the nested stanning-record
     * list.
     */
    fun onNotifyStanningRecordItemRemove(position: Int) {
        myStanningRecordViewHolder?.myStanningRecordAdapter?.notifyItemRemoved(position)
    }

    /**
     * Positions index the content row's nested list; nothing happens until a content holder has
     * been bound.
     */
    fun onNotifyContentItem(position: Int) {
        myContentViewHolder?.myContentAdapter?.notifyItemChanged(position)
    }

    fun onNotifyContentItemRemove(position: Int) {
        myContentViewHolder?.myContentAdapter?.notifyItemRemoved(position)
    }

    /**
     * The values only need to be distinct: getItemViewType returns them and onCreateViewHolder
     * switches on them, with unmatched values building the TMI holder.
     */
    companion object {

        // Type
        const val TYPE_INFO = 1
        const val TYPE_INVITE = 2
        const val TYPE_STANNING_RECORD_TITLE = 3
        const val TYPE_STANNING_RECORD_EMPTY = 4
        const val TYPE_STANNING_RECORD = 5
        const val TYPE_CONTENT_TITLE = 6
        const val TYPE_CONTENT_EMPTY = 7
        const val TYPE_CONTENT = 8
        const val TYPE_ARCHIVE_TITLE = 9
        const val TYPE_ARCHIVE_EMPTY = 10
        const val TYPE_ARCHIVE_COLLECTION_IMAGE = 11
        const val TYPE_ARCHIVE_TOPIC_AORB = 12
        const val TYPE_ARCHIVE_TOPIC_POLL = 13
        const val TYPE_ARCHIVE_TOPIC_TALK = 14
        const val TYPE_ARCHIVE_CHITCHAT = 15
        const val TYPE_ARCHIVE_RADAR_IMAGE = 16
        const val TYPE_ARCHIVE_RADAR_TEXT = 17
        const val TYPE_ARCHIVE_TRIVIA_QUOTATION = 18
        const val TYPE_ARCHIVE_TRIVIA_TMI = 19
    }
}
