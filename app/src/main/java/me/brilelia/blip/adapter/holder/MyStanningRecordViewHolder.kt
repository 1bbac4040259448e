/*
 * Hosts a horizontal nested list of records inside one outer row. Every onBind builds a fresh
 * MyStanningRecordAdapter with the given list and click listener. It attaches that adapter with a
 * layout manager that is created lazily once per holder and reused across rebinds.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import me.brilelia.blip.adapter.MyStanningRecordAdapter
import me.brilelia.blip.databinding.ItemMyStanningRecordBinding
import me.brilelia.blip.listener.StanningRecordClickListener
import me.brilelia.blip.model.StanningRecordsData

class MyStanningRecordViewHolder(private val binding: ItemMyStanningRecordBinding, private val stanningRecordClickListener: StanningRecordClickListener) :
    RecyclerView.ViewHolder(binding.root) {

    val stanningRecordLayoutManager by lazy {
        LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
    }

    private var isFirst = true
    var isRefresh = true

    lateinit var myStanningRecordAdapter: MyStanningRecordAdapter

    fun onBind(item: ArrayList<StanningRecordsData>) {
        myStanningRecordAdapter = MyStanningRecordAdapter()
        myStanningRecordAdapter.list = item
        myStanningRecordAdapter.listener = stanningRecordClickListener

        binding.rvMain.adapter = myStanningRecordAdapter
        binding.rvMain.layoutManager = stanningRecordLayoutManager
        (binding.rvMain.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        isFirst = false
        isRefresh = false
    }
}
