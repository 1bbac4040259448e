package me.brilelia.blip.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.adapter.holder.EventScheduleInfoTextViewHolder
import me.brilelia.blip.databinding.ItemEventScheduleInfoTextBinding

/**
 * The notes of an event page (schedule quiz, olive event), one bulleted line each. The list handed to setList is kept, not copied, so a caller that refills it calls
 * notifyDataSetChanged.
 */
class EventScheduleInfoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var list: ArrayList<String> = arrayListOf()

    @SuppressLint("NotifyDataSetChanged")
    fun setList(list: ArrayList<String>) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        EventScheduleInfoTextViewHolder(ItemEventScheduleInfoTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is EventScheduleInfoTextViewHolder) holder.onBind(list[position])
    }

    override fun getItemCount() = list.size
}
