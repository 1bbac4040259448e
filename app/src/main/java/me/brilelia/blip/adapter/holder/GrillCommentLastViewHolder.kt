/*
 * Wraps a plain view at the end of a comment list and binds nothing.
 */
package me.brilelia.blip.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GrillCommentLastViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    fun onBind() {

    }
}
