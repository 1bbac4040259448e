/*
 * Feeds a RecyclerView one ProfileStateTagViewHolder per ProfileStateTag in
 * holderProfileStateTagList, passing each holder the item and its position and giving every holder
 * the same click listener. Both lateinit properties must be set before the RecyclerView first asks
 * for a count or creates a row, or Kotlin throws UninitializedPropertyAccessException.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import me.brilelia.blip.adapter.holder.ProfileStateTagViewHolder
import me.brilelia.blip.databinding.ItemProfileStateTagBinding
import me.brilelia.blip.listener.ProfileStateTagClickListener
import me.brilelia.blip.model.ProfileStateTag

class ProfileStateTagAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var holderProfileStateTagList : ArrayList<ProfileStateTag>
    lateinit var profileStateTagClickListener: ProfileStateTagClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ProfileStateTagViewHolder(ItemProfileStateTagBinding.inflate(LayoutInflater.from(parent.context), parent, false), profileStateTagClickListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is ProfileStateTagViewHolder) {
            val list = holderProfileStateTagList[position]
            holder.onBind(
                list,
                position
            )
        }
    }

    override fun getItemCount(): Int {
        return holderProfileStateTagList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Every row reports TYPE_EMOJI, so all rows share one recycling pool and
        // onCreateViewHolder never needs to read viewType.
        return TYPE_EMOJI
    }

    companion object {
        const val TYPE_EMOJI = 1
    }
}
