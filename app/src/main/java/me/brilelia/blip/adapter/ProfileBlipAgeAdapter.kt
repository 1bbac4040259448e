/*
 * Supplies a RecyclerView with one row per ProfileBlipAge in list, using a single row layout. Each
 * row is bound through ProfileBlipAgeViewHolder with its item and position, and the holder also
 * gets the click listener. Both lateinit properties must be set before the adapter is used: holder
 * creation reads listener, and counting and binding read list.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.adapter.holder.ProfileBlipAgeViewHolder
import me.brilelia.blip.databinding.ItemProfileBlipAgeBinding
import me.brilelia.blip.listener.ProfileBlipAgeClickListener
import me.brilelia.blip.model.ProfileBlipAge

class ProfileBlipAgeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TYPE_AGE = 1
    }

    /**
     * Read directly on every count and bind, so a change to it only appears after the adapter is
     * notified.
     */
    lateinit var list: ArrayList<ProfileBlipAge>
    lateinit var listener: ProfileBlipAgeClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemProfileBlipAgeBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ProfileBlipAgeViewHolder(binding, listener)
    }


    /**
     * Holders of any other class are left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ProfileBlipAgeViewHolder) {
            val age = list.get(position)
            holder.onBind(age, position)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        return TYPE_AGE
    }
}
