/*
 * Carries an artist's profile as ten optional strings plus an optional count, and moves it through
 * a Parcel field by field. The strings are written and read in one fixed order. The count uses a
 * presence flag so that a null count survives the trip.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class ArtistInfo(
    var originalName: String? = "",
    var name: String? = "",
    var birthDate: String? = "",
    var nationality: String? = "",
    var position: String? = "",
    var speciality: String? = "",
    var hobby: String? = "",
    var nickname: String? = "",
    var agencyName: String? = "",
    var groupName: String? = "",
    var count: Int? = 0
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArtistInfo> = Creator()
    }

    class Creator : Parcelable.Creator<ArtistInfo> {
        override fun newArray(size: Int): Array<ArtistInfo?> = arrayOfNulls(size)
        /**
         * Reading mirrors writeToParcel exactly, so the constructor defaults do not apply here: a
         * field written as null is read back as null.
         */
        override fun createFromParcel(source: Parcel) = ArtistInfo(
            originalName = source.readString(),
            name = source.readString(),
            birthDate = source.readString(),
            nationality = source.readString(),
            position = source.readString(),
            speciality = source.readString(),
            hobby = source.readString(),
            nickname = source.readString(),
            agencyName = source.readString(),
            groupName = source.readString(),
            count = if (source.readInt() == 0) null else source.readInt()
        )
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(originalName)
            writeString(name)
            writeString(birthDate)
            writeString(nationality)
            writeString(position)
            writeString(speciality)
            writeString(hobby)
            writeString(nickname)
            writeString(agencyName)
            writeString(groupName)
            // presence flag, then the value itself when present
            val value = count
            if (value == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(value)
            }
        }
    }
}
