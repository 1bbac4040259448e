/*
 * Shows an invite-friend event's winners as a nested vertical list inside one row of an outer
 * RecyclerView. The constructor builds the inner adapter and layout once, and each onBind refills
 * the same winner list and refreshes the adapter.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import me.brilelia.blip.adapter.InviteFriendResultAdapter
import me.brilelia.blip.databinding.ItemInviteFriendResultAfterBinding
import me.brilelia.blip.listener.InviteFriendClickListener
import me.brilelia.blip.model.InviteFriendWinner
import me.brilelia.blip.model.SystemEventInviteFriend

class InviteFriendResultAfterViewHolder(
    private val binding: ItemInviteFriendResultAfterBinding,
    val listener: InviteFriendClickListener,
) : RecyclerView.ViewHolder(binding.root) {
    var positionIdx: Int = 0
    val linearLayoutManager by lazy { LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false) }
    private val rvList: ArrayList<InviteFriendWinner> by lazy { arrayListOf() }
    private lateinit var inviteFriendResultAdapter: InviteFriendResultAdapter

    init {
        // rvList is handed to the adapter once here; onBind later refills that same list object
        // rather than assigning a new one.
        inviteFriendResultAdapter = InviteFriendResultAdapter().apply { list = rvList }
        binding.rvMain.apply {
            adapter = inviteFriendResultAdapter
            layoutManager = linearLayoutManager
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    fun onBind(item: SystemEventInviteFriend) {
        rvList.apply {
            clear()
            // A null winners list is treated as empty, so the rows are cleared rather than left
            // over from a previous bind.
            addAll(item.winners ?: arrayListOf())
        }
        // The list was changed in place, so without this call the inner list would keep showing
        // the previous event's rows.
        inviteFriendResultAdapter.notifyDataSetChanged()
    }
}
