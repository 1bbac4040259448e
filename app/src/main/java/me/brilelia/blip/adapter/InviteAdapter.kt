/*
 * Lays out a fixed-order invite screen in a RecyclerView, where each row position maps to one view
 * type and each view type to its own layout binding and view holder. holderType sets how many of
 * those rows exist, and the three lateinit model fields supply the data each holder binds. Every
 * holder is built with the same listener. The listener and the model fields a visible row reads
 * must be assigned before the RecyclerView creates or binds that row, or the lateinit access
 * throws.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.adapter.holder.InviteBlipViewHolder
import me.brilelia.blip.adapter.holder.InviteBottomViewHolder
import me.brilelia.blip.adapter.holder.InviteGiftViewHolder
import me.brilelia.blip.adapter.holder.InviteHeaderViewHolder
import me.brilelia.blip.adapter.holder.InviteProgressViewHolder
import me.brilelia.blip.adapter.holder.InviteTitle1stViewHolder
import me.brilelia.blip.adapter.holder.InviteTitle2stViewHolder
import me.brilelia.blip.adapter.holder.InviteTotalCountViewHolder
import me.brilelia.blip.adapter.holder.InviteWaitViewHolder
import me.brilelia.blip.databinding.ItemInviteBlipBinding
import me.brilelia.blip.databinding.ItemInviteBottomBinding
import me.brilelia.blip.databinding.ItemInviteGiftBinding
import me.brilelia.blip.databinding.ItemInviteHeaderBinding
import me.brilelia.blip.databinding.ItemInviteProgressBinding
import me.brilelia.blip.databinding.ItemInviteTitle1Binding
import me.brilelia.blip.databinding.ItemInviteTitle2Binding
import me.brilelia.blip.databinding.ItemInviteTotalCountBinding
import me.brilelia.blip.databinding.ItemInviteWaitBinding
import me.brilelia.blip.listener.InviteClickListener
import me.brilelia.blip.model.Invite
import me.brilelia.blip.model.InviteCode
import me.brilelia.blip.model.InviteInfo

class InviteAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Row view type ids; getItemViewType maps positions 0 to 9 onto them, and TYPE_INVITE_BOTTOM
     * doubles as the fallback for any later position.
     */
    companion object {
        const val TYPE_HEADER = 1
        const val TYPE_INVITE_WAIT = 2
        const val TYPE_INVITE_PROGRESS = 3
        const val TYPE_INVITE_TITLE_1 = 4
        const val TYPE_INVITE_BLIP_1 = 5
        const val TYPE_INVITE_BLIP_2 = 6
        const val TYPE_INVITE_BLIP_3 = 7
        const val TYPE_INVITE_TITLE_2 = 8
        const val TYPE_INVITE_GIFT = 9
        const val TYPE_INVITE_TOTAL_COUNT = 10
        const val TYPE_INVITE_BOTTOM = 11
    }

    // Decides how many rows are shown and whether row 1 is the wait or the progress item
    var holderType : Int = 1
    /**
     * Read by the progress, second title and gift rows, which only appear when holderType is
     * neither 0 nor 1, so it can stay unset for those two values.
     */
    lateinit var holderInvite : Invite
    /**
     * Only the progress row reads this, together with holderInvite.
     */
    lateinit var holderInviteCode : InviteCode
    /**
     * Shared by all three blip rows and the total count row; the blip rows tell themselves apart
     * by the index given at creation, not by this data.
     */
    lateinit var holderInviteInfo : InviteInfo

    /**
     * Read in onCreateViewHolder, so it must be set before the first row is created; holders made
     * earlier keep the listener they were given.
     */
    lateinit var listener : InviteClickListener

    /**
     * The three blip types inflate the same layout and differ only in the index 1, 2 or 3 passed
     * to the holder; any unlisted type, including TYPE_INVITE_BOTTOM, gets the bottom row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADER -> {
                val binding = ItemInviteHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                InviteHeaderViewHolder(binding, listener)
            }
            TYPE_INVITE_WAIT -> {
                val binding = ItemInviteWaitBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                InviteWaitViewHolder(binding, listener)
            }
            TYPE_INVITE_PROGRESS -> {
                val binding = ItemInviteProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                InviteProgressViewHolder(binding, listener)
            }
            TYPE_INVITE_TITLE_1 -> {
                val binding = ItemInviteTitle1Binding.inflate(LayoutInflater.from(parent.context), parent, false)
                InviteTitle1stViewHolder(binding, listener)
            }
            TYPE_INVITE_BLIP_1 -> {
                val binding = ItemInviteBlipBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                InviteBlipViewHolder(binding, listener, 1)
            }
            TYPE_INVITE_BLIP_2 -> {
                val binding = ItemInviteBlipBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                InviteBlipViewHolder(binding, listener, 2)
            }
            TYPE_INVITE_BLIP_3 -> {
                val binding = ItemInviteBlipBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                InviteBlipViewHolder(binding, listener, 3)
            }
            TYPE_INVITE_TITLE_2 -> {
                val binding = ItemInviteTitle2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
                InviteTitle2stViewHolder(binding, listener)
            }
            TYPE_INVITE_GIFT -> {
                val binding = ItemInviteGiftBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                InviteGiftViewHolder(binding, listener)
            }
            TYPE_INVITE_TOTAL_COUNT -> {
                val binding = ItemInviteTotalCountBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                InviteTotalCountViewHolder(binding, listener)
            }
            else -> {
                val binding = ItemInviteBottomBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                InviteBottomViewHolder(binding, listener)
            }
        }
    }

    /**
     * Dispatches on the holder's class, not on position, so a new row type needs a branch here as
     * well as in onCreateViewHolder; the second title and gift rows both bind only the gift image.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is InviteHeaderViewHolder) {
            holder.onBind()
        } else if (holder is InviteWaitViewHolder) {
            holder.onBind()
        } else if (holder is InviteProgressViewHolder) {
            holder.onBind(holderInvite, holderInviteCode)
        } else if (holder is InviteTitle1stViewHolder) {
            holder.onBind()
        } else if (holder is InviteBlipViewHolder) {
            holder.onBind(holderInviteInfo)
        } else if (holder is InviteTitle2stViewHolder) {
            holder.onBind(holderInvite.giftImage)
        } else if (holder is InviteGiftViewHolder) {
            holder.onBind(holderInvite.giftImage)
        } else if (holder is InviteTotalCountViewHolder) {
            holder.onBind(holderInviteInfo)
        } else if (holder is InviteBottomViewHolder) {
            holder.onBind()
        }
    }

    /**
     * Position 1 is the only slot that depends on state: with holderType 1 it is the wait row,
     * with holderType 2 it is the progress row. With holderType 0 the count is 1, so position 1 is
     * never asked for.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> TYPE_HEADER
            1 -> if (holderType == 1) TYPE_INVITE_WAIT else TYPE_INVITE_PROGRESS
            2 -> TYPE_INVITE_TITLE_1
            3 -> TYPE_INVITE_BLIP_1
            4 -> TYPE_INVITE_BLIP_2
            5 -> TYPE_INVITE_BLIP_3
            6 -> TYPE_INVITE_TITLE_2
            7 -> TYPE_INVITE_GIFT
            8 -> TYPE_INVITE_TOTAL_COUNT
            else -> TYPE_INVITE_BOTTOM
        }
    }

    /**
     * With holderType 2 there are ten rows, positions 0 to 9, and position 9 resolves to the
     * bottom row. holderType is a plain var, so changing it sends no change notification to the
     * RecyclerView by itself.
     */
    override fun getItemCount(): Int {
        return when (holderType) {
            0 -> 1
            1 -> 2
            else -> 10
        }
    }
}
