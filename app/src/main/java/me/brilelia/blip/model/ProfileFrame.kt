/*
 * Wraps a single frame id as a Parcelable. The parcel holds just that one int, which CREATOR reads
 * back from the same position where it was written.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class ProfileFrame(
    var frameId: Int
) : Parcelable {
  companion object {
    @JvmField val CREATOR = object : Parcelable.Creator<ProfileFrame> {
      override fun createFromParcel(source: Parcel): ProfileFrame = ProfileFrame(
          source.readInt()
      )
      override fun newArray(size: Int): Array<ProfileFrame?> = arrayOfNulls(size)
    }
  }
  override fun describeContents(): Int = 0
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.run { writeInt(frameId) }
  }
}
