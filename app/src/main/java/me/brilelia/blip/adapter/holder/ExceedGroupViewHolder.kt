/*
 * Binds one row holding a nested horizontal list of ExceedFilter items. Each onBind builds a fresh
 * ExceedGroupAdapter over the given list with the holder's click listener and attaches it. One
 * lazily created horizontal layout manager is reused across binds, while recyclerScrollX keeps a
 * running scroll offset across rebinds.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import me.brilelia.blip.adapter.ExceedGroupAdapter
import me.brilelia.blip.databinding.ItemExceedGroupBinding
import me.brilelia.blip.listener.ExceedGroupClickListener
import me.brilelia.blip.model.ExceedFilter

class ExceedGroupViewHolder(
    private val binding: ItemExceedGroupBinding,
    private val exceedGroupClickListener: ExceedGroupClickListener,
) : RecyclerView.ViewHolder(binding.root)
{
    lateinit var exceedGroupAdapter : ExceedGroupAdapter
    /**
     * Running sum of each dx the nested list reports; scrolling 120 px right then 40 px left
     * leaves 80.
     */
    var recyclerScrollX = 0

    private var isFirst = true

    val exceedLayoutManager by lazy {
        LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
    }

    fun onBind(item: ArrayList<ExceedFilter>)
    {
        exceedGroupAdapter = ExceedGroupAdapter().apply {
            list = item
            listener = exceedGroupClickListener
        }

        with(binding.rvMain) {
            adapter = exceedGroupAdapter
            setHasFixedSize(true)
            layoutManager = exceedLayoutManager
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

            // Track the horizontal scroll offset; the listener is only attached on the first bind
            if(isFirst)
            {
                addOnScrollListener(object : RecyclerView.OnScrollListener(){
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        recyclerScrollX += dx
                    }
                })
            }

            // Cleared after the first bind so later binds do not stack a second scroll listener
            // onto the same list.
            isFirst = false
        }
    }
}
