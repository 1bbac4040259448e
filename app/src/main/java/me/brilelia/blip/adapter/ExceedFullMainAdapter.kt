/*
 * Builds a feed with a title at position 0, a group row at position 1, and one row per exceed
 * entry from position 2, or a single empty-state row there when the entry list is empty. Bound
 * data comes from the lateinit fields, which must be set before the adapter is attached. The group
 * row's horizontal scroll offset is saved when its holder is recycled and reapplied on the next
 * bind. The last bound group holder is kept so that onNotifyArchiveGroup can refresh its inner
 * adapter.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import me.brilelia.blip.adapter.holder.ExceedFullEmptyViewHolder
import me.brilelia.blip.adapter.holder.ExceedFullTitleViewHolder
import me.brilelia.blip.adapter.holder.ExceedFullViewHolder
import me.brilelia.blip.adapter.holder.ExceedGroupViewHolder
import me.brilelia.blip.databinding.ItemExceedFullBinding
import me.brilelia.blip.databinding.ItemExceedFullEmptyBinding
import me.brilelia.blip.databinding.ItemExceedFullTitleBinding
import me.brilelia.blip.databinding.ItemExceedGroupBinding
import me.brilelia.blip.listener.ExceedClickListener
import me.brilelia.blip.listener.ExceedGroupClickListener
import me.brilelia.blip.model.Exceed
import me.brilelia.blip.model.ExceedEmptyTitle
import me.brilelia.blip.model.ExceedFilter
import me.brilelia.blip.model.ExceedFullTitle

class ExceedFullMainAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	/**
	 * Last group holder bound; it stays null until the group row first binds, so
	 * onNotifyArchiveGroup does nothing before then.
	 */
	private var exceedGroupViewHolder: ExceedGroupViewHolder? = null

	lateinit var holderExceedFullTitle: ExceedFullTitle
	lateinit var holderExceedGroupList: ArrayList<ExceedFilter>
	lateinit var holderExceedList: ArrayList<Exceed>
	lateinit var holderExceedEmptyTitle: ExceedEmptyTitle

	lateinit var exceedClickListener: ExceedClickListener
	lateinit var exceedGroupClickListener: ExceedGroupClickListener

	/**
	 * Horizontal offset of the group row, captured in onViewRecycled and restored in
	 * onBindViewHolder; it starts at 0.
	 */
	private var exceedRecyclerScrollX = 0

	companion object {
		const val TYPE_TITLE = 1
		const val TYPE_EXCEED_GROUP = 2
		const val TYPE_EMPTY = 3
		const val TYPE_ITEM = 4
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return when (viewType) {
			TYPE_TITLE -> {
				val binding = ItemExceedFullTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
				ExceedFullTitleViewHolder(binding)
			}
			TYPE_EXCEED_GROUP -> {
				val binding = ItemExceedGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
				ExceedGroupViewHolder(binding, exceedGroupClickListener)
			}
			TYPE_EMPTY -> {
				val binding = ItemExceedFullEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
				ExceedFullEmptyViewHolder(binding)
			}
			else -> {
				val binding = ItemExceedFullBinding.inflate(LayoutInflater.from(parent.context), parent, false)
				ExceedFullViewHolder(binding, exceedClickListener)
			}
		}
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		when (holder) {
			is ExceedFullTitleViewHolder -> {
				holder.onBind(holderExceedFullTitle)
			}
			is ExceedGroupViewHolder -> {
				holder.onBind(holderExceedGroupList)
				// Scrolling to item 0 with the negated saved offset puts the inner list back where
				// it was before the holder was recycled.
				holder.exceedLayoutManager.scrollToPositionWithOffset(0, -exceedRecyclerScrollX)
				exceedGroupViewHolder = holder
			}
			is ExceedFullViewHolder -> {
				// Entry rows start after the title and group rows, so position 2 is list index 0.
				// That same index is passed to the holder along with the entry.
				val exceed = holderExceedList[position - 2]
				holder.onBind(exceed, position - 2)
			}
			is ExceedFullEmptyViewHolder -> {
				holder.onBind()
			}
		}
	}

	override fun getItemViewType(position: Int): Int {
		return when (position) {
			0 -> TYPE_TITLE
			1 -> TYPE_EXCEED_GROUP
			else -> {
				// Only position 2 can become the empty-state row, and only when the list has no
				// entries; every other position past 1 is an entry row.
				if (position == 2 && (holderExceedList.isEmpty() || holderExceedList.size == 0)) {
					TYPE_EMPTY
				} else {
					TYPE_ITEM
				}
			}
		}
	}

	override fun getItemCount(): Int {
		// An empty list gives 3 rows: title, group and empty-state. Otherwise there are two fixed
		// rows plus one per entry, so 4 entries give 6 with no trailing row.
		return if (holderExceedList.isEmpty() || holderExceedList.size == 0) 3 else holderExceedList.size + 2
	}

	override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
		if (holder is ExceedGroupViewHolder) {
			exceedRecyclerScrollX = holder.recyclerScrollX
			super.onViewRecycled(holder)
		}
	}

	/**
	 * Refreshes the group row's inner adapter through the stored holder, without notifying this
	 * outer adapter.
	 */
	fun onNotifyArchiveGroup() {
		exceedGroupViewHolder?.exceedGroupAdapter?.notifyDataSetChanged()
	}
}
