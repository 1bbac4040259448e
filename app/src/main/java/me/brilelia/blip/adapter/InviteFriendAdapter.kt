/*
 * Builds a fixed nine-row invite-friend screen in which every row position maps to one card type,
 * and every type maps to its own view holder and layout binding. getItemViewType turns a position
 * into a TYPE_ constant, and onCreateViewHolder inflates the matching layout and builds the holder
 * for it. onBindViewHolder then checks the holder's class and passes in whatever shared data that
 * card needs. The data comes from the listener and four lateinit fields, which the owner must
 * assign before the RecyclerView lays out rows: creating, typing and binding rows read them, and
 * reading an unset one throws UninitializedPropertyAccessException.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import me.brilelia.blip.adapter.holder.InviteFriendEvent1ViewHolder
import me.brilelia.blip.adapter.holder.InviteFriendEvent2ViewHolder
import me.brilelia.blip.adapter.holder.InviteFriendGiftViewHolder
import me.brilelia.blip.adapter.holder.InviteFriendGuideViewHolder
import me.brilelia.blip.adapter.holder.InviteFriendInfoViewHolder
import me.brilelia.blip.adapter.holder.InviteFriendMainViewHolder
import me.brilelia.blip.adapter.holder.InviteFriendProgress1ViewHolder
import me.brilelia.blip.adapter.holder.InviteFriendProgress2ViewHolder
import me.brilelia.blip.adapter.holder.InviteFriendResultAfterViewHolder
import me.brilelia.blip.adapter.holder.InviteFriendResultBeforeViewHolder
import me.brilelia.blip.databinding.ItemInviteFriendEvent1Binding
import me.brilelia.blip.databinding.ItemInviteFriendEvent2Binding
import me.brilelia.blip.databinding.ItemInviteFriendGiftBinding
import me.brilelia.blip.databinding.ItemInviteFriendGuideBinding
import me.brilelia.blip.databinding.ItemInviteFriendInfoBinding
import me.brilelia.blip.databinding.ItemInviteFriendMainBinding
import me.brilelia.blip.databinding.ItemInviteFriendProgress1Binding
import me.brilelia.blip.databinding.ItemInviteFriendProgress2Binding
import me.brilelia.blip.databinding.ItemInviteFriendResultAfterBinding
import me.brilelia.blip.databinding.ItemInviteFriendResultBeforeBinding
import me.brilelia.blip.listener.InviteFriendClickListener
import me.brilelia.blip.model.InviteCode
import me.brilelia.blip.model.InviteFriend
import me.brilelia.blip.model.InviteFriendInfo
import me.brilelia.blip.model.SystemEventInviteFriend

class InviteFriendAdapter : RecyclerView.Adapter<ViewHolder>(){

    /**
     * The codes 1 to 10 only have meaning inside this adapter, and each one selects a single
     * holder class in onCreateViewHolder. Adding a card means adding a constant here, a branch
     * there, a position in getItemViewType and a higher count in getItemCount.
     */
    companion object {
        const val TYPE_MAIN = 1
        const val TYPE_EVENT_1 = 2
        const val TYPE_EVENT_2 = 3
        const val TYPE_GUIDE = 4
        const val TYPE_PROGRESS_1 = 5
        const val TYPE_PROGRESS_2 = 6
        const val TYPE_GIFT = 7
        const val TYPE_RESULT_BEFORE = 8
        const val TYPE_RESULT_AFTER = 9
        const val TYPE_INFO = 10
    }

    /**
     * Read in onCreateViewHolder for the progress-1, gift, result-before and result-after cards,
     * so it must be set before the first of those rows is created.
     */
    lateinit var listener: InviteFriendClickListener

    /**
     * These values are read while rows are bound, and holderSystemEventInviteFriend is also read
     * while typing position 7. Reassigning any of them does not redraw rows by itself, so the
     * owner must call a notify method afterwards.
     */
    lateinit var holderInviteCode: InviteCode
    lateinit var holderInviteFriend: InviteFriend
    lateinit var holderInviteFriendInfo: InviteFriendInfo
    lateinit var holderSystemEventInviteFriend: SystemEventInviteFriend

    /**
     * Every branch inflates with attachToParent set to false because RecyclerView attaches item
     * views itself. Any code not listed falls through to the info card, so an unknown type still
     * produces a holder instead of throwing.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {

            TYPE_MAIN -> InviteFriendMainViewHolder(
                ItemInviteFriendMainBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            TYPE_EVENT_1 -> InviteFriendEvent1ViewHolder(
                ItemInviteFriendEvent1Binding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            TYPE_EVENT_2 -> InviteFriendEvent2ViewHolder(
                ItemInviteFriendEvent2Binding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            TYPE_GUIDE -> InviteFriendGuideViewHolder(
                ItemInviteFriendGuideBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            // The progress-1 card receives the listener at construction, while the progress-2 card
            // below is built without one.
            TYPE_PROGRESS_1 -> InviteFriendProgress1ViewHolder(
                ItemInviteFriendProgress1Binding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                listener
            )

            TYPE_PROGRESS_2 -> InviteFriendProgress2ViewHolder(
                ItemInviteFriendProgress2Binding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            TYPE_GIFT -> InviteFriendGiftViewHolder(
                ItemInviteFriendGiftBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                listener
            )

            TYPE_RESULT_BEFORE -> InviteFriendResultBeforeViewHolder(
                ItemInviteFriendResultBeforeBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                listener
            )

            TYPE_RESULT_AFTER -> InviteFriendResultAfterViewHolder(
                ItemInviteFriendResultAfterBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                listener
            )

            TYPE_INFO -> InviteFriendInfoViewHolder(
                ItemInviteFriendInfoBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            else -> InviteFriendInfoViewHolder(
                ItemInviteFriendInfoBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

        }
    }

    /**
     * position is ignored. The holder's runtime class alone decides what gets bound, which works
     * because each type has its own holder class. Holders with a no-argument onBind take no data
     * from the adapter.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is InviteFriendMainViewHolder -> {
                holder.onBind()
            }
            is InviteFriendEvent1ViewHolder -> {
                holder.onBind()
            }
            is InviteFriendEvent2ViewHolder -> {
                holder.onBind()
            }
            is InviteFriendGuideViewHolder -> {
                holder.onBind()
            }
            is InviteFriendProgress1ViewHolder -> {
                holder.onBind(holderInviteCode)
            }
            is InviteFriendProgress2ViewHolder -> {
                // Needs both holderInviteFriend and holderInviteFriendInfo, so both must be
                // initialized before position 5 binds, even if only one of them changes.
                holder.onBind(holderInviteFriend, holderInviteFriendInfo)
            }
            is InviteFriendGiftViewHolder -> {
                holder.onBind(holderInviteFriendInfo)
            }
            is InviteFriendResultBeforeViewHolder -> {
                holder.onBind()
            }
            is InviteFriendResultAfterViewHolder -> {
                // Reached only when position 7 resolved to TYPE_RESULT_AFTER, meaning the winners
                // list was non-empty when the type was chosen.
                holder.onBind(holderSystemEventInviteFriend)
            }
            is InviteFriendInfoViewHolder -> {
                holder.onBind()
            }
        }
    }

    /**
     * Positions are fixed: 0 main, 1 and 2 events, 3 guide, 4 and 5 progress, 6 gift, 7 result, 8
     * info. At position 7, a null winners list counts as size 0 and yields TYPE_RESULT_BEFORE, as
     * does an empty one, while a list of 3 winners yields TYPE_RESULT_AFTER.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> TYPE_MAIN
            1 -> TYPE_EVENT_1
            2 -> TYPE_EVENT_2
            3 -> TYPE_GUIDE
            4 -> TYPE_PROGRESS_1
            5 -> TYPE_PROGRESS_2
            6 -> TYPE_GIFT
            // Without any winners the "before" result card is shown
            7 -> if ((holderSystemEventInviteFriend.winners?.size ?: 0) == 0) TYPE_RESULT_BEFORE else TYPE_RESULT_AFTER
            8 -> TYPE_INFO
            else -> TYPE_INFO
        }
    }

    /**
     * Fixed at 9 to match positions 0 to 8 in getItemViewType, so the row count never depends on
     * the data fields.
     */
    override fun getItemCount(): Int {
        return 9
    }

}
