/*
 * Shows music videos in a horizontal list that snaps one item at a time. init sets up one adapter,
 * layout manager and snap helper for the life of the holder. Each onBind refills the list the
 * adapter was given, sets the display type and redraws everything.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import me.brilelia.blip.adapter.MusicVideoAdapter
import me.brilelia.blip.databinding.ItemLaboratoryMusicVideoBinding
import me.brilelia.blip.listener.MusicVideoClickListener
import me.brilelia.blip.model.MusicVideo

class LaboratoryMusicVideoViewHolder(
    private val binding : ItemLaboratoryMusicVideoBinding,
    private val musicVideoClickListener: MusicVideoClickListener,
) : RecyclerView.ViewHolder(binding.root) {

    val linearLayoutManager : LinearLayoutManager by lazy {
        LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * Handed to the adapter when it is built, so onBind clears and refills this same list rather
     * than assigning a new one.
     */
    private val rvList : ArrayList<MusicVideo> by lazy { ArrayList() }
    private var musicVideoAdapter : MusicVideoAdapter = MusicVideoAdapter().apply {
        list = rvList
        listener = musicVideoClickListener
    }

    init {
        binding.rvMain.let {
            it.adapter = musicVideoAdapter
            it.layoutManager = linearLayoutManager
            (it.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        // Makes flings and drags settle with a single item snapped in place, so the list reads as
        // pages.
        PagerSnapHelper().attachToRecyclerView(binding.rvMain)
    }

    /**
     * Clearing first stops items from the previous bind from staying behind. holderType is set
     * before notifyDataSetChanged so the redraw uses the new type.
     */
    fun onBind(item: ArrayList<MusicVideo>, type : String) {
        rvList.clear()
        rvList.addAll(item)
        musicVideoAdapter.holderType = type
        musicVideoAdapter.notifyDataSetChanged()
    }

}
