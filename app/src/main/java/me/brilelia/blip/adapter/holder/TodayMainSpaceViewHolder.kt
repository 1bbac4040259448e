/*
 * Sizes a blank spacer row to the height its SpaceView item carries.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemTodayMainSpaceBinding
import me.brilelia.blip.model.SpaceView

class TodayMainSpaceViewHolder(
    private val binding: ItemTodayMainSpaceBinding
) : RecyclerView.ViewHolder(binding.root){

    fun onBind(item:SpaceView){
        val lp = binding.clMain.layoutParams
        lp.height = item.height
        // Reassigning layoutParams asks for a new layout, so the height takes effect.
        binding.clMain.layoutParams = lp
    }
}
