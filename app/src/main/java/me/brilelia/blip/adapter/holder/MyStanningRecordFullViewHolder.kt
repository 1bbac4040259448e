/*
 * Holds a full-width record list item whose only behavior is forwarding a click on its main view
 * to the listener; binding it sets no data.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemMyStanningRecordFullBinding
import me.brilelia.blip.listener.StanningRecordClickListener
import me.brilelia.blip.util.setOnBlockShortClick

class MyStanningRecordFullViewHolder(private val binding: ItemMyStanningRecordFullBinding, val listener: StanningRecordClickListener) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.vMain.setOnBlockShortClick {
            listener.stanningRecordItemFullClick()
        }
    }

    fun onBind() {

    }
}
