/*
 * Holds a list of stickers and a span count, flattened to a parcel as the list size, then each
 * sticker's fields inline, then the span count. The reader rebuilds the list by calling
 * ImageSticker's creator once per counted entry, so both sides must keep that order.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class StickerGroup(
    var stickerList: ArrayList<ImageSticker>,
    var spanCount: Int
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<StickerGroup> {
        override fun createFromParcel(parcel: Parcel): StickerGroup {
            val size: Int = parcel.readInt()
            val list: ArrayList<ImageSticker> = ArrayList<ImageSticker>(size)
            repeat(size) {
                list.add(ImageSticker.createFromParcel(parcel))
            }
            val spanCount: Int = parcel.readInt()
            return StickerGroup(list, spanCount)
        }

        override fun newArray(size: Int): Array<StickerGroup?> { return arrayOfNulls(size) }
    }

    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(stickerList.size)
        stickerList.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(spanCount)
    }
}
