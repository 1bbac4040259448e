/*
 * Smooth scroller that ends each scroll with the target item's top edge aligned to the start of
 * the list.
 */
package me.brilelia.blip.view

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class RegitArtistSearchFragmentSmoothScroller(
        context: Context,
): LinearSmoothScroller(
        context
) {
    override fun getVerticalSnapPreference() = SNAP_TO_START
}
