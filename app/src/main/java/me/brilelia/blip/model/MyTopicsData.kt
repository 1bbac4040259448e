/*
 * Holds a topic count and a list of topics, read by Gson from either a "topics" or a "contents"
 * key and passed between Android components as a Parcelable. The Parcel constructor must read in
 * exactly the order writeToParcel writes: a presence flag and the count, then the list size and
 * each TopicsData in turn.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MyTopicsData(
    var topicCount : Int?,
    @SerializedName(value = "topics", alternate = ["contents"])
    var topics : ArrayList<TopicsData>) : Parcelable {
    /**
     * A 0 flag means topicCount was null, otherwise the next int is the count; for example [1, 5,
     * 2, ...] gives count 5 followed by two topics.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() ==0) null else parcel.readInt(),
        mutableListOf<TopicsData>().apply { val size = parcel.readInt()
            repeat(size) { add(TopicsData.createFromParcel(parcel)) } } as ArrayList<TopicsData>) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // presence flag first, then the value
        val count = topicCount
        if (count == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(count)
        }
        // The size goes first so the constructor knows how many TopicsData to read back; an empty
        // list writes just 0.
        parcel.writeInt(topics.size)
        topics.forEach { it.writeToParcel(parcel,flags) }
    }

    override fun describeContents(): Int {
        return 0;
    }

    companion object CREATOR : Parcelable.Creator<MyTopicsData> {
        override fun createFromParcel(parcel: Parcel): MyTopicsData {
            return MyTopicsData(parcel);
        }

        override fun newArray(size: Int): Array<MyTopicsData?> {
            return arrayOfNulls(size)
        }
    }
}
