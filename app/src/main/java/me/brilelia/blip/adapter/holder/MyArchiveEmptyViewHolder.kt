/*
 * Row shown when the archive list is empty: onBind picks which of two layouts is visible, and a
 * tap on tvWrite goes to the listener's write callback.
 */
package me.brilelia.blip.adapter.holder

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemMyArchiveEmptyBinding
import me.brilelia.blip.listener.MyArchiveEmptyClickListener
import me.brilelia.blip.util.setOnBlockClick

class MyArchiveEmptyViewHolder(
    private val binding: ItemMyArchiveEmptyBinding,
    private val listener: MyArchiveEmptyClickListener,
) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        binding.tvWrite.setOnBlockClick {
            listener.archiveEmptyWriteItemClick()
        }
    }

    fun onBind(isSelf: Boolean) {
        // Exactly one of clMine and clUser is visible for any isSelf.
        binding.clMine.isVisible = isSelf
        binding.clUser.isVisible = !isSelf
    }
}
