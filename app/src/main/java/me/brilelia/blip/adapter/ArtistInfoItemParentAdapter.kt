/*
 * Shows one InfoItemParentViewHolder row per ArtistInfoItem in list. Each holder gets the shared
 * listener when it is created. At bind time it gets its item and index, along with three
 * adapter-wide values: parentPosition, holderContentTranslate and holderUnitId. All lateinit
 * fields must be assigned before the adapter is attached. holderContentTranslate is first read on
 * the first bind, so an unset value fails only once a row exists.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import me.brilelia.blip.adapter.holder.InfoItemParentViewHolder
import me.brilelia.blip.databinding.ItemInfoItemParentBinding
import me.brilelia.blip.listener.ArtistInfoItemParentClickListener
import me.brilelia.blip.model.ArtistInfoItem
import me.brilelia.blip.model.ContentTranslate

class ArtistInfoItemParentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TYPE_INFO_ITEM = 1
    }

    lateinit var list: ArrayList<ArtistInfoItem>
    lateinit var listener: ArtistInfoItemParentClickListener

    /**
     * Every row receives the same values, which are read anew on each bind.
     */
    var parentPosition: Int = 0
    lateinit var holderContentTranslate: ContentTranslate
    var holderUnitId: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return InfoItemParentViewHolder(
            ItemInfoItemParentBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ),
                parent,
                false
            ), listener
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is InfoItemParentViewHolder) holder.onBind(
            list[position],
            position,
            parentPosition,
            holderContentTranslate,
            holderUnitId
        )
    }

    override fun getItemViewType(position: Int): Int {
        return TYPE_INFO_ITEM
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
