/*
 * Shows a list of FanLogDisplayData rows that all use one holder type. Each bind passes the row's
 * data together with values shared by every row: the type string, the item width and the skin
 * source data. The caller must assign listener, list and holderFanLogSkinSourceData before the
 * RecyclerView creates or binds any row, or the lateinit access throws.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.adapter.holder.FanLogDisplayViewHolder
import me.brilelia.blip.databinding.ItemFanlogDisplayBinding
import me.brilelia.blip.listener.FanLogDisplayClickListener
import me.brilelia.blip.model.FanLogDisplayData
import me.brilelia.blip.model.FanLogSkinSourceData

class FanLogDisplayAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var listener: FanLogDisplayClickListener

    lateinit var holderFanLogSkinSourceData: FanLogSkinSourceData
    lateinit var list: ArrayList<FanLogDisplayData>
    /**
     * Passed unchanged to every row's onBind; stays "skin" unless the caller replaces it.
     */
    var type: String = "skin"
    /**
     * Passed to every row as given; it stays 0 until the caller sets a measured width.
     */
    var itemWidth: Int = 0

    companion object {
        const val TYPE_SKIN = 0x00
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FanLogDisplayViewHolder(
            ItemFanlogDisplayBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ), listener
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is FanLogDisplayViewHolder) {
            list[position].apply {
                // Every row receives the same skin source object, so replacing it affects rows
                // only as they are bound again.
                holder.onBind(this, position, type, itemWidth, holderFanLogSkinSourceData)
            }
        }
    }

    override fun getItemCount() = list.size

    override fun getItemViewType(position: Int): Int {
        return TYPE_SKIN
    }
}
