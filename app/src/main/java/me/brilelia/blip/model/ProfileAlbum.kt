/*
 * Gson-mapped album record that can be passed between Android components as a Parcelable. Its six
 * constructor fields are written to the parcel and read back in the same fixed order.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ProfileAlbum (
  @SerializedName("id") var id: Int = 0,
  @SerializedName("name") var name: String = "",
  @SerializedName("publishDate") var publishDate: Int = 0,
  @SerializedName("publishHour") var publishHour: Int = 0,
  @SerializedName("imageUrl") var imageUrl: String = "",
  @SerializedName("regTime") var regTime: String = ""
): Parcelable {
  /**
   * Declared in the class body, so it is left out of equals, hashCode, copy and the parcel, and it
   * comes back false after unparceling.
   */
  var isCheck: Boolean = false

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(id)
    parcel.writeString(name)
    parcel.writeInt(publishDate)
    parcel.writeInt(publishHour)
    parcel.writeString(imageUrl)
    parcel.writeString(regTime)
  }

  companion object CREATOR : Parcelable.Creator<ProfileAlbum> {
    override fun createFromParcel(parcel: Parcel): ProfileAlbum {
      // Reads must follow the order of writeToParcel exactly. The non-null assertions hold because
      // only non-null strings are written.
      return ProfileAlbum(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!
      )
    }

    override fun newArray(size: Int): Array<ProfileAlbum?> {
      return arrayOfNulls(size)
    }
  }
}
