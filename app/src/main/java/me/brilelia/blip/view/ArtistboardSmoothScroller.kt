package me.brilelia.blip.view

import android.content.Context

import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Scrolls a target item until its top edge lines up with the list's top edge, instead of the least
 * scroll needed.
 */
class ArtistboardSmoothScroller internal constructor(context: Context?): LinearSmoothScroller(context) {

    //** Returning -1 in getVerticalSnapPreference() aligns the top of the child view with that of the RecyclerView.
    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }
}
