/*
 * Carries popup fields and makes them Parcelable by hand. writeToParcel and createFromParcel must
 * handle the same fields in the same order, with an int flag before the optional image.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class PopupData(var image: Image? = null,
                var link: String? = "",
                var name: String? = "",
                var startTime: String? = "",
                var endTime: String? = "",
                var testerType: Int = 0
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag precedes the optional image
        image?.run {
            parcel.writeInt(1)
            // Image writes its own fields right after the flag of 1, inside this same parcel.
            writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(link)
        parcel.writeString(name)
        parcel.writeString(startTime)
        parcel.writeString(endTime)
        parcel.writeInt(testerType)
    }

    companion object CREATOR : Parcelable.Creator<PopupData> {
        override fun createFromParcel(parcel: Parcel): PopupData {
            // A 0 flag gives null; any other value reads the image fields next, so this read must
            // stay first.
            val image: Image? = if(parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel)
            // readString may return null, and each nullable string field accepts that.
            val link = parcel.readString()
            val name = parcel.readString()
            val startTime = parcel.readString()
            val endTime = parcel.readString()
            val testerType = parcel.readInt()

            return PopupData(image, link, name, startTime, endTime, testerType)
        }

        override fun newArray(size: Int): Array<PopupData?> {
            return arrayOfNulls(size)
        }
    }
}
