/*
 * Describes one artist member with an optional image and an optional names list, and copies it
 * into and out of an Android Parcel. The parcel constructor reads fields in the same order that
 * writeToParcel writes them, so both must change together.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class Member(
    val artistId: Int,
    val name: String,
    val image: Image?,
    val names: ArrayList<Names>?
) : Parcelable {
    /**
     * These flags are declared outside the primary constructor, so they are not written to the
     * parcel and are left out of the data-class equals, hashCode and copy.
     */
    var isCheck = false
    var isFrist = false
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt().let { if(it == 0) null else Image.CREATOR.createFromParcel(parcel) },
        parcel.readInt().takeIf { it != 0 }.let {
            if(it == null) null else parcel.readInt().let { size ->
                ArrayList<Names>(size).also { m ->
                    for(i in 0 until size) {
                        m.add(Names.CREATOR.createFromParcel(parcel))
                    }
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeInt(artistId)
        writeString(name)
        if(image == null) writeInt(0)
        else {
            writeInt(1)
            image.writeToParcel(this, flags)
        }
        if(names == null) writeInt(0)
        else {
            writeInt(1)
            writeInt(names.size)
            names.forEach {
                it.writeToParcel(this, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Member> {
        override fun createFromParcel(p: Parcel) = Member(p)
        override fun newArray(size: Int): Array<Member?> = arrayOfNulls(size)
    }
}
