/*
 * Carries a service id, a type code, a long value, a time string, an optional title and optional
 * Song and Duration objects through a Parcel. Each nullable nested object is written after a 1 or
 * 0 marker, so the reader knows whether to call that type's CREATOR.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class Exceed(var song : Song?, var serviceId : Int, var duration: Duration?, var exceedType : Int, var value : Long, var exceededTime : String, var title : String?):ArchiveObject(), Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Exceed> = object : Parcelable.Creator<Exceed> {
            // Reads follow the write order: song marker and body, serviceId, duration marker and
            // body, exceedType, value, exceededTime, title; the !! throws if exceededTime comes
            // back null.
            override fun createFromParcel(source: Parcel): Exceed =
                    Exceed(
                            when(source.readInt()) {
                                0->null
                                else-> Song.CREATOR.createFromParcel(source)
                            },
                            source.readInt(),
                            when(source.readInt()) {
                                0->null
                                else-> Duration.CREATOR.createFromParcel(source)
                            },
                            source.readInt(),
                            source.readLong(),
                            source.readString()!!,
                            source.readString())

            override fun newArray(size: Int): Array<Exceed?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.let {

            // The 1 marker must come before the nested object so the reader's when on readInt
            // takes the Song path; a 0 writes no body at all.
            when(song) {
                null->it.writeInt(0)
                else->{
                    it.writeInt(1)
                    song?.writeToParcel(it, flags)
                }
            }
            it.writeInt(serviceId)
            when(duration) {
                null->it.writeInt(0)
                else->{
                    it.writeInt(1)
                    duration?.writeToParcel(it, flags)
                }
            }
            it.writeInt(exceedType)
            it.writeLong(value)
            it.writeString(exceededTime)
            it.writeString(title)
        }
    }

}
