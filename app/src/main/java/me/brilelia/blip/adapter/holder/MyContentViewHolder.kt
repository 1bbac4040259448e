/*
 * Hosts a nested vertical list of archive items inside one row of an outer list. Each bind builds
 * a new MyContentAdapter from the given list. It attaches that adapter with the holder's single
 * lazily created layout manager. isRefresh starts true and becomes false once onBind has run.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import me.brilelia.blip.adapter.MyContentAdapter
import me.brilelia.blip.databinding.ItemMyContentBinding
import me.brilelia.blip.listener.MyArchiveClickListener
import me.brilelia.blip.model.ArchiveData

class MyContentViewHolder(
    private val binding: ItemMyContentBinding,
    private val myArchiveClickListener: MyArchiveClickListener
) : RecyclerView.ViewHolder(binding.root) {

    var isRefresh = true

    lateinit var myContentAdapter: MyContentAdapter
    private var isFirst = true
    /**
     * The layout manager is created on first access and reused on later binds, so the same manager
     * is attached again rather than rebuilt.
     */
    val linearLayoutManager by lazy { LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false) }
    fun onBind(item: ArrayList<ArchiveData>) {
        // A new adapter replaces the previous one on every bind. myContentAdapter is only
        // initialized once onBind runs, so reading it earlier throws.
        myContentAdapter = MyContentAdapter().apply {
            list = item
            listener = myArchiveClickListener
        }

        with(binding.rvMain) {
            adapter = myContentAdapter

            layoutManager = linearLayoutManager

            // recyclerview animation false처리
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        isFirst = false
        isRefresh = false
    }
}
