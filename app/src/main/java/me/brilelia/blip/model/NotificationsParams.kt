/*
 * Parcels a push's target as 33 nullable fields, each written with writeValue and read back with
 * readValue in the same order. The creator passes the values to the constructor by position, so
 * the write order, the read order and the constructor's parameter order must all match. A new
 * field has to be added at the same place in all three.
 */
package me.brilelia.blip.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Where a push leads: the unit and the content, user, page or URL its action opens. Only the
 * fields of the action's target are set.
 */
data class NotificationsParams(
    var unitId: Int? = null,
    var artistId: Int? = null,
    var userId: String? = null,
    var url: String? = null,
    var category: String? = null,
    var contentId: Long? = null,
    var collectionId: Long? = null,
    var topicId: Long? = null,
    var triviaId: Long? = null,
    var fanLogId: Long? = null,
    var chitchatId: Long? = null,
    var scheduleId: Long? = null,
    var noticeId: Long? = null,
    var threadId: Long? = null,
    var badgeType: Int? = null,
    var challengeId: Int? = null,
    var challengeDay: Int? = null,
    var questId: Int? = null,
    var dailyScheduleType: Int? = null,
    var keyword: String? = null,
    var keywordId: Long? = null,
    var keywordCount: Long? = null,
    var targetId: Int? = null,
    var focus: Int? = null,
    var isMobile: Boolean? = null,
    var ruleId: Long? = null,
    var siteId: Long? = null,
    var songId: Long? = null,
    var siteSongId: Long? = null,
    var chatId: Int? = null,
    var messageId: Int? = null,
    var message: String? = null,
    var sourceId: Long? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Every field goes through writeValue, which carries its own null marker.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(unitId)
        parcel.writeValue(artistId)
        parcel.writeValue(userId)
        parcel.writeValue(url)
        parcel.writeValue(category)
        // From contentId through threadId every field is Long?, matching the run of Long? casts in
        // the creator.
        parcel.writeValue(contentId)
        parcel.writeValue(collectionId)
        parcel.writeValue(topicId)
        parcel.writeValue(triviaId)
        parcel.writeValue(fanLogId)
        parcel.writeValue(chitchatId)
        parcel.writeValue(scheduleId)
        parcel.writeValue(noticeId)
        parcel.writeValue(threadId)
        // From badgeType through dailyScheduleType the fields switch back to Int?, so their reads
        // use Int? casts.
        parcel.writeValue(badgeType)
        parcel.writeValue(challengeId)
        parcel.writeValue(challengeDay)
        parcel.writeValue(questId)
        parcel.writeValue(dailyScheduleType)
        // keyword is a String between the Int and Long runs, and keywordId and keywordCount follow
        // as Long.
        parcel.writeValue(keyword)
        parcel.writeValue(keywordId)
        parcel.writeValue(keywordCount)
        parcel.writeValue(targetId)
        parcel.writeValue(focus)
        // isMobile is the only Boolean, and its read casts to Boolean?.
        parcel.writeValue(isMobile)
        parcel.writeValue(ruleId)
        parcel.writeValue(siteId)
        parcel.writeValue(songId)
        parcel.writeValue(siteSongId)
        // chatId and messageId are Int, while ruleId through siteSongId before them and sourceId
        // after them are Long; a cast misplaced at this boundary would throw at runtime.
        parcel.writeValue(chatId)
        parcel.writeValue(messageId)
        parcel.writeValue(message)
        parcel.writeValue(sourceId)
    }

    companion object CREATOR : Parcelable.Creator<NotificationsParams> {
        override fun createFromParcel(parcel: Parcel): NotificationsParams {
            // readValue uses the type tag writeValue left, so each value returns as the boxed type
            // it was written with; the loader is consulted only for parcelable or serializable
            // values.
            val loader = NotificationsParams::class.java.classLoader
            // Each cast must match the declared type: a Long field carries a Long tag, so casting
            // it to Int? would throw ClassCastException. For example contentId 42L reads back as
            // Long 42, while a null reads back as null under any cast.
            return NotificationsParams(
                parcel.readValue(loader) as Int?,
                parcel.readValue(loader) as Int?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as Long?,
                parcel.readValue(loader) as Long?,
                parcel.readValue(loader) as Long?,
                parcel.readValue(loader) as Long?,
                parcel.readValue(loader) as Long?,
                parcel.readValue(loader) as Long?,
                parcel.readValue(loader) as Long?,
                parcel.readValue(loader) as Long?,
                parcel.readValue(loader) as Long?,
                parcel.readValue(loader) as Int?,
                parcel.readValue(loader) as Int?,
                parcel.readValue(loader) as Int?,
                parcel.readValue(loader) as Int?,
                parcel.readValue(loader) as Int?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as Long?,
                parcel.readValue(loader) as Long?,
                parcel.readValue(loader) as Int?,
                parcel.readValue(loader) as Int?,
                parcel.readValue(loader) as Boolean?,
                parcel.readValue(loader) as Long?,
                parcel.readValue(loader) as Long?,
                parcel.readValue(loader) as Long?,
                parcel.readValue(loader) as Long?,
                parcel.readValue(loader) as Int?,
                parcel.readValue(loader) as Int?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as Long?
            )
        }

        override fun newArray(size: Int): Array<NotificationsParams?> = arrayOfNulls(size)
    }
}
