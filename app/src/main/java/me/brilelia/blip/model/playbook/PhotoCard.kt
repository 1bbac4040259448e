/*
 * Holds one photo card that Gson fills from JSON, where each field maps to the key in its
 * annotation, and lets Android pass it between components as a Parcelable. writeToParcel writes
 * the fields in a fixed order and hands the nested image to Image's own writer.
 * Creator.createFromParcel reads them back in exactly that order, so the two methods must change
 * together.
 */
package me.brilelia.blip.model.playbook

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import me.brilelia.blip.model.Image

data class PhotoCard(
    @SerializedName("id")
    var id : Int = 0,

    @SerializedName("unitId")
    var unitId: Int = 0,

    @SerializedName("title")
    var title: String = "",

    @SerializedName("description")
    var description: String = "",

    @SerializedName("image")
    var image: Image = Image(),

    @SerializedName("startTime")
    var startTime: String = "",

    @SerializedName("endTime")
    var endTime: String = "",

    @SerializedName("path")
    var path: String = ""


): Parcelable{

    override fun describeContents(): Int {
        return 0
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(id)
            writeInt(unitId)
            writeString(title)
            writeString(description)
            image.writeToParcel(dest, flags)
            writeString(startTime)
            writeString(endTime)
            writeString(path)
        }
    }


    class Creator : Parcelable.Creator<PhotoCard> {
        /**
         * Each read mirrors a write in writeToParcel; the !! relies on every string field being a
         * non-null String when it was written.
         */
        override fun createFromParcel(parcel: Parcel): PhotoCard = PhotoCard(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            Image.CREATOR.createFromParcel(parcel),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<PhotoCard?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhotoCard> = Creator()
    }


}
