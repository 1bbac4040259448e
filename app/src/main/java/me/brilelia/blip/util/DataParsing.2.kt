package me.brilelia.blip.util

import com.google.gson.GsonBuilder
import com.orhanobut.hawk.Hawk
import java.text.SimpleDateFormat
import java.util.regex.Pattern
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.ContentMediaImage
import me.brilelia.blip.model.DataById
import me.brilelia.blip.model.Image
import me.brilelia.blip.model.ImageMetadata
import me.brilelia.blip.model.NotificationsData
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.ScheduleImageMetadata
import me.brilelia.blip.model.StanningRecordsData

fun removeUrl(commentString: String): String {
    var s = commentString.replace("", "")
    try {
        val pattern = Pattern.compile(
            "((https?|ftp|gopher|telnet|file|Unsure|http):((//)|(\\\\))+[\\w\\d:#@%/;\$()~_?+-=\\\\.&]*)",
            Pattern.CASE_INSENSITIVE
        )
        val matcher = pattern.matcher(s)
        var i = 0
        // groupCount() is fixed by the pattern, so the loop stops after that many matches, and on
        // each pass i also picks which group is removed.
        while (matcher.find() && matcher.groupCount() > i) {
            val url = matcher.group(i) ?: ""
            if (url.contains("?")) {
                s = commentString.replace("?", "")
            }
            // The matched URL is used as a regex and removed, then control characters and spaces are trimmed
            s = Regex(matcher.group(i) ?: "").replace(s, "").trim { it <= ' ' }
            i++
        }
        return s
    } catch (e: Exception) {
        return commentString
    }
}

fun getRadarParsing(data: RadarsData) {
    getRadarCustomParsing(data)
}

fun getPaging(paging: Paging?): String {
    // A null paging or null path yields "".
    return paging?.nextPath ?: ""
}

fun getPagingPrevious(paging: Paging?): String {
    return paging?.previousPath ?: ""
}

fun getCommentParsing(
    dataList: ArrayList<Comments>,
    commentIdList: ArrayList<Long>,
    unitId: Int,
    type: String,
    contentId: Long
): DataById<Comments> {
    val list = ArrayList<Long>()
    val iterator = dataList.iterator()
    // Items whose id is already in commentIdList are removed from the caller's own list. The
    // result wraps that same list together with the kept ids in order.
    while (iterator.hasNext()) {
        val comments = iterator.next()
        if (commentIdList.contains(comments.commentId)) {
            iterator.remove()
            continue
        }
        val date = parseUTC(comments.regTime)
        comments.regDate = date
        // regTime is overwritten with display text while regDate keeps the parsed value, so each
        // item must pass through here only once. The format uses the device locale and time zone.
        comments.regTime = SimpleDateFormat("yy.MM.dd(E) HH:mm").format(date)
        list.add(comments.commentId)
        // Comments this user reported locally on this content are flagged. The stored list is read
        // again for every comment.
        val reportList = Hawk.get(
            "commentReport_${unitId}_${type}_${contentId}_${hawkProfile().userId}",
            ArrayList<Long>()
        )
        Dlog.e("data.isReport: ${comments.isReport}")
        if (reportList.contains(comments.commentId)) {
            comments.isReport = true
        }
        // Top-level comments start with empty reply state. Child parsing leaves that state as it
        // is.
        comments.firstCall = false
        comments.nextPath = ""
        comments.commentList = ArrayList()
        comments.commentIdList = ArrayList()
        comments.endPosition = -1
        comments.moreVisible = false
    }
    return DataById(dataList, list)
}

fun getCommentChildParsing(
    dataList: ArrayList<Comments>,
    commentIdList: ArrayList<Long>,
    unitId: Int,
    type: String,
    contentId: Long
): DataById<Comments> {
    val list = ArrayList<Long>()
    val iterator = dataList.iterator()
    while (iterator.hasNext()) {
        val comments = iterator.next()
        if (commentIdList.contains(comments.commentId)) {
            iterator.remove()
            continue
        }
        val date = parseUTC(comments.regTime)
        comments.regDate = date
        comments.regTime = SimpleDateFormat("yy.MM.dd(E) HH:mm").format(date)
        list.add(comments.commentId)
        if (Hawk.get(
                "commentReport_${unitId}_${type}_${contentId}_${hawkProfile().userId}",
                ArrayList<Long>()
            ).contains(comments.commentId)
        ) {
            comments.isReport = true
        }
    }
    return DataById(dataList, list)
}

fun getCommentsChildrenReverse(data: ArrayList<Comments>) {
    // Reverses in place and returns nothing.
    data.reverse()
}

fun getCollectionsParsing(
    dataList: ArrayList<CollectionsData>,
    collectionIdList: ArrayList<Long>
): DataById<CollectionsData> {
    val list = ArrayList<Long>()
    val removeList = Hawk.get("collectionRemove_${hawkProfile().userId}", ArrayList<Long>())
    val iterator = dataList.iterator()
    while (iterator.hasNext()) {
        val data = iterator.next()
        // A null author or a null isBlocked counts as not blocked. Ids already listed, or removed
        // locally by this user, are dropped.
        if (!collectionIdList.contains(data.collectionId)
            && data.author?.isBlocked != true
            && !removeList.contains(data.collectionId)
        ) {
            // Collections without any cover image are dropped
            if (data.coverImage.fileId.isNullOrEmpty() && data.coverImage.path.isNullOrEmpty()) {
                iterator.remove()
                continue
            }
            getCollectionParsing(data)
            list.add(data.collectionId)
            continue
        }
        iterator.remove()
    }
    return DataById(dataList, list)
}

fun getCollectionParsing(data: CollectionsData) {
    val date = parseUTC(data.regTime)
    data.regDate = date
    data.regTime = SimpleDateFormat("yy.MM.dd(E) HH:mm").format(date)
}

fun getStanningRecordsParsing(
    dataList: ArrayList<StanningRecordsData>,
    stanningRecordIdList: ArrayList<Long>
): DataById<StanningRecordsData> {
    val list = ArrayList<Long>()
    val removeList = Hawk.get("stanningRecordRemove_${hawkProfile().userId}", ArrayList<Long>())
    val iterator = dataList.iterator()
    while (iterator.hasNext()) {
        val data = iterator.next()
        if (!stanningRecordIdList.contains(data.id) && !removeList.contains(data.id)) {
            getStanningRecordParsing(data)
            list.add(data.id)
            continue
        }
        iterator.remove()
    }
    return DataById(dataList, list)
}

fun getStanningRecordParsing(data: StanningRecordsData) {
    val date = parseUTC(data.regTime)
    data.regDate = date
    data.regTime = SimpleDateFormat("yyyy.MM.dd (E)").format(date)
}

fun getNotificationsParsing(
    dataList: ArrayList<NotificationsData>,
    alarmIdList: ArrayList<Long>
): DataById<NotificationsData> {
    val list = ArrayList<Long>()
    val iterator = dataList.iterator()
    while (iterator.hasNext()) {
        val data = iterator.next()
        if (alarmIdList.contains(data.id)) {
            iterator.remove()
            continue
        }
        val date = parseUTC(data.regTime)
        data.regDate = date
        data.regTime = SimpleDateFormat("yy.MM.dd HH:mm").format(date)
        list.add(data.id)
    }
    return DataById(dataList, list)
}

fun getSchedulesParsing(list: ArrayList<ScheduleData>, prevUnixTime: Long): ArrayList<ScheduleData> {
    val scheduleTagId = getScheduleTagId()
    val iterator = list.iterator()
    while (iterator.hasNext()) {
        val data = iterator.next()
        // Schedules that ended before prevUnixTime are dropped
        val endDate = if (data.isAllday) parseKorea(data.endTime) else parseUTC(data.endTime)
        // prevUnixTime is compared with Date.time, so it must be in milliseconds. A schedule
        // ending exactly then is kept. All-day times go through parseKorea and the rest through
        // parseUTC.
        if (endDate.time >= prevUnixTime) {
            getScheduleParsing(data, scheduleTagId)
            continue
        }
        iterator.remove()
    }
    return list
}

fun getSchedulesParsing(
    dataList: ArrayList<ScheduleData>,
    scheduleIdList: ArrayList<Long>
): DataById<ScheduleData> {
    val list = ArrayList<Long>()
    val scheduleTagId = getScheduleTagId()
    val iterator = dataList.iterator()
    while (iterator.hasNext()) {
        val data = iterator.next()
        if (scheduleIdList.contains(data.scheduleId)) {
            iterator.remove()
            continue
        }
        getScheduleParsing(data, scheduleTagId)
        list.add(data.scheduleId)
    }
    return DataById(dataList, list)
}

fun getScheduleParsing(data: ScheduleData, tagIdList: ArrayList<Int>) {
    if (data.isAllday) {
        data.startDate = parseKorea(data.startTime)
        data.endDate = parseKorea(data.endTime)
    } else {
        data.startDate = parseUTC(data.startTime)
        data.endDate = parseUTC(data.endTime)
    }
    // Unknown schedule types fall back to type 6
    if (!tagIdList.contains(data.typeId)) {
        data.typeId = 6
    }
    val scheduleStartEndTime = getScheduleStartEndTime(
        data.startDate, data.endDate,
        data.isAllday, data.isEndTimeHidden
    )
    data.startAndEndTime = scheduleStartEndTime.startAndEndTime
    data.startAndEndTimeDetail = scheduleStartEndTime.startAndEndTimeDetail
    data.artistIdList = ArrayList()
    var s = ""
    for (member in data.members) {
        data.artistIdList.add(member.artistId)
        s = s + getMemberNameByLanguage(member, getLanguage()) + ", "
    }
    // Drops the trailing ", ", so two members give "A, B" and none give "".
    if (s.isNotEmpty()) {
        s = s.substring(0, s.length - 2)
    }
    data.membersString = s
    val contents = data.contents
    var firstImagePosition = -1
    var thumbnail: Image? = null
    if (contents != null) {
        // imagePosition counts images and videos together. firstImagePosition is an index into
        // contents over all types. Only an image can become the thumbnail.
        var imagePosition = 0
        for (i in 0 until contents.size) {
            val content = contents[i]
            val type = content.type
            if (type == "I") {
                // An "I" item that is not a ContentMediaImage throws ClassCastException here.
                val image = content.item as ContentMediaImage
                val extMetadata = image.image.extMetadata
                if (!extMetadata.isNullOrEmpty()) {
                    val metadata = GsonBuilder().create()
                        .fromJson(extMetadata, ScheduleImageMetadata::class.java)
                    image.image.scheduleImageMetadata = metadata
                    val size = image.image.size
                    if (size != null) {
                        image.image.imageMetadata = getImageMetadata(size, metadata)
                    }
                }
                content.imagePosition = imagePosition
                imagePosition++
                if (firstImagePosition == -1) {
                    thumbnail = image.image
                    firstImagePosition = i
                }
            } else if (type == "V") {
                content.imagePosition = imagePosition
                imagePosition++
            }
        }
    }
    // Stays -1, with a null thumbnail, when contents is null or has no image.
    data.findImageFirstPosition = firstImagePosition
    data.thumbnailImage = thumbnail
}

// Computes the zoom ratio and the relative offset of the display area's center from the image center
fun getImageMetadata(size: ArrayList<Int>, scheduleImageMetadata: ScheduleImageMetadata): ImageMetadata {
    // size is read as width then height and must hold at least two entries.
    val offset = ArrayList<Double>()
    val display = scheduleImageMetadata.display
    val displayRatio = display.width / display.height
    val length: Float
    val displayLength: Float
    // When the display is relatively wider than the image, width sets the scale; otherwise height
    // does.
    if (displayRatio > size[0].toFloat() / size[1]) {
        length = size[0].toFloat()
        displayLength = display.width
    } else {
        length = size[1].toFloat()
        displayLength = display.height
    }
    // For a 1000x500 image and a 400x400 display at (100, 50), height decides, so scale is 500 /
    // 400 = 1.25, offsetX is (300 - 500) / 1000 = -0.2 and offsetY is 0.
    val scale = length / displayLength
    // Integer halves: an odd side loses its half pixel, as does the display center after toInt.
    val centerX = size[0] / 2
    val centerY = size[1] / 2
    val displayCenterY = (display.y + display.height / 2).toInt()
    val offsetX = ((display.x + display.width / 2).toInt() - centerX) / size[0].toFloat()
    val offsetY = (displayCenterY - centerY) / size[1].toFloat()
    offset.add(offsetX.toDouble())
    offset.add(offsetY.toDouble())
    return ImageMetadata(scale, offset)
}
