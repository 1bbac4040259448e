/* Stand-in for Groupie (com.xwray.groupie), which the registry does not serve; only the TNK offerwall
   stand-in's list row names it. */
package com.xwray.groupie

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class GroupieViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
