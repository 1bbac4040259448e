/*
 * Holds one radar section: a title, type, page position and a nullable list of RadarsData items,
 * and writes it to a Parcel and reads it back. Strings go through writeString and readString,
 * which carry null themselves. The list uses a presence flag, a count, then each item in
 * RadarsData's own parcel format, so the Creator must read in exactly the write order.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class TodayContentRadar(
    var title: String?,
    var type: Int,
    var contents: ArrayList<RadarsData>?,
    var nowPage: Int,
    var totalPage: Int,
    var titleKey: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeInt(type)

        // A null list writes a single 0, while an empty list writes 1 and then a count of 0, so
        // the two stay distinct after reading.
        if (contents == null) out.writeInt(0)
        else {
            out.writeInt(1)
            contents?.let {
                out.writeInt(it.size)
                it.forEach { content ->
                    content.writeToParcel(out, flags)
                }
            }
        }

        out.writeInt(nowPage)
        out.writeInt(totalPage)
        out.writeString(titleKey)
    }

    class Creator: Parcelable.Creator<TodayContentRadar> {
        override fun createFromParcel(parcel: Parcel): TodayContentRadar {
            val title = parcel.readString()
            val type = parcel.readInt()
            val contents = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                // The loop consumes exactly size items, so the following nowPage read starts at
                // the right position in the parcel.
                ArrayList<RadarsData>(size).also {
                    for (i in 0 until size) {
                        it.add(RadarsData.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            val nowPage = parcel.readInt()
            val totalPage = parcel.readInt()
            val titleKey = parcel.readString()

            return TodayContentRadar(title, type, contents, nowPage, totalPage, titleKey)
        }

        override fun newArray(size: Int): Array<TodayContentRadar?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TodayContentRadar> = Creator()
    }

}
