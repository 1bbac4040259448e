/*
 * Hosts a horizontal nested list of fan logs inside one row of the outer list. The nested adapter
 * is built once in init and keeps references to this holder's rvList and contentTranslate. For
 * that reason, onBind changes those same objects in place and then calls notifyDataSetChanged
 * instead of handing the adapter new objects. Nested item clicks and the shortcut view report to
 * the same listener.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import me.brilelia.blip.adapter.TodayFanLogAdapter
import me.brilelia.blip.databinding.ItemTodayMainFanlogBinding
import me.brilelia.blip.listener.TodayMainFanLogClickListener
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.TodaySectionTitle

class TodayMainFanLogViewHolder(
    private val binding: ItemTodayMainFanlogBinding,
    private val todayMainFanLogClickListener: TodayMainFanLogClickListener) : RecyclerView.ViewHolder(binding.root) {

    private val todayFanLogLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
    }
    private var todayFanLogAdapter: TodayFanLogAdapter
    private val rvList: ArrayList<FanLogData> by lazy { arrayListOf() }
    private val contentTranslate : ContentTranslate by lazy { ContentTranslate() }
    lateinit var data: TodaySectionTitle
    var positionIdx: Int = 0

    init {
        binding.vOther.setOnClickListener {
            todayMainFanLogClickListener.mainFanLogShortCutClick()
        }

        // Building the adapter here forces the lazy rvList and contentTranslate, and the layout
        // manager is forced just below.
        todayFanLogAdapter = TodayFanLogAdapter().apply {
            this.list = rvList
            this.holderContentTranslate = this@TodayMainFanLogViewHolder.contentTranslate
            this.listener = todayMainFanLogClickListener
        }

        binding.rvMain.apply {
            adapter = todayFanLogAdapter
            layoutManager = todayFanLogLayoutManager
            (this.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    fun onBind(item: ArrayList<FanLogData>, position:Int, holderContentTranslateFanLog: ContentTranslate) {
        this.positionIdx = position

        // The list is cleared and refilled instead of reassigned, because the adapter holds this
        // exact instance. Passing an empty list leaves the nested list empty.
        this.rvList.clear()
        this.rvList.addAll(item)

        // Only the flag is copied, so the adapter keeps seeing the same ContentTranslate object.
        contentTranslate.isTranslate = holderContentTranslateFanLog.isTranslate

        todayFanLogAdapter.notifyDataSetChanged()
    }
}
