/*
 * Binds one member row of a profile list: a circular photo with noneFace() as placeholder and
 * empty fallback, and the name in the current language followed by a comma unless it is the last
 * row.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.databinding.ItemProfileBlipMemberBinding
import me.brilelia.blip.model.Member
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.getMemberNameByLanguage
import me.brilelia.blip.util.loadImageCircle
import me.brilelia.blip.util.noneFace

class ProfileBlipMemberViewHolder(private val binding: ItemProfileBlipMemberBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Comma after every name but the last. With total 3, positions 0 and 1 get ",", and position 2
     * gets none.
     */
    fun onBind(item: Member, position: Int, total: Int) {
        binding.ivProfile.loadImageCircle(image = item.image, placeholder = noneFace(), emptyResource = noneFace())
        // With total 0, total - 1 is -1, which no position matches, so every row gets a comma.
        binding.tvMember.text = "${getMemberNameByLanguage(member = item, language = getLanguage())}${if (position == total - 1) "" else ","}"
    }


}
