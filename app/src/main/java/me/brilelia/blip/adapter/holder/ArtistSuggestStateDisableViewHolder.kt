/*
 * Binds a suggested-artist row in its disabled state: a circular profile image, the artist name
 * resolved for the current language, and fixed drawables for the notice tag, the follow icon and
 * the row background. Taps on the follow icon and on the row both send the bound position and the
 * resolved display name to the listener. Those values are read from positionIdx and name as the
 * latest onBind left them.
 */
package me.brilelia.blip.adapter.holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemArtistSuggestStateDisableBinding
import me.brilelia.blip.listener.ArtistSuggestStateClickListener
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.getRegitArtistNamesEN
import me.brilelia.blip.util.loadImageCircle
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setRegitArtistNames
import me.brilelia.blip.util.thumbCircle

class ArtistSuggestStateDisableViewHolder(private val binding: ItemArtistSuggestStateDisableBinding, val listener: ArtistSuggestStateClickListener) : RecyclerView.ViewHolder(binding.root) {

    lateinit var data : ArtistUnitsData
    var positionIdx = 0

    /**
     * name holds the display name returned by setRegitArtistNames, and nameEn holds the English
     * form from getRegitArtistNamesEN.
     */
    private var name = ""
    private var nameEn = ""

    /**
     * Both click handlers are set once and read positionIdx and name at tap time, so a tap before
     * the first onBind reports their initial values.
     */
    init {
        binding.ivFollow.setOnBlockShortClick {
            // 탭 클릭
            listener.artistSuggestStateDisableItemClick(positionIdx, name)

        }

        binding.clMain.setOnBlockShortClick {
            // 탭 클릭
            listener.artistSuggestStateDisableItemClick(positionIdx, name)
        }
    }

    fun onBind(item : ArtistUnitsData, position : Int) {

        positionIdx = position
        data = item

        run {
            val unitArtist = item.unitArtist
            binding.ivProfile.loadImageCircle(unitArtist.image,
                thumbCircle(), thumbCircle())

            name = binding.tvArtistName.setRegitArtistNames(binding.tvArtistNameOri, unitArtist.names, unitArtist.name, getLanguage())
            nameEn = getRegitArtistNamesEN(unitArtist.names, unitArtist.name)
            binding.tvArtistName.setRegitArtistNames(binding.tvArtistNameOri, unitArtist.names, unitArtist.name, getLanguage())
        }

        // The tag, icon and background are set on every bind, so a recycled view always takes the
        // disabled look, whatever it showed before.
        binding.ivNew.setBackgroundResource(R.drawable.blip_tag_artist_notice)
        binding.ivNew.visibility = View.VISIBLE
        binding.ivFollow.setBackgroundResource(R.drawable.ripple_image_regit_artist_more_off)
        binding.clMain.setBackgroundResource(R.drawable.ripple_regit_artist_item)

    }

}
