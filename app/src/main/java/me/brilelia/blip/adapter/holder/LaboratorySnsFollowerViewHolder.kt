/*
 * Shows SNS followers in a horizontal list that snaps one item at a time. init wires one adapter,
 * layout manager and snap helper for the life of the holder. Each onBind refills the list the
 * adapter holds and redraws all of it.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import me.brilelia.blip.adapter.SnsFollowerAdapter
import me.brilelia.blip.databinding.ItemLaboratorySnsFollowerBinding
import me.brilelia.blip.listener.SnsFollowerClickListener
import me.brilelia.blip.model.SnsFollower

class LaboratorySnsFollowerViewHolder(
    private val binding : ItemLaboratorySnsFollowerBinding,
    private val snsFollowerClickListener : SnsFollowerClickListener, ) : RecyclerView.ViewHolder(binding.root) {

    val linearLayoutManager : LinearLayoutManager by lazy {
        LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * Given to the adapter when it is built, so binds change its contents in place rather than
     * replacing it.
     */
    private val rvList : ArrayList<SnsFollower> by lazy { ArrayList() }
    private var snsFollowerAdapter : SnsFollowerAdapter = SnsFollowerAdapter().apply {
        list = rvList
        listener = snsFollowerClickListener
    }

    init {
        binding.rvMain.let {
            it.adapter = snsFollowerAdapter
            it.layoutManager = linearLayoutManager
            (it.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        // Snaps the list so each swipe settles with one follower item in place.
        PagerSnapHelper().attachToRecyclerView(binding.rvMain)
    }

    /**
     * Clears before adding so a recycled holder drops the followers of its previous row. It then
     * redraws the whole list, because no finer change is tracked.
     */
    fun onBind(item: ArrayList<SnsFollower>) {
        rvList.clear()
        rvList.addAll(item)
        snsFollowerAdapter.notifyDataSetChanged()
    }

}
