/*
 * Lets neighbouring ViewPager2 pages peek in on both sides, using a translating page transformer
 * plus a margin decoration.
 */
@file:JvmName("HorizontalMarginItemDecorationKt")

package me.brilelia.blip.view.custom.recylcerview.decoration

import androidx.annotation.Px
import androidx.viewpager2.widget.ViewPager2

fun ViewPager2.setPreviewBothSide(
    @Px nextItemVisibleSize: Int,
    @Px currentItemHorizontalMargin: Int
) {
    offscreenPageLimit = 1

    val pageWidth = nextItemVisibleSize + currentItemHorizontalMargin
    // Example: 40 visible plus a 20 margin shifts the page at position 1 left by 60.
    setPageTransformer { page, position ->
        page.translationX = -pageWidth * position
    }

    addItemDecoration(HorizontalMarginItemDecoration(currentItemHorizontalMargin))
}
