/*
 * Shows an empty record row: the owner sees the clMine section, whose write button calls
 * stanningRecordEmptyWriteItemClick, and another user sees the clUser section, with exactly one of
 * the two visible after each bind.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemMyStanningRecordEmptyBinding
import me.brilelia.blip.listener.MyStanningRecordEmptyClickListener
import me.brilelia.blip.util.setOnBlockShortClick

class MyStanningRecordEmptyViewHolder(private val binding: ItemMyStanningRecordEmptyBinding, private val listener: MyStanningRecordEmptyClickListener) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.tvWrite.setOnBlockShortClick {
            listener.stanningRecordEmptyWriteItemClick()
        }
    }

    fun onBind(isSelf: Boolean) {
        // Stanning
        binding.clMine.visibility = if (isSelf) View.VISIBLE else View.GONE

        // Stanning User
        binding.clUser.visibility = if (isSelf) View.GONE else View.VISIBLE
    }
}
