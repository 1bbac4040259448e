/*
 * Pairs a frame id with a resource id and writes both to a parcel as two ints.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class ProfileFrameData(
    var frameId: Int = 0,
    var resId: Int = 0
) : Parcelable {
  companion object {
    @JvmField val CREATOR = object : Parcelable.Creator<ProfileFrameData> {
      // Reads frameId then resId, matching the write order in writeToParcel. Swapping the order on
      // either side would silently exchange the two values.
      override fun createFromParcel(source: Parcel): ProfileFrameData = ProfileFrameData(
          source.readInt(),
          source.readInt()
      )
      override fun newArray(size: Int): Array<ProfileFrameData?> = arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.run {
      writeInt(frameId)
      writeInt(resId)
    }
  }
}
