/*
 * Holds one chat room's data, filled by Gson from the JSON keys in the annotations, and flattens
 * it into an Android Parcel and back. writeToParcel and the Parcel constructor must handle the
 * fields in exactly the same order. Lists go as a size followed by each item, the last message as
 * a 0/1 presence flag then its content, and the two booleans as ints.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import me.brilelia.blip.model.Chat.Chat
import me.brilelia.blip.model.Chat.UserChatCheckModel

/**
 * 채팅 방 정보 관련 클래스
 */

data class ChatRoom(

        @SerializedName("chatId")
        var chatId: Int = -1,

        @SerializedName("unitId")
        var unitId: Long = -1,

        //가입 시간
        @SerializedName("regTime")
        var regTime: String = "",

        // 채팅방에 현재 있는 유저 리스트
        @SerializedName("profiles")
        var profiles: ArrayList<Profile> = arrayListOf(),

        //읽지 않은 메세지 개수
        @SerializedName("unreadCount")
        var unreadCount: Int = 0,

        //채팅방 마지막 메세지
        @SerializedName("lastMessage")
        var lastMessage: Chat? = Chat(),

        //유저 체크 (내 메세지, 전체 대상 메세지, 특정 대상 메세지 등)
        @SerializedName("userChats")
        var userChats: ArrayList<UserChatCheckModel> = arrayListOf(),

        var isHasFailMessage: Boolean = false,
        var isUnread: Boolean = false

) : Parcelable {

    //Parcelable
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readLong(),
            parcel.readString()!!,
            ArrayList<Profile>().let {
                // The size written by writeToParcel tells how many Profile entries follow; reading
                // a different count would shift every later field.
                val size = parcel.readInt()

                repeat(size) { _ ->
                    it.add(Profile.CREATOR.createFromParcel(parcel))
                }
                it
            },
            parcel.readInt(),
            parcel.readInt().let {
                // A 0 flag means lastMessage was null when written, so no Chat data follows and
                // none is read.
                if (it == 0) {
                    null
                } else {
                    Chat.CREATOR.createFromParcel(parcel)
                }
            },
            ArrayList<UserChatCheckModel>().let {
                // Same size-then-items layout as profiles, here for UserChatCheckModel entries.
                val size = parcel.readInt()

                repeat(size) { _ ->
                    it.add(UserChatCheckModel.CREATOR.createFromParcel(parcel))
                }
                it
            },
            0 != parcel.readInt(),
            0 != parcel.readInt()
    )


    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(chatId)
            writeLong(unitId)
            writeString(regTime)
            writeInt(profiles.size)

            profiles.forEach {
                it.writeToParcel(this, flags)
            }

            writeInt(unreadCount)

            // Writes 1 before the Chat content, or 0 alone when there is no message, matching the
            // flag the constructor checks.
            lastMessage.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    it.writeToParcel(this, flags)
                }
            }

            writeInt(userChats.size)

            userChats.forEach {
                it.writeToParcel(this, flags)
            }

            // Booleans go as 1 or 0; the constructor turns any non-zero int back into true.
            writeInt(if (isHasFailMessage) 1 else 0)
            writeInt(if (isUnread) 1 else 0)
        }
    }

    /**
     * The companion object itself serves as the CREATOR that the Parcelable machinery looks up.
     */
    companion object CREATOR : Parcelable.Creator<ChatRoom> {
        override fun createFromParcel(parcel: Parcel): ChatRoom {
            return ChatRoom(parcel)
        }

        override fun newArray(size: Int): Array<ChatRoom?> {
            return arrayOfNulls(size)
        }
    }
}
