/*
 * Holds one comment and moves it between Android components as a Parcelable, along with its author
 * and tagged user, counters, paging state, nested replies and translation state. writeToParcel
 * writes the fields in a fixed order, and Creator.createFromParcel reads them back in exactly that
 * order, so the two must always be changed together. Nullable ids and profiles are preceded by a
 * 0/1 presence int, and booleans are written as ints. Each reply list is written as its size,
 * followed by every reply written in the same way.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class Comments(
    var commentId: Long,
    var parentId: Long?,
    var author: Profile?,
    var taggedUser : Profile?,
    var message: String?,
    var isEdited : Boolean,
    var regTime: String,
    var regDate: Date?,
    var likeCount: Int,
    var childCount: Int,
    var myLikeState: Int,
    var isFirstCall : Boolean,
    var nextPath : String?,
    var commentList: ArrayList<Comments>,
    var commentIdList: ArrayList<Long>,
    var endPosition : Int,
    var isMoreVisible : Boolean,
    var isReport : Boolean,
    @Transient
    var messageTranslate : String? = "",
    var isTranslate: Boolean = false,
    var isTranslateSuccess: Boolean = false,
    var translateCode : String? = ""
) : Parcelable {

    class Creator : Parcelable.Creator<Comments> {
        override fun createFromParcel(parcel: Parcel): Comments {
            val commentId = parcel.readLong()
            // A presence int of 0 means no long follows; for example, a parentId of 42 is stored
            // as int 1 then long 42, while null is stored as int 0 alone.
            val parentId = if (parcel.readInt() == 0) null else parcel.readLong()
            val author = if (parcel.readInt() == 0) null else Profile.CREATOR.createFromParcel(parcel)
            val taggedUser = if (parcel.readInt() == 0) null else Profile.CREATOR.createFromParcel(parcel)
            val message = parcel.readString()
            val isEdited = parcel.readInt() != 0
            // The `!!` holds because regTime is a non-null String and so is never written as null.
            val regTime = parcel.readString()!!
            // writeSerializable accepts null, so a missing regDate comes back here as null through
            // the nullable cast.
            val regDate = parcel.readSerializable() as Date?
            val likeCount = parcel.readInt()
            val childCount = parcel.readInt()
            val myLikeState = parcel.readInt()
            val isFirstCall = parcel.readInt() != 0
            val nextPath = parcel.readString()
            // This count tells the loop how many replies to read; a count of zero leaves the list
            // empty.
            val commentListSize = parcel.readInt()
            val commentList = arrayListOf<Comments>()
            for (i in 0 until commentListSize) {
                // Replies are read recursively, so each nested comment consumes its own
                // sub-replies and id list before the next sibling starts.
                commentList.add(Comments.CREATOR.createFromParcel(parcel))
            }
            val commentIdListSize = parcel.readInt()
            val commentIdList = arrayListOf<Long>()
            for (i in 0 until commentIdListSize) {
                commentIdList.add(parcel.readLong())
            }
            val endPosition = parcel.readInt()
            val isMoreVisible = parcel.readInt() != 0
            val isReport = parcel.readInt() != 0
            val messageTranslate = parcel.readString()
            val isTranslate = parcel.readInt() != 0
            val isTranslateSuccess = parcel.readInt() != 0
            val translateCode = parcel.readString()
            return Comments(
                commentId, parentId, author, taggedUser, message, isEdited, regTime, regDate, likeCount, childCount,
                myLikeState, isFirstCall, nextPath, commentList, commentIdList, endPosition, isMoreVisible, isReport, messageTranslate,
                isTranslate, isTranslateSuccess, translateCode
            )
        }

        /**
         * Supplies the typed array that the framework needs when it unparcels arrays of comments.
         */
        override fun newArray(size: Int): Array<Comments?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Comments> = Creator()
    }
    override fun describeContents(): Int {
        // Returning 0 declares that no file descriptors are written into the parcel.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(commentId)
        // Nullable values are preceded by a 0/1 presence flag
        if (parentId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The `!!` is needed because a mutable property cannot be smart-cast after the null
            // check.
            parcel.writeLong(parentId!!)
        }
        if (author == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            author!!.writeToParcel(parcel, flags)
        }
        if (taggedUser == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            taggedUser!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(message)
        parcel.writeInt(if (isEdited) 1 else 0)
        parcel.writeString(regTime)
        parcel.writeSerializable(regDate)
        parcel.writeInt(likeCount)
        parcel.writeInt(childCount)
        parcel.writeInt(myLikeState)
        parcel.writeInt(if (isFirstCall) 1 else 0)
        parcel.writeString(nextPath)
        // The size goes first so that the reader knows how many recursively written replies
        // follow.
        parcel.writeInt(commentList.size)
        commentList.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(commentIdList.size)
        commentIdList.forEach {
            parcel.writeLong(it)
        }
        parcel.writeInt(endPosition)
        parcel.writeInt(if (isMoreVisible) 1 else 0)
        parcel.writeInt(if (isReport) 1 else 0)
        // The translation fields come last, matching the final four reads in createFromParcel.
        parcel.writeString(messageTranslate)
        parcel.writeInt(if (isTranslate) 1 else 0)
        parcel.writeInt(if (isTranslateSuccess) 1 else 0)
        parcel.writeString(translateCode)
    }

}
