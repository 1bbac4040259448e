/*
 * Describes one placed sticker: its URI, emoji, a float array of points, pack and sticker ids, and
 * drawable size, parceled field by field. createFromParcel reads fields back in exactly the write
 * order, so adding or reordering a field means changing both methods together.
 */
package me.brilelia.blip.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class StickerMatrix(
    var stickerUri: Uri? = null,
    var stickerEmoji: String = "",
    var points: FloatArray,
    var packId: Int,
    var stickerId: Int,
    var drawableWidth: Int = 0,
    var drawableHeight: Int = 0
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<StickerMatrix> {
        override fun createFromParcel(parcel: Parcel): StickerMatrix {
            val stickerUri: Uri? = parcel.readParcelable(StickerMatrix::class.java.classLoader)
            return StickerMatrix(
                stickerUri = stickerUri,
                stickerEmoji = parcel.readString()!!,
                points = parcel.createFloatArray()!!,
                packId = parcel.readInt(),
                stickerId = parcel.readInt(),
                drawableWidth = parcel.readInt(),
                drawableHeight = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<StickerMatrix?> { return arrayOfNulls(size) }
    }

    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(stickerUri, flags)
        parcel.writeString(stickerEmoji)
        parcel.writeFloatArray(points)
        parcel.writeInt(packId)
        parcel.writeInt(stickerId)
        parcel.writeInt(drawableWidth)
        parcel.writeInt(drawableHeight)
    }
}
