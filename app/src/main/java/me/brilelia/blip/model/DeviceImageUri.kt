/*
 * Parcels an image together with its position and a load flag; writeToParcel and CREATOR must keep
 * the same field order, since a Parcel stores no field names.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class DeviceImageUri(
    var image: Image,
    var position: Int,
    var isLoadImage: Boolean
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<DeviceImageUri> {
        override fun createFromParcel(parcel: Parcel): DeviceImageUri {
            return DeviceImageUri(
                image = Image.CREATOR.createFromParcel(parcel),
                position = parcel.readInt(),
                isLoadImage = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DeviceImageUri?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        image.writeToParcel(parcel, flags)
        parcel.writeInt(position)
        // The flag travels as an Int: true is written as 1, and any non-zero value reads back as
        // true.
        parcel.writeInt(if (isLoadImage) 1 else 0)
    }
}
