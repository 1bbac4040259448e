/*
 * Holds a collection's title, tags, media list and cover media, and flattens them into a parcel
 * and back. writeToParcel writes the title, the tags, a media count, each media item and then the
 * cover. The Creator reads them in exactly that order, so the two must change together.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class CollectionTemporary (
    var title: String,
    var tagList: ArrayList<String>,
    var mediaList: ArrayList<Media>,
    var mediaCover: Media
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.let {
            it.writeString(title)
            it.writeStringList(tagList)
            // The count tells the reader how many Media records follow. For example, 3 writes the
            // int 3 and then three Media entries.
            it.writeInt(mediaList.size)
            mediaList.forEach { media ->
                media.writeToParcel(out, flags)
            }
            mediaCover.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<CollectionTemporary> {
        override fun createFromParcel(parcel: Parcel): CollectionTemporary {
            return CollectionTemporary(
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readInt().let { amount ->
                    ArrayList<Media>(amount).apply {
                        (0 until amount).onEach {
                            // Reads one Media per counted slot. The cover is read after this loop,
                            // which matches the write order.
                            add(Media.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                Media.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CollectionTemporary?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CollectionTemporary> = Creator()
    }
}
