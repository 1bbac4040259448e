/*
 * Renders the keywordList of one RadarKeyword as RadarKeywordViewHolder rows, giving each holder
 * the keyword, its position, the isOpen flag, the full list size and parentPosition. The holder
 * gets the full size even when only one row is shown, and parentPosition is passed through
 * unchanged with a default of 0. data and listener are lateinit and must be assigned before the
 * RecyclerView binds.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.adapter.holder.RadarKeywordViewHolder
import me.brilelia.blip.databinding.ItemRadarKeywordBinding
import me.brilelia.blip.listener.RadarKeywordClickListener
import me.brilelia.blip.model.RadarKeyword

class RadarKeywordAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var data: RadarKeyword
    lateinit var listener: RadarKeywordClickListener
    var parentPosition = 0

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return RadarKeywordViewHolder(
            ItemRadarKeywordBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            listener
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RadarKeywordViewHolder) {
            val keyword = data.keywordList[position]
            holder.onBind(
                keyword,
                position,
                data.isOpen,
                data.keywordList.size,
                parentPosition
            )
        }
    }

    // Collapsed lists show only the first keyword
    override fun getItemCount(): Int {
        // For example, 3 keywords with isOpen false give 1 row and with isOpen true give 3, while
        // an empty list gives 0 either way.
        return if (!data.isOpen && data.keywordList.size > 0) 1 else data.keywordList.size
    }

    override fun getItemViewType(position: Int): Int {
        return TYPE_KEYWORD
    }

    companion object {
        const val TYPE_KEYWORD = 1
    }
}
