/*
 * Fills a billing test product row with the item's title, description and drawable resource, with
 * no click handling and no stored state.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.databinding.ItemBillingTestProductBinding
import me.brilelia.blip.model.BillingTestProduct

class BillingTestProductViewHolder (private val binding: ItemBillingTestProductBinding) : RecyclerView.ViewHolder(binding.root) {

    fun onBind(item: BillingTestProduct) {
        binding.tvTitle.text = item.title
        binding.tvDesc.text = item.description
        binding.ivProduct.setImageResource(item.resId)
    }
}
