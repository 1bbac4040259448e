package me.brilelia.blip.util

import com.orhanobut.hawk.Hawk
import java.text.SimpleDateFormat
import java.util.regex.Pattern
import me.brilelia.blip.model.ArchiveData
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.DataById
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.GrillComment
import me.brilelia.blip.model.GrillData
import me.brilelia.blip.model.GrillImage
import me.brilelia.blip.model.GrillOpenGraph
import me.brilelia.blip.model.IdAndType
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.model.TrackData
import me.brilelia.blip.model.TriviaData

/**
 * Filters dataList in place: drops trivias already in triviaIdList, by blocked authors, or removed
 * by this user. The returned ids are only the newly kept ones; triviaIdList is not updated here.
 */
fun getTriviasParsing(dataList: ArrayList<TriviaData>, triviaIdList: ArrayList<Long>): DataById<TriviaData> {
    val rtn: ArrayList<Long> = arrayListOf()
    // The removal list is stored per user, so switching profiles changes what is hidden.
    val removeTrivias: ArrayList<Long> = Hawk.get("triviaRemove_${hawkProfile().userId}", arrayListOf<Long>())

    val iterator = dataList.iterator()
    while (iterator.hasNext()) {
        val data = iterator.next()
        if (triviaIdList.contains(data.id).not()) {
            //작성자가 차단된 계정이거나 사용자가 삭제한 트리비아
            if (data.author?.isBlocked == true || removeTrivias.contains(data.id)) {
                iterator.remove()
            } else {
                getTriviaParsing(data)
                rtn.add(data.id)
            }
        } else {
            iterator.remove()
        }
    }
    return DataById(dataList, rtn)
}

fun getTriviaParsing(data: TriviaData) {
    // regTime is overwritten with a display string on the next line, so it must be parsed first;
    // running this twice on one item would parse the formatted text instead of the UTC value.
    data.regDate = parseUTC(data.regTime)
    data.regTime = SimpleDateFormat("yy.MM.dd(E) HH:mm").format(data.regDate)
}

fun getGrillCommentParsing(
    dataList: ArrayList<GrillComment>,
    grillIdList: ArrayList<Long>,
    grillId: Long,
    openGraphTargetList: ArrayList<GrillOpenGraph>,
    openGraphMap: HashMap<String, GrillOpenGraph>,
    isLottieCheck: Boolean
): DataById<GrillComment> {

    val rtn = ArrayList<Long>()
    val iterator = dataList.iterator()
    while (iterator.hasNext()) {
        val data = iterator.next()
        if (grillIdList.contains(data.id)) {
            iterator.remove()
        } else {
            if (data.author?.isBlocked == true) {
                iterator.remove()
            } else {
                data.regDate = parseUTC(data.regTime)
                data.regTimeFormat = SimpleDateFormat("a h:mm").format(data.regDate)
                data.regTimeUnit = SimpleDateFormat("yyMMddHHmm").format(data.regDate)
                data.regTimeDayUnit = SimpleDateFormat("yyMMdd").format(data.regDate)

                // For any other language regTimeDay is left unset.
                when (getLanguage()) {
                    "ko" -> {
                        data.regTimeDay = SimpleDateFormat("yy년 MM월 dd일(E)").format(data.regDate)
                    }
                    "ja" -> {
                        data.regTimeDay = SimpleDateFormat("yy年MM月dd日(E)").format(data.regDate)
                    }
                    "en" -> {
                        data.regTimeDay = SimpleDateFormat("(EEE) MMM dd yyyy").format(data.regDate)
                    }
                }
                // The id is recorded before the report check, so reported comments stay in the
                // list and the result, shown as deleted rather than removed.
                rtn.add(data.id)
                val removeGrillComments: ArrayList<Long> = Hawk.get("grillCommentReport_${grillId}_${hawkProfile().userId}", arrayListOf<Long>())
                if (removeGrillComments.contains(data.id)) {
                    data.isDelete = true
                    // Images are cleared before isImage is computed below, so a reported comment
                    // never counts as an image post and can still get a link preview check, which
                    // finds nothing because its message is treated as empty.
                    data.images?.clear()
                    data.originalMessage = null
                }
                val images = data.images ?: arrayListOf<GrillImage>()
                data.isImage = (images.size > 0)

                // Deleted comments use an empty message, which skips both the celebration check
                // and link detection; isLottie keeps whatever value it already had.
                val message = if (data.isDelete != true) {
                    val message = (data.message ?: "")
                    if (isLottieCheck) {
                        // Lowercasing makes the English phrases match regardless of case.
                        val checkEmoji = message.lowercase()
                        data.isLottie = checkEmoji.contains("🎉") ||
                            checkEmoji.contains("congratulations") ||
                            checkEmoji.contains("congrats") ||
                            checkEmoji.contains("congratulation") ||
                            checkEmoji.contains("축하해") ||
                            checkEmoji.contains("おめでとう")

                    } else {
                        data.isLottie = false
                    }
                    message
                } else {
                    ""
                }
                if (!data.isImage && message.isNotEmpty()) {
                    val pattern = Pattern.compile("(https?://" +
                        "(?:www\\.|(?!www))[a-zA-Z0-9][a-zA-Z0-9-]+[a-zA-Z0-9]\\.[^\\s]{2,}|" +
                        "www\\.[a-zA-Z0-9][a-zA-Z0-9-]+[a-zA-Z0-9]\\.[^\\s]{2,}|" +
                        "https?://(?:www\\.|(?!www))[a-zA-Z0-9]+\\.[^\\s]{2,}|" +
                        "www\\.[a-zA-Z0-9]+\\.[^\\s]{2,}" +
                        ")")

                    val matcher = pattern.matcher(message)
                    try {
                        if (matcher.find()) {
                            val url = matcher.group(0) ?: ""
                            val og = GrillOpenGraph(data.id, url)
                            val dbOg = openGraphMap[og.url]
                            // A cached preview is reused only if it has an image, title or
                            // description; otherwise the bare preview is queued for fetching and
                            // shown meanwhile. The same URL in several comments is queued once per
                            // comment.
                            if (openGraphMap.containsKey(og.url) && dbOg != null &&
                                (dbOg.imageUrl.isNotEmpty() || dbOg.title.isNotEmpty() || dbOg.description.isNotEmpty())
                            ) {
                                data.openGraph = dbOg
                            } else {
                                openGraphTargetList.add(og)
                                data.openGraph = og
                            }
                        }
                    } catch (e: Exception) {
                        Dlog.e("e: $e")
                    }
                }

                val originalMessage = data.originalMessage
                // An original message counts only if it has at least one image or non-empty text,
                // and is hidden on deleted comments.
                val isOriginalMessage = (data.originalMessage != null) && ((originalMessage?.images?.size ?: 0 > 0) || (originalMessage?.message ?: "").isNotEmpty())
                data.isOriginalMessage = (isOriginalMessage == true && data.isDelete != true)
            }
        }
    }
    return DataById(dataList, rtn)
}

fun getGrillParsing(data: GrillData) {
    data.startDate = parseUTC(data.startTime)
    data.endDate = parseUTC(data.endTime)
}

/**
 * Filters dataList in place by type code: 100 collection, 200 topic, 300 radar, 700 fan log; any
 * other type is dropped. The item matching contentType and contentId, blocked authors and
 * user-removed items are dropped, and survivors are also appended to their per-type list. With the
 * default contentType of 0 no item is excluded as the current content.
 */
fun getHotContentsParsing(
    dataList: ArrayList<ArchiveData>,
    contentType: Int = 0,
    contentId: Long,
    collectionList: ArrayList<CollectionsData>,
    topicList: ArrayList<TopicsData>,
    radarList: ArrayList<RadarsData>,
    fanLogList: ArrayList<FanLogData>
) {

    val iterator = dataList.iterator()
    while (iterator.hasNext()) {
        val data = iterator.next()
        when (data.type) {
            100 -> {
                val collection = data.item as CollectionsData
                val removeCollections: ArrayList<Long> = Hawk.get("collectionRemove_${hawkProfile().userId}", arrayListOf<Long>())
                if ((contentType == 100 && contentId == collection.collectionId) || collection.author?.isBlocked == true || removeCollections.contains(collection.collectionId)) {
                    iterator.remove()
                } else {
                    getCollectionParsing(collection)
                    collectionList.add(collection)
                }
            }
            200 -> {
                val topic = data.item as TopicsData
                val removeTopics: ArrayList<Long> = Hawk.get("topicRemove_${hawkProfile().userId}", arrayListOf<Long>())

                when (topic.type) {
                    10 -> {
                        val item = (topic.item as TopicAOrB)
                        if ((contentType == 200 && contentId == item.topicId) || item.author?.isBlocked == true || removeTopics.contains(item.topicId)) {
                            iterator.remove()
                        } else {
                            getTopicParsing(topic)
                            topicList.add(topic)
                        }
                    }
                    20 -> {
                        val item = (topic.item as TopicPoll)
                        if ((contentType == 200 && contentId == item.topicId) || item.author?.isBlocked == true || removeTopics.contains(item.topicId)) {
                            iterator.remove()
                        } else {
                            getTopicParsing(topic)
                            topicList.add(topic)
                        }
                    }
                    21 -> {
                        val item = (topic.item as TopicTalk)
                        if ((contentType == 200 && contentId == item.topicId) || item.author?.isBlocked == true || removeTopics.contains(item.topicId)) {
                            iterator.remove()
                        } else {
                            getTopicParsing(topic)
                            topicList.add(topic)
                        }
                    }
                    else -> {
                        // Unknown topic types have no topic id; 0 is checked instead
                        if ((contentType == 200 && contentId == 0L) || removeTopics.contains(0L)) {
                            iterator.remove()
                        } else {
                            getTopicParsing(topic)
                            topicList.add(topic)
                        }
                    }
                }
            }
            300 -> {
                val radar = data.item as RadarsData
                val removeRadars: ArrayList<Long> = Hawk.get("radarRemove_${hawkProfile().userId}", arrayListOf<Long>())
                if ((contentType == 300 && contentId == radar.contentId) || removeRadars.contains(radar.contentId)) {
                    iterator.remove()
                } else {
                    getRadarCustomParsing(radar)
                    radarList.add(radar)
                }
            }
            700 -> {
                val fanLog = data.item as FanLogData
                val removeFanLogs: ArrayList<Long> = Hawk.get("fanLogRemove_${hawkProfile().userId}", arrayListOf<Long>())
                val imageCount = fanLog.images?.size ?: 0
                // Fan logs without images are always dropped.
                if ((contentType == 700 && contentId == fanLog.id) || fanLog.author?.isBlocked == true || removeFanLogs.contains(fanLog.id) || imageCount == 0) {
                    iterator.remove()
                } else {
                    getFanLogParsing(fanLog)
                    fanLogList.add(fanLog)
                }
            }
            else -> {
                iterator.remove()
            }
        }
    }
}

/**
 * Does not filter: appends an id and type entry for each item, without checking for duplicates,
 * and tags it with unitId. Topics of other types get neither. The returned id list is always
 * empty.
 */
fun setHotContentsParsing(dataList: ArrayList<ArchiveData>, archiveIdList: ArrayList<IdAndType>, unitId: Int): DataById<ArchiveData> {
    val iterator = dataList.iterator()
    while (iterator.hasNext()) {
        val data = iterator.next()
        when (data.type) {
            100 -> {
                val item = data.item as CollectionsData
                archiveIdList.add(IdAndType(item.collectionId, "collection"))
                item.unitId = unitId
            }
            200 -> {
                val item = data.item as TopicsData
                when (item.type) {
                    10 -> {
                        val topic = item.item as TopicAOrB
                        archiveIdList.add(IdAndType(topic.topicId, "topic"))
                        topic.unitId = unitId
                    }
                    20 -> {
                        val topic = item.item as TopicPoll
                        archiveIdList.add(IdAndType(topic.topicId, "topic"))
                        topic.unitId = unitId
                    }
                    21 -> {
                        val topic = item.item as TopicTalk
                        archiveIdList.add(IdAndType(topic.topicId, "topic"))
                        topic.unitId = unitId
                    }
                }
            }
            300 -> {
                val item = data.item as RadarsData
                archiveIdList.add(IdAndType(item.contentId, "radar"))
                item.unitId = unitId
            }
            700 -> {
                val item = data.item as FanLogData
                archiveIdList.add(IdAndType(item.id, "fanLog"))
                item.unitId = unitId
            }
        }
    }
    return DataById(dataList, arrayListOf())
}

/**
 * Drops tracks already in trackIdList and returns the ids of the rest.
 */
fun getTracksParsing(dataList: ArrayList<TrackData>, trackIdList: ArrayList<Long>): DataById<TrackData> {

    val rtn: ArrayList<Long> = arrayListOf()
    val iterator = dataList.iterator()
    while (iterator.hasNext()) {
        val data = iterator.next()
        if (trackIdList.contains(data.id)) {
            iterator.remove()
        } else {
            // Resets selection so a previous check state is not carried into the new list.
            data.check = false
            rtn.add(data.id)
        }
    }
    return DataById(dataList, rtn)
}
