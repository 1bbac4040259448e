/*
 * Holds a user's stanning profile (first-use date, age, favourite member ids, self-introduction)
 * and makes it Parcelable. Nullable age and member list are written behind an int presence flag so
 * null survives the round trip. The Parcel constructor reads in the same order writeToParcel
 * writes, and CREATOR calls that constructor.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class StanningProfile (

        //최애첫사용날짜
        var stanningDate: String? = null,

        //최애나이
        var age:Int? =0,

        //나의 최애 멤버들 ID
        var memberIds:ArrayList<Int>? = arrayListOf<Int>(),

        //최애자기소개
        var introduction: String? = null

): Parcelable {

    /**
     * An age of null reads back as null, not as the default 0, because a 0 flag skips the value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        // presence flag, then the list size, then the ids
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt().let { size -> ArrayList<Int>(size).apply { repeat(size) { add(parcel.readInt()) } } } },
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(stanningDate)
        
        age?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        
        // For [3, 7] the Parcel gets 1, 2, 3, 7; null writes only 0 and reads back null, while an
        // empty list writes 1, 0 and reads back empty.
        memberIds?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { id -> parcel.writeInt(id) }
        } ?: parcel.writeInt(0)
        
        parcel.writeString(introduction)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StanningProfile> {
        override fun createFromParcel(parcel: Parcel): StanningProfile {
            return StanningProfile(parcel)
        }

        override fun newArray(size: Int): Array<StanningProfile?> {
            return arrayOfNulls(size)
        }
    }
}
