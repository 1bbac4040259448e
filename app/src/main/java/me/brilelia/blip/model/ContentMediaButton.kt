/*
 * Carries a button's title, optional translated title and link, and writes them to a Parcel in
 * that order. The parcel constructor reads them back in the same order. The base class's marker
 * int is neither written nor read here.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The JVM field behind titleTranslate is transient, so Java serialization skips it, yet it is
 * still parceled.
 */
data class ContentMediaButton(
    var title: String?,
    @Transient
    var titleTranslate: String? = "",
    var link: String?
) : ContentMediaObject(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    /**
     * Keep this order in step with the parcel constructor, since Parcel fields carry no names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(titleTranslate)
        parcel.writeString(link)
    }

    companion object CREATOR : Parcelable.Creator<ContentMediaButton> {
        override fun createFromParcel(parcel: Parcel): ContentMediaButton {
            return ContentMediaButton(parcel)
        }

        override fun newArray(size: Int): Array<ContentMediaButton?> {
            return arrayOfNulls(size)
        }
    }


}
