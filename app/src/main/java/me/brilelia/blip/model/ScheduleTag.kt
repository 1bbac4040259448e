/*
 * Stores a tag's type, text and check state, and writes them to a Parcel as int, string, int.
 * createFromParcel must read them back in that same order.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class ScheduleTag(
    var type: Int,
    var text: String,
    var isCheck: Boolean
) :
    Parcelable{

    override fun describeContents(): Int {

        return 0;
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.writeInt(type);
        dest.writeString(text);
        // The Boolean is stored as 1 or 0, and reading treats any nonzero int as true.
        dest.writeInt(if (isCheck) 1 else 0);
    }

    companion object CREATOR : Parcelable.Creator<ScheduleTag> {
        override fun createFromParcel(source: Parcel): ScheduleTag {

            return ScheduleTag(
                source.readInt(),
                source.readString()!!,
                source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ScheduleTag?> {

            return arrayOfNulls(size);
        }
    }
}
