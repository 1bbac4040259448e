/*
 * Lets a nullable UserBlock travel through an Android Parcel; writeToParcel writes a presence int
 * then the block, and Creator reads them in that order.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class BlockData(
    var limitation: UserBlock?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val limitation = this.limitation
        // Null is written as a lone 0 flag, matching the reader's check.
        if (limitation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            limitation.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<BlockData> {
        override fun createFromParcel(parcel: Parcel): BlockData {
            // a leading 0 marks a missing limitation
            return BlockData(if (parcel.readInt() == 0) null else UserBlock.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<BlockData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as the static field Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BlockData> = Creator()
    }
}
