/*
 * Holds a respondent count and a closed state, either of which may be null, and copies them
 * through a Parcel; writeToParcel and createFromParcel must handle the two fields in the same
 * order.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class TopicTalkResult (
    var totalRespondents: Int?,
    var isClosed: Boolean?
) : Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // A null count writes only 0; otherwise 1 and then the value, so a count of 5 becomes 1,
        // 5.
        when(totalRespondents){
            null-> parcel.writeInt(0)
            else->{
                parcel.writeInt(1)
                parcel.writeInt(totalRespondents!!)
            }
        }

        when(isClosed){
            null->parcel.writeInt(0)
            else->{
                parcel.writeInt(1)
                parcel.writeInt(if (isClosed!!) 1 else 0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TopicTalkResult> {
        override fun createFromParcel(parcel: Parcel): TopicTalkResult {

            var respond: Int? = 0
            var bool : Boolean? = null

            // each nullable value is preceded by a presence flag
            when(parcel.readInt()){
                0-> respond = null
                else-> respond = parcel.readInt()
            }

            // Any nonzero flag means a value follows, and that int is read back as true when it is
            // nonzero.
            when(parcel.readInt()){
                0->bool = null
                else->{bool = parcel.readInt() != 0}
            }

            return TopicTalkResult(respond, bool)
        }

        override fun newArray(size: Int): Array<TopicTalkResult?> {
            return arrayOfNulls(size)
        }
    }
}
