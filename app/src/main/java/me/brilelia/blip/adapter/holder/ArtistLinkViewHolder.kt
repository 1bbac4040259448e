/*
 * Hosts a horizontal list of Link items inside one row. The inner ArtistLinkAdapter is created
 * once in init and shares the rvList instance, so each onBind refills that list in place and
 * refreshes the adapter. The row's selected state shows whether focus has moved to it.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import me.brilelia.blip.adapter.ArtistLinkAdapter
import me.brilelia.blip.databinding.ItemArtistLinkBinding
import me.brilelia.blip.listener.LinkClickListener
import me.brilelia.blip.model.ArtistboardFocusData
import me.brilelia.blip.model.Link

class ArtistLinkViewHolder(private val binding: ItemArtistLinkBinding, private val linkClickListener: LinkClickListener) : RecyclerView.ViewHolder(binding.root) {

    val linearLayoutManager by lazy { LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false) }

    private val rvList : ArrayList<Link> by lazy { ArrayList<Link>() }

    private lateinit var artistLinkAdapter : ArtistLinkAdapter

    init {
        // The adapter holds the same ArrayList as rvList, which is why onBind clears and refills
        // it instead of assigning a new list.
        artistLinkAdapter = ArtistLinkAdapter().also {
            it.list = rvList
            it.listener = linkClickListener
        }

        // Change animations are turned off so that the full refresh in onBind does not cross-fade
        // the items.
        binding.rvMain.apply {
            adapter = artistLinkAdapter
            layoutManager = linearLayoutManager
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    fun onBind(item : ArrayList<Link>, artistboardFocusData : ArtistboardFocusData?) {

        // The row is selected only when focus data is present, isFocusMove is true and focusParam
        // equals 1. A null artistboardFocusData leaves it unselected.
        binding.clMain.isSelected = artistboardFocusData?.isFocusMove == true && artistboardFocusData.focusParam == 1

        rvList.clear()
        rvList.addAll(item)
        artistLinkAdapter.notifyDataSetChanged()

    }

}
