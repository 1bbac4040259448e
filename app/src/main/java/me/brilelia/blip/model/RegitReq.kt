/*
 * Holds agreements, favorite artist units, profile fields and invitation details for a request,
 * and flattens them into a Parcel so the object can be passed between Android components. The
 * Parcel constructor reads values back in exactly the order writeToParcel writes them, so adding
 * or reordering a field means changing both together. CREATOR rebuilds instances through that
 * constructor.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class RegitReq(
    var agreements: Agreements,
    var favoriteArtistUnit: ArrayList<FavoriteArtistUnit>,
    var gender: String? = null,
    var birthYear: Int? = null,
    var invitationCode: String? = null,
    var verificationCode: String = "",
    var inviteUserId: String = "",
    var inviteUnitId: Int = 0
) : Parcelable {
    constructor(parcel: Parcel) : this(
        Agreements.CREATOR.createFromParcel(parcel),
        parcel.readInt().let { count ->
            ArrayList<FavoriteArtistUnit>(count).apply {
                repeat(count) { add(FavoriteArtistUnit.CREATOR.createFromParcel(parcel)) }
            }
        },
        parcel.readString(),
        // A zero flag marks a missing birth year; otherwise the value follows
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        agreements.writeToParcel(parcel, flags)
        parcel.writeInt(favoriteArtistUnit.size)
        for (unit in favoriteArtistUnit) {
            unit.writeToParcel(parcel, flags)
        }
        parcel.writeString(gender)
        // Copying the var property into a local lets the compiler smart-cast it to Int for
        // writeInt.
        val birthYear = birthYear
        if (birthYear == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(birthYear)
        }
        parcel.writeString(invitationCode)
        parcel.writeString(verificationCode)
        parcel.writeString(inviteUserId)
        parcel.writeInt(inviteUnitId)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RegitReq> {
            override fun createFromParcel(parcel: Parcel): RegitReq = RegitReq(parcel)

            override fun newArray(size: Int): Array<RegitReq?> = arrayOfNulls(size)
        }
    }
}
