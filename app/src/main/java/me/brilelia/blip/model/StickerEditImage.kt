/*
 * Carries an edited image's URIs and its placed stickers across Android parcels. Writing and
 * reading must follow one field order: image URI, optional sticker list, sticker image URI, crop
 * URI. Each sticker is written inline by StickerMatrix's own writeToParcel, so reading also
 * depends on that class's field order.
 */
package me.brilelia.blip.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class StickerEditImage(
    var imageUri: Uri? = null,
    var stickerMatrixList: ArrayList<StickerMatrix>? = null,
    var stickerImageUri: Uri? = null,
    var cropImageUri: Uri? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<StickerEditImage> {
        override fun createFromParcel(parcel: Parcel): StickerEditImage {
            val imageUri: Uri? = parcel.readParcelable(StickerEditImage::class.java.classLoader)
            // Any nonzero flag counts as present, so an empty list is written as 1 then 0 and
            // reads back as an empty list, not null.
            val stickerMatrixList: ArrayList<StickerMatrix>? = if (parcel.readInt() == 0) null
            else {
                val size: Int = parcel.readInt()
                val list: ArrayList<StickerMatrix> = ArrayList<StickerMatrix>(size)
                // For a list of two, two full matrix records are read here before the sticker
                // image URI that follows them.
                repeat(size) {
                    list.add(StickerMatrix.createFromParcel(parcel)) }
                list
            }
            val stickerImageUri: Uri? = parcel.readParcelable(StickerEditImage::class.java.classLoader)
            val cropImageUri: Uri? = parcel.readParcelable(StickerEditImage::class.java.classLoader)
            return StickerEditImage(imageUri, stickerMatrixList, stickerImageUri, cropImageUri)
        }

        override fun newArray(size: Int): Array<StickerEditImage?> { return arrayOfNulls(size) }
    }

    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(imageUri, flags)
        // A 0/1 flag tells the reader whether the list follows
        val list = stickerMatrixList
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            list.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeParcelable(stickerImageUri, flags)
        parcel.writeParcelable(cropImageUri, flags)
    }
}
