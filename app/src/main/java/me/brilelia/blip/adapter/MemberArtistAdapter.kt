/*
 * Displays MemberFilter items in a RecyclerView with a single row type. Each row is built from
 * ItemMemberArtistBinding, and its MemberArtistViewHolder gets the listener. Binding gives the
 * holder both the item and its adapter position.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.adapter.holder.MemberArtistViewHolder
import me.brilelia.blip.databinding.ItemMemberArtistBinding
import me.brilelia.blip.listener.MemberArtistClickListener
import me.brilelia.blip.model.MemberFilter

class MemberArtistAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read on each getItemCount and bind call, so the caller must notify the adapter after
     * changing this list.
     */
    lateinit var list: ArrayList<MemberFilter>
    lateinit var listener: MemberArtistClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemMemberArtistBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The listener reference is passed in here, so reassigning the field later only reaches
        // holders created afterwards.
        return MemberArtistViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder){
            is MemberArtistViewHolder -> {
                list[position].let {
                    holder.onBind(it, position)
                }
            }
        }
    }

    override fun getItemCount() = list.size

    override fun getItemViewType(position: Int) = when(position ) {
        else -> TYPE_ARTIST
    }

    companion object {
        const val TYPE_ARTIST = 1
    }
}
