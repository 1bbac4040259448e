/*
 * Adapts ViewPager2.OnPageChangeCallback to a single lambda: only onPageSelected forwards its
 * position, while the scroll callbacks do nothing. With no lambda given, the default does nothing,
 * so selection is ignored too.
 */
package me.brilelia.blip.listener

import androidx.viewpager2.widget.ViewPager2

class ViewPager2OnPageSelectedListener(
    private val pageSelected: (position: Int) -> Unit = {}
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        pageSelected(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
