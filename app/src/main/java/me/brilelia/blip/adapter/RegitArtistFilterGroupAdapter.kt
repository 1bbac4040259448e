/*
 * Shows a row of artist filters in which position 0 uses an "all" layout and every later position
 * uses a text layout, both bound by RegitArtistFilterViewHolder. list and listener are lateinit
 * and must be assigned before the RecyclerView creates holders. Each bind passes the item, its
 * position and parentPosition to the holder.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.R
import me.brilelia.blip.adapter.holder.RegitArtistFilterViewHolder
import me.brilelia.blip.listener.RegitArtistFilterGroupClickListener
import me.brilelia.blip.model.RegitArtistFilter

class RegitArtistFilterGroupAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  var parentPosition: Int = 0
  lateinit var list: ArrayList<RegitArtistFilter>
  lateinit var listener: RegitArtistFilterGroupClickListener

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val holder: RecyclerView.ViewHolder

    // The two branches differ only in the inflated layout, while the holder class and listener are
    // the same.
    if (viewType == TYPE_ALL) {
      val view = LayoutInflater.from(parent.context)
        .inflate(R.layout.item_regit_artist_filter_all, parent, false)
      holder = RegitArtistFilterViewHolder(view, listener)
    } else {
      val view = LayoutInflater.from(parent.context)
        .inflate(R.layout.item_regit_artist_filter_text, parent, false)
      holder = RegitArtistFilterViewHolder(view, listener)
    }
    return holder
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    if (holder is RegitArtistFilterViewHolder) {
      val data = list[position]
      holder.onBind(data, position, parentPosition)
    }
  }

  override fun getItemCount(): Int {
    return list.size
  }

  override fun getItemViewType(position: Int): Int {
    // The type depends only on position, not on the data, so whichever filter sits at index 0 is
    // drawn with the "all" layout.
    return if (position == 0) TYPE_ALL
    else TYPE_TEXT
  }

  companion object {
    const val TYPE_ALL = 0
    const val TYPE_TEXT = 1
  }
}
