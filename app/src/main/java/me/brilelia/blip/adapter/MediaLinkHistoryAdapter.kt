/*
 * Displays a list of MediaLinkHistory entries in a RecyclerView with a single row type. Each new
 * row gets a MediaLinkHistoryViewHolder holding the listener, and binding hands that holder the
 * entry at its position.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.adapter.holder.MediaLinkHistoryViewHolder
import me.brilelia.blip.databinding.ItemMediaLinkHistoryBinding
import me.brilelia.blip.listener.MediaLinkHistoryClickListener
import me.brilelia.blip.model.MediaLinkHistory

class MediaLinkHistoryAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Both lateinit fields must be set before RecyclerView asks for a count or a holder, or the
     * access throws UninitializedPropertyAccessException.
     */
    lateinit var list: ArrayList<MediaLinkHistory>
    lateinit var listener: MediaLinkHistoryClickListener


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemMediaLinkHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MediaLinkHistoryViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder){
            is MediaLinkHistoryViewHolder -> {
                list[position].let {
                    holder.onBind(it)
                }
            }
        }
    }

    override fun getItemCount() = list.size

    /**
     * Every position maps to TYPE_HISTORY, so all rows share one recycled pool.
     */
    override fun getItemViewType(position: Int) = when(position ) {
        else -> TYPE_HISTORY
    }

    companion object {
        const val TYPE_HISTORY = 1
    }
}
