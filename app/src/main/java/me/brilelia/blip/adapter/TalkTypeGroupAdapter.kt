/*
 * Lists talk-type filters as text rows. list supplies the item count and the item for each
 * position, and the listener is given to each holder when it is created.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.adapter.holder.TalkTypeGroupViewHolder
import me.brilelia.blip.databinding.ItemTalkTypeGroupTextBinding
import me.brilelia.blip.listener.TalkTypeGroupClickListener
import me.brilelia.blip.model.TopicTalkTypeFilter

class TalkTypeGroupAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val TYPE_TEXT = 1
    }

    lateinit var list: ArrayList<TopicTalkTypeFilter>
    /**
     * Read in onCreateViewHolder, so it must be initialized before the first holder is built; each
     * holder keeps the instance it received.
     */
    lateinit var listener: TalkTypeGroupClickListener
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ItemTalkTypeGroupTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TalkTypeGroupViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TalkTypeGroupViewHolder) {
            // Holds the filter at this position; it is passed with the position, which stays as
            // bound until the row is rebound.
            val tag = list[position]
            holder.onBind(tag, position)
        }
    }

    /**
     * list must be initialized before the RecyclerView first calls this.
     */
    override fun getItemCount(): Int = list.size

    override fun getItemViewType(position: Int): Int {
        return TYPE_TEXT
    }
}
