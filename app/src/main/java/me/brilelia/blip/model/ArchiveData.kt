package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One pinned or listed content item: type is the namespace code (100 collection, 200 topic,
 * 300 radar, 400 schedule, 500 chitchat, 700 fan log, 800 trivia) and item the content itself.
 * The deserializers replace item with the concrete class that type names.
 */
data class ArchiveData(
    var type: Int = 0,
    var item: ArchiveObject = ArchiveObject()
) : Parcelable {

    /**
     * The item's own registration time, so lists of mixed content can be sorted by it.
     */
    val regTime: String
        get() = when (val it = item) {
            is CollectionsData -> it.regTime
            is FanLogData -> it.regTime ?: ""
            is RadarsData -> it.regTime ?: ""
            is ChitchatData -> it.regTime ?: ""
            is TriviaData -> it.regTime ?: ""
            is TopicsData -> when (val topic = it.item) {
                is TopicAOrB -> topic.regTime ?: ""
                is TopicPoll -> topic.regTime ?: ""
                else -> ""
            }
            else -> ""
        }

    override fun describeContents(): Int = 0

    /**
     * The item is written with its class name, so it reads back as the same subclass.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeParcelable(item, flags)
    }

    companion object CREATOR : Parcelable.Creator<ArchiveData> {
        override fun createFromParcel(parcel: Parcel): ArchiveData = ArchiveData(
            parcel.readInt(),
            parcel.readParcelable(ArchiveObject::class.java.classLoader) ?: ArchiveObject()
        )

        override fun newArray(size: Int): Array<ArchiveData?> = arrayOfNulls(size)
    }
}
