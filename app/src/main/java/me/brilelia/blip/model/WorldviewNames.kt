/*
 * Holds a code and text pair as nullable strings and moves it through a Parcel; createFromParcel
 * reads code before text, matching the order writeToParcel writes them, so null values come back
 * as null.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class WorldviewNames(
  var code: String?,
  var text: String?,
) : Parcelable {
  companion object {
    @JvmField val CREATOR = object : Parcelable.Creator<WorldviewNames> {
      override fun createFromParcel(parcel: Parcel): WorldviewNames =
        WorldviewNames(
          code = parcel.readString(),
          text = parcel.readString(),
        )

      override fun newArray(size: Int): Array<WorldviewNames?> {
        return arrayOfNulls(size)
      }
    }
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.apply {
      writeString(code)
      writeString(text)
    }
  }
}
