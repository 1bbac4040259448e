/*
 * Parcels a required text and its optional translation as two strings, text first.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class ContentMediaText(var text: String,
                            @Transient var textTranslate: String? = "") :
    ContentMediaObject(), Parcelable {
    /**
     * The !! throws NullPointerException if a null text was parceled; textTranslate may come back
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()
        ) {
    }

    /**
     * textTranslate is transient for Java serialization but is still written to the Parcel, in
     * this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(textTranslate)
    }

    companion object CREATOR : Parcelable.Creator<ContentMediaText> {
        override fun createFromParcel(parcel: Parcel): ContentMediaText {
            return ContentMediaText(parcel)
        }

        override fun newArray(size: Int): Array<ContentMediaText?> {
            return arrayOfNulls(size)
        }
    }


}
