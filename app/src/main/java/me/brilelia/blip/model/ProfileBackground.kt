/*
 * Parcelable holder for an optional Image. A leading int flag records whether the image is
 * present.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class ProfileBackground(
  var image: Image?
): Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // The flag is 0 for no image and 1 when Image data follows.
    if (image == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      image?.writeToParcel(parcel, flags)
    }
  }

  companion object CREATOR : Parcelable.Creator<ProfileBackground> {
    override fun createFromParcel(parcel: Parcel): ProfileBackground {
      // A zero flag yields null, and any other value delegates the remaining bytes to Image's
      // creator.
      return ProfileBackground(
        if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(
          parcel
        )
      )
    }

    override fun newArray(size: Int): Array<ProfileBackground?> {
      return arrayOfNulls(size)
    }
  }
}
