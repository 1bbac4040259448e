/*
 * Holds one quest record parsed by Gson from the JSON keys named in @SerializedName, and passes it
 * between Android components through a hand-written Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order, and each nullable Int or
 * nested object is preceded by a 0/1 presence flag. getQuestType folds the id, the type string,
 * the link and the separate photoCollection into one Int code, which the questType property
 * exposes.
 */
package me.brilelia.blip.model.playbook

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import me.brilelia.blip.model.FanLogChallenge
import me.brilelia.blip.model.Image

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and keys missing
 * from the JSON keep these defaults. The "totalCount" key lands in maxCount, and
 * completePlanetLevel has no annotation, so Gson matches it by its field name.
 */
data class Quest(
    @SerializedName("questId") var questId: Int = -1,
    @SerializedName("userQuestId") var userQuestId: Int = -1,
    @SerializedName("link") var link: String? = "",
    @SerializedName("name") var name: String = "",
    @SerializedName("description") var description: String = "",
    @SerializedName("count") var count: Int = -1,
    @SerializedName("level") var level: Int = -1,
    @SerializedName("point") var point: Int = 0,
    @SerializedName("superblipPoint") var superblipPoint: Int = 0,
    @SerializedName("star") var star: Int = 0,
    @SerializedName("superblipStar") var superblipStar: Int = 0,
    @SerializedName("minPoint") var minPoint: Int = -1,
    @SerializedName("maxPoint") var maxPoint: Int = -1,
    @SerializedName("state") var state: Int = -1,
    @SerializedName("weight") var weight: Int = -1,
    @SerializedName("totalCount") var maxCount: Int = -1,
    @SerializedName("leftCount") var leftCount: Int? = null,
    @SerializedName("endTime") var endTime: String? = null,
    @SerializedName("photoCard") var photoCard: Int? = 0,
    @SerializedName("iconType") var iconType: String = QUEST_REWARD_TYPE_BLING,
    @SerializedName("type") var type: String = "",
    @SerializedName("photoCardPath") var photoCardPath: String? = null,
    var completePlanetLevel: PlanetLevel? = null,
    @SerializedName("categoryId") var categoryId: Int = -1,
    // fan log additional info
    @SerializedName("challenge") var challenge: FanLogChallenge? = null,
    @SerializedName("imageFileId") var imageFileId: String? = null,
    @SerializedName("image") var image: Image? = null
) : Parcelable {
    // Declared outside the constructor, so it takes no part in equals, hashCode, copy or the
    // parcel. A Quest read back from a parcel always has it null, which can change what
    // getQuestType returns.
    var photoCollection: PhotoCard? = null

    companion object {
        /**
         * These codes share one Int space with the QUEST_TYPE_* Int codes and QUEST_ID_OFFER_WALL,
         * because getQuestType returns any of them.
         */
        const val TYPE_PHOTO_CARD = 1013           // photo card collection
        const val TYPE_EMPTY_SPACE = 1014           // blank space

        /**
         * getQuestType returns Int.MAX_VALUE for offer-wall quests, so this code cannot collide
         * with the small Int codes.
         */
        const val QUEST_ID_OFFER_WALL: Int = Int.MAX_VALUE


        /**
         * Status codes 0 to 4. Nothing in this class reads them, including the state field.
         */
        const val QUEST_NOT_SUCCESS = 0
        const val QUEST_SUCCESS = 1
        const val QUEST_AND_REWARD_SUCCESS = 2
        const val QUEST_LOCKED = 3
        const val QUEST_NOT_START = 4

        /**
         * Int codes returned by getQuestType. It never returns 105.
         */
        const val QUEST_TYPE_WEB = 102
        const val QUEST_TYPE_NATIVE = 103
        const val QUEST_TYPE_AD = 104
        const val QUEST_TYPE_CHALLENGE_WRITE: Int = 105

        /**
         * String values matched against the type field. Of these, getQuestType tests only the
         * offer-wall value, the advertise value and the two web-form values.
         */
        const val QUEST_TYPE_IN_APP_DEEPLINK = "normal"

        const val QUEST_TYPE_OFFER_WALL = "offerwall"
        const val QUEST_TYPE_ADVERTISE = "advertise"

        const val QUEST_TYPE_TYPEFORM = "poll"
        const val QUEST_TYPE_POLL = "typeform"

        /**
         * Values for iconType, which defaults to the bling value.
         */
        const val QUEST_REWARD_TYPE_BLING = "bling"
        const val QUEST_REWARD_TYPE_STAR = "star"
        const val QUEST_REWARD_TYPE_PHOTO_CARD = "photoCard"

        @JvmField
        val CREATOR = object : Parcelable.Creator<Quest> {
            // Reads the fields in exactly the order writeToParcel wrote them. Each run block reads
            // the 0/1 flag first, so a flag of 0 yields null and consumes nothing more. The !!
            // reads match fields that are non-null on the writing side, and the nested
            // PlanetLevel, FanLogChallenge and Image are rebuilt through their own creators.
            override fun createFromParcel(parcel: Parcel) = Quest(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.run { if (readInt() == 0) null else readInt() },
                parcel.readString(),
                parcel.run { if (readInt() == 0) null else readInt() },
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.run { if (readInt() == 0) null else PlanetLevel.CREATOR.createFromParcel(this) },
                parcel.readInt(),
                parcel.run { if (readInt() == 0) null else parcelableCreator<FanLogChallenge>().createFromParcel(this) },
                parcel.readString(),
                parcel.run { if (readInt() == 0) null else Image.CREATOR.createFromParcel(this) }
            )

            override fun newArray(size: Int): Array<Quest?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    // Compares every constructor field one by one, as a generated data-class equals would.
    // photoCollection is left out, so two quests that differ only there are equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Quest) return false

        if (questId != other.questId) return false
        if (userQuestId != other.userQuestId) return false
        if (link != other.link) return false
        if (name != other.name) return false
        if (description != other.description) return false
        if (count != other.count) return false
        if (level != other.level) return false
        if (point != other.point) return false
        if (superblipPoint != other.superblipPoint) return false
        if (star != other.star) return false
        if (superblipStar != other.superblipStar) return false
        if (minPoint != other.minPoint) return false
        if (maxPoint != other.maxPoint) return false
        if (state != other.state) return false
        if (weight != other.weight) return false
        if (maxCount != other.maxCount) return false
        if (leftCount != other.leftCount) return false
        if (endTime != other.endTime) return false
        if (photoCard != other.photoCard) return false
        if (iconType != other.iconType) return false
        if (type != other.type) return false
        if (photoCardPath != other.photoCardPath) return false
        if (completePlanetLevel != other.completePlanetLevel) return false
        if (categoryId != other.categoryId) return false
        if (challenge != other.challenge) return false
        if (imageFileId != other.imageFileId) return false
        if (image != other.image) return false

        return true
    }

    // Folds the same fields that equals uses with a multiplier of 31, and each null adds 0, so
    // equal quests always hash alike. Int overflow simply wraps, which does not affect hashing.
    override fun hashCode(): Int {
        var result = questId
        result = 31 * result + userQuestId
        result = 31 * result + (link?.hashCode() ?: 0)
        result = 31 * result + name.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + count
        result = 31 * result + level
        result = 31 * result + point
        result = 31 * result + superblipPoint
        result = 31 * result + star
        result = 31 * result + superblipStar
        result = 31 * result + minPoint
        result = 31 * result + maxPoint
        result = 31 * result + state
        result = 31 * result + weight
        result = 31 * result + maxCount
        result = 31 * result + (leftCount ?: 0)
        result = 31 * result + (endTime?.hashCode() ?: 0)
        result = 31 * result + (photoCard ?: 0)
        result = 31 * result + iconType.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (photoCardPath?.hashCode() ?: 0)
        result = 31 * result + (completePlanetLevel?.hashCode() ?: 0)
        result = 31 * result + categoryId
        result = 31 * result + (challenge?.hashCode() ?: 0)
        result = 31 * result + (imageFileId?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        return result
    }

    // The order of these writes is the wire format. Adding or moving a field means changing
    // createFromParcel in step.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(questId)
        parcel.writeInt(userQuestId)
        parcel.writeString(link)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeInt(count)
        parcel.writeInt(level)
        parcel.writeInt(point)
        parcel.writeInt(superblipPoint)
        parcel.writeInt(star)
        parcel.writeInt(superblipStar)
        parcel.writeInt(minPoint)
        parcel.writeInt(maxPoint)
        parcel.writeInt(state)
        parcel.writeInt(weight)
        parcel.writeInt(maxCount)
        // A nullable Int is written as flag 0 alone when null, or as flag 1 followed by the value.
        // For example, leftCount 5 writes 1 then 5.
        parcel.run {
            if (leftCount == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(leftCount!!)
            }
        }
        parcel.writeString(endTime)
        parcel.run {
            if (photoCard == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(photoCard!!)
            }
        }
        parcel.writeString(iconType)
        parcel.writeString(type)
        parcel.writeString(photoCardPath)
        // Nested Parcelables use the same flag scheme, and the object's own writeToParcel writes
        // its body with the caller's flags.
        parcel.run {
            if (completePlanetLevel == null) writeInt(0)
            else {
                writeInt(1)
                completePlanetLevel!!.writeToParcel(this, flags)
            }
        }
        parcel.writeInt(categoryId)
        parcel.run {
            if (challenge == null) writeInt(0)
            else {
                writeInt(1)
                challenge!!.writeToParcel(this, flags)
            }
        }
        parcel.writeString(imageFileId)
        parcel.run {
            if (image == null) writeInt(0)
            else {
                writeInt(1)
                image!!.writeToParcel(this, flags)
            }
        }

    }

    // The first matching branch wins, so the order of the branches decides the overlapping cases.
    fun getQuestType(): Int {
        return when {
            // Id 1014 returns 1014 even when type is the offer-wall value or photoCollection is
            // set.
            questId == TYPE_EMPTY_SPACE -> questId
            type == QUEST_TYPE_OFFER_WALL -> QUEST_ID_OFFER_WALL
            // A quest with photoCollection set gets 1013 unless one of the two checks above
            // matched first.
            photoCollection != null -> TYPE_PHOTO_CARD
            // Advertise is tested before the link rule, so an advertise quest whose link contains
            // "inner" still gets 104. Otherwise a link such as ".../inner/..." or either web-form
            // type gives 102, and everything else, including a null or empty link, falls to 103.
            type == QUEST_TYPE_ADVERTISE -> QUEST_TYPE_AD
            (!link.isNullOrEmpty() && link!!.contains("inner")) || type == QUEST_TYPE_TYPEFORM || type == QUEST_TYPE_POLL -> QUEST_TYPE_WEB
            else -> QUEST_TYPE_NATIVE
        }
    }

    /** getQuestType() as the property the adapters read. */
    val questType: Int
        // A property named questType would get the JVM getter name getQuestType and clash with the
        // function above, so @JvmName renames the getter to questType.
        @JvmName("questType") get() = getQuestType()
}
