/*
 * Holds a badge's target, names, counts, time strings, image paths and an optional source, and
 * flattens them to a Parcel field by field. The creator reads every field back in the same order
 * that writeToParcel writes them. Adding or reordering a field means changing both sides together,
 * or every later read will be misaligned.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class Badge(
    var targetId: Int,
    var name: String?,
    var badgeName: String?,
    var minCount: Long,
    var acquireTime: String?,
    var publishTime: String?,
    var normalImgUrl: String?,
    var path: String?,
    var imageUrl: String?,
    var artistName: String?,
    var source: Int?,
    var count: Int,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Badge> {
            override fun createFromParcel(parcel: Parcel): Badge {
                return Badge(
                    targetId = parcel.readInt(),
                    name = parcel.readString(),
                    badgeName = parcel.readString(),
                    minCount = parcel.readLong(),
                    acquireTime = parcel.readString(),
                    publishTime = parcel.readString(),
                    normalImgUrl = parcel.readString(),
                    path = parcel.readString(),
                    imageUrl = parcel.readString(),
                    artistName = parcel.readString(),
                    source = if (parcel.readInt() == 0) null else parcel.readInt(),
                    count = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Badge?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(targetId)
            writeString(name)
            writeString(badgeName)
            writeLong(minCount)
            writeString(acquireTime)
            writeString(publishTime)
            writeString(normalImgUrl)
            writeString(path)
            writeString(imageUrl)
            writeString(artistName)
            // presence flag, then the value when present
            if (source == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(source!!)
            }
            // count comes after source's one or two ints, so the creator has to read it last.
            writeInt(count)
        }
    }
}
