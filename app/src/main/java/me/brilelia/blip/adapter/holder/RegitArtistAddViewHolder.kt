/*
 * Renders an artist card in a selectable grid: a border and order badge when checked, a profile
 * image, localized names, and one status tag. The click result depends on data.type: 2 reports the
 * unit id, 3 passes the names captured during binding, 4 passes the name, and any other type does
 * nothing. The click reads data, name and nameEn, so onBind must run first.
 */
package me.brilelia.blip.adapter.holder

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemRegitArtistAddBinding
import me.brilelia.blip.listener.RegitArtistItemClickListener
import me.brilelia.blip.model.RegitArtistUnitsData
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.getRegitArtistNamesEN
import me.brilelia.blip.util.loadImageSizeWidth
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setRegitArtistNames

class RegitArtistAddViewHolder(
    private val binding: ItemRegitArtistAddBinding,
    val listener: RegitArtistItemClickListener
) : RecyclerView.ViewHolder(binding.root) {
    var positionIdx = 0
    private var name = ""
    private var nameEn = ""
    lateinit var data: RegitArtistUnitsData
    var isAdd = false

    init {
        binding.clMain.setOnBlockShortClick {
            when (data.type) {
                2 -> listener.regitArtistFollowerItemClick(positionIdx, data.artistUnitsData.unitId)
                3 -> listener.regitArtistFollowerNextItemClick(positionIdx, name, nameEn)
                4 -> listener.regitArtistFollowerDisableItemClick(positionIdx, name)
            }
        }
    }

    fun onBind(item: RegitArtistUnitsData, position: Int) {
        positionIdx = position
        this.isAdd = item.isAdd == true
        this.data = item

        val isNew = item.artistUnitsData.isNew == true
        val isDisable = item.artistUnitsData.isDisable == true
        val isBonusFollow = item.artistUnitsData.isFree

        binding.cvBonus.isVisible = false

        // A checked card gets a 1dp border. The badge shows when checkIndex is 0 or more: index 0
        // uses the first-choice text, and any other index uses the second-choice text.
        if (item.isCheck) {
            binding.cvMain.strokeWidth = 1f.dp2px(binding.root.context).toInt()
            val orderText = if (item.checkIndex == 0) R.string.favorite_select_first else R.string.favorite_select_second
            binding.cvRegit.isVisible = item.checkIndex >= 0
            binding.tvRegit.text = binding.root.context.getString(orderText)
            // The bonus style uses the bonus color and a gradient. Otherwise
            // setBackgroundResource(0) clears any gradient left from an earlier bind before the
            // solid color is applied.
            if (isBonusFollow) {
                binding.cvMain.setStrokeColor(ColorStateList.valueOf(ContextCompat.getColor(binding.root.context, R.color.followBonusSelect)))
                binding.cvBonus.isVisible = false
                binding.clRegit.setBackgroundResource(R.drawable.background_follow_bonus_gradient)
            } else {
                binding.cvMain.setStrokeColor(ColorStateList.valueOf(ContextCompat.getColor(binding.root.context, R.color.newBlipRad)))
                binding.clRegit.setBackgroundResource(0)
                binding.clRegit.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.newBlipRad))
            }
        } else {
            // An unchecked card has neither border nor badge.
            binding.cvRegit.isVisible = false
            binding.cvMain.strokeWidth = 0
        }

        // This local data shadows the field and refers to the unit's artist.
        val data = item.artistUnitsData.unitArtist
        // The image is requested at an 85dp width, and both fallback drawables are the same
        // resource.
        binding.ivProfile.loadImageSizeWidth(data.image,
            R.drawable.blip_img_artist_none, R.drawable.blip_img_artist_none, 85f.dp2px(itemView.context).toInt())

        // The returned name is what type-3 clicks send. nameEn is derived without the current
        // language.
        name = setRegitArtistNames(binding.tvArtistName, binding.tvArtistNameOri, data.names, data.name, getLanguage(), true)
        nameEn = getRegitArtistNamesEN(data.names, data.name)

        setRegitArtistNames(binding.tvArtistName, binding.tvArtistNameOri, data.names, data.name, getLanguage(), true)

        // Tag precedence is disabled notice, then bonus badge, then new tag, and the last two
        // appear only while the order badge is hidden. For example, a new artist checked with
        // index 0 shows no tag.
        if (isDisable) {
            binding.ivNew.setBackgroundResource(R.drawable.blip_tag_artist_notice)
            binding.ivNew.isVisible = true
        } else if (isBonusFollow && !binding.cvRegit.isVisible) {
            binding.cvBonus.isVisible = true
            binding.ivNew.isVisible = false
        } else if (isNew) {
            if (!binding.cvRegit.isVisible) {
                binding.ivNew.setBackgroundResource(R.drawable.blip_tag_artist_new)
                binding.ivNew.isVisible = true
            } else {
                binding.ivNew.isVisible = false
            }
        } else {
            binding.ivNew.isVisible = false
        }

        // Type 3 overrides the earlier outcome and forces the next tag on, even for disabled or
        // bonus cards.
        if (item.type == 3) {
            binding.ivNew.isVisible = true
            binding.ivNew.setBackgroundResource(R.drawable.blip_tag_artist_next)
        }
    }
}
