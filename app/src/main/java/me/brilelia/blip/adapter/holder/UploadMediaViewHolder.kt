/*
 * Binds one media entry of an upload list to its row: it loads a thumbnail, numbers the row from
 * one and shows the description or a hint. Taps on the row and on the delete area report the last
 * bound position to the listener. In modify mode, pressing the move area hands this holder to the
 * drag listener so rows can be reordered.
 */
package me.brilelia.blip.adapter.holder

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ItemUploadMediaBinding
import me.brilelia.blip.listener.UploadMediaClickListener
import me.brilelia.blip.model.Media
import me.brilelia.blip.util.loadImage
import me.brilelia.blip.util.loadUriResize
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.util.thumb150
import me.brilelia.blip.view.custom.recylcerview.touch.OnStartDragListener

class UploadMediaViewHolder(
    private val binding: ItemUploadMediaBinding,
    val listener: UploadMediaClickListener,
    private val onStartDragListener: OnStartDragListener,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Rewritten on every bind, and the click handlers set up once in init read it when tapped, so
     * they report the position this holder currently shows.
     */
    var positionIdx = 0
    var isModify = false

    init {
        binding.clMain.setOnBlockShortClick {
            listener.uploadMediaItemClick(positionIdx)
        }
        binding.vDelete.setOnBlockShortClick {
            listener.uploadMediaDeleteItemClick(positionIdx)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun onBind(item: Media, position: Int, holderIsModify: Boolean) {
        positionIdx = position
        isModify = holderIsModify

        // Loads from the Uri when one is set; otherwise it passes the image object, which may be
        // null, to loadImage.
        if (item.image?.imageUri != null) {
            binding.ivMain.loadUriResize(item.image!!.imageUri, thumb150(), thumb150())
        } else {
            binding.ivMain.loadImage(item.image, thumb150(), thumb150())
        }

        // Video badge is hidden for image items
        binding.ivVideo.visibility = if (item.mediaType == "I") View.GONE else View.VISIBLE

        // Shown numbers start at one, so position 0 reads 1.
        binding.tvNumber.text = (position + 1).toString()
        binding.tvDesc.isSelected = holderIsModify

        // The final selected state depends only on the description: true when it is null or empty,
        // false when it has text.
        item.description?.let {
            binding.tvDesc.isSelected = it.isEmpty()
        } ?: run { binding.tvDesc.isSelected = true }

        binding.tvDesc.setTextEmptyCheck(
            item.description,
            itemView.context.getString(R.string.str_upload_media_description_hint),
            true
        )

        binding.ivMove.visibility = if (holderIsModify) View.VISIBLE else View.GONE
        binding.ivDelete.visibility = if (holderIsModify) View.VISIBLE else View.GONE

        // Replaced on each bind and captures this bind's modify flag. Returning false leaves the
        // touch unconsumed, so the view's other handling still sees it.
        binding.vMove.setOnTouchListener { _, event ->
            if (holderIsModify && event.action == MotionEvent.ACTION_DOWN) {
                onStartDragListener.onStartDrag(this)
            }
            false
        }
    }
}
