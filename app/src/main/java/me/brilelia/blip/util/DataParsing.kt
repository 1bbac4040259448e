package me.brilelia.blip.util

import android.content.Context
import com.orhanobut.hawk.Hawk
import java.math.BigInteger
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Comparator
import java.util.Random
import me.brilelia.blip.model.ArchiveData
import me.brilelia.blip.model.DataById
import me.brilelia.blip.model.FocusRegion
import me.brilelia.blip.model.Image
import me.brilelia.blip.model.ImageMetadata
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.MyArchiveData
import me.brilelia.blip.model.MyChitchatData
import me.brilelia.blip.model.MyCollectionsData
import me.brilelia.blip.model.MyFanlogData
import me.brilelia.blip.model.MyRadarData
import me.brilelia.blip.model.MyScheduleData
import me.brilelia.blip.model.MyTopicsData
import me.brilelia.blip.model.MyTriviaData
import me.brilelia.blip.model.RadarContentData
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.ResponseData

// 스케줄 컨텐츠
fun getContentsScheduleParsing(responseData: ResponseData<MyScheduleData>): ResponseData<MyArchiveData> {
    val customData = ArrayList<ArchiveData>()
    responseData.data.contents.forEach {
        // getScheduleParsing runs only for its effect on it. Its result is ignored.
        getScheduleParsing(it!!, ArrayList())
        customData.add(ArchiveData(400, it))
    }
    return ResponseData(null, MyArchiveData(0, customData), responseData.paging)
}

// 레이더 컨텐츠
fun getContentsRadarParsing(responseData: ResponseData<MyRadarData>): ResponseData<MyArchiveData> {
    val customData = ArrayList<ArchiveData>()
    responseData.data.contents.forEach {
        customData.add(ArchiveData(300, it!!))
    }
    return ResponseData(null, MyArchiveData(0, customData), responseData.paging)
}

// 덕질Log 컨텐츠
fun getContentsFanlogParsing(responseData: ResponseData<MyFanlogData>): ResponseData<MyArchiveData> {
    val customData = ArrayList<ArchiveData>()
    responseData.data.fanLogs.forEach {
        customData.add(ArchiveData(700, it!!))
    }
    return ResponseData(null, MyArchiveData(0, customData), responseData.paging)
}

// 콜렉션 컨텐츠
fun getContentsCollectionParsing(responseData: ResponseData<MyCollectionsData>): ResponseData<MyArchiveData> {
    val customData = ArrayList<ArchiveData>()
    responseData.data.collections.forEach {
        customData.add(ArchiveData(100, it!!))
    }
    return ResponseData(null, MyArchiveData(responseData.data.collectionCount, customData),
        responseData.paging)
}

// 토픽 컨텐츠
fun getContentsTopicParsing(responseData: ResponseData<MyTopicsData>): ResponseData<MyArchiveData> {
    val customData = ArrayList<ArchiveData>()
    responseData.data.topics.forEach {
        customData.add(ArchiveData(200, it!!))
    }
    return ResponseData(null, MyArchiveData(responseData.data.topicCount, customData),
        responseData.paging)
}

// 상식 컨텐츠
fun getContentsTriviaParsing(responseData: ResponseData<MyTriviaData>): ResponseData<MyArchiveData> {
    val customData = ArrayList<ArchiveData>()
    responseData.data.trivia.forEach {
        customData.add(ArchiveData(800, it!!))
    }
    return ResponseData(null, MyArchiveData(responseData.data.triviaCount, customData),
        responseData.paging)
}

// 수다 컨텐츠
fun getContentsChitchatParsing(responseData: ResponseData<MyChitchatData>): ResponseData<MyArchiveData> {
    val customData = ArrayList<ArchiveData>()
    responseData.data.chitchats.forEach {
        customData.add(ArchiveData(500, it!!))
    }
    return ResponseData(null, MyArchiveData(responseData.data.chitchatCount, customData),
        responseData.paging)
}

// 레이더 List
fun getRadarsParsing(dataList: ArrayList<RadarsData>, contentIdList: ArrayList<Long>, radarHashMap: HashMap<Int, ArrayList<Long>>, context: Context): DataById<RadarsData> {
    val contentId = ArrayList<Long>()
    val iterator = dataList.iterator()
    val removedList = Hawk.get("radarRemove_" + hawkProfile().userId, ArrayList<Long>())
    while (iterator.hasNext()) {
        val data = iterator.next()

        // 이미 있거나 이미 가져온 경우 삭제
        if (contentIdList.contains(data.contentId) || removedList.contains(data.contentId)) {
            iterator.remove()
        } else {
            // 이미지 중복 체크
            if (getRadarImageDuplicateCheck(data, getRadarCustomParsing(data), radarHashMap, context)) {
                iterator.remove()
            } else {
                contentId.add(data.contentId)
            }
        }
    }
    return DataById(dataList, contentId)
}

// 레이더 List (날짜 표시)
fun getRadarsDateAddParsing(dataList: ArrayList<RadarsData>, contentIdList: ArrayList<Long>, radarHashMap: HashMap<Int, ArrayList<Long>>, context: Context, day: Int=0): DataById<RadarContentData> {
    var currentDay = day
    val contents = ArrayList<RadarContentData>()
    val contentId = ArrayList<Long>()
    val removedList = Hawk.get("radarRemove_" + hawkProfile().userId, ArrayList<Long>())
    val iterator = dataList.iterator()
    while (iterator.hasNext()) {
        val data = iterator.next()

        // 이미 있거나 이미 가져온 경우 삭제
        if (contentIdList.contains(data.contentId) || removedList.contains(data.contentId)) {
            iterator.remove()
        } else {
            // 이미지 중복 체크
            if (getRadarImageDuplicateCheck(data, getRadarCustomParsing(data), radarHashMap, context)) {
                iterator.remove()
            } else {
                val writtenDate = data.regDate
                if (writtenDate != null) {
                    // yyMMdd as an integer never equals the default 0, so the first dated item
                    // always gets a date header. Passing the last day of the previous page stops
                    // that header from repeating.
                    val dateInt = SimpleDateFormat("yyMMdd").format(writtenDate).toInt()
                    if (currentDay != dateInt) {
                        contents.add(RadarContentData(2, writtenDate))
                        // -1 keeps contentId the same length as contents for the header row.
                        contentId.add(-1)
                        currentDay = dateInt
                    }
                }
                contents.add(RadarContentData(1, data))
                contentId.add(data.contentId)
            }
        }
    }
    return DataById(contents, contentId)
}

// 레이더 정제 및 이미지 중복 확인
fun getRadarImageDuplicateCheck(data: RadarsData, mediaImage: Image?, radarHashMap: HashMap<Int, ArrayList<Long>>, context: Context): Boolean {

    // 이미지 해시값 계산
    val imageHash = mediaImage?.imageHash ?: ""
    if (imageHash.isNotEmpty() && imageHash.length == 64) {
        // The hash must be exactly 64 binary digits. toLong keeps the low 64 bits, so a string
        // starting with '1' gives a negative Long, and xor comparisons still work bit for bit.
        val longValue = BigInteger(imageHash, 2).toLong()
        mediaImage?.hashValue = longValue.toString().toLong()

        // 이미지 중복 확인
        if (data.isOfficial != true && data.source != 6) {
            val sourceData = getCommonSourceData(data.source, context)
            return if (sourceData.isCommunity) {
                getImageHashCheck(-1, radarHashMap, longValue, mediaImage)
            } else if (sourceData.isNews) {
                getImageHashCheck(-2, radarHashMap, longValue, mediaImage)
            } else {
                getImageHashCheck(data.source, radarHashMap, longValue, mediaImage)
            }
        }
    }
    return false
}

fun getImageHashCheck(key: Int, radarHashMap: HashMap<Int, ArrayList<Long>>, imageHash: Long, image: Image?): Boolean {
    if (radarHashMap.containsKey(key)) {
        val hashList = radarHashMap[key]!!
        var result = hashList.any {
            // The xor has a 1 bit wherever the two hashes differ. A result of at most 1 from
            // getCountBits marks the image as a near-duplicate of one already seen.
            getCountBits(it xor imageHash) <= 1
        }
        // A duplicate is flagged on its image and is not added to the list, so the kept hashes
        // only come from images that were shown.
        if (result) {
            image?.deleted = true
        } else {
            hashList.add(imageHash)
            // Only the five most recent hashes per key are kept, so an image is compared just
            // against the last five accepted in that group.
            if (hashList.size > 5) hashList.removeAt(0)
        }
        return result
    } else {
        // The first hash under a key starts its list and is never a duplicate.
        radarHashMap[key] = ArrayList<Long>().apply { add(imageHash) }
        return false
    }
}

fun getRadarCustomParsing(data: RadarsData): Image? {
    var mediaImage: Image? = null
    if (data.medias.isNotEmpty()) {
        // Widest image first. A missing size counts as width 0 and sorts last.
        Collections.sort(data.medias, object : Comparator<Media> {
            override fun compare(q1: Media, q2: Media): Int {
                val width1 = q1.image?.size?.get(0) ?: 0
                val width2 = q2.image?.size?.get(0) ?: 0
                return if (width1 < width2) {
                    1
                } else if (width1 > width2) {
                    -1
                } else {
                    0
                }
            }
        })

        // source 6 은 처음 찾은 mq 이미지를 맨 앞으로 이동
        try {
            val mediaList = data.medias
            var swapPosition = 0
            // For source 6, the first file whose name begins with "mq" (any case) goes to the
            // front, overriding width order. A swapPosition of 0 means none was found or it is
            // already first.
            if (data.source == 6) {
                for ((index, media) in mediaList.withIndex()) {
                    val mediaPath = media.image?.path ?: ""
                    val mediaSplit = mediaPath.split("/")
                    if (mediaSplit.isNotEmpty()) {
                        val mediaName = mediaSplit[mediaSplit.size - 1]
                        if (mediaName.length > 2) {
                            val prefix = mediaName.substring(0, 2).lowercase()
                            if (prefix == "mq") {
                                swapPosition = index
                                break
                            }
                        }
                    }
                }
            }
            if (swapPosition > 0) Collections.swap(mediaList, 0, swapPosition)
        }
        catch (e: Exception) { Dlog.e("e: $e") }
        mediaImage = data.medias[0].image

        val focusRegion = mediaImage?.analysis?.focusRegion
        if (mediaImage != null && focusRegion != null) {

            // isAnimatable must be exactly false. A null value skips analysis.
            if (data.source != 6 && mediaImage.isAnimatable == false) {
                // 이미지 조정
                try {
                    // A missing size throws here and is caught, which leaves isAnalysis unchanged.
                    mediaImage.imageMetadata = getAnalysisImageMetadata(mediaImage.size!!, focusRegion!!)
                    mediaImage.isAnalysis = true
                } catch (e: Exception) { setFirebaseLog(e) }
            }
            else mediaImage.isAnalysis = false

        } else mediaImage?.isAnalysis = false
    }

    // 작성시간
    data.writtenTime?.let {
        val utcTime = parseUTC(it)
        data.writtenDate = utcTime
        // writtenTime is replaced by display text, so on entry this expects the raw UTC value.
        data.writtenTime = SimpleDateFormat("yy.MM.dd HH:mm").format(utcTime)
    } ?: run {
        data.writtenTime = "방금 전"
    }

    // 수집시간
    data.regTime?.let {
        val utcTime = parseUTC(it)
        data.regDate = utcTime
        data.regTime = SimpleDateFormat("yy.MM.dd HH:mm").format(utcTime)
    } ?: run {
        data.regTime = "방금 전"
    }

    // 콘텐츠 정제
    data.title = data.title.replace("(\n)+".toRegex(), " ")
    data.title = data.title.replace("( )+".toRegex(), " ")
    data.content = data.content.replace("(\n)+".toRegex(), " ")
    data.content = data.content.replace("( )+".toRegex(), " ")
    var tempTitle = removeUrl(data.title)
    // Without media, the text from before URL removal is kept if removal leaves nothing or a
    // single space. With media, the stripped text is always used.
    if (data.medias.isEmpty()) {
        if (tempTitle.isNotEmpty() && tempTitle != " ") data.title = tempTitle
    } else data.title = tempTitle
    tempTitle = removeUrl(data.content)
    if (data.medias.isEmpty()) {
        if (tempTitle.isNotEmpty() && tempTitle != " ") data.content = tempTitle
    } else data.content = tempTitle
    if (data.title == " ") data.title = ""
    if (data.content == " ") data.content = ""

    // 랜덤 주입
    data.random = Random().nextInt(3) + 1

    return mediaImage
}

fun getAnalysisImageMetadata(size: ArrayList<Int>, focusRegion: FocusRegion): ImageMetadata {
    val dataList = ArrayList<Double>()

    // 기존 이미지 사이즈
    val iw = size[0]
    val ih = size[1]
    val ow = iw / 2
    val oh = ih / 2

    // focus 사이즈
    val right = focusRegion.right.minus(focusRegion.left)
    val bottom = focusRegion.bottom.minus(focusRegion.top)
    val fw = right.toFloat() * iw.toFloat()
    val fh = bottom.toFloat() * ih.toFloat()

    // 조정 scale 값 구하기
    val scale = if ((fw / fh) > (iw.toFloat() / ih)) {
        iw.toFloat() / fw
    } else {
        ih.toFloat() / fh
    }

    // 조정 offset
    // x0: focus 중심 가로 좌표 - (이미지 가로 / 2)
    // y0: focus 중심 세로 좌표 - (이미지 세로 / 2)
    val x0 = (focusRegion.left * size[0]) + (fw / 2) - ow
    // Offsets run from the image centre to the focus centre as fractions of the size. The example
    // gives offx=-0.1 and offy=-0.2.
    val y0 = (focusRegion.top * size[1]) + (fh / 2) - oh
    val offx = x0.toFloat() / size[0].toFloat()
    val offy = y0.toFloat() / size[1].toFloat()

    // scale 조정
    // 조정 스케일 * 50%, 1 미만일 경우 1
    val newScale = (scale * 0.5).toFloat()
    // Half the zoom, never below 1, so the image is never shrunk. The example gives 1.25.
    val volatilityScale = if (newScale < 1f) 1f else newScale

    dataList.add(offx.toDouble())
    dataList.add(offy.toDouble())
    return ImageMetadata(volatilityScale, dataList, fw, fh)
}
