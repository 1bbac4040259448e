/*
 * Packs an image, a folder name and a count into a Parcel and rebuilds them; CREATOR reads the
 * fields in exactly the order writeToParcel writes them.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class DeviceFolderUri(
    var image: Image,
    var folder: String,
    var count: Int
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<DeviceFolderUri> {
        override fun createFromParcel(parcel: Parcel): DeviceFolderUri {
            return DeviceFolderUri(
                image = Image.CREATOR.createFromParcel(parcel),
                folder = parcel.readString()!!,
                count = parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<DeviceFolderUri?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The image is flattened inline with no null marker, so createFromParcel must read it
        // first, before folder and count.
        image.writeToParcel(parcel, flags)
        parcel.writeString(folder)
        parcel.writeInt(count)
    }
}
