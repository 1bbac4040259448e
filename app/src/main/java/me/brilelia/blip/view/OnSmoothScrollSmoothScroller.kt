/*
 * Smooth scroller that brings its target item into view aligned with the list's bottom edge.
 */
package me.brilelia.blip.view

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class OnSmoothScrollSmoothScroller(context: Context) : LinearSmoothScroller(context)
{

    override fun getVerticalSnapPreference(): Int
    {
        return LinearSmoothScroller.SNAP_TO_END
    }
}
