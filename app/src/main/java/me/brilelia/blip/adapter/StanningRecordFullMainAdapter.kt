/*
 * Builds a full-page list of stanning records: a title row at position 0, a horizontal group
 * filter row at position 1, then either one empty-state row or one text row per
 * StanningRecordsData. Record rows are shifted by two, so adapter position n shows
 * holderStanningRecordList[n - 2]. The adapter keeps the group row's horizontal scroll offset
 * across recycling and remembers the last bound group holder so onNotifyStanningRecordGroup can
 * refresh its inner adapter. All lateinit lists, the empty title and the three listeners must be
 * set before the RecyclerView queries the adapter.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.adapter.holder.StanningRecordFullEmptyViewHolder
import me.brilelia.blip.adapter.holder.StanningRecordGroupViewHolder
import me.brilelia.blip.adapter.holder.StanningRecordTextViewHolder
import me.brilelia.blip.adapter.holder.TopicFullTitleViewHolder
import me.brilelia.blip.databinding.ItemStanningRecordFullEmptyBinding
import me.brilelia.blip.databinding.ItemStanningRecordGroupBinding
import me.brilelia.blip.databinding.ItemStanningRecordTextBinding
import me.brilelia.blip.databinding.ItemTopicFullTitleBinding
import me.brilelia.blip.listener.StanningRecordClickListener
import me.brilelia.blip.listener.StanningRecordEmptyClickListener
import me.brilelia.blip.listener.StanningRecordGroupClickListener
import me.brilelia.blip.model.MyStanningRecordEmptyTitle
import me.brilelia.blip.model.StanningRecordTypeFilter
import me.brilelia.blip.model.StanningRecordsData

class StanningRecordFullMainAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var stanningRecordGroupClickListener: StanningRecordGroupClickListener
    lateinit var stanningRecordClickListener: StanningRecordClickListener
    lateinit var stanningRecordEmptyClickListener: StanningRecordEmptyClickListener

    lateinit var holderStanningRecordGroupList: ArrayList<StanningRecordTypeFilter>
    lateinit var holderStanningRecordList: ArrayList<StanningRecordsData>
    lateinit var holderMyStanningRecordEmptyTitle: MyStanningRecordEmptyTitle

    /**
     * Passed to the empty-state holder together with the empty title; defaults to true.
     */
    var holderIsSelf: Boolean = true

    /**
     * Horizontal scroll offset taken from the group holder when it is recycled, starting at 0, and
     * reapplied on the next bind of the group row.
     */
    private var recyclerScrollX = 0
    /**
     * Set on every bind of the group row and not cleared in this adapter.
     */
    private var stanningRecordGroupViewHolder: StanningRecordGroupViewHolder? = null

    companion object {
        const val TYPE_TITLE = 1
        const val TYPE_STANNING_RECORD_GROUP = 2
        const val TYPE_EMPTY = 3
        const val TYPE_TEXT = 4
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        with(LayoutInflater.from(parent.context)) {
            return when (viewType) {
                TYPE_TITLE -> TopicFullTitleViewHolder(ItemTopicFullTitleBinding.inflate(this, parent, false))
                TYPE_STANNING_RECORD_GROUP -> StanningRecordGroupViewHolder(ItemStanningRecordGroupBinding.inflate(this, parent, false), stanningRecordGroupClickListener)
                TYPE_EMPTY -> StanningRecordFullEmptyViewHolder(ItemStanningRecordFullEmptyBinding.inflate(this, parent, false), stanningRecordEmptyClickListener)
                else -> StanningRecordTextViewHolder(ItemStanningRecordTextBinding.inflate(this, parent, false), stanningRecordClickListener)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TopicFullTitleViewHolder -> holder.onBind()
            is StanningRecordGroupViewHolder -> {
                holder.onBind(holderStanningRecordGroupList)
                // Scrolling the inner list to item 0 with offset -recyclerScrollX restores the
                // saved position; a saved value of 120 gives an offset of -120.
                holder.stanningRecordLayoutManager.scrollToPositionWithOffset(0, -recyclerScrollX)
                stanningRecordGroupViewHolder = holder
            }
            is StanningRecordFullEmptyViewHolder -> holder.onBind(holderMyStanningRecordEmptyTitle, holderIsSelf)
            is StanningRecordTextViewHolder -> {
                // Text rows start at position 2, so position 2 reads index 0 and position 5 reads
                // index 3.
                holderStanningRecordList[position - 2].run {
                    holder.onBind(this)
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> TYPE_TITLE
            position == 1 -> TYPE_STANNING_RECORD_GROUP
            // Position 2 is the empty row only when there are no records; otherwise it falls to
            // the first text row.
            position == 2 && (holderStanningRecordList.isEmpty() || holderStanningRecordList.size == 0) -> TYPE_EMPTY
            else -> TYPE_TEXT
        }
    }

    /**
     * With no records the list still has three rows (title, group, empty); with four records it
     * has 4 + 2 = 6.
     */
    override fun getItemCount(): Int = if (holderStanningRecordList.isEmpty() || holderStanningRecordList.size == 0) 3 else holderStanningRecordList.size + 2

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Keep the group list's horizontal scroll offset so it can be restored on the next bind
        if (holder is StanningRecordGroupViewHolder) {
            recyclerScrollX = holder.recyclerScrollX
            super.onViewRecycled(holder)
        }
    }

    /**
     * Refreshes the group filter row's inner adapter without rebinding the outer row; does nothing
     * if no group holder has been bound yet or it holds no adapter.
     */
    fun onNotifyStanningRecordGroup() {
        stanningRecordGroupViewHolder?.stanningRecordGroupAdapter?.notifyDataSetChanged()
    }
}
