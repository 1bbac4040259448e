package me.brilelia.blip.util

import com.google.gson.GsonBuilder
import com.orhanobut.hawk.Hawk
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import me.brilelia.blip.model.ContentMediaImage
import me.brilelia.blip.model.DataById
import me.brilelia.blip.model.ImageMetadata
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.ScheduleImageMetadata
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicPollAndResult
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TopicsData

fun getNoticesParsing(dataList: ArrayList<NoticesData>, noticeIdList: ArrayList<Long>): DataById<NoticesData> {
    val insertNoticeIdList = arrayListOf<Long>()
    // The iterator's remove() drops entries while looping without a
    // ConcurrentModificationException. dataList is pruned in place.
    val it: MutableIterator<NoticesData> = dataList.iterator()
    while (it.hasNext()) {
        val next = it.next()

        // Notices whose id is already in noticeIdList are dropped as duplicates. Only new ids are
        // returned alongside the pruned list.
        if (noticeIdList.contains(next.id)) {
            it.remove()
        } else {
            insertNoticeIdList.add(next.id)
            getNoticeParsing(next)
        }
    }

    return DataById(dataList, insertNoticeIdList)
}

fun getNoticeParsing(data: NoticesData) {
    // Parse the raw regTime into regDate before replacing regTime with its display form, since
    // reversing these would parse the formatted text.
    data.regDate = parseUTC(data.regTime)
    data.regTime = getYearMonthDayDateConvert(data.regTime)
    // 이미지 메타데이터
    var imageIndex = 0
    data.contents?.forEach {
        when (it.type) {
            "I" -> {
                val image = (it.item as ContentMediaImage)
                // Image metadata is parsed only from a non-empty extMetadata. imageMetadata is
                // derived only when a size is also present.
                if (image.image.extMetadata?.isNotEmpty() == true) {
                    val scheduleImageMetadata = GsonBuilder().create().fromJson(image.image.extMetadata, ScheduleImageMetadata::class.java)
                    image.image.scheduleImageMetadata = scheduleImageMetadata

                    image.image.size?.let { size ->
                        image.image.imageMetadata = getImageMetadata(size, scheduleImageMetadata)
                    }
                }
                it.imagePosition = imageIndex
                imageIndex++
            }
            "V" -> {
                it.imagePosition = imageIndex
                imageIndex++
            }
        }
    }
}

fun getTopicsParsing(dataList: ArrayList<TopicsData>, topicIdList: ArrayList<Long>): DataById<TopicsData> {
    val insertTopicIdList = arrayListOf<Long>()
    // Topics the current user hid are stored per user id, and an empty list is used when none are
    // stored.
    val hiddenTimelineList = Hawk.get("topicRemove_${hawkProfile().userId}", arrayListOf<Long>())
    val it: MutableIterator<TopicsData> = dataList.iterator()
    while (it.hasNext()) {
        val next = it.next()
        var insertTopicId = 0L
        var isBlocked = false
        when(next.type){
            10 -> {
                val item = next.item as TopicAOrB
                insertTopicId = item.topicId
                isBlocked = item.author?.isBlocked ?: false
            }
            20 -> {
                val item = next.item as TopicPoll
                insertTopicId = item.topicId
                isBlocked = item.author?.isBlocked ?: false
            }
            21 -> {
                val item = next.item as TopicTalk
                insertTopicId = item.topicId
                isBlocked = item.author?.isBlocked ?: false
            }
        }
        // Unknown types keep insertTopicId at 0, so they are removed only if 0 is in topicIdList
        // or the hidden list. Otherwise they stay in the list without being converted or recorded.
        if (topicIdList.contains(insertTopicId) || isBlocked || hiddenTimelineList.contains(insertTopicId)) {
            it.remove()
        } else {
            when (next.type) {
                10 -> {
                    val topic = next.item as TopicAOrB
                    // regDate must be parsed before regTime is overwritten with display text. A
                    // missing regTime falls back to the current time.
                    topic.regDate = topic.regTime?.let { parseUTC(it) } ?: Date()
                    topic.regTime = SimpleDateFormat("yy.M.d(E) HH:mm").format(topic.regDate)
                    topic.startDate = topic.startTime?.let { parseUTC(it) }
                    topic.startTime = if (topic.startDate != null) SimpleDateFormat("yy.M.d(E) HH:mm").format(topic.startDate!!) else null
                    topic.endDate = topic.endTime?.let { parseUTC(it) }
                    topic.endTime = if (topic.endDate != null) SimpleDateFormat("yy.M.d(E) HH:mm").format(topic.endDate!!) else null
                    insertTopicIdList.add(topic.topicId)
                    // 이미지 메타데이터
                    try {
                        topic.aOptionImage?.let { aOptionImage ->
                            if (aOptionImage.extMetadata?.isNotEmpty() == true) {
                                val imageMetadata = GsonBuilder().create().fromJson(aOptionImage.extMetadata, ImageMetadata::class.java)
                                topic.aOptionImage!!.imageMetadata = imageMetadata
                            }
                        }
                        topic.bOptionImage?.let { bOptionImage ->
                            if (bOptionImage.extMetadata?.isNotEmpty() == true) {
                                val imageMetadata = GsonBuilder().create().fromJson(bOptionImage.extMetadata, ImageMetadata::class.java)
                                topic.bOptionImage!!.imageMetadata = imageMetadata
                            }
                        }
                    } catch (e: Exception) {
                        Dlog.e("e: $e")
                    }
                }
                20 -> {
                    val topic = next.item as TopicPoll
                    topic.regDate = topic.regTime?.let { parseUTC(it) } ?: Date()
                    topic.regTime = SimpleDateFormat("yy.MM.dd(E) HH:mm").format(topic.regDate)
                    topic.startDate = topic.startTime?.let { parseUTC(it) }
                    topic.startTime = if (topic.startDate != null) SimpleDateFormat("yy.MM.dd(E) HH:mm").format(topic.startDate!!) else null
                    topic.endDate = topic.endTime?.let { parseUTC(it) }
                    topic.endTime = if (topic.endDate != null) SimpleDateFormat("yy.MM.dd(E) HH:mm").format(topic.endDate!!) else null
                    insertTopicIdList.add(topic.topicId)
                }
                21 -> {
                    val topic = next.item as TopicTalk
                    topic.regDate = topic.regTime?.let { parseUTC(it) } ?: Date()
                    topic.regTime = SimpleDateFormat("yy.MM.dd(E) HH:mm").format(topic.regDate)
                    topic.startDate = topic.startTime?.let { parseUTC(it) }
                    topic.startTime = if (topic.startDate != null) SimpleDateFormat("yy.MM.dd(E) HH:mm").format(topic.startDate!!) else null
                    topic.endDate = topic.endTime?.let { parseUTC(it) }
                    topic.endTime = if (topic.endDate != null) SimpleDateFormat("yy.MM.dd(E) HH:mm").format(topic.endDate!!) else null
                    insertTopicIdList.add(topic.topicId)
                }
            }
        }
    }

    return DataById(dataList, insertTopicIdList)
}

/**
 * Converts one topic's times in place and returns its topicId, or 0 for unknown types.
 */
fun getTopicParsing(data: TopicsData): Long {
    return when (data.type) {
        10 -> {
            val topic = data.item as TopicAOrB
            topic.regDate = topic.regTime?.let { parseUTC(it) } ?: Date()
            topic.regTime = SimpleDateFormat("yy.MM.dd(E) HH:mm").format(topic.regDate)
            topic.startDate = topic.startTime?.let { parseUTC(it) }
            topic.startTime = if (topic.startDate != null) SimpleDateFormat("yy.MM.dd(E) HH:mm").format(topic.startDate!!) else null
            topic.endDate = topic.endTime?.let { parseUTC(it) }
            topic.endTime = if (topic.endDate != null) SimpleDateFormat("yy.MM.dd(E) HH:mm").format(topic.endDate!!) else null
            // 이미지 메타데이터
            try {
                topic.aOptionImage?.let { aOptionImage ->
                    if (aOptionImage.extMetadata?.isNotEmpty() == true) {
                        val imageMetadata = GsonBuilder().create().fromJson(aOptionImage.extMetadata, ImageMetadata::class.java)
                        topic.aOptionImage!!.imageMetadata = imageMetadata
                    }
                }
                topic.bOptionImage?.let { bOptionImage ->
                    if (bOptionImage.extMetadata?.isNotEmpty() == true) {
                        val imageMetadata = GsonBuilder().create().fromJson(bOptionImage.extMetadata, ImageMetadata::class.java)
                        topic.bOptionImage!!.imageMetadata = imageMetadata
                    }
                }
            } catch (e: Exception) {
                Dlog.e("e: $e")
            }
            topic.topicId
        }
        20 -> {
            val topic = data.item as TopicPoll
            topic.regDate = topic.regTime?.let { parseUTC(it) } ?: Date()
            topic.regTime = SimpleDateFormat("yy.MM.dd(E) HH:mm").format(topic.regDate)
            topic.startDate = topic.startTime?.let { parseUTC(it) }
            topic.startTime = if (topic.startDate != null) SimpleDateFormat("yy.MM.dd(E) HH:mm").format(topic.startDate!!) else null
            topic.endDate = topic.endTime?.let { parseUTC(it) }
            topic.endTime = if (topic.endDate != null) SimpleDateFormat("yy.MM.dd(E) HH:mm").format(topic.endDate!!) else null
            topic.topicId
        }
        21 -> {
            val topic = data.item as TopicTalk
            topic.regDate = topic.regTime?.let { parseUTC(it) } ?: Date()
            topic.regTime = SimpleDateFormat("yy.MM.dd(E) HH:mm").format(topic.regDate)
            topic.startDate = topic.startTime?.let { parseUTC(it) }
            topic.startTime = if (topic.startDate != null) SimpleDateFormat("yy.MM.dd(E) HH:mm").format(topic.startDate!!) else null
            topic.endDate = topic.endTime?.let { parseUTC(it) }
            topic.endTime = if (topic.endDate != null) SimpleDateFormat("yy.MM.dd(E) HH:mm").format(topic.endDate!!) else null
            topic.topicId
        }
        else -> {
            0L
        }
    }
}

/**
 * Parses the registration time without changing the topic. A missing regTime or an unknown type
 * yields the current time.
 */
fun getTopicParsingDate(data: TopicsData): Date {
    return when (data.type) {
        10 -> {
            val item = data.item as TopicAOrB
            item.regTime?.let { parseUTC(it) } ?: Date()
        }
        20 -> {
            val item = data.item as TopicPoll
            item.regTime?.let { parseUTC(it) } ?: Date()
        }
        21 -> {
            val item = data.item as TopicTalk
            item.regTime?.let { parseUTC(it) } ?: Date()
        }
        else -> {
            Date()
        }
    }
}

fun getTopicPollParsing(data: TopicPoll): ArrayList<TopicPollAndResult> {
    val topicPollAndResultList = arrayListOf<TopicPollAndResult>()

    var isSelected = data.result?.mySelection != null
    // Results are shown once the user has voted or the poll's end date has passed, even if the
    // user never voted.
    if (data.endDate != null && data.endDate!!.compareTo(Date()) < 0) {
        isSelected = true
    }

    var totalRespondents = 0
    // Requires a non-null result and respondents list, or this throws. The total is the divisor
    // for every option's ratio.
    data.result!!.respondents!!.forEach {
        totalRespondents += it
    }

    val winPosition = arrayListOf<Int>()
    var minRespondents = 0
    repeat(data.options!!.size) {
        val option = data.options!![it]

        if (isSelected) {
            val mySelection = (data.result?.mySelection?.isNotEmpty() == true) && data.result?.mySelection!!.contains(option.id)
            // Respondent counts are matched to options by index. The respondents list must be at
            // least as long as the options list.
            val respondents = data.result!!.respondents!![it]
            val ratio: Double =
                    if (respondents == 0 || totalRespondents == 0) {
                        0.0
                    } else {
                        respondents.toDouble() / totalRespondents
                    }
            val percent = ratio * 100
            // Example: 3 of 8 respondents gives a ratio of 0.375, so this is "37.5" and
            // percentValue2 is 375 (per mille, rounded half-even).
            val percentValue1 = BigDecimal(percent).setScale(1, RoundingMode.HALF_EVEN)
            val percentValue2 = BigDecimal(ratio * 1000).setScale(0, RoundingMode.HALF_EVEN)
            topicPollAndResultList.add(TopicPollAndResult(option.id, option.title, mySelection, data.result!!.respondents!![it], percentValue1.toString(), percentValue2.toFloat(), true, false, option.titleTranslate))
            // The winner is tracked by the highest respondent count despite the variable name.
            // Ties all win. Because the running value starts at 0, a poll where no one responded
            // marks every option as a winner.
            if (respondents == minRespondents) {
                winPosition.add(it)
            } else if (respondents > minRespondents) {
                winPosition.clear()
                winPosition.add(it)
                minRespondents = respondents
            }
        } else {
            topicPollAndResultList.add(TopicPollAndResult(option.id, option.title, false, data.result!!.respondents!![it], "", 0f, false, false, option.titleTranslate))
        }
    }

    if (isSelected) {
        winPosition.forEach {
            topicPollAndResultList[it].win = true
        }
    }

    return topicPollAndResultList
}
