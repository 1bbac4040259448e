/*
 * Models the data for a share card (image URI, aspect ratio, card kind, height, plus optional
 * title, Lottie flag, colour and fortune type) and lets it travel in a Parcel. writeToParcel and
 * the Parcel constructor must handle fields in the same order, and CREATOR routes unparcelling
 * through that constructor.
 */
package me.brilelia.blip.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class ShareCardData(
    var uri: Uri?,
    var ratio: String,
    var shareType: ShareType,
    var height: Int,
    var title: String? = "",
    var isLottie: Boolean? = false,
    var colorRgb : Int? = 0,
    var fortuneCardType: String? = ""
) : Parcelable {
    /**
     * Reads fields in the exact order writeToParcel writes them; ratio and the ShareType name must
     * not be null, and an unknown name makes valueOf throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(ShareCardData::class.java.classLoader),
        parcel.readString()!!,
        ShareType.valueOf(parcel.readString()!!),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(uri, flags)
        parcel.writeString(ratio)
        // Stored by enum name, not by its numeric type.
        parcel.writeString(shareType.name)
        parcel.writeInt(height)
        parcel.writeString(title)

        isLottie?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        
        colorRgb?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

        parcel.writeString(fortuneCardType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShareCardData> {
        override fun createFromParcel(parcel: Parcel): ShareCardData {
            return ShareCardData(parcel)
        }

        override fun newArray(size: Int): Array<ShareCardData?> {
            return arrayOfNulls(size)
        }
    }
}
