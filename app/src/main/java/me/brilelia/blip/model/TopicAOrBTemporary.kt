/*
 * Holds a two-option topic (main title, a title per option, a Media per option and an image-type
 * string per option) as a Parcelable. writeToParcel and the Parcel constructor must keep the same
 * field order.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class TopicAOrBTemporary(
    var title: String,
    var aTitle: String,
    var bTitle: String,
    var mediaA: Media,
    var mediaB: Media,
    var selectImageTypeA: String,
    var selectImageTypeB: String,
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. Each !! throws if a string slot
     * holds null, which writing these non-null fields never produces.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        Media.CREATOR.createFromParcel(parcel),
        Media.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(aTitle)
        parcel.writeString(bTitle)
        // Media is written inline with no class name, so the reader must call Media.CREATOR
        // directly rather than readParcelable.
        mediaA.writeToParcel(parcel, flags)
        mediaB.writeToParcel(parcel, flags)
        parcel.writeString(selectImageTypeA)
        parcel.writeString(selectImageTypeB)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TopicAOrBTemporary> {
        override fun createFromParcel(parcel: Parcel): TopicAOrBTemporary {
            return TopicAOrBTemporary(parcel)
        }

        override fun newArray(size: Int): Array<TopicAOrBTemporary?> {
            return arrayOfNulls(size)
        }
    }
}
