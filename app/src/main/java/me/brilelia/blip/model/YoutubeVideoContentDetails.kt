/*
 * Holds six strings describing a video's content details and makes them Parcelable: writeToParcel
 * writes them in a fixed order, and the nested Creator reads them back in that same order to
 * rebuild the object.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class YoutubeVideoContentDetails(var duration: String,
                                      var dimension: String,
                                      var definition: String,
                                      var caption: String,
                                      var licensedContent: String,
                                      var projection: String) : Parcelable{


    /**
     * This write order must match the constructor argument order in createFromParcel, because a
     * parcel is read back by position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(duration)
        out.writeString(dimension)
        out.writeString(definition)
        out.writeString(caption)
        out.writeString(licensedContent)
        out.writeString(projection)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<YoutubeVideoContentDetails> = Creator()


    }

    class Creator : Parcelable.Creator<YoutubeVideoContentDetails> {
        override fun createFromParcel(parcel: Parcel): YoutubeVideoContentDetails {
            // Each read uses !!, so a null string in the parcel throws a NullPointerException
            // rather than producing a partly filled object.
            return YoutubeVideoContentDetails(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                    parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)        }

        override fun newArray(size: Int): Array<YoutubeVideoContentDetails?>{
            return arrayOfNulls(size)
        }

    }
}
