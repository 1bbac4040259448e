/*
 * Shows a list of VerificationNationModel rows. Each row shows the model's text and reports a tap
 * on the row to the DmVerificationClickListener given to the adapter. Lists are handed in through
 * ListAdapter, which uses ItemDiff to work out what changed, and every row uses the same layout
 * and holder.
 */
package me.brilelia.blip.adapter.dm

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemChatVerificationNationBinding
import me.brilelia.blip.dialog.DmVerificationClickListener
import me.brilelia.blip.model.Chat.VerificationNationModel

class VerificationNationAdapter(private val listener: DmVerificationClickListener) : ListAdapter<VerificationNationModel, RecyclerView.ViewHolder>(ItemDiff()) {

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): RecyclerView.ViewHolder {
        val itemBinding = ItemChatVerificationNationBinding.inflate(LayoutInflater.from(p0.context), p0, false)
        return VerificationNationViewHolder(itemBinding, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is VerificationNationViewHolder -> {
                // getItem reads from the list last submitted to the ListAdapter; a holder of any
                // other type is left unbound.
                holder.bind(getItem(position))
            }
        }
    }

    class VerificationNationViewHolder(private val binding: ItemChatVerificationNationBinding,
                                        private val listener: DmVerificationClickListener): RecyclerView.ViewHolder(binding.root) {
        fun bind(model: VerificationNationModel) {
            binding.tvTitle.text = model.text
            binding.root.setOnClickListener {
                listener.click(model)
            }
        }
    }
}
