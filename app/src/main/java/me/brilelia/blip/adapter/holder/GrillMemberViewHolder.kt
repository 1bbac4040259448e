/*
 * Binds one member row by loading the profile image as a circle.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.databinding.ItemGrillMemberBinding
import me.brilelia.blip.model.Profile
import me.brilelia.blip.util.loadImageCircle
import me.brilelia.blip.util.noneFace

class GrillMemberViewHolder(private val binding: ItemGrillMemberBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun onBind(item: Profile) {
        // noneFace() appears twice, as the placeholder and as the fallback image.
        binding.ivMain.loadImageCircle(item.image, noneFace(), noneFace())
    }

}
