/*
 * Holds a user's profile and flattens it into an Android Parcel so it can be passed between
 * components. writeToParcel emits the fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR.createFromParcel, reads them back in that same order, so the two must always
 * change together. Nullable non-String fields are preceded by an int flag (0 for null, 1 for
 * present). Strings go through writeString and readString, which carry null themselves.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

data class Profile(
        var userId: String,
        var nickname: String? = "",
        var image: Image? = null,
        var isOfficial: Boolean? = false,
        var isBlocked: Boolean? = false,
        var followingTime: String? = null,
        var isUserFollowing: Boolean? = false,
        var backgroundImage: Image? = null,
        var introduction: String? = "",
        var frameId: Int? = 0,
        var zodiacCount: Int = 0,
        var isSubscriptionUser: Boolean = false,
        var verified: Boolean = false,
        var isArtistFollowing: Boolean = false,
        var isDeleted: Boolean = false,
        var isUserFollower: Boolean = false,
        var firstArtistId: Int? = null,
        var secondArtistId: Int? = null,
        var stanningDate: String? = null,
        var stanningAlbum: String? = null,
        var isPublic: Boolean = false,
        var hasPointBonus: Boolean = false
) : Parcelable {
    /**
     * Reads each value in exactly the order writeToParcel wrote it, and any mismatch shifts every
     * later read. Each readInt() == 0 test consumes the presence flag. For example, isOfficial
     * written as 1,1 yields true, while a lone 0 yields null without reading a second int. userId
     * is read with !!, so a parcel holding a null string there throws.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString(),
            if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt() != 0) {
    }

    // Nickname prefixed with a left-to-right mark
    fun getNicknameLtr() = "\u200E" + nickname

    /** getNicknameLtr() as the property most callers read. */
    val nicknameLtr: String
        /**
         * The JvmName keeps this getter from clashing on the JVM with getNicknameLtr(), which has
         * the same signature; Java callers see it as nicknameLtr(). A null nickname yields the
         * mark followed by the text "null".
         */
        @JvmName("nicknameLtr") get() = getNicknameLtr()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(nickname)
        if (image == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Image writes its own fields inline, so the constructor must read them with
            // Image.CREATOR right after the flag.
            image!!.writeToParcel(parcel, flags)
        }
        if (isOfficial == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isOfficial!!) 1 else 0)
        }
        if (isBlocked == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isBlocked!!) 1 else 0)
        }
        parcel.writeString(followingTime)
        if (isUserFollowing == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isUserFollowing!!) 1 else 0)
        }
        if (backgroundImage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            backgroundImage!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(introduction)
        if (frameId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(frameId!!)
        }
        // Non-nullable values are written with no flag, and Booleans become 1 or 0.
        parcel.writeInt(zodiacCount)
        parcel.writeInt(if (isSubscriptionUser) 1 else 0)
        parcel.writeInt(if (verified) 1 else 0)
        parcel.writeInt(if (isArtistFollowing) 1 else 0)
        parcel.writeInt(if (isDeleted) 1 else 0)
        parcel.writeInt(if (isUserFollower) 1 else 0)
        if (firstArtistId == null) {
            parcel.writeInt(0)
        }
        else {
            parcel.writeInt(1)
            parcel.writeInt(firstArtistId!!)
        }
        if (secondArtistId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(secondArtistId!!)
        }
        parcel.writeString(stanningDate)
        parcel.writeString(stanningAlbum)
        parcel.writeInt(if (isPublic) 1 else 0)
        parcel.writeInt(if (hasPointBonus) 1 else 0)
    }

    /**
     * Returning 0 tells Android the parcel carries no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Android finds it as the static field it requires when unparceling a
     * Profile.
     */
    companion object CREATOR : Parcelable.Creator<Profile> {
        override fun createFromParcel(parcel: Parcel): Profile {
            return Profile(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, for Parcel code that reads
         * arrays of Profile.
         */
        override fun newArray(size: Int): Array<Profile?> {
            return arrayOfNulls(size)
        }
    }
}
