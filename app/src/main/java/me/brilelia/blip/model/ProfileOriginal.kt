/*
 * Holds a user id, nickname, optional image and optional official flag. writeToParcel and CREATOR
 * share one fixed field order.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class ProfileOriginal(
    var userId: String,
    var nickname: String?,
    var image: ImageOriginal?,
    var isOfficial: Boolean?
) : Parcelable {
  companion object {
    @JvmField val CREATOR = object : Parcelable.Creator<ProfileOriginal> {
      override fun createFromParcel(source: Parcel): ProfileOriginal = ProfileOriginal(
          source.readString()!!,
          source.readString(),
          source.readInt().let { if (it == 0) null else ImageOriginal.CREATOR.createFromParcel(source) },
          source.readInt().let { if (it == 0) null else if (source.readInt() == 0) false else true }
      )
      override fun newArray(size: Int): Array<ProfileOriginal?> = arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.run {
      writeString(userId)
      writeString(nickname)
      image.let {
        writeInt(if(it == null) 0 else 1)
        it?.writeToParcel(this, flags)
      }
      isOfficial.let {
        writeInt(if (it == null) 0 else 1)
        it?.run { writeInt(if (this) 1 else 0) }
      }
    }
  }
}
