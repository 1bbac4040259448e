/*
 * Binds a playbook planet card with level, image and a name built from the current unit's artist.
 * Locked planets are dimmed to 20% opacity, show the lock icon and lose the shadow; unlocked ones
 * are fully opaque with the shadow.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemPlayBookStarBinding
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.playbook.Planet
import me.brilelia.blip.util.getArtistNameByLanguage
import me.brilelia.blip.util.language
import me.brilelia.blip.util.loadImage

class PlayBookStarViewHolder(val binding: ItemPlayBookStarBinding): RecyclerView.ViewHolder(binding.root) {

    /**
     * Read from Hawk under "unitData" on first access, so that value must already be stored before
     * the first bind.
     */
    val unitData : ArtistUnitsData by lazy { Hawk.get("unitData") }

    fun onBind(item: Planet) {
        binding.tvLevel.text = "LV.${item.level}"
        binding.ivPlanet.loadImage(item.image, 0, 0)
        binding.tvName.text = binding.root.context.getString(R.string.challenge_home_artist_planet, String.format(binding.root.context.getString(R.string.str_mypage_user_title), getArtistNameByLanguage(unitData.unitArtist, language)))

        val alpha = if (item.isLock) 0.2f else 1f
        binding.tvLevel.alpha = alpha
        binding.ivPlanet.alpha = alpha
        binding.tvName.alpha = alpha
        binding.ivLock.visibility = if (item.isLock) View.VISIBLE else View.GONE
        binding.ivPlanetShadow.visibility = if (item.isLock) View.GONE else View.VISIBLE
    }
}
