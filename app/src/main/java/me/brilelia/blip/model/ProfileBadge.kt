/*
 * Holds one badge entry that Gson fills from the JSON keys named in each annotation, and flattens
 * it into an Android Parcel for passing between components. A Parcel carries no field names, so
 * writeToParcel and createFromParcel must visit the fields in exactly the same order. A new field
 * needs its write and its read at the same position in both methods.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ProfileBadge(
    @SerializedName("badgeId")
    var badgeId : Int = 0,

    @SerializedName("name")
    var name: String = "",

    @SerializedName("description")
    var description: String = "",

    @SerializedName("namespace")
    var namespace: Int = 0,

    @SerializedName("level")
    var level: Int = 0,

    @SerializedName("minCount")
    var minCount: Int = 0,

    @SerializedName("maxCount")
    var maxCount: Int? = 0,

    @SerializedName("imageUrl")
    var imageUrl: String = "",

    @SerializedName("regTime")
    var regTime: String? = "",

    @SerializedName("leftCount")
    var leftCount: Int = 0,

    @SerializedName("currentCount")
    var currentCount: Int = 0,

    @SerializedName("hasNextLevel")
    var hasNextLevel: Boolean = true
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(badgeId)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeInt(namespace)
        parcel.writeInt(level)
        parcel.writeInt(minCount)
        // Nullable maxCount is stored as a presence flag plus value. Null writes a single 0. The
        // value 5 writes 1 and then 5, because the inner writeInt runs while the outer call's
        // argument is still being evaluated.
        parcel.writeInt(
            when(val countCheck = maxCount) {
            null -> 0
            else -> {
                parcel.writeInt(1)
                countCheck
            }
        })
        parcel.writeString(imageUrl)
        parcel.writeString(regTime)
        parcel.writeInt(leftCount)
        parcel.writeInt(currentCount)
        // Stored as 1 or 0; the reader treats any non-zero int as true.
        parcel.writeInt(if(hasNextLevel){1}else{0})
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProfileBadge> {
        override fun createFromParcel(parcel: Parcel): ProfileBadge {
            return ProfileBadge(
                badgeId = parcel.readInt(),
                name = parcel.readString()!!,
                description = parcel.readString()!!,
                namespace = parcel.readInt(),
                level = parcel.readInt(),
                minCount = parcel.readInt(),
                maxCount = when(parcel.readInt()){
                    // A 0 flag means no value follows, so only a non-zero flag triggers the second
                    // readInt.
                    0 -> null
                    else -> parcel.readInt()
                },
                imageUrl = parcel.readString()!!,
                regTime = parcel.readString(),
                leftCount = parcel.readInt(),
                currentCount = parcel.readInt(),
                hasNextLevel = with((parcel.readInt())){
                    when(this){
                        0 -> false
                        else -> true
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<ProfileBadge?> {
            return arrayOfNulls(size)
        }
    }
}
