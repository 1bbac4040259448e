/*
 * Reacts to a ViewPager2 page selection by flagging the category at the selected position in the
 * fragment's adapter list and passing it to the fragment's click handler, so pager positions must
 * line up with adapter list indices.
 */
package me.brilelia.blip.view.playbook

import androidx.viewpager2.widget.ViewPager2

import me.brilelia.blip.model.playbook.PlaySystemCategory

class CategoryPageChangeCallback(playBookFragment: PlayBookFragment) : ViewPager2.OnPageChangeCallback() {
    private val playBookFragment: PlayBookFragment = playBookFragment

    /**
     * Sets click to true before calling click(); a bad position or non-PlaySystemCategory item
     * throws.
     */
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        (playBookFragment.categoryAdapter.currentList[position] as PlaySystemCategory).isClick = true
        playBookFragment.click(
            playBookFragment.categoryAdapter.currentList[position] as PlaySystemCategory
        )
    }
}
