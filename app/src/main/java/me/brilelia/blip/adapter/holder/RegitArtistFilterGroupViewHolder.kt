/*
 * Shows one horizontal row of filter chips within a list of filter groups. Each bind installs a
 * new adapter tagged with the row's own position. It then scrolls the row so that the first
 * checked chip sits at the leading edge.
 */
package me.brilelia.blip.adapter.holder

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import me.brilelia.blip.adapter.RegitArtistFilterGroupAdapter
import me.brilelia.blip.databinding.ItemRegitArtistFilterGroupBinding
import me.brilelia.blip.listener.RegitArtistFilterGroupClickListener
import me.brilelia.blip.model.RegitArtistFilterData

class RegitArtistFilterGroupViewHolder(
    private val binding: ItemRegitArtistFilterGroupBinding,
    private val regitArtistFilterGroupClickListener: RegitArtistFilterGroupClickListener
) : RecyclerView.ViewHolder(binding.root) {

    lateinit var regitArtistFilterGroupAdapter: RegitArtistFilterGroupAdapter

    val regitArtistFilterLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
    }

    private var isFirst = true
    var isRefresh = true


    fun onBind(item: RegitArtistFilterData, position: Int) {
        regitArtistFilterGroupAdapter = RegitArtistFilterGroupAdapter().apply {
            list = item.list
            listener = regitArtistFilterGroupClickListener
            parentPosition = position
        }

        binding.rvMain.run {
            adapter = regitArtistFilterGroupAdapter
            setHasFixedSize(true)
            layoutManager = regitArtistFilterLayoutManager
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        isFirst = false
        isRefresh = false

        // Falls back to 0 when no chip is checked, and only the first checked chip counts.
        var scrollPosition = 0

        for (i in item.list.indices) {
            if (item.list[i].isCheck) {
                scrollPosition = i
                break
            }
        }

        // A zero-delay post defers the scroll to a later main-thread message, after this bind has
        // returned. Offset 0 puts the chip flush with the start, so a checked chip at index 3
        // becomes the first one visible.
        Handler(Looper.getMainLooper()).postDelayed({
            regitArtistFilterLayoutManager.scrollToPositionWithOffset(scrollPosition, 0)
        }, 0)
    }
}
