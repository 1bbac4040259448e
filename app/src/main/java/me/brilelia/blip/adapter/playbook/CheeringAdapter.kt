/*
 * Presents one cheering message as an effectively endless list: the item count is Int.MAX_VALUE,
 * and every row binds the same item property instead of entries from the submitted list. Row 0
 * stays blank. Later rows show the message, or the artist name when the message is empty, and the
 * text view is widened for longer strings.
 */
package me.brilelia.blip.adapter.playbook

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemPlaySystemCheeringBinding
import me.brilelia.blip.model.playbook.CheeringInfo

class CheeringAdapter(
    var item: CheeringInfo = CheeringInfo(
        message = "",
    ),
) : ListAdapter<CheeringInfo, RecyclerView.ViewHolder>(diffUtil) {

    /**
     * Changing it triggers no refresh, so rows pick up the new name only when they are next bound.
     */
    private var artistName: String = ""

    fun getArtistName() = artistName

    fun setArtistName(artistName: String) {
        this.artistName = artistName
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CheeringAdapter.CheeringViewHolder) {
            holder.bind(item, artistName, position == 0)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemPlaySystemCheeringBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CheeringViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return Int.MAX_VALUE
    }

    class CheeringViewHolder(
        val binding: ItemPlaySystemCheeringBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(info: CheeringInfo, artistName: String, init: Boolean) {
            val data = if (init) { "" } else {
                info.message.ifEmpty { artistName }
            }
            binding.tvCheering.text = data

            val params = binding.tvCheering.layoutParams
            val screenWidth =
                binding.root.context.resources.displayMetrics.widthPixels // 화면 너비

            // Width steps up with text length, as a multiple of the screen width: 31–35 chars
            // gives 1.1×, 36–40 gives 1.3×, 41–44 gives 1.4× and 45 or more gives 1.6×. On a 1080
            // px screen a 42-char message gets 1512 px, while 30 chars or fewer keep 1080.
            val width = when {
                binding.tvCheering.text.length >= 45 -> {
                    (screenWidth * 1.6).toInt()
                }
                binding.tvCheering.text.length > 40 -> {
                    (screenWidth * 1.4).toInt()
                }
                binding.tvCheering.text.length > 35 -> {
                    (screenWidth * 1.3).toInt()
                }
                binding.tvCheering.text.length > 30 -> {
                    (screenWidth * 1.1).toInt()
                }
                else -> screenWidth
            }

            // A zero width, for example from a zero screen width, leaves the existing layout
            // params untouched.
            if (width > 0) {
                params.width = width

                binding.tvCheering.layoutParams = params
            }
        }

    }

    companion object {
        /**
         * Items and contents are both compared with equals, so only equal CheeringInfo values
         * count as the same.
         */
        val diffUtil = object : DiffUtil.ItemCallback<CheeringInfo>() {
            override fun areItemsTheSame(
                oldItem: CheeringInfo,
                newItem: CheeringInfo
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: CheeringInfo,
                newItem: CheeringInfo
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
