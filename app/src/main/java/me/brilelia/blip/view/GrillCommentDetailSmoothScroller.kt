/*
 * Scrolls so the target item's bottom aligns with the list's bottom edge.
 */
package me.brilelia.blip.view

import androidx.recyclerview.widget.LinearSmoothScroller

class GrillCommentDetailSmoothScroller(activity: GrillCommentDetailActivity) : LinearSmoothScroller(activity){
    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_END
    }
}
