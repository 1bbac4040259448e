/*
 * The same single-lambda adapter for ViewPager.OnPageChangeListener. That interface makes all
 * three methods mandatory, so the scroll ones are empty and only page selection reaches the
 * lambda.
 */
package me.brilelia.blip.listener

import androidx.viewpager.widget.ViewPager

class ViewPagerOnPageSelectedListener(
    private val pageSelected: (position: Int) -> Unit = {}
) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        pageSelected(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
