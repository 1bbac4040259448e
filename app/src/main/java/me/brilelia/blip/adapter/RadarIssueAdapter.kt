/*
 * Lists RadarsData entries, picking an image row for items that have media and a text row for
 * items whose medias list is empty. The adapter-wide viewType, where and holderContentTranslate
 * values are handed to every holder on bind, so changing them only reaches rows bound afterwards
 * unless the list is refreshed. list is lateinit and must be set before the adapter is used, while
 * listener may stay null and is passed on to holders as is.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import me.brilelia.blip.adapter.holder.RadarIssueImageViewHolder
import me.brilelia.blip.adapter.holder.RadarIssueTextViewHolder
import me.brilelia.blip.databinding.ItemRadarIssueImageBinding
import me.brilelia.blip.databinding.ItemRadarIssueTextBinding
import me.brilelia.blip.listener.RadarIssueClickListener
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.RadarsData

class RadarIssueAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var list: ArrayList<RadarsData>
    var listener: RadarIssueClickListener? = null
    var holderContentTranslate: ContentTranslate = ContentTranslate()
    /**
     * This property does not choose the layout; getItemViewType does that per row, and this value
     * is only forwarded to holders in onBind.
     */
    var viewType = TYPE_IMAGE
    var where: String = "today"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Here viewType is the parameter from getItemViewType, which shadows the property of the
        // same name; TYPE_IMAGE gives the image layout and any other value the text layout.
        return if(viewType == TYPE_IMAGE){
            RadarIssueImageViewHolder(ItemRadarIssueImageBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)
        }else{
            RadarIssueTextViewHolder(ItemRadarIssueTextBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is RadarIssueImageViewHolder){
            holder.onBind(list[position], position, viewType, where, holderContentTranslate)
        }
        else if(holder is RadarIssueTextViewHolder){
            holder.onBind(list[position], position, viewType, where, holderContentTranslate)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if(list[position].medias.isEmpty()){
            TYPE_TEXT
        }else{
            TYPE_IMAGE
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    companion object {
        const val TYPE_IMAGE = 1
        const val TYPE_TEXT = 2
    }
}
