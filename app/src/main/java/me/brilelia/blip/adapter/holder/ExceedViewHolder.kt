/*
 * Shows one ExceedFilter entry as a tappable title and reports taps by the adapter position stored
 * at bind time.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemExceedTextBinding
import me.brilelia.blip.listener.ExceedGroupClickListener
import me.brilelia.blip.model.ExceedFilter

class ExceedViewHolder(
    private val binding: ItemExceedTextBinding,
    val listener : ExceedGroupClickListener,
) : RecyclerView.ViewHolder(binding.root)
{
    var positionIdx = 0

    /**
     * Set once per holder; it reads positionIdx at tap time, so it reports the position from the
     * latest onBind.
     */
    init {
        binding.root.setOnClickListener {
            listener.exceedGroupItemClick(positionIdx)
        }
    }

    fun onBind(item: ExceedFilter, position: Int) {
        positionIdx = position
        binding.tvTitleEB.text = item.name
        binding.tvTitleB.text = item.name

        binding.tvTitleEB.isSelected = item.isCheck
        binding.tvTitleB.isSelected = item.isCheck

        // Two copies of the name are kept and exactly one is visible: tvTitleEB when checked,
        // tvTitleB otherwise.
        binding.tvTitleEB.visibility = if(item.isCheck) View.VISIBLE else View.GONE
        binding.tvTitleB.visibility = if(item.isCheck) View.GONE else View.VISIBLE
    }
}
