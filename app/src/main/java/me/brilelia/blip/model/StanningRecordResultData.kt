/*
 * Pairs a result message with a stanning log and makes both Parcelable. The log is written inline
 * after the message, and CREATOR reads the message first, then hands the same Parcel to the log's
 * creator.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class StanningRecordResultData (

        var message: String,

        var stanningLog: StanningRecordsData

): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        // No null marker precedes the nested log, so createFromParcel must call the
        // StanningRecordsData creator right after reading the message.
        stanningLog.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StanningRecordResultData> {
        override fun createFromParcel(parcel: Parcel): StanningRecordResultData {
            return StanningRecordResultData(
                    parcel.readString()!!,
                    StanningRecordsData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<StanningRecordResultData?> {
            return arrayOfNulls(size)
        }
    }
}
