/*
 * Lets a single display value travel through an Android Parcel. Writing hands the parcel to the
 * display's own writeToParcel, and reading rebuilds it with Display.CREATOR, so this class adds no
 * bytes of its own.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class ScheduleImageMetadata(

    var display: Display

): Parcelable {
    override fun describeContents(): Int {

        return 0;
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        display.writeToParcel(dest!!, flags);
    }

    companion object CREATOR : Parcelable.Creator<ScheduleImageMetadata> {
        override fun createFromParcel(source: Parcel): ScheduleImageMetadata {

            // Reads from the parcel's current position, so the display's bytes must come next.
            return ScheduleImageMetadata(Display.CREATOR.createFromParcel(source));
        }

        override fun newArray(size: Int): Array<ScheduleImageMetadata?> {

            return arrayOfNulls(size);
        }
    }
}
