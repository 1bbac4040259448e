/*
 * Pairs an Int unitId with a NotificationsData and makes the pair Parcelable. It writes the Int
 * first and then hands the same parcel to NotificationsData.
 */
package me.brilelia.blip.eventbus

import android.os.Parcel
import android.os.Parcelable

import me.brilelia.blip.model.NotificationsData

data class OtherPushProcessEvent(val unitId: Int, val notificationData:NotificationsData): Parcelable {
    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(parcel: Parcel, idx: Int) {
        parcel.writeInt(unitId)
        notificationData.writeToParcel(parcel, idx);
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup needs.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<OtherPushProcessEvent> = object : Parcelable.Creator<OtherPushProcessEvent> {
            // Reads back in the order writeToParcel wrote, so both sides must change together.
            override fun createFromParcel(inParcel: Parcel) = OtherPushProcessEvent(
                inParcel.readInt(),
                NotificationsData.CREATOR.createFromParcel(inParcel)
            )
            override fun newArray(size: Int) = arrayOfNulls<OtherPushProcessEvent>(size)
        }
    }
}
