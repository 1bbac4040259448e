/*
 * Shows profile albums as a diffed list of image cards, each drawn with a highlight stroke when
 * its album is checked. Submitted lists are compared by id for identity and by equals for content,
 * so only changed rows rebind. Each holder loads its image through Glide and, on failure, posts
 * one retry that skips the disk cache. The holder's last bound item guards that retry, so a
 * recycled row is not overwritten with the wrong image.
 */
package me.brilelia.blip.adapter

import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import me.brilelia.blip.databinding.ItemProfileAlbumBinding
import me.brilelia.blip.listener.ProfileSelectAlbumListener
import me.brilelia.blip.model.ProfileAlbum
import me.brilelia.blip.util.GlideApp
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.util.thumb150

class ProfileAlbumAdapter(val listener: ProfileSelectAlbumListener) : ListAdapter<ProfileAlbum, RecyclerView.ViewHolder>(diff) {
    companion object {
        val diff = object : DiffUtil.ItemCallback<ProfileAlbum>() {
            override fun areItemsTheSame(oldItem: ProfileAlbum, newItem: ProfileAlbum): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: ProfileAlbum, newItem: ProfileAlbum): Boolean {
                return oldItem == newItem
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemProfileAlbumBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProfileAlbumViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ProfileAlbumViewHolder) {
            val item = getItem(position)
            holder.bind(item, position)
        }
    }

    class ProfileAlbumViewHolder(private val binding: ItemProfileAlbumBinding, val listener: ProfileSelectAlbumListener) : RecyclerView.ViewHolder(binding.root) {
        /**
         * boundItem is set on every bind, and the delayed retry compares against it by reference
         * to detect that the holder was recycled.
         */
        private var boundItem: ProfileAlbum? = null

        fun bind(item: ProfileAlbum, position: Int) {
            boundItem = item
            binding.root.setOnClickListener {
                listener.selectAlbum(item, position)
                // The item is marked after the listener runs, and the stroke changes only when
                // this row is bound again.
                item.isCheck = true
            }

            if (item.isCheck) {
                // The stroke width is dp2px(4.0f) truncated to Int. Unchecked rows reset it to 0
                // because holders are reused.
                binding.cvMain.strokeWidth = dp2px(4.0f, binding.root.context).toInt()
            } else {
                binding.cvMain.strokeWidth = 0
            }

            // The placeholder shows until the load ends. The listener below acts only on failures,
            // and on success it returns false and leaves the result to Glide.
            GlideApp.with(itemView.context)
                .load(item.imageUrl)
                .placeholder(thumb150())
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        // retry once without the disk cache while the screen is still alive
                        val activity = when (itemView.context) {
                            is Activity -> itemView.context as Activity
                            is Fragment -> (itemView.context as Fragment).activity
                            else -> null
                        }
                        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                            // Posting with a zero delay runs the retry on a later main-thread pass
                            // rather than inside Glide's failure callback.
                            Handler(Looper.getMainLooper()).postDelayed({
                                // Skip the retry if the row now shows another album.
                                if (boundItem !== item) return@postDelayed
                                // This request has no listener, so if it also fails no further
                                // retry is posted.
                                GlideApp.with(itemView.context)
                                    .load(item.imageUrl)
                                    .placeholder(thumb150())
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .into(binding.ivMain)
                            }, 0)
                        }

                        // Returning false lets Glide continue its normal failure handling for the
                        // target.
                        return false
                    }

                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        return false
                    }

                })
                .into(binding.ivMain)
            binding.tvTitle.setTextEmptyCheck(item.name, "", true)
        }
    }
}
