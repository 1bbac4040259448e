/*
 * Binds one row of the today list that holds a horizontally scrolling inner list of goods, plus a
 * shortcut view whose click goes straight to the listener. The holder creates one inner adapter
 * and one backing list lazily and wires them to the RecyclerView once in init. onBind then
 * replaces the list's contents in place and refreshes the adapter, so the adapter sees the new
 * goods through the list it was given.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import me.brilelia.blip.adapter.TodayGoodsAdapter
import me.brilelia.blip.databinding.ItemTodayMainGoodsBinding
import me.brilelia.blip.listener.TodayMainGoodsClickListener
import me.brilelia.blip.model.GoodsData
import me.brilelia.blip.model.TodaySectionTitle

class TodayMainGoodsViewHolder(
    private val binding: ItemTodayMainGoodsBinding,
    private val todayMainGoodsClickListener: TodayMainGoodsClickListener
) : RecyclerView.ViewHolder(binding.root) {

    lateinit var data: TodaySectionTitle
    var positionIdx = 0

    private val todayGoodsLayoutManager by lazy {
        LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
    }

    private val rvList by lazy {
        arrayListOf<GoodsData>()
    }

    private val todayGoodsAdapter: TodayGoodsAdapter by lazy {
        // Giving the adapter this same list instance is what lets onBind refresh it by clearing
        // and refilling rvList instead of assigning a new list.
        TodayGoodsAdapter().also { it.list = rvList }
    }

    init {
        with(binding) {
            vOther.setOnClickListener {
                todayMainGoodsClickListener.mainGoodsShortCutClick()
            }

            todayGoodsAdapter.listener = todayMainGoodsClickListener
            rvMain.adapter = todayGoodsAdapter
            rvMain.layoutManager = todayGoodsLayoutManager
            (rvMain.itemAnimator as (SimpleItemAnimator)).supportsChangeAnimations = false
        }
    }

    fun onBind(item : ArrayList<GoodsData>, position : Int) {
        this.positionIdx = position
        rvList.clear()
        rvList.addAll(item)
        todayGoodsAdapter.notifyDataSetChanged()
    }
}
