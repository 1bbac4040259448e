package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

/**
 * How an image is framed: the zoom (scale) and the offset of the focus from the image centre as
 * fractions of its size (focus = [x, y]). fw and fh are the focus region's size in pixels when it
 * came from image analysis. Kept as JSON in Image.extMetadata.
 */
data class ImageMetadata(
    var scale: Float? = null,
    var focus: ArrayList<Double>? = null,
    var fw: Float? = null,
    var fh: Float? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(scale)
        parcel.writeInt(focus?.size ?: -1)
        focus?.forEach { parcel.writeDouble(it) }
        parcel.writeValue(fw)
        parcel.writeValue(fh)
    }

    companion object CREATOR : Parcelable.Creator<ImageMetadata> {
        override fun createFromParcel(parcel: Parcel): ImageMetadata {
            val loader = Float::class.java.classLoader
            val scale = parcel.readValue(loader) as Float?
            val count = parcel.readInt()
            val focus = if (count < 0) null else ArrayList<Double>(count).apply {
                repeat(count) { add(parcel.readDouble()) }
            }
            return ImageMetadata(scale, focus, parcel.readValue(loader) as Float?, parcel.readValue(loader) as Float?)
        }

        override fun newArray(size: Int): Array<ImageMetadata?> = arrayOfNulls(size)
    }
}
