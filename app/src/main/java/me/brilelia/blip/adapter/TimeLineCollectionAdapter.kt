/*
 * Shows the media of one collection as thumbnails through a ListAdapter, so rows come from
 * submitList and are diffed by equality on Media. Each holder gets the listener and the data
 * object when it is created. A click reports the collection and the clicked media's index within
 * data.medias.
 */
package me.brilelia.blip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.databinding.ItemTimelineCollectionImageBinding
import me.brilelia.blip.listener.TimeLineCollectionListener
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.Media
import me.brilelia.blip.util.loadImage
import me.brilelia.blip.util.thumb150

class TimeLineCollectionAdapter(
    private val listener: TimeLineCollectionListener
) : ListAdapter<Media, RecyclerView.ViewHolder>(diff) {
    companion object {

        /**
         * Both callbacks use equals, so a media whose contents change counts as a different item
         * and is removed and reinserted rather than updated in place.
         */
        val diff = object : DiffUtil.ItemCallback<Media>() {
            override fun areContentsTheSame(oldItem: Media, newItem: Media): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: Media, newItem: Media): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * Must be set before the first holder is created; holders copy the reference then, so
     * reassigning it later leaves existing holders pointing at the old collection.
     */
    lateinit var data: CollectionsData

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CollectionViewHolder(
            binding = ItemTimelineCollectionImageBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ),
                parent,
                false
            ),
            listener = listener,
            data = data
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CollectionViewHolder) {
            holder.bind(getItem(position))
        }
    }

    class CollectionViewHolder(
        private val binding: ItemTimelineCollectionImageBinding,
        private val listener: TimeLineCollectionListener,
        private val data: CollectionsData
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Media) {
            with(binding) {
                ivMain.loadImage(item.image, thumb150(), thumb150())
                root.setOnClickListener {
                    // The index is looked up at click time in data.medias rather than taken from
                    // the adapter position. It is the first index equal to item, and -1 if item is
                    // not in that list, for example when the submitted list and data.medias
                    // differ.
                    listener.collectionImageClick(data, data.medias.indexOf(item))
                }
            }
        }

    }
}
