/*
 * Carries an identity token, an authorization code and a verification code through a Parcel as
 * three strings written in a fixed order.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class AppleLoginReq(
  var identityToken: String,
  var authorizationCode: String,
  var verificationCode: String = ""
) : Parcelable {
  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<AppleLoginReq> {
      override fun createFromParcel(parcel: Parcel): AppleLoginReq {
        // The reads must follow the same order as writeToParcel. Each read is asserted non-null,
        // so a null string in the parcel throws a NullPointerException here.
        return AppleLoginReq(
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readString()!!
        )
      }

      override fun newArray(size: Int): Array<AppleLoginReq?> {
        return arrayOfNulls(size)
      }
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // The verification code is written even when it holds its default, so the reader can always
    // read exactly three strings.
    dest.run {
      writeString(this@AppleLoginReq.identityToken)
      writeString(this@AppleLoginReq.authorizationCode)
      writeString(this@AppleLoginReq.verificationCode)
    }
  }
}
