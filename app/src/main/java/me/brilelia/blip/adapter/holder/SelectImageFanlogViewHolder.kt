/*
 * Binds one chosen image in the fan-log image picker, with click, delete and drag handling. Click
 * and delete taps are wired once in init and report the position saved by onBind. onBind loads the
 * picture and marks the cover image unless isChallenge is set.
 */
package me.brilelia.blip.adapter.holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.databinding.ItemSelectImageFanlogBinding
import me.brilelia.blip.listener.SelectImageFanlogClickListener
import me.brilelia.blip.model.Media
import me.brilelia.blip.util.loadImage
import me.brilelia.blip.util.loadUriResize
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.thumb150
import me.brilelia.blip.view.custom.recylcerview.touch.OnStartDragListener

class SelectImageFanlogViewHolder(private val binding: ItemSelectImageFanlogBinding, val listener: SelectImageFanlogClickListener, private val onStartDragListener : OnStartDragListener) : RecyclerView.ViewHolder(binding.root){
    lateinit var data: Media
    var positionIdx = 0

    init {
        with(binding) {
            cvMain.setOnClickListener {
                listener.selectImageItemClick(positionIdx)
            }
            ivDelete.setOnBlockShortClick {
                listener.selectImageDeleteItemClick(positionIdx)
            }
        }
    }

    fun onBind(item: Media, position: Int, isChallenge : Boolean = false) {
        positionIdx = position
        data = item

        with(binding) {
            // A non-null imageUri is loaded from the Uri with resizing. Otherwise the Media image,
            // which may be null, is passed to loadImage.
            if(item.image?.imageUri != null){
                ivMain.loadUriResize(item.image!!.imageUri, thumb150(), thumb150())
            }else {
                ivMain.loadImage(item.image, thumb150(), thumb150())
            }

            // The cover label and border use one condition: both show only for the cover image
            // when not in challenge mode.
            tvCover.visibility = if(item.isCover && !isChallenge) View.VISIBLE else View.GONE
            vBorder.visibility = if(!item.isCover || isChallenge) View.GONE else View.VISIBLE

            // A long press starts a drag of this holder. Returning false leaves the event
            // unconsumed.
            cvMain.setOnLongClickListener {

                onStartDragListener.onStartDrag(this@SelectImageFanlogViewHolder)
                false
            }
        }
    }

}
