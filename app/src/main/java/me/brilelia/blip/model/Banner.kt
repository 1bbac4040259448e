/*
 * A banner's texts, optional image, link, type and testerType, made parcelable. The constructor
 * reads fields in the order writeToParcel writes them. The adView is marked @Transient and is
 * never written, so it is not carried through a Parcel.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.ads.AdView

data class Banner(
        var title: String?,
        var subtitle: String?,
        var buttonTitle: String?,
        var image: Image?,
        var link: String?,
        var description: String?,
        var type: Int = 1,
        @Transient var adView: AdView? = null,
        var testerType: Int = 0) : Parcelable {

    /**
     * adView is skipped here, so a banner restored from a Parcel always has a null adView;
     * testerType is passed by name to jump past it.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            testerType = parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(buttonTitle)
        // The property is copied to a local val because Kotlin cannot smart-cast a mutable
        // property after the null check.
        val image = image
        if (image == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            image.writeToParcel(parcel, flags)
        }
        parcel.writeString(link)
        parcel.writeString(description)
        parcel.writeInt(type)
        parcel.writeInt(testerType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Banner> {
        override fun createFromParcel(parcel: Parcel): Banner {
            return Banner(parcel)
        }

        override fun newArray(size: Int): Array<Banner?> {
            return arrayOfNulls(size)
        }
    }
}
