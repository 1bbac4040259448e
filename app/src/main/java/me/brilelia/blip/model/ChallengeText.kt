/*
 * Holds a code and its text as a Parcelable so the pair can be passed through an Android Parcel;
 * both strings are written and read back in the same order.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class ChallengeText(
        var code: String,
        var text: String
) : Parcelable {

    /**
     * Reads the two strings in the order writeToParcel writes them; a null string fails the !!
     * check.
     */
    constructor(source: Parcel) : this(
            source.readString()!!,
            source.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(code)
        writeString(text)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<me.brilelia.blip.model.ChallengeText> = object : Parcelable.Creator<me.brilelia.blip.model.ChallengeText> {
            override fun createFromParcel(source: Parcel): me.brilelia.blip.model.ChallengeText = me.brilelia.blip.model.ChallengeText(source)
            override fun newArray(size: Int): Array<me.brilelia.blip.model.ChallengeText?> = arrayOfNulls(size)
        }
    }
}
