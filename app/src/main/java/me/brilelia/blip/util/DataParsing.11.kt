package me.brilelia.blip.util

import com.google.gson.Gson
import com.orhanobut.hawk.Hawk
import java.util.Date
import me.brilelia.blip.model.ChitchatData
import me.brilelia.blip.model.CompactImage
import me.brilelia.blip.model.CompactMember
import me.brilelia.blip.model.CompactSchedule
import me.brilelia.blip.model.FanLogChallenge
import me.brilelia.blip.model.FanLogChallengeHistory
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogMetadata
import me.brilelia.blip.model.FanLogWriteReq
import me.brilelia.blip.model.Image
import me.brilelia.blip.model.Member
import me.brilelia.blip.model.Names
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicObject
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TriviaData

// Functions that copy translation and image state from one data object to another,
// and that build, convert and sort schedule, fan log and profile data.
fun getTopicOriginalData(beforeData: TopicObject, afterData: TopicObject, dataType: Int) {
    // dataType must match the runtime class of both arguments, or the cast throws. Any other
    // dataType copies nothing.
    when (dataType) {
        21 -> {
            val beforeData = beforeData as TopicTalk
            val afterData = afterData as TopicTalk
            val images = beforeData.images ?: ArrayList()
            val afterImages = afterData.images ?: ArrayList()
            // Only the first image's isSize is carried over, and only when both lists have at
            // least one image.
            if (images.size > 0 && afterImages.size > 0) {
                images[0].isSize?.let {
                    afterImages[0].isSize = it
                }
            }
            afterData.isTranslate = beforeData.isTranslate
            afterData.isTranslateSuccess = beforeData.isTranslateSuccess
            // The flags are always copied, but the code and title are copied only when non-null,
            // so a null source never erases a value already in afterData.
            beforeData.translateCode?.let { afterData.translateCode = it }
            beforeData.titleTranslate?.let { afterData.titleTranslate = it }
        }
        20 -> {
            val beforeData = beforeData as TopicPoll
            val afterData = afterData as TopicPoll
            afterData.isTranslate = beforeData.isTranslate
            afterData.isTranslateSuccess = beforeData.isTranslateSuccess
            beforeData.translateCode?.let { afterData.translateCode = it }
            beforeData.titleTranslate?.let { afterData.titleTranslate = it }
        }
        10 -> {
            val beforeData = beforeData as TopicAOrB
            val afterData = afterData as TopicAOrB
            beforeData.aOptionImage?.let { item ->
                item.isSize?.let {
                    (afterData.aOptionImage)?.isSize = it
                }
            }
            beforeData.bOptionImage?.let { item ->
                item.isSize?.let {
                    (afterData.bOptionImage)?.isSize = it
                }
            }
            afterData.isTranslate = beforeData.isTranslate
            afterData.isTranslateSuccess = beforeData.isTranslateSuccess
            beforeData.translateCode?.let { afterData.translateCode = it }
            beforeData.titleTranslate?.let { afterData.titleTranslate = it }
        }
    }
}
fun getChitchatOriginalData(beforeData: ChitchatData, afterData: ChitchatData) {
    val images = beforeData.images ?: ArrayList()
    val afterImages = afterData.images ?: ArrayList()
    if (images.size > 0 && afterImages.size > 0) {
        images[0].isSize?.let {
            afterImages[0].isSize = it
        }
    }
    afterData.isTranslate = beforeData.isTranslate
    afterData.isTranslateSuccess = beforeData.isTranslateSuccess
    beforeData.translateCode?.let { afterData.translateCode = it }
    beforeData.titleTranslate?.let { afterData.titleTranslate = it }
}
fun getTriviaOriginalData(beforeData: TriviaData, afterData: TriviaData) {
    afterData.isTranslate = beforeData.isTranslate
    afterData.isTranslateSuccess = beforeData.isTranslateSuccess
    beforeData.translateCode?.let { afterData.translateCode = it }
    beforeData.messageTranslate?.let { afterData.messageTranslate = it }
}
fun getFanLogOriginalData(beforeData: FanLogData, afterData: FanLogData) {
    afterData.isTranslate = beforeData.isTranslate
    afterData.isTranslateSuccess = beforeData.isTranslateSuccess
    beforeData.translateCode?.let { afterData.translateCode = it }
    beforeData.contentsTranslate?.let { afterData.contentsTranslate = it }
    // A null or empty source list sets afterData.followList to null, never to an empty list.
    if(beforeData.followList?.size ?: 0 > 0) afterData.followList = beforeData.followList else afterData.followList = null
    afterData.isCoverFanLog = beforeData.isCoverFanLog
}
fun setFanLogMetadataScheduleData(
    scheduleData: ScheduleData,
    coverPosition: Int,
    req: FanLogWriteReq,
    coverDate: String? = null,
    challengeProgress: Int? = 0,
    challengeId: Int? = 0,
    challengeRound: Int? = 0
): FanLogMetadata {
    val tempMembers = ArrayList<CompactMember>()
    scheduleData.members.forEach {
        val tempNames = ArrayList<Names>()
        it.names?.forEach { item -> tempNames.add(item) }
        val tempImage = CompactImage()
        // A member without an image still gets an empty CompactImage, never null.
        it.image?.let { img ->
            tempImage.path = img.path
            tempImage.fileId = img.fileId
            tempImage.size = img.size
            tempImage.isAnimatable = img.isAnimatable
        }
        tempMembers.add(CompactMember(
            artistId = it.artistId,
            name = it.name,
            image = tempImage,
            names = tempNames
        ))
    }

    val schedule = CompactSchedule(
        scheduleId = scheduleData.scheduleId,
        typeId = scheduleData.typeId,
        title = scheduleData.title,
        message = scheduleData.message,
        isAllday = scheduleData.isAllday,
        isEndTimeHidden = scheduleData.isEndTimeHidden,
        startTime = scheduleData.startTime,
        endTime = scheduleData.endTime,
        members = tempMembers,
        extField = scheduleData.extField
    )
    
    val metadata = FanLogMetadata(schedule, coverPosition, coverDate, challengeProgress, challengeId, challengeRound)
    
    // The metadata is serialized here, so later changes to the returned object do not reach
    // req.metadata.
    req.metadata = Gson().toJson(metadata)
    req.scheduleId = scheduleData.scheduleId
    
    return metadata
}

fun getCompactScheduleData(schedule: CompactSchedule): ScheduleData {
    val startTime: Date
    val endTime: Date

    if (schedule.isAllday) {
        startTime = parseKorea(schedule.startTime)
        endTime = parseKorea(schedule.endTime)
    } else {
        startTime = parseUTC(schedule.startTime)
        endTime = parseUTC(schedule.endTime)
    }

    // Any typeId missing from the known tag ids falls back to 6.
    val typeId = if (getScheduleTagId().contains(schedule.typeId)) schedule.typeId else 6
    val startAndEndTime = getScheduleStartEndTime(startTime, endTime, schedule.isAllday, schedule.isEndTimeHidden).startAndEndTime
    var members = ""
    schedule.members?.forEach {
        members += getCompactMemberNameByLanguage(it, language) + ", "
    }
    if (members.isNotEmpty()) {
        // Trims the trailing ", " separator, so "A, B, " becomes "A, B". With no members the
        // string stays empty.
        members = members.substring(0, members.length - 2)
    }

    val tempMembers = ArrayList<Member>()
    schedule.members?.forEach {
        val tempNames = ArrayList<Names>()
        it.names?.forEach { item -> tempNames.add(item) }
        val tempImage = Image()
        it.image?.let { img ->
            tempImage.path = if (img.path?.isNotEmpty() == true) img.path else null
            tempImage.fileId = img.fileId
            // A size with zero entries becomes null. A null size also stays null, because null !=
            // 0 holds.
            tempImage.size = if (img.size?.size != 0) img.size else null
            tempImage.isAnimatable = img.isAnimatable
        }
        tempMembers.add(Member(
            artistId = it.artistId,
            name = it.name,
            image = tempImage,
            names = tempNames
        ))
    }

    return ScheduleData(
        scheduleId = schedule.scheduleId,
        typeId = typeId,
        title = schedule.title,
        message = schedule.message,
        isAllday = schedule.isAllday,
        isEndTimeHidden = schedule.isEndTimeHidden,
        startTime = schedule.startTime,
        endTime = schedule.endTime,
        dDay = startAndEndTime,
        observationStartTime = startTime,
        observationEndTime = endTime,
        members = tempMembers,
        memberNames = members,
        extField = schedule.extField,
        locationUrl = "",
        publicStatus = 0
    )
}

fun getRecommendFollowParsing(dataList: ArrayList<Profile>) {
    val iterator = dataList.iterator()
    var i = 0
    val loginProfile = hawkProfile()
    // Removal goes through the iterator so the list can be changed in place while it is walked.
    while (iterator.hasNext()) {
        val profile = iterator.next()
        // Drops the signed-in user's own profile and blocked profiles. After three profiles are
        // kept, every later one is removed, so at most the first three eligible entries remain.
        if (profile.userId == loginProfile.userId || (profile.isBlocked == true) || i == 3) {
            iterator.remove()
        }
        else {
            i++
        }
    }
}

fun getFanLogChallengeParsing(dataList: ArrayList<FanLogChallenge>, unitId: Int) {
    val iterator = dataList.iterator()
    while (iterator.hasNext()) {
        iterator.next()
    }

    val fanLogChallengeHistoryList = Hawk.get("fanLogChallengeHistoryList$unitId${hawkProfile().userId}", ArrayList<FanLogChallengeHistory>())

    dataList.forEach { item ->
        item.status = 1
        fanLogChallengeHistoryList.find { it.id == item.id }
    }

    // Orders by status rank: status 2 first, then 3, then 1, then any other value. sortWith is
    // stable, so equal ranks keep their incoming order.
    dataList.sortWith(object : Comparator<FanLogChallenge> {
        override fun compare(prev: FanLogChallenge, next: FanLogChallenge): Int {
            val prevStatusValue = when (prev.status) {
                1 -> 3
                2 -> 1
                3 -> 2
                else -> 4
            }
            val nextStatusValue = when (next.status) {
                1 -> 3
                2 -> 1
                3 -> 2
                else -> 4
            }
            return when {
                prevStatusValue < nextStatusValue -> -1
                prevStatusValue > nextStatusValue -> 1
                else -> 0 // equal values
            }
        }
    })
}
/**
 * Counts set bits by clearing the lowest one per pass: 13 (1101) becomes 1100, then 1000, then 0,
 * giving 3. Zero and negative values skip the loop and return 0.
 */
fun getCountBits(number: Long): Int {
    var count = 0
    var i = number
    while (i > 0) {
        i = i and (i - 1)
        count++
    }
    return count
}
