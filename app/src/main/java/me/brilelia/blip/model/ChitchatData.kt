/*
 * Carries one chitchat post (its ids, author, text, images, counters, the viewer's like and pin
 * states, timestamps and translation fields) and flattens it to and from an Android Parcel.
 * writeToParcel and CREATOR.createFromParcel must handle the same fields in exactly the same
 * order, because a Parcel holds values by position, not by name.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import kotlin.jvm.Transient

data class ChitchatData(
    var chitchatId: Long,
    var unitId: Long,
    var idHash: String?,
    var author: Profile?,
    var title: String,
    var content: String?,
    var images: ArrayList<Image>?,
    var viewCount: Int,
    var likeCount: Int,
    var commentCount: Int,
    var myLikeState: Int,
    var myPinState: Int,
    var regTime: String?,
    var regDate: Date?,
    @Transient var titleTranslate: String? = "",
    @Transient var contentTranslate: String? = "",
    var isTranslate: Boolean = false,
    var isTranslateSuccess: Boolean = false,
    var translateCode: String? = ""
) : ArchiveObject(), Parcelable {
    /**
     * Nullable nested objects are written as a 0/1 presence flag followed by the object's own
     * fields, so the reader can tell null apart from a value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeLong(chitchatId)
        writeLong(unitId)
        writeString(idHash)
        if (author == null) {
            writeInt(0)
        } else {
            writeInt(1)
            author!!.writeToParcel(this, flags)
        }
        writeString(title)
        writeString(content)

        // A non-null list is written as flag 1, then its size, then each image. For example, two
        // images give 1, 2, image A, image B, while a null list gives just 0.
        if (images == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(images!!.size)
            for (image in images!!) {
                image.writeToParcel(this, flags)
            }
        }
        writeInt(viewCount)
        writeInt(likeCount)
        writeInt(commentCount)
        writeInt(myLikeState)
        writeInt(myPinState)
        writeString(regTime)
        // The date goes in as a Java-serialized object, which allows null. The two translation
        // strings are marked transient, but they are still written here and read back.
        writeSerializable(regDate)
        writeString(titleTranslate)
        writeString(contentTranslate)
        writeInt(if (isTranslate) 1 else 0)
        writeInt(if (isTranslateSuccess) 1 else 0)
        writeString(translateCode)


    }

    companion object CREATOR : Parcelable.Creator<ChitchatData> {
        override fun createFromParcel(parcel: Parcel): ChitchatData {
            return with(parcel) {
                // Each read takes the next value, so the argument order here must match the
                // writes. title uses !!, so a null title in the parcel throws.
                ChitchatData(
                    chitchatId = readLong(),
                    unitId = readLong(),
                    idHash = readString(),
                    author = if (readInt() == 0) null else Profile.CREATOR.createFromParcel(this),
                    title = readString()!!,
                    content = readString(),
                    images = if (readInt() == 0) null else ArrayList<Image>().apply {
                        // readInt() runs once, when the range is built, so the stored size sets
                        // the loop count. Inside apply, this is the list, so this@with names the
                        // parcel.
                        for (index in 0 until readInt()) {
                            add(Image.CREATOR.createFromParcel(this@with))
                        }
                    },
                    viewCount = readInt(),
                    likeCount = readInt(),
                    commentCount = readInt(),
                    myLikeState = readInt(),
                    myPinState = readInt(),
                    regTime = readString(),
                    regDate = readSerializable() as Date?,
                    titleTranslate = readString(),
                    contentTranslate = readString(),
                    isTranslate = readInt() != 0,
                    isTranslateSuccess = readInt() != 0,
                    translateCode = readString()
                )
            }
        }

        override fun newArray(size: Int): Array<ChitchatData?> {
            return arrayOfNulls(size)
        }
    }
}
