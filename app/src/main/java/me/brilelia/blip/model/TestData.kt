/*
 * Pairs a content id with a source string and passes them through a Parcel. Both methods handle
 * the int first and the string second.
 */
package me.brilelia.blip.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class TestData(
    var contentId: Int,
    var source: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(contentId)
        dest.writeString(source)
    }

    companion object CREATOR : Parcelable.Creator<TestData> {
        override fun createFromParcel(source: Parcel): TestData {
            val contentId = source.readInt()
            // The !! throws if the parcel yields a null string, because the constructor requires a
            // non-null source.
            val sourceText = source.readString()!!
            return TestData(contentId, sourceText)
        }

        override fun newArray(size: Int): Array<TestData?> = arrayOfNulls<TestData>(size)
    }
}
