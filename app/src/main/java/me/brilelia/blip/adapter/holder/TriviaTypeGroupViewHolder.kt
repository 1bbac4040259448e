package me.brilelia.blip.adapter.holder

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import me.brilelia.blip.adapter.TriviaTypeAdapter
import me.brilelia.blip.databinding.ItemTriviaTypeGroupBinding
import me.brilelia.blip.listener.TriviaTypeClickListener
import me.brilelia.blip.model.TriviaType

class TriviaTypeGroupViewHolder(private val binding: ItemTriviaTypeGroupBinding,
                                private val triviaTypeClickListener: TriviaTypeClickListener) : RecyclerView.ViewHolder(binding.root) {
    private var isFirst = true
    lateinit var triviaTypeAdapter: TriviaTypeAdapter
    val linearLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
    }

    var recyclerScrollX = 0


    fun onBind(item: ArrayList<TriviaType>) {
        // A new adapter is built on every bind, so the list and listener always come from the
        // latest call.
        triviaTypeAdapter = TriviaTypeAdapter().apply {
            list = item
            listener = triviaTypeClickListener
        }

        binding.rvMain.adapter = triviaTypeAdapter
        binding.rvMain.setHasFixedSize(true)
        binding.rvMain.layoutManager = linearLayoutManager
        (binding.rvMain.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // The scroll listener is added only on the first bind; adding it on every bind would count
        // each dx more than once.
        if(isFirst) {
            binding.rvMain.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(view, dx, dy)
                    // Sums horizontal deltas since attachment, so it tracks the row's scroll
                    // offset and is never reset on rebind.
                    recyclerScrollX += dx
                }
            })
        }

        isFirst = false
    }

}
