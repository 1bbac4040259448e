package me.brilelia.blip.view.custom.layoutview.crop

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix

object BitmapUtils {

    /**
     * Cuts the area of cropInfo out of the bitmap. With addPadding, the cut is placed on a canvas of
     * paddingColor enlarged by the paddings on each side.
     */
    @JvmStatic
    fun getCroppedBitmap(bitmap: Bitmap, cropInfo: CropInfo): Bitmap {
        require(cropInfo.width > 0 && cropInfo.height > 0) { "empty crop area" }
        val cropped = Bitmap.createBitmap(bitmap, cropInfo.x, cropInfo.y, cropInfo.width, cropInfo.height)
        if (!cropInfo.addPadding) return cropped
        val padded = Bitmap.createBitmap(
            cropInfo.width + 2 * cropInfo.horizontalPadding,
            cropInfo.height + 2 * cropInfo.verticalPadding,
            Bitmap.Config.ARGB_8888
        )
        Canvas(padded).apply {
            drawColor(cropInfo.paddingColor)
            drawBitmap(cropped, cropInfo.horizontalPadding.toFloat(), cropInfo.verticalPadding.toFloat(), null)
        }
        return padded
    }

    /**
     * The bitmap turned clockwise by degree (0, 90, 180 or 270, e.g. from its EXIF orientation).
     */
    @JvmStatic
    fun rotateBitmap(bitmap: Bitmap, degree: Int): Bitmap {
        if (degree % 360 == 0) return bitmap
        val matrix = Matrix().apply { postRotate(degree.toFloat()) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
}
