/*
 * Hosts a vertical nested list inside one row of the invite screen and fills it with eleven fixed
 * info strings. The inner InviteFriendInfoAdapter and layout manager are built once in init.
 * onBind only rebuilds the string list and asks the adapter to redraw.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import me.brilelia.blip.R
import me.brilelia.blip.adapter.InviteFriendInfoAdapter
import me.brilelia.blip.databinding.ItemInviteFriendInfoBinding

class InviteFriendInfoViewHolder(
    private val binding: ItemInviteFriendInfoBinding
) : RecyclerView.ViewHolder(binding.root) {
    val linearLayoutManager by lazy { LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false) }
    private val rvList: ArrayList<String> by lazy { arrayListOf() }
    private lateinit var inviteFriendInfoAdapter: InviteFriendInfoAdapter

    init {
        // The adapter receives rvList here, the same list that onBind later clears and refills.
        inviteFriendInfoAdapter = InviteFriendInfoAdapter().apply { setList(rvList) }
        // The cast below assumes the item animator is a SimpleItemAnimator (the default one is)
        // and would throw otherwise. Turning off change animations keeps the full refresh from
        // playing them.
        binding.rvMain.apply {
            adapter = inviteFriendInfoAdapter
            layoutManager = linearLayoutManager
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    fun onBind() {
        val list = arrayListOf<String>().apply {
            add(itemView.context.getString(R.string.str_invite_friend_info_item_1))
            add(itemView.context.getString(R.string.str_invite_friend_info_item_2))
            add(itemView.context.getString(R.string.str_invite_friend_info_item_3))
            add(itemView.context.getString(R.string.str_invite_friend_info_item_4))
            add(itemView.context.getString(R.string.str_invite_friend_info_item_5))
            add(itemView.context.getString(R.string.str_invite_friend_info_item_6))
            add(itemView.context.getString(R.string.str_invite_friend_info_item_7))
            add(itemView.context.getString(R.string.str_invite_friend_info_item_8))
            add(itemView.context.getString(R.string.str_invite_friend_info_item_9))
            add(itemView.context.getString(R.string.str_invite_friend_info_item_10))
            add(itemView.context.getString(R.string.str_invite_friend_info_item_11))
        }
        rvList.apply {
            // Clearing first keeps repeated binds from stacking copies, so the list holds exactly
            // the 11 strings after each call.
            clear()
            addAll(list)
        }
        // A full dataset change is signalled because every entry is replaced.
        inviteFriendInfoAdapter.notifyDataSetChanged()
    }
}
