/*
 * Renders each ScheduleQuizData in list as a ScheduleQuizViewHolder row and passes the item and
 * its position to onBind. list and listener are lateinit, so both must be assigned before the
 * adapter is attached. Each holder captures the listener when it is created, so reassigning the
 * listener later does not reach existing rows.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import me.brilelia.blip.adapter.holder.ScheduleQuizViewHolder
import me.brilelia.blip.databinding.ItemScheduleQuizBinding
import me.brilelia.blip.listener.ScheduleQuizClickListener
import me.brilelia.blip.model.ScheduleQuizData

class ScheduleQuizAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var list: ArrayList<ScheduleQuizData>
    lateinit var listener: ScheduleQuizClickListener

    companion object {
        const val TYPE_QUIZ = 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemScheduleQuizBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ScheduleQuizViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ScheduleQuizViewHolder -> {
                // The adapter position is passed along with the item for the holder's own use.
                holder.onBind(list[position], position)
            }
        }
    }

    override fun getItemCount() = list.size

    override fun getItemViewType(position: Int) = TYPE_QUIZ
}
