/*
 * Shows the empty state of a content list, forwarding the write action to the listener and
 * choosing one of two panels by the isSelf flag.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemMyContentEmptyBinding
import me.brilelia.blip.listener.MyContentEmptyClickListener
import me.brilelia.blip.util.setOnBlockShortClick

class MyContentEmptyViewHolder(
    private val binding: ItemMyContentEmptyBinding,
    private val listener: MyContentEmptyClickListener
) : RecyclerView.ViewHolder(binding.root) {

    init {
        //작성
        binding.tvWrite.setOnBlockShortClick {
            listener.contentEmptyWriteItemClick()
        }
    }

    fun onBind(isSelf: Boolean) {
        // The two panels are mutually exclusive: isSelf true shows clMine and hides clUser, false
        // does the reverse.
        binding.clMine.visibility = if (isSelf) View.VISIBLE else View.GONE
        binding.clUser.visibility = if (isSelf) View.GONE else View.VISIBLE
    }
}
