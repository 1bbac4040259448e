/*
 * Shows a row of music rankings as a paged ViewPager with a page indicator, and shows an empty
 * view when there are no rankings. The first onBind builds the ranking fragments and the adapter,
 * then sizes, pads and attaches the pager. Later binds only switch the empty view on or off.
 * onRefresh and onInit use the adapter that the first onBind creates, so they must not run before
 * it; onInit swaps in a new fragment list.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.adapter.ViewPagerNoTitleVarAdapter
import me.brilelia.blip.databinding.ItemLaboratoryMusicRankingBinding
import me.brilelia.blip.listener.MusicRankingClickListener
import me.brilelia.blip.model.MusicRanking
import me.brilelia.blip.model.MusicRankingChild
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getDeviceWidth
import me.brilelia.blip.util.getMusicRankingFragment

class LaboratoryMusicRankingViewHolder(
    private val binding: ItemLaboratoryMusicRankingBinding,
    private val musicRankingClickListener: MusicRankingClickListener,
    private val musicRankingChildFragmentManager: FragmentManager,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Both lateinit fields are set only inside the first onBind or in onInit, and reading them
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var musicRankingFragList: ArrayList<Fragment>
    private lateinit var viewPagerNoTitleVarAdapter: ViewPagerNoTitleVarAdapter

    /**
     * Starts true so the first onBind does the one-time pager setup. Afterwards the pager keeps
     * the fragments and start page from that first item, even if a later item differs.
     */
    var isFirst: Boolean = true
    var isRefresh: Boolean = true

    fun onBind(item: MusicRankingChild ) {

        if (isFirst) {
            musicRankingFragList = getMusicRankingFragment(item.list, musicRankingClickListener)

            viewPagerNoTitleVarAdapter = ViewPagerNoTitleVarAdapter(musicRankingChildFragmentManager, musicRankingFragList)

            binding.vpTop.adapter = viewPagerNoTitleVarAdapter

            // Page height follows the card width, with side padding so neighbouring pages peek in
            binding.vpTop.layoutParams.height = ((getDeviceWidth(0.8f, itemView.context) * 0.85) + dp2px(31f, itemView.context)).toInt()

            // The same value is used for left and right padding, so the current page stays
            // centered; toInt drops any fraction of a pixel.
            val padding = getDeviceWidth(0.1f, itemView.context).toInt()
            binding.vpTop.setPadding(padding, 0, padding, 0)

            binding.spi.attachToPager(binding.vpTop)
            // This runs after the adapter is attached, so the saved page index refers to an
            // existing page.
            binding.vpTop.setCurrentItem(item.position)

            isFirst = false
            isRefresh = false
        }

        // Runs on every bind. INVISIBLE rather than GONE keeps the indicator's layout space, so
        // the row does not shift between the empty and filled states.
        if (item.list.size == 0) {
            binding.spi.visibility = View.INVISIBLE
            binding.vEmpty.visibility = View.VISIBLE
        } else {
            binding.spi.visibility = View.VISIBLE
            binding.vEmpty.visibility = View.INVISIBLE
        }
    }

    fun onRefresh() {
        viewPagerNoTitleVarAdapter.notifyDataSetChanged()
    }

    /**
     * Replaces the pages with fragments built from the new list. It jumps to page 0 without
     * animation only when the list is non-empty, because an empty pager has no page 0. It leaves
     * the empty view as onBind last set it.
     */
    fun onInit(musicRankingList: ArrayList<MusicRanking>) {

        musicRankingFragList = getMusicRankingFragment(musicRankingList, musicRankingClickListener)
        viewPagerNoTitleVarAdapter.setFragList(musicRankingFragList)
        viewPagerNoTitleVarAdapter.notifyDataSetChanged()

        if (musicRankingList.size > 0) binding.vpTop.setCurrentItem(0, false)
    }
}
