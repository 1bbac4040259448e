/*
 * Shows RadarsData items as text or image rows depending on whether each item has media, plus a
 * single placeholder row when holderRadarList is empty. getItemCount and getItemViewType work
 * together: with an empty list the count is 1 and position 0 maps to TYPE_EMPTY, which
 * onCreateViewHolder turns into a RadarEmptyViewHolder. Image holders have their Glide request on
 * ivMain cleared when recycled. Both lateinit properties must be set before the adapter is
 * attached.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import me.brilelia.blip.adapter.holder.RadarEmptyViewHolder
import me.brilelia.blip.adapter.holder.RadarKeywordImageViewHolder
import me.brilelia.blip.adapter.holder.RadarKeywordTextViewHolder
import me.brilelia.blip.databinding.ItemRadarEmptyBinding
import me.brilelia.blip.databinding.ItemRadarKeywordImageBinding
import me.brilelia.blip.databinding.ItemRadarKeywordTextBinding
import me.brilelia.blip.listener.RadarClickListener
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.util.GlideApp

class RadarKeywordMainAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var holderRadarList: ArrayList<RadarsData>
    lateinit var radarClickListener: RadarClickListener

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any viewType other than text or image, in practice TYPE_EMPTY, falls through to the
        // empty holder, which takes no listener.
        return when (viewType) {
            TYPE_RADAR_TEXT -> {
                RadarKeywordTextViewHolder(
                    ItemRadarKeywordTextBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ), radarClickListener
                )
            }
            TYPE_RADAR_IMAGE -> {
                RadarKeywordImageViewHolder(
                    ItemRadarKeywordImageBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ), radarClickListener
                )
            }
            else -> {
                RadarEmptyViewHolder(
                    ItemRadarEmptyBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }
    }

    /**
     * No branch matches RadarEmptyViewHolder, so the placeholder row is inflated but never bound,
     * and holderRadarList is only indexed when the list has items.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RadarKeywordTextViewHolder) {
            holder.onBind(
                holderRadarList[position]
            )
        } else if (holder is RadarKeywordImageViewHolder) {
            holder.onBind(
                holderRadarList[position]
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The empty check must come first because the placeholder at position 0 has no list
        // element whose medias could be read.
        return if (holderRadarList.size == 0) {
            TYPE_EMPTY
        } else {
            if (holderRadarList[position].medias.isEmpty()) {
                TYPE_RADAR_TEXT
            } else {
                TYPE_RADAR_IMAGE
            }
        }
    }

    // An empty list still shows one placeholder row
    override fun getItemCount(): Int {
        return if (holderRadarList.isEmpty() || holderRadarList.size == 0) {
            1
        } else {
            holderRadarList.size
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if(holder is RadarKeywordImageViewHolder) {
            // Clearing the Glide target cancels any pending load and releases the image, so a
            // reused holder does not briefly show the previous picture.
            GlideApp.with(holder.itemView.context).clear(holder.binding.ivMain)
            super.onViewRecycled(holder)
        }
    }

    companion object {
        const val TYPE_EMPTY = 1
        const val TYPE_RADAR_TEXT = 2
        const val TYPE_RADAR_IMAGE = 3
    }
}
