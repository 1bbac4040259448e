package me.brilelia.blip.adapter.dm

import androidx.recyclerview.widget.DiffUtil

import me.brilelia.blip.model.Chat.VerificationNationModel

class ItemDiff: DiffUtil.ItemCallback<VerificationNationModel>() {

    /**
     * Nations match by their ISO 2-letter code; a data class compares every field for contents.
     */
    override fun areItemsTheSame(oldItem: VerificationNationModel, newItem: VerificationNationModel): Boolean
        = oldItem.isoTwo == newItem.isoTwo

    override fun areContentsTheSame(oldItem: VerificationNationModel, newItem: VerificationNationModel): Boolean
        = oldItem == newItem

}
