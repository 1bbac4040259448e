/*
 * Holds the fields of a schedule to be written and moves them through a Parcel. writeToParcel
 * writes the scalar fields first, then each list as a count followed by its items, and
 * createFromParcel reads them back in exactly that order. The lists and locationName start empty
 * in the constructor call and are filled afterwards, because the parcel has to be read in
 * sequence.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class ScheduleWriteReq(
    var unitId: Int,
    var title: String,
    var message: String,
    var isAllday: Boolean,
    var startTime: String,
    var endTime: String,
    var members: ArrayList<Int>,
    var locationName: String,
    var images: ArrayList<ScheduleImage>
) : Parcelable{
    override fun describeContents(): Int {

        return 0;
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.writeInt(unitId);
        dest.writeString(title);
        dest.writeString(message);
        dest.writeInt(if (isAllday) 1 else 0);
        dest.writeString(startTime);
        dest.writeString(endTime);
        // The count tells the reader how many ints to take. For example, members [3, 7] is written
        // as 2, 3, 7.
        dest.writeInt(members.size);
            for (member in members)
                dest.writeInt(member);
        dest.writeString(locationName);
        dest.writeInt(images.size);
            for (image in images)
                image.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<ScheduleWriteReq> {
        override fun createFromParcel(source: Parcel?): ScheduleWriteReq {
            val req = ScheduleWriteReq(
                source!!.readInt(),
                source!!.readString()!!,
                source!!.readString()!!,
                source!!.readInt() != 0,
                source!!.readString()!!,
                source!!.readString()!!,
                ArrayList(),
                "",
                ArrayList()
            )
            var size = source!!.readInt();
            for (i in 0 until size)
                req.members.add(source!!.readInt())
            // locationName comes after the member list in the parcel
            req.locationName = source!!.readString()!!
            // The image count is read only after locationName, just as it was written.
            size = source!!.readInt();
            for (i in 0 until size)
                // Each image reads its own fields through ScheduleImage.CREATOR, so this must stay
                // in step with image.writeToParcel above.
                req.images.add(ScheduleImage.CREATOR.createFromParcel(source!!))

            return req;
        }

        override fun newArray(size: Int): Array<ScheduleWriteReq?> {

            return arrayOfNulls(size);
        }
    }
}
