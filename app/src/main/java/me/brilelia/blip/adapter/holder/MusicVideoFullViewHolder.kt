/*
 * Offers a see-all entry: clicks on either tvAll or vMain call musicVideoItemFullClick. That call
 * takes no position, so the holder keeps no index and onBind has nothing to set.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemMusicVideoFullBinding
import me.brilelia.blip.listener.MusicVideoClickListener
import me.brilelia.blip.util.setOnBlockShortClick

class MusicVideoFullViewHolder(
    private val binding: ItemMusicVideoFullBinding,
    val listener: MusicVideoClickListener
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.tvAll.setOnBlockShortClick {
            listener.musicVideoItemFullClick()
        }

        binding.vMain.setOnBlockShortClick {
            listener.musicVideoItemFullClick()
        }
    }

    fun onBind() {

    }
}
