/*
 * Carries a stack trace, a file name and an optional line and column through a Parcel. Each
 * nullable Int is written as a flag, 0 for null and 1 for present, followed by the value only when
 * it is present. The Creator reads the flag and reads a value only when the flag is nonzero.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class DebugData(
        val stackTrace: String?,
        val fileName: String?,
        var line: Int?,
        var column: Int?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with (parcel) {
            writeString(stackTrace)
            writeString(fileName)

            // For example, line = 12 and column = null write the ints 1, 12, 0.
            if (line == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(line!!)
            }

            if (column == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(column!!)
            }
        }
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<DebugData> = Creator()
    }

    class Creator: Parcelable.Creator<DebugData> {

        override fun createFromParcel(parcel: Parcel): DebugData {
            // Kotlin evaluates the arguments in written order, so each flag is read just before
            // its value.
            return with (parcel) { DebugData(
                stackTrace = readString(),
                fileName = readString(),
                line = if (readInt() == 0) null else readInt(),
                column = if (readInt() == 0) null else readInt()
            ) }
        }

        override fun newArray(size: Int): Array<DebugData?> {
            return arrayOfNulls(size)
        }

    }
}
