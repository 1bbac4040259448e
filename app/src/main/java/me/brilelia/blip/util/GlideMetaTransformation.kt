/*
 * Scales a bitmap by the metadata's scale and shifts it toward its focus point inside a target of
 * the requested size, clamped so the image keeps covering the target. Glide draws the result into
 * a pooled bitmap and matches cached results through equals, hashCode and the disk cache key, all
 * built from scale and focus.
 */
package me.brilelia.blip.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.util.Util
import java.nio.charset.Charset
import java.security.MessageDigest
import me.brilelia.blip.model.ImageMetadata

class GlideMetaTransformation(
    private val imageMetadata: ImageMetadata
) : BitmapTransformation() {

    override fun transform(bitmapPool: BitmapPool, original: Bitmap, width: Int, height: Int): Bitmap {
        val originalWidth = original.width
        val originalHeight = original.height
        val result = bitmapPool.get(width, height, Bitmap.Config.ARGB_8888)

        val scale = imageMetadata.scale!!
        // Centers the scaled image, then shifts by focus times scaled size; width 100, original
        // 200, scale 1, focus 0.1 gives -50 - 20 = -70.
        val dx = ((width - (originalWidth * scale)) * 0.5f - (originalWidth * scale) * imageMetadata.focus!![0]).toFloat()
        val dy = ((height - (originalHeight * scale)) * 0.5f - (originalHeight * scale) * imageMetadata.focus!![1]).toFloat()
        // Positive shifts become 0 so no gap opens at the left or top edge.
        val offsetX = if (dx > 0f) 0f else dx
        val offsetY = if (dy > 0f) 0f else dy
        // Do not shift further than the scaled image still covers the target
        val minOffsetX = width - originalWidth * scale
        val minOffsetY = height - originalHeight * scale
        // Focus 0.4 would give -130, below 100 - 200 = -100, so -100 is used.
        val translateX = if (offsetX < minOffsetX) minOffsetX else offsetX
        val translateY = if (offsetY < minOffsetY) minOffsetY else offsetY
        val canvas = Canvas(result)
        val matrix = Matrix().apply {
            setScale(scale, scale)
            postTranslate(translateX, translateY)
        }
        canvas.drawBitmap(original, matrix, null)
        return result
    }

    override fun equals(other: Any?): Boolean = other is GlideMetaTransformation &&
        other.imageMetadata.scale == imageMetadata.scale &&
        other.imageMetadata.focus == imageMetadata.focus

    override fun hashCode(): Int =
        Util.hashCode(ID.hashCode(), (imageMetadata.scale!! + imageMetadata.focus?.get(0)!! + imageMetadata.focus?.get(1)!!).toInt())

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        // Appends text such as 1.5:0.2:-0.1 after the ID bytes.
        messageDigest.update("${imageMetadata.scale!!}:${imageMetadata.focus?.get(0)!!}:${imageMetadata.focus?.get(1)!!}".toByteArray(Charset.forName("UTF-8")))
    }

    companion object {
        private const val ID = "me.brilelia.blip"
        private val ID_BYTES = ID.toByteArray(Charset.forName("UTF-8"))
    }
}
