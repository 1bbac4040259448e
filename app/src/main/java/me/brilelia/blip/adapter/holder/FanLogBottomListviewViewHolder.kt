/*
 * Fills a footer row with a title and subtitle chosen by the where key and isSelf, plus a write
 * button whose tap calls fanLogListviewWriteClick; an optional skin recolors the background.
 */
package me.brilelia.blip.adapter.holder

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemFanlogBottomListviewBinding
import me.brilelia.blip.listener.FanLogClickListener
import me.brilelia.blip.model.FanLogSkinSourceData

class FanLogBottomListviewViewHolder(
    private val binding: ItemFanlogBottomListviewBinding,
    val fanLogClickListener: FanLogClickListener
) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.tvWrite.setOnClickListener {
            fanLogClickListener.fanLogListviewWriteClick()
        }
    }

    fun onBind(isSelf: Boolean, fanLogSkinSourceData: FanLogSkinSourceData? = null, where: String)
    {
        // Both views are made visible first because holders are reused; the branches below then
        // hide only what each case needs.
        binding.tvWrite.visibility = View.VISIBLE
        binding.tvSubTitle.visibility = View.VISIBLE

        when(where)
        {
            "scheduleFanLogKeep" -> {
                binding.tvTitle.text = itemView.context.getString(R.string.str_fanlog_listview_keep_empty_title)
                binding.tvSubTitle.text = itemView.context.getString(R.string.str_fanlog_listview_keep_empty_description)
                binding.tvWrite.visibility = View.GONE
            }
            else -> {
                binding.tvTitle.text = itemView.context.getString(R.string.str_fanlog_listview_empty_title)
                binding.tvSubTitle.text = itemView.context.getString(R.string.str_fanlog_listview_empty_description)
                binding.tvWrite.visibility = if(isSelf) View.VISIBLE else View.GONE
                binding.tvSubTitle.visibility = if(isSelf) View.VISIBLE else View.GONE
            }
        }

        // With a null skin the background keeps whatever color it had before.
        fanLogSkinSourceData?.let {
            binding.clMain.apply {
                setBackgroundColor(Color.parseColor(it.backgroundColor))
            }
        }
    }
}
