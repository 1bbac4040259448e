/*
 * Shows one string in a bottom list dialog and reports the tapped row's index to the dialog's
 * click listener.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.databinding.ItemBottomStringListBinding
import me.brilelia.blip.dialog.BottomStringListDialogFragment
import me.brilelia.blip.util.setTextEmptyCheck

class BottomStringListViewHolder (private val binding: ItemBottomStringListBinding, val listener: BottomStringListDialogFragment.BottomStringListClickListener?) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.tvTitle.setOnClickListener {
            // Uses the index from the latest onBind; with a null listener the tap does nothing.
            listener?.bottomStringListItemClick(positionIdx)
        }
    }

    var positionIdx : Int = 0

    fun onBind(item : String?, position : Int){
        this.positionIdx = position
        binding.tvTitle.setTextEmptyCheck(item, "", true)
    }
}
