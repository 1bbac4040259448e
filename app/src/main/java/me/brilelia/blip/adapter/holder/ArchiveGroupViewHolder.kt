/*
 * Hosts a horizontal list of ArchiveFilter chips inside one outer RecyclerView row, handing the
 * shared click listener to a fresh ArchiveGroupAdapter on each bind.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import me.brilelia.blip.adapter.ArchiveGroupAdapter
import me.brilelia.blip.databinding.ItemArchiveGroupBinding
import me.brilelia.blip.listener.ArchiveGroupClickListener
import me.brilelia.blip.model.ArchiveFilter

class ArchiveGroupViewHolder(
    private val binding: ItemArchiveGroupBinding,
    private val archiveGroupClickListener: ArchiveGroupClickListener
) : RecyclerView.ViewHolder(binding.root) {

    lateinit var archiveGroupAdapter: ArchiveGroupAdapter

    /**
     * Built lazily once per holder and reused on every bind, so only the adapter is replaced.
     */
    private val archiveLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
    }

    private var isFirst = true

    fun onBind(item: ArrayList<ArchiveFilter>) {
        // A new adapter is created per bind and swapped into rvArchive, so the inner list is
        // rebuilt rather than updated in place.
        archiveGroupAdapter = ArchiveGroupAdapter().apply {
            list = item
            listener = archiveGroupClickListener
        }

        binding.rvArchive.apply {
            adapter = archiveGroupAdapter
            setHasFixedSize(true)
            layoutManager = archiveLayoutManager
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        isFirst = false
    }
}
