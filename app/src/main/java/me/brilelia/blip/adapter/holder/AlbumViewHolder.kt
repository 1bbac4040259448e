/*
 * Binds one Album row: the image is loaded with Glide, the name is shown, and a tap reports the
 * row's position to the AlbumClickListener. When the image load fails, a second load that skips
 * the disk cache is posted to the main thread. This only happens if the context is a live Activity
 * and the row still shows the same album. boundItem ties each retry to the bind that started it.
 */
package me.brilelia.blip.adapter.holder

import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import me.brilelia.blip.databinding.ItemAlbumBinding
import me.brilelia.blip.listener.AlbumClickListener
import me.brilelia.blip.model.Album
import me.brilelia.blip.util.GlideApp
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.util.thumb150

class AlbumViewHolder(private val binding: ItemAlbumBinding,
                        val listener: AlbumClickListener): RecyclerView.ViewHolder(binding.root){

    var positionIdx: Int = 0

    /**
     * The retry compares this by identity, so a recycled row rebound to another album drops the
     * stale retry.
     */
    private var boundItem: Album? = null

    init {
        itemView.setOnBlockClick {
            listener.albumItemClick(positionIdx)
        }
    }

    fun onBind(item: Album, position: Int){
        positionIdx = position
        boundItem = item
        GlideApp
            .with(itemView.context)
            .load(item.imageUrl)
            .placeholder(thumb150())
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    val activity = when (itemView.context) {
                        is Activity -> itemView.context as Activity
                        is Fragment -> (itemView.context as Fragment).activity
                        else -> null
                    }

                    // Retry once without the disk cache while the host is still alive
                    activity?.let {
                        // Posting, even with a 0 ms delay, runs the retry after onLoadFailed has
                        // returned.
                        if ((it.isFinishing || it.isDestroyed).not()) {
                            Handler(Looper.getMainLooper())
                                .postDelayed({
                                    // Skip the retry if the row now shows another album.
                                    if (boundItem !== item) return@postDelayed
                                    // This request has no listener, so if it fails as well, no
                                    // further retry follows.
                                    GlideApp
                                        .with(itemView.context)
                                        .load(item.imageUrl)
                                        .placeholder(thumb150())
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .into(binding.ivMain)
                                }, 0L)
                        }
                    }
                    // Returning false lets Glide go on with its normal failure handling for the
                    // target.
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    // Returning false lets Glide put the loaded drawable into ivMain as usual.
                    return false
                }
            })
            .into(binding.ivMain)

        binding.tvTitle.setTextEmptyCheck(item.name, "", true)
    }

}
