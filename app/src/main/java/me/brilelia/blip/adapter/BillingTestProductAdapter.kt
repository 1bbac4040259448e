/*
 * Shows each BillingTestProduct in list as a row of one view type, binding the product whose index
 * equals the adapter position.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import me.brilelia.blip.adapter.holder.BillingTestProductViewHolder
import me.brilelia.blip.databinding.ItemBillingTestProductBinding
import me.brilelia.blip.model.BillingTestProduct

class BillingTestProductAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Must be assigned before the RecyclerView asks for the item count, or access throws.
     */
    lateinit var list: ArrayList<BillingTestProduct>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemBillingTestProductBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return BillingTestProductViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type check only guards the cast, since onCreateViewHolder creates no other holder
        // class.
        if (holder is BillingTestProductViewHolder) {
            val data = list[position]
            holder.onBind(data)
        }
    }

    override fun getItemCount(): Int = list.size

    /**
     * There is only one row kind, so every position reports the same type.
     */
    override fun getItemViewType(position: Int): Int = TYPE_PRODUCT

    companion object {
        const val TYPE_PRODUCT = 1
    }
}
