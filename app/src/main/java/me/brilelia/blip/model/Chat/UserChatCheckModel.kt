/*
 * Models a chat room entry that Gson fills from JSON and that can hold nested entries in
 * userChats, and makes it Parcelable so Android can pass it in a Parcel. writeToParcel writes the
 * six fields in a fixed order and recurses into each nested entry after the list size.
 * Creator.createFromParcel reads them back in the same order, so the two methods must change
 * together. The companion holds the CREATOR field that Android looks up and the state codes, and a
 * new object starts as STATUS_ROOM_REQUEST_ABLE.
 */
package me.brilelia.blip.model.Chat

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class UserChatCheckModel(
        @SerializedName(value = "chatId", alternate = ["id"]) var chatId: Int = 0,
        @SerializedName("unitId") var unitId: Int = 0,
        @SerializedName("regTime") var regTime: String = "",
        @SerializedName("state") var state: Int = STATUS_ROOM_REQUEST_ABLE,
        @SerializedName("userId") var userId: String = "",
        @SerializedName("userChats") var userChats: ArrayList<UserChatCheckModel> = arrayListOf()
): Parcelable {
        class Creator : Parcelable.Creator<UserChatCheckModel> {
                override fun createFromParcel(source: Parcel): UserChatCheckModel {
                        val chatId= source.readInt()
                        val unitId= source.readInt()
                        // The !! throws if the string read is null, while writeToParcel only ever
                        // writes the non-null regTime and userId.
                        val regTime= source.readString()!!
                        val state= source.readInt()
                        val userId= source.readString()!!
                        // For example, an entry with two nested chats writes 2 here, followed by
                        // two full entries, each with its own count.
                        val userChatsSize = source.readInt()
                        // nested chats are read recursively with the same creator
                        val userChats = ArrayList<UserChatCheckModel>(userChatsSize).apply {
                                repeat(userChatsSize){ add(CREATOR.createFromParcel(source)) }
                        }
                        return UserChatCheckModel(chatId, unitId, regTime, state, userId, userChats)
                }

                override fun newArray(size: Int): Array<UserChatCheckModel?> {
                        return arrayOfNulls(size)
                }
        }

        companion object {
                @JvmField val CREATOR: Parcelable.Creator<UserChatCheckModel> = Creator()
                const val STATUS_ROOM_LEAVE = 0
                const val STATUS_ROOM_ACTIVE = 1
                const val STATUS_ROOM_REQUEST = 2
                const val STATUS_ROOM_REQUEST_AGREE = 3
                const val STATUS_ROOM_DELETE = -1
                const val STATUS_ROOM_REQUEST_ABLE = 101
        }

        override fun describeContents(): Int {
                return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(chatId)
                dest.writeInt(unitId)
                dest.writeString(regTime)
                dest.writeInt(state)
                dest.writeString(userId)
                dest.writeInt(userChats.size)
                userChats.forEach { it.writeToParcel(dest, flags) }
        }
}
