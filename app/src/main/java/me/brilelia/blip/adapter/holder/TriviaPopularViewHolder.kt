package me.brilelia.blip.adapter.holder

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import me.brilelia.blip.adapter.TriviaPopularAdapter
import me.brilelia.blip.databinding.ItemTriviaPopularBinding
import me.brilelia.blip.listener.TranslateTitleClickListener
import me.brilelia.blip.listener.TriviaClickListener
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.TitleView
import me.brilelia.blip.model.TriviaData
import me.brilelia.blip.view.custom.recylcerview.PagerSnapLeftHelper

class TriviaPopularViewHolder(
    private val binding: ItemTriviaPopularBinding,
    private val triviaClickListener: TriviaClickListener,
    private val listener: TranslateTitleClickListener
) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * The adapter is given this same list instance in init, and onBind refills it in place, so the
     * reference must never be replaced.
     */
    val rvList: ArrayList<TriviaData> by lazy { ArrayList() }
    /**
     * Shared with the adapter as holderContentTranslate; onBind copies only the flag into it, so
     * the adapter keeps the same object.
     */
    private val contentTranslate : ContentTranslate by lazy { ContentTranslate() }
    var isRefresh = true
    var triviaPopularAdapter: TriviaPopularAdapter
    val linearLayoutManager: LinearLayoutManager by lazy { LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false) }
    var positionIdx = 0

    init {
        binding.vTranslate.setOnClickListener {
            // positionIdx is read when the click happens, so it reports the position from the most
            // recent onBind.
            listener.translateClick(positionIdx)
        }
        triviaPopularAdapter = TriviaPopularAdapter().apply {
            list = rvList
            holderContentTranslate = contentTranslate
            listener = triviaClickListener
        }
        binding.rvMain.adapter = triviaPopularAdapter
        binding.rvMain.layoutManager = linearLayoutManager
        (binding.rvMain.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        val pagerSnapHelper = PagerSnapLeftHelper(PagerSnapLeftHelper.Gravity.LEFT)
        pagerSnapHelper.attachToRecyclerView(binding.rvMain)
    }

    fun onBind(position: Int, item: ArrayList<TriviaData>, titleView: TitleView, holderContentTranslate: ContentTranslate) {
        positionIdx = position

        val lp = binding.clMain.layoutParams as ViewGroup.MarginLayoutParams
        lp.setMargins(0, titleView.marginTop, 0, 0)

        binding.tvTitle.text = titleView.title

        binding.ivTranslate.isSelected = holderContentTranslate.isTranslate

        // Clear and refill rather than reassign, so the adapter's reference stays valid; an empty
        // item leaves the inner row empty.
        rvList.clear()
        rvList.addAll(item)

        contentTranslate.isTranslate = holderContentTranslate.isTranslate

        // A full refresh is used because the whole list and the translate flag may have changed
        // together.
        triviaPopularAdapter.notifyDataSetChanged()
        isRefresh = false

    }

}
