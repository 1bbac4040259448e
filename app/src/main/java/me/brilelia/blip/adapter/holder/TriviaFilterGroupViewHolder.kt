/*
 * Binds a row whose inner horizontal RecyclerView lists trivia filters, building a new
 * TriviaFilterAdapter with the shared click listener on every onBind. One layout manager instance
 * is reused across binds. A scroll listener, added only once, sums horizontal deltas into
 * recyclerScrollX, and isRefresh is cleared by each bind.
 */
package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import me.brilelia.blip.adapter.TriviaFilterAdapter
import me.brilelia.blip.databinding.ItemTriviaFilterGroupBinding
import me.brilelia.blip.listener.TriviaFilterClickListener
import me.brilelia.blip.model.TriviaFilter
import java.util.ArrayList

/**
 * Row holding a horizontal list of trivia filters; keeps track of its horizontal scroll offset.
 */
class TriviaFilterGroupViewHolder(
    private val binding: ItemTriviaFilterGroupBinding,
    private val triviaFilterClickListener: TriviaFilterClickListener,
) :
    RecyclerView.ViewHolder(binding.root)
{

    private var isFirst = true
    /**
     * Starts true and is set to false at the end of every onBind. Nothing in this holder sets it
     * back to true.
     */
    var isRefresh = true
    /**
     * lazy gives one manager per holder, so each rebind reattaches the same instance instead of
     * creating a fresh one.
     */
    val linearLayoutManager by lazy { LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false) }
    lateinit var triviaFilterAdapter: TriviaFilterAdapter
    /**
     * Accumulates dx across all scrolls and is never reset here. For example, +200 then −50 gives
     * 150.
     */
    var recyclerScrollX = 0

    fun onBind(item: ArrayList<TriviaFilter>) {
        // RECYCLER VIEW
        triviaFilterAdapter = TriviaFilterAdapter().apply {
            list = item
            listener = triviaFilterClickListener
        }
        binding.rvMain.apply {
            adapter = triviaFilterAdapter
            setHasFixedSize(true)
            layoutManager = linearLayoutManager
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // the scroll listener is attached only on the first bind
            if (isFirst)
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(view, dx, dy)
                        recyclerScrollX += dx
                    }
                })
            isFirst = false
            isRefresh = false
        }
    }
}
