package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.databinding.ItemCommonContentEmptyBinding
import me.brilelia.blip.model.ApiCall

/**
 * The row of a popular-content list that has nothing to show. Its texts show only once the list
 * has been loaded, so it stays blank while the first call is on its way.
 */
class CommonContentEmptyViewHolder(private val binding: ItemCommonContentEmptyBinding) : RecyclerView.ViewHolder(binding.root) {

    fun onBind(apiCall: ApiCall) {
        binding.clBody.visibility = if (apiCall.isApiCall) View.VISIBLE else View.INVISIBLE
    }
}
