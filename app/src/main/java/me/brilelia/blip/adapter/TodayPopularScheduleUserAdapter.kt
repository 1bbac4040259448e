/*
 * Lists Profile entries in a RecyclerView with one TodayPopularScheduleUserViewHolder per entry.
 * Each holder gets only the profile, with no index or listener. list must be assigned before the
 * RecyclerView asks for the item count, because it is lateinit.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import me.brilelia.blip.adapter.holder.TodayPopularScheduleUserViewHolder
import me.brilelia.blip.databinding.ItemTodayPopularScheduleUserBinding
import me.brilelia.blip.model.Profile

class TodayPopularScheduleUserAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val TYPE_IMAGE = 0
    }

    lateinit var list: ArrayList<Profile>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Declared as a val without a value, which Kotlin accepts because the single else branch
        // assigns it on every path.
        val holder: RecyclerView.ViewHolder
        when (viewType) {
            else -> {
                val binding = ItemTodayPopularScheduleUserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                holder = TodayPopularScheduleUserViewHolder(binding)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TodayPopularScheduleUserViewHolder -> {
                val profile = list[position]
                holder.onBind(profile)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Always TYPE_IMAGE (0), so all rows share one pool of holders.
     */
    override fun getItemViewType(position: Int): Int {
        return TYPE_IMAGE
    }
}
