/*
 * Pairs an image with its author profile, making the pair Parcelable by having each field write
 * and read itself in turn.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DailyTopImageInfo(
    @SerializedName("image")
    var image: Image,
    @SerializedName("author")
    var author: Profile
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the image first and then the author; createFromParcel reads them in this same order,
     * and neither field has a null marker.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        image.writeToParcel(parcel, flags)
        author.writeToParcel(parcel, flags)
    }

    class Creator : Parcelable.Creator<DailyTopImageInfo> {
        override fun createFromParcel(parcel: Parcel): DailyTopImageInfo {
            return DailyTopImageInfo(
                Image.CREATOR.createFromParcel(parcel),
                Profile.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<DailyTopImageInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DailyTopImageInfo> = Creator()
    }
}
