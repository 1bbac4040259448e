/*
 * Carries a unit's share card content, optional cover image and optional schedule between Android
 * components as a Parcelable. writeToParcel writes the fields in a fixed order, putting a 0/1
 * presence flag before each nullable nested object. The Creator reads them back in exactly that
 * order.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class FanLogShareCardData(
    var unitId: Int,
    var contents: String?,
    var coverImage: Image?,
    var scheduleData: ScheduleData? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(unitId)
        parcel.writeString(contents)
        // A lone 0 marks a missing cover. A 1 is followed by the Image's own parcel data.
        if (coverImage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            coverImage?.writeToParcel(parcel, flags)
        }
        if (scheduleData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            scheduleData?.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<FanLogShareCardData> {
        override fun createFromParcel(parcel: Parcel): FanLogShareCardData {
            // The arguments are read in order, mirroring writeToParcel, so reordering either side
            // misaligns every later field.
            return FanLogShareCardData(
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ScheduleData.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<FanLogShareCardData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FanLogShareCardData> = Creator()
    }
}
