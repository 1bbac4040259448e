/*
 * Models one chat message that Gson fills from JSON, that travels between Android components as a
 * Parcelable, and that a chat list shows. Gson fills the annotated fields and accepts alternate
 * keys for id and text. The other fields keep their defaults unless code sets them. writeToParcel
 * and Creator must keep the same field order, because values are read back by position.
 */
package me.brilelia.blip.model.Chat

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * The defaults give id and chatId -1, status CHAT_STATUS_SEND, type CHAT_TYPE_ME and viewType
 * CHAT_VIEW_TYPE_DEFAULT.
 */
data class Chat(
    @SerializedName(value = "id", alternate = ["messageId"])
    var id: Int = -1,
    var tmpId: String = "",
    @SerializedName("chatId")
    var chatId: Int = -1,
    @SerializedName("userId")
    var userId: String = "",
    var date: Date = Date(),
    @SerializedName("regTime")
    var regTime: String = "",
    @SerializedName(value = "text", alternate = ["message"])
    var msg: String = "",
    var unitId: Int = 0,
    var status: Int = CHAT_STATUS_SEND,
    var type: Int = CHAT_TYPE_ME,
    var viewType: Int = CHAT_VIEW_TYPE_DEFAULT,
    var isDateViewVisible: Boolean = false,
    var isLast: Boolean = false,
    @SerializedName("isRead")
    var isRead: Boolean = false
) : Parcelable {

    /**
     * Booleans are written as 1 or 0 ints, and the Creator turns them back into booleans with !=
     * 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(tmpId)
        parcel.writeInt(chatId)
        parcel.writeString(userId)
        parcel.writeSerializable(date)
        parcel.writeString(regTime)
        parcel.writeString(msg)
        parcel.writeInt(unitId)
        parcel.writeInt(status)
        parcel.writeInt(type)
        parcel.writeInt(viewType)
        parcel.writeInt(if (isDateViewVisible) 1 else 0)
        parcel.writeInt(if (isLast) 1 else 0)
        parcel.writeInt(if (isRead) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Parses regTime (server time) and shifts it by the Seoul offset; falls back to date when regTime is empty
    fun getTime(): Date {
        if(regTime.isEmpty())
            return this.date
        // The format has no time zone set, so parsing reads the text in the device's default zone.
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS")
        // Keeps the first 23 characters, which is exactly the length of the pattern's output; a
        // regTime shorter than that throws here.
        val tmpTime = regTime.substring(0, 23)
        val milTime = format.parse(tmpTime)!!
        var seoulTimeZone = TimeZone.getTimeZone("Asia/Seoul")
        val offset = seoulTimeZone.getOffset(milTime.time)
        // For example, 12:00:00.000 parsed on a UTC device gives 12:00 UTC, and adding Seoul's
        // offset of 32,400,000 ms gives 21:00 UTC.
        return Date(offset + milTime.time)
    }

    /** getTime() as the property the chat list reads. */
    val time: Date
        /**
         * JvmName prevents a JVM signature clash, because this getter would otherwise also compile
         * to getTime().
         */
        @JvmName("time") get() = getTime()

    class Creator : Parcelable.Creator<Chat> {
        override fun createFromParcel(parcel: Parcel): Chat {
            // Arguments follow the constructor's positional order, which matches writeToParcel;
            // each !! throws if a null string was read.
            return Chat(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readSerializable() as Date,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Chat?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        const val CHAT_STATUS_PENDING = 10
        const val CHAT_STATUS_SEND = 20
        const val CHAT_STATUS_READ = 30
        const val CHAT_STATUS_FAIL = 40

        const val CHAT_TYPE_ME = 100
        const val CHAT_TYPE = 120
        const val CHAT_DATE = 140

        const val CHAT_VIEW_TYPE_DEFAULT = 200
        const val CHAT_VIEW_TYPE_BUNDLE_FIRST = 220
        const val CHAT_VIEW_TYPE_BUNDLE_MIDDLE = 240
        const val CHAT_VIEW_TYPE_BUNDLE_LAST = 260

        @JvmField
        val CREATOR: Parcelable.Creator<Chat> = Creator()
    }

}
