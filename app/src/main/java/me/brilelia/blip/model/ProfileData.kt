/*
 * Holds a user's profile, follow counts, display options and bonus flag, and turns it into and out
 * of a Parcel. writeToParcel and CREATOR.createFromParcel must handle the fields in the same
 * order. Each nullable field is preceded by an int flag, 0 for null and 1 for present, and its
 * value follows only when the flag is 1.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class ProfileData(
    var profile: Profile?,
    var followingCount: Int,
    var followerCount: Int,
    var isUserFollowing: Boolean,
    var templateId: Int? = 0,
    var skinId: Int? = 0,
    var hasPointBonus: Boolean = false
) : Parcelable {
  companion object {
    @JvmField val CREATOR = object : Parcelable.Creator<ProfileData> {
      // Reads in write order. For example, a null templateId writes only a 0, so the next int read
      // is the skinId flag and not a template value.
      override fun createFromParcel(source: Parcel): ProfileData = ProfileData(
          source.readInt().let { if (it == 0) null else Profile.CREATOR.createFromParcel(source) },
          source.readInt(),
          source.readInt(),
          source.readInt().let { if (it == 0) false else true },
          source.readInt().let { if (it == 0) null else source.readInt() },
          source.readInt().let { if (it == 0) null else source.readInt() },
          source.readInt().let { if (it == 0) false else true }
      )
      override fun newArray(size: Int): Array<ProfileData?> = arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.run {
      profile.let {
        writeInt(if (it == null) 0 else 1)
        it?.writeToParcel(this, flags)
      }
      writeInt(followingCount)
      writeInt(followerCount)
      writeInt(if (isUserFollowing) 1 else 0)
      templateId.let {
        writeInt(if (it == null) 0 else 1)
        it?.run { writeInt(this) }
      }
      skinId.let {
        writeInt(if (it == null) 0 else 1)
        it?.run { writeInt(this) }
      }
      writeInt(if (hasPointBonus) 1 else 0)
    }
  }
}
