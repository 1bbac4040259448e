/*
 * Smooth scroller for comment children that brings the target view's bottom edge level with the
 * list's bottom.
 */
package me.brilelia.blip.view

import androidx.recyclerview.widget.LinearSmoothScroller

class CommentChildrenSmoothScroller(activity: CommentDetailActivity) :
    LinearSmoothScroller(activity) {

    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_END
    }

}
