/*
 * Holds one comment, which may quote another comment through originalMessage, and passes it
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must stay
 * in exact step. Each nullable object field is preceded by a 1/0 presence flag, the image list
 * also writes its count after the flag, and booleans travel as ints. Nested Profile, GrillImage,
 * GrillOpenGraph and quoted GrillComment values are written and read by their own parcel methods,
 * so a chain of quotes is handled recursively.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class GrillComment(
    var id: Long,
    var author: Profile?,

    var message: String?,

    var images: ArrayList<GrillImage>?,

    var originalMessage: GrillComment?, // 원본 메시지

    var regTime: String,
    var regTimeFormat: String,
    var openGraph: GrillOpenGraph?,

    var regDate: Date?,
    var regTimeUnit: String,
    var regTimeDayUnit: String,
    var regTimeDay: String,
    var isDelete: Boolean?,

    var isLottie: Boolean,
    var isOriginalMessage: Boolean = false,
    var isImage: Boolean = false
) : Parcelable {

    /**
     * The write order here is the read order in createFromParcel. Adding, removing or reordering a
     * write without the same change there shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        author?.run {
            parcel.writeInt(1)
            writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeString(message)
        // A list of two images is written as 1, 2, then each image in order. A null list writes
        // only 0, while an empty list writes 1 then 0.
        images?.run {
            parcel.writeInt(1)
            parcel.writeInt(size)
            forEach { it.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
        originalMessage?.run {
            parcel.writeInt(1)
            writeToParcel(parcel, flags)
        }?: parcel.writeInt(0)
        parcel.writeString(regTime)
        parcel.writeString(regTimeFormat)
        openGraph?.run {
            parcel.writeInt(1)
            writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)


        // writeSerializable accepts null, so regDate needs no separate presence flag.
        parcel.writeSerializable(regDate)
        parcel.writeString(regTimeUnit)
        parcel.writeString(regTimeDayUnit)
        parcel.writeString(regTimeDay)
        // A nullable Boolean uses up to two ints: 1,1 for true, 1,0 for false, and a single 0 for
        // null.
        isDelete?.run {
            parcel.writeInt(1)
            val isDeleteInt = if (isDelete!!) 1 else 0
            parcel.writeInt(isDeleteInt)
        }?: parcel.writeInt(0)
        val isLottieInt = if (isLottie) 1 else 0
        parcel.writeInt(isLottieInt)
        val isOriginalMessageInt = if (isOriginalMessage) 1 else 0
        parcel.writeInt(isOriginalMessageInt)
        val isImageInt = if (isImage) 1 else 0
        parcel.writeInt(isImageInt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GrillComment> {
        override fun createFromParcel(parcel: Parcel): GrillComment {
            // Named arguments are evaluated in the order they appear, which keeps each read
            // aligned with its write in writeToParcel.
            return GrillComment(
                id = parcel.readLong(),
                author = parcel.run {
                    if (readInt() == 0)
                        null
                    else
                        Profile.createFromParcel(parcel)
                },
                message = parcel.readString(),
                images = parcel.run {
                    if (readInt() == 0)
                        null
                    else {
                        // The count is read before the list is created, so the list is sized once
                        // and filled at indices 0 to size-1.
                        val arrayListSize = readInt()
                        ArrayList<GrillImage>(arrayListSize).apply {
                            repeat(arrayListSize) { index ->
                                add(
                                    index,
                                    GrillImage.createFromParcel(parcel)
                                )
                            }
                        }
                    }
                },
                originalMessage = parcel.run {
                    // A quoted comment is read by this same creator, which consumes its whole
                    // nested block before regTime is read.
                    if (readInt() == 0)
                        null
                    else
                        GrillComment.createFromParcel(parcel)
                },
                regTime = parcel.readString()!!,
                regTimeFormat = parcel.readString()!!,
                openGraph = parcel.run {
                    if (readInt() == 0)
                        null
                    else
                        GrillOpenGraph.createFromParcel(parcel)
                },
                regDate = parcel.readSerializable() as Date?,
                regTimeUnit = parcel.readString()!!,
                regTimeDayUnit = parcel.readString()!!,
                regTimeDay = parcel.readString()!!,
                isDelete = parcel.run {
                    if (readInt() == 0)
                        null
                    else {
                        readInt() != 0
                    }
                },
                isLottie = parcel.readInt() != 0,
                isOriginalMessage = parcel.readInt() != 0,
                isImage = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<GrillComment?> {
            return arrayOfNulls(size)
        }

    }
}
