/*
 * Holds an option id, its title and a translated title, and moves them through a Parcel as an int
 * followed by two nullable strings.
 */
package me.brilelia.blip.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

data class TopicOption(
    var id: Int,
    var title: String?,
    @Transient
    var titleTranslate:String? = ""
): Parcelable {
    @SuppressLint("MissingSuperCall")
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(titleTranslate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TopicOption> {
        override fun createFromParcel(parcel: Parcel): TopicOption {
            // Reads id, title, then titleTranslate in write order; a null string comes back as
            // null rather than the "" default.
            return TopicOption(parcel.readInt(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<TopicOption?> {
            return arrayOfNulls(size)
        }
    }
}
