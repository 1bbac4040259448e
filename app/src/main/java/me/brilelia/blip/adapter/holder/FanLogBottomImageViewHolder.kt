/*
 * Paints a footer row from a skin: the background takes the skin's color string and the image
 * takes its drawable resource.
 */
package me.brilelia.blip.adapter.holder

import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemFanlogBottomImageBinding
import me.brilelia.blip.model.FanLogSkinSourceData

class FanLogBottomImageViewHolder(
    private val binding: ItemFanlogBottomImageBinding,
) : RecyclerView.ViewHolder(binding.root)
{
    fun onBind(fanLogSkinSourceData: FanLogSkinSourceData)
    {
        binding.clMain.setBackgroundColor(Color.parseColor(fanLogSkinSourceData.backgroundColor))

        // A bottomImage of zero or below means no image and clears any drawable left from an
        // earlier bind.
        binding.ivMain.setImageDrawable(
            if(fanLogSkinSourceData.bottomImage > 0)
                ContextCompat.getDrawable(itemView.context, fanLogSkinSourceData.bottomImage)
            else null)
    }
}
