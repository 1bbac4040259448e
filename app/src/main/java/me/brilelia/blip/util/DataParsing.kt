/*
 * Turns server response lists into display-ready model objects for the app's screens. Most list
 * functions walk their input with an iterator and remove entries that are already shown (id lists
 * passed in by the caller), hidden by the user (id lists read from Hawk under keys ending in the
 * current profile's userId), or written by blocked authors. They then format the surviving items'
 * timestamps into localized strings in place. Most return a DataById or DataByIdString pairing the
 * filtered list with the kept ids in the same order. Per-item helpers for schedules, fan logs,
 * topics, radars and collections are shared by the list, archive, hot-content and today builders,
 * and all of them change the objects they receive rather than copying them.
 */
package me.brilelia.blip.util

import android.annotation.SuppressLint
import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.orhanobut.hawk.Hawk
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Comparator
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.regex.Pattern
import kotlin.math.roundToInt
import me.brilelia.blip.R
import me.brilelia.blip.adapter.CommonVoteTrackMainAdapter
import me.brilelia.blip.adapter.CommonVoteYoutubeMainAdapter
import me.brilelia.blip.adapter.RegitArtistMainAdapterV2
import me.brilelia.blip.model.ArchiveData
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.ArtistUnitsState
import me.brilelia.blip.model.ArtistUnitsStateData
import me.brilelia.blip.model.ChitchatData
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.Comments
import me.brilelia.blip.model.CommonVoteData
import me.brilelia.blip.model.CompactImage
import me.brilelia.blip.model.CompactMember
import me.brilelia.blip.model.CompactSchedule
import me.brilelia.blip.model.ContentMediaImage
import me.brilelia.blip.model.DataById
import me.brilelia.blip.model.DataByIdString
import me.brilelia.blip.model.DesignData
import me.brilelia.blip.model.FanLogCalendarDayModel
import me.brilelia.blip.model.FanLogCalendarFilter
import me.brilelia.blip.model.FanLogCalendarWeekModel
import me.brilelia.blip.model.FanLogChallenge
import me.brilelia.blip.model.FanLogChallengeHistory
import me.brilelia.blip.model.FanLogContentData
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogMetadata
import me.brilelia.blip.model.FanLogWriteReq
import me.brilelia.blip.model.FaqCategory
import me.brilelia.blip.model.FaqData
import me.brilelia.blip.model.FocusRegion
import me.brilelia.blip.model.GoodsData
import me.brilelia.blip.model.GrillComment
import me.brilelia.blip.model.GrillData
import me.brilelia.blip.model.GrillImage
import me.brilelia.blip.model.GrillOpenGraph
import me.brilelia.blip.model.IdAndType
import me.brilelia.blip.model.Image
import me.brilelia.blip.model.ImageMetadata
import me.brilelia.blip.model.Invite
import me.brilelia.blip.model.MarketPrice
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.Member
import me.brilelia.blip.model.MyArchiveData
import me.brilelia.blip.model.MyChitchatData
import me.brilelia.blip.model.MyCollectionsData
import me.brilelia.blip.model.MyFanlogData
import me.brilelia.blip.model.MyRadarData
import me.brilelia.blip.model.MyScheduleData
import me.brilelia.blip.model.MyTopicsData
import me.brilelia.blip.model.MyTriviaData
import me.brilelia.blip.model.Names
import me.brilelia.blip.model.NoticesData
import me.brilelia.blip.model.NotificationsData
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.RadarContentData
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.RecommendFanLog
import me.brilelia.blip.model.RecommendFanLogDay
import me.brilelia.blip.model.RegitArtist
import me.brilelia.blip.model.RegitArtistBanner
import me.brilelia.blip.model.RegitArtistFilter
import me.brilelia.blip.model.RegitArtistHotFilter
import me.brilelia.blip.model.RegitArtistTitle
import me.brilelia.blip.model.RegitArtistUnitsData
import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.ScheduleImageMetadata
import me.brilelia.blip.model.ScheduleStartEndTime
import me.brilelia.blip.model.StanningRecordsData
import me.brilelia.blip.model.Today
import me.brilelia.blip.model.TodayCard
import me.brilelia.blip.model.TodayContentRadar
import me.brilelia.blip.model.TodayData
import me.brilelia.blip.model.TodayFanLog
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicObject
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicPollAndResult
import me.brilelia.blip.model.TopicTalk
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.model.TrackData
import me.brilelia.blip.model.TriviaData
import me.brilelia.blip.model.VoteData
import me.brilelia.blip.model.WeekOfYearCountHistory
import me.brilelia.blip.model.WorldviewData
import me.brilelia.blip.util.constants.ContentConstants

// 스케줄 컨텐츠
fun getContentsScheduleParsing(responseData: ResponseData<MyScheduleData>): ResponseData<MyArchiveData> {
    // Each schedule is parsed in place (dates, labels, member text, image positions) before it is
    // wrapped as a CONTENT_TYPE_SCHEDULE archive row, and getScheduleTagId() is fetched again for
    // every item. A null entry throws at it!!. The archive count given to MyArchiveData is 0, the
    // first ResponseData argument is null, and paging is passed through unchanged.
    val customData = ArrayList<ArchiveData>()
    responseData.data.contents.forEach {
        getScheduleParsing(it!!, getScheduleTagId())
        customData.add(ArchiveData(ContentConstants.CONTENT_TYPE_SCHEDULE, it))
    }
    return ResponseData(null, MyArchiveData(0, customData), responseData.paging)
}

// 레이더 컨텐츠
fun getContentsRadarParsing(responseData: ResponseData<MyRadarData>): ResponseData<MyArchiveData> {
    // Radars are wrapped as CONTENT_TYPE_RADAR rows without any parsing or duplicate filtering;
    // getArchiveParsing and getArchiveAllParsing format radar rows when they handle them. The
    // archive count is 0 and a null entry throws at it!!.
    val customData = ArrayList<ArchiveData>()
    responseData.data.contents.forEach {
        customData.add(ArchiveData(ContentConstants.CONTENT_TYPE_RADAR, it!!))
    }
    return ResponseData(null, MyArchiveData(0, customData), responseData.paging)
}

// 덕질Log 컨텐츠
fun getContentsFanlogParsing(responseData: ResponseData<MyFanlogData>): ResponseData<MyArchiveData> {
    // Fan logs are wrapped unparsed as CONTENT_TYPE_FANLOG rows with an archive count of 0; of the
    // two archive functions, only getArchiveParsing formats fan log rows.
    val customData = ArrayList<ArchiveData>()
    responseData.data.fanLogs.forEach {
        customData.add(ArchiveData(ContentConstants.CONTENT_TYPE_FANLOG, it!!))
    }
    return ResponseData(null, MyArchiveData(0, customData), responseData.paging)
}

// 콜렉션 컨텐츠
fun getContentsCollectionParsing(responseData: ResponseData<MyCollectionsData>): ResponseData<MyArchiveData> {
    // Unlike the schedule, radar and fan log wrappers, this one takes the archive count from the
    // response (collectionCount) instead of using 0; items are wrapped unparsed.
    val customData = ArrayList<ArchiveData>()
    responseData.data.collections.forEach {
        customData.add(ArchiveData(ContentConstants.CONTENT_TYPE_COLLECTION, it!!))
    }
    return ResponseData(null, MyArchiveData(responseData.data.collectionCount, customData),
        responseData.paging)
}

// 토픽 컨텐츠
fun getContentsTopicParsing(responseData: ResponseData<MyTopicsData>): ResponseData<MyArchiveData> {
    // The archive count comes from topicCount; each TopicsData is wrapped unparsed, and a null
    // entry throws at it!!.
    val customData = ArrayList<ArchiveData>()
    responseData.data.topics.forEach {
        customData.add(ArchiveData(ContentConstants.CONTENT_TYPE_TOPIC, it!!))
    }
    return ResponseData(null, MyArchiveData(responseData.data.topicCount, customData),
        responseData.paging)
}

// 상식 컨텐츠
fun getContentsTriviaParsing(responseData: ResponseData<MyTriviaData>): ResponseData<MyArchiveData> {
    // The archive count comes from triviaCount; trivia items are wrapped unparsed.
    val customData = ArrayList<ArchiveData>()
    responseData.data.trivia.forEach {
        customData.add(ArchiveData(ContentConstants.CONTENT_TYPE_TRIVIA, it!!))
    }
    return ResponseData(null, MyArchiveData(responseData.data.triviaCount, customData),
        responseData.paging)
}

// 수다 컨텐츠
fun getContentsChitchatParsing(responseData: ResponseData<MyChitchatData>): ResponseData<MyArchiveData> {
    // The archive count comes from chitchatCount; chitchats are wrapped unparsed.
    val customData = ArrayList<ArchiveData>()
    responseData.data.chitchats.forEach {
        customData.add(ArchiveData(ContentConstants.CONTENT_TYPE_CHITCHAT, it!!))
    }
    return ResponseData(null, MyArchiveData(responseData.data.chitchatCount, customData),
        responseData.paging)
}

// 레이더 List
@JvmName("getRadarsParsingOf")
fun getRadarsParsing(dataList: ArrayList<RadarsData>, contentIdList: ArrayList<Long>, radarHashMap: HashMap<Int, ArrayList<Long>>, context: Context) =
    dataList.getRadarsParsing(contentIdList, radarHashMap, context)

/**
 * Filters the receiver in place and returns it with the ids of the radars kept. An entry is
 * dropped when its contentId is already in contentIdList, when the user hid it, or when its first
 * image is a near-duplicate of one recently seen for the same source group in radarHashMap, which
 * the caller keeps across pages. The top-level overload above carries a JvmName because it would
 * otherwise compile to the same JVM signature as this extension.
 */
fun ArrayList<RadarsData>.getRadarsParsing(contentIdList: ArrayList<Long>, radarHashMap: HashMap<Int, ArrayList<Long>>, context: Context): DataById<RadarsData> {
    val dataList = this
    val contentId = ArrayList<Long>()
    val iterator = dataList.iterator()
    // The hidden-radar list is read once per call from Hawk under radarRemove_ plus the current
    // user id; Hawk returns the empty default when nothing was saved.
    val removedList = Hawk.get("radarRemove_" + hawkProfile().userId, ArrayList<Long>())
    while (iterator.hasNext()) {
        val data = iterator.next()

        // 이미 있거나 이미 가져온 경우 삭제
        if (contentIdList.contains(data.contentId) || removedList.contains(data.contentId)) {
            iterator.remove()
        } else {
            // 이미지 중복 체크
            if (getRadarImageDuplicateCheck(data, getRadarCustomParsing(data), radarHashMap, context)) {
                // getRadarCustomParsing has already run for this item as the argument of the
                // check, so even a dropped duplicate has had its medias sorted and its texts and
                // times rewritten.
                iterator.remove()
            } else {
                // Only kept items add ids, in list order, so the returned id list lines up with
                // the filtered list.
                contentId.add(data.contentId)
            }
        }
    }
    return DataById(dataList, contentId)
}

// 레이더 List (날짜 표시)
fun getRadarsDateAddParsing(dataList: ArrayList<RadarsData>, contentIdList: ArrayList<Long>, radarHashMap: HashMap<Int, ArrayList<Long>>, context: Context, day: Int=0): DataById<RadarContentData> {
    // Like getRadarsParsing, but the rows returned interleave date separators: before the first
    // kept radar of each new collection day a kind-2 RadarContentData carrying the date is added,
    // and each radar is a kind-1 row. Passing the last day of the previous page as day keeps a
    // page that continues that day from repeating its separator. Example: kept radars on days D1,
    // D1, D2 with day 0 give rows [2, 1, 1, 2, 1] and ids [-1, a, b, -1, c]. dataList is still
    // filtered in place.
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
                // regDate was just set by getRadarCustomParsing inside the duplicate check above;
                // when regTime was null it is not set there, and a null regDate skips the
                // separator for this item.
                val writtenDate = data.regDate
                if (writtenDate != null) {
                    // yyMMdd read as an Int gives one comparable number per calendar day.
                    // SimpleDateFormat built without a Locale or TimeZone uses the device's
                    // default locale and time zone, in this function and in every other formatter
                    // here.
                    val dateInt = SimpleDateFormat("yyMMdd").format(writtenDate).toInt()
                    if (currentDay != dateInt) {
                        // The separator row holds the Date, and -1 in the id list keeps ids
                        // index-aligned with rows.
                        contents.add(RadarContentData(2, writtenDate))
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
    // Only a hash of exactly 64 characters is used; it is read as a base-2 number and also stored
    // on the image as hashValue. Without such a hash, or for official radars and source 6, the
    // result is false and nothing is stored.
    if (imageHash.isNotEmpty() && imageHash.length == 64) {
        // toLong keeps the low 64 bits, so a hash beginning with 1 becomes a negative Long; the
        // later xor and bit count work on the bit pattern, so the sign does not matter. Any
        // character other than 0 or 1 makes the BigInteger constructor throw NumberFormatException
        // out of this function.
        val longValue = BigInteger(imageHash, 2).toLong()
        mediaImage?.hashValue = longValue.toString().toLong()

        // 이미지 중복 확인
        if (data.isOfficial != true && data.source != 6) {
            val sourceData = getCommonSourceData(data.source, context)
            // Sources that getCommonSourceData flags isCommunity all share key -1 and those
            // flagged isNews share key -2, so the same image arriving from two community sources
            // counts as a duplicate; any other source has a window of its own keyed by its source
            // number.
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

/**
 * radarHashMap holds, per key, a window of at most five recent hashes, oldest first. A new hash
 * counts as a duplicate when it differs from any stored one in at most one bit; a duplicate marks
 * the image isDeleted and is not stored, while a non-duplicate joins the window. The map is
 * changed in place, so the caller's windows carry over between calls.
 */
fun getImageHashCheck(key: Int, radarHashMap: HashMap<Int, ArrayList<Long>>, imageHash: Long, image: Image?): Boolean {
    if (radarHashMap.containsKey(key)) {
        val hashList = radarHashMap[key]!!
        var result = hashList.any {
            // Example: stored 0b1010 and incoming 0b1011 xor to 0b0001, one bit, so this is a
            // duplicate; 0b1010 against 0b0110 xors to 0b1100, two bits, and is not.
            getCountBits(it xor imageHash) <= 1
        }
        if (result) {
            image?.isDeleted = true
        } else {
            // When adding makes six entries, the oldest at index 0 is dropped, so at most five
            // hashes per key are compared.
            hashList.add(imageHash)
            if (hashList.size > 5) hashList.removeAt(0)
        }
        return result
    } else {
        // The first hash seen for a key starts its window and is never a duplicate.
        radarHashMap[key] = ArrayList<Long>().apply { add(imageHash) }
        return false
    }
}

/**
 * Prepares one radar in place and returns the image to use as its card image, or null when it has
 * no media. Media are reordered (widest first, with a special case for source 6), the first image
 * may get crop metadata from its focus region, the written and collected times become display
 * strings, title and content are flattened and stripped of URLs, and random is set. This runs
 * before each duplicate check, so every radar that reaches that check has already been prepared.
 */
fun getRadarCustomParsing(data: RadarsData): Image? {
    var mediaImage: Image? = null
    if (data.medias.isNotEmpty()) {
        // Widest first by size[0]; a media without an image or size counts as width 0 and sinks to
        // the end. Collections.sort is stable, so equal widths keep their server order.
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
            // For source 6 the swap overrides the width order for one item: the first 'mq' file
            // moves to index 0 and whatever was at 0 takes its old place.
            val mediaList = data.medias
            var swapPosition = 0
            if (data.source == 6) {
                for ((index, media) in mediaList.withIndex()) {
                    // The file name is the text after the last '/', or the whole path when there
                    // is none; a missing path becomes '' and cannot match.
                    val mediaPath = media.image?.path ?: ""
                    val mediaSplit = mediaPath.split("/")
                    if (mediaSplit.isNotEmpty()) {
                        val mediaName = mediaSplit[mediaSplit.size - 1]
                        // The name must be longer than two characters, so substring(0, 2) cannot
                        // fail and a name that is exactly 'mq' is not chosen; the prefix test
                        // ignores case.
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
            // swapPosition stays 0 when no 'mq' file exists, when the first item already is one,
            // or for other sources, and then nothing moves. An exception in this block is only
            // logged and the width order stays.
            if (swapPosition > 0) Collections.swap(mediaList, 0, swapPosition)
        }
        catch (e: Exception) { Dlog.e("e: $e") }
        // medias is non-empty inside this branch, so index 0 exists; the image returned is this
        // first media's image, which may be null.
        mediaImage = data.medias[0].image

        // analysis and focusRegion are optional; without them, or without an image, isAnalysis
        // ends false.
        val focusRegion = mediaImage?.analysis?.focusRegion
        if (mediaImage != null && focusRegion != null) {

            // Crop metadata is computed only when isAnimatable is exactly false and the source is
            // not 6; an isAnimatable of true or null takes the else branch.
            if (data.source != 6 && mediaImage.isAnimatable == false) {
                // 이미지 조정
                try {
                    // A null size, a size list with fewer than two entries, or any other failure
                    // is caught and sent to setFirebaseLog, and isAnalysis is then left as it was.
                    mediaImage.imageMetadata = getAnalysisImageMetadata(mediaImage.size!!, focusRegion!!)
                    mediaImage.isAnalysis = true
                } catch (e: Exception) { setFirebaseLog(e) }
            }
            else mediaImage.isAnalysis = false

        } else mediaImage?.isAnalysis = false
    }

    // 작성시간
    data.writtenTime?.let {
        // On entry writtenTime holds the server timestamp; it is replaced by display text in
        // yy.MM.dd HH:mm, and writtenDate keeps the parsed Date. A null writtenTime becomes the
        // literal '방금 전' and writtenDate is not touched.
        val utcTime = parseUTC(it)
        data.writtenDate = utcTime
        data.writtenTime = SimpleDateFormat("yy.MM.dd HH:mm").format(utcTime)
    } ?: run {
        data.writtenTime = "방금 전"
    }

    // 수집시간
    data.regTime?.let {
        // regTime follows the same rule: regDate is set only when regTime was present, which is
        // what getRadarsDateAddParsing reads for its day separators.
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
    // Without media, the URL-stripped title is used only when something other than a lone space
    // remains, so a post made only of a link keeps the link as its text; with media, the stripped
    // text is always used, even when it is empty.
    var textWithoutUrl = removeUrl(data.title)
    if (data.medias.isEmpty()) {
        if (textWithoutUrl.isNotEmpty() && textWithoutUrl != " ") data.title = textWithoutUrl
    } else data.title = textWithoutUrl
    textWithoutUrl = removeUrl(data.content)
    if (data.medias.isEmpty()) {
        if (textWithoutUrl.isNotEmpty() && textWithoutUrl != " ") data.content = textWithoutUrl
    } else data.content = textWithoutUrl
    // A field left as a single space by the collapsing or stripping becomes empty. data.random is
    // then set to 1, 2 or 3, since nextInt(3) returns 0 to 2.
    if (data.title == " ") data.title = ""
    if (data.content == " ") data.content = ""

    // 랜덤 주입
    data.random = Random().nextInt(3) + 1

    // Null when medias is empty or when the first media has no image.
    return mediaImage
}

/**
 * Computes a zoom and offset that center the focus region of an image. Example: size [1000, 500]
 * with focus left 0.2, right 0.6, top 0.1, bottom 0.5 gives a focus of 400x200 px; both ratios are
 * 2, so the height rule applies and scale = 500 / 200 = 2.5. The focus center (400, 150) against
 * the image center (500, 250) gives offsets -0.1 and -0.2. The returned scale is 2.5 * 0.5 = 1.25,
 * with the offsets and the 400x200 focus size.
 */
fun getAnalysisImageMetadata(size: ArrayList<Int>, focusRegion: FocusRegion): ImageMetadata {
    val dataList = ArrayList<Double>()

    // 기존 이미지 사이즈
    val iw = size[0]
    val ih = size[1]
    // Integer halves: for a width of 1001 the center is taken as 500.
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
    // x0 and y0 are the pixel distances from the image center to the focus center; dividing by the
    // image size turns them into fractions, negative meaning left of or above the center.
    val y0 = (focusRegion.top * size[1]) + (fh / 2) - oh
    val offx = x0.toFloat() / size[0].toFloat()
    val offy = y0.toFloat() / size[1].toFloat()

    // scale 조정
    // 조정 스케일 * 50%, 1 미만일 경우 1
    val newScale = (scale * 0.5).toFloat()
    val volatilityScale = if (newScale < 1f) 1f else newScale

    dataList.add(offx.toDouble())
    dataList.add(offy.toDouble())
    // Returns the clamped scale, the [x, y] offset fractions and the focus size in pixels.
    return ImageMetadata(volatilityScale, dataList, fw, fh)
}

/**
 * Removes each URL that starts with a listed scheme followed by // or backslashes, where the URL
 * ends at the first character outside the pattern's class, such as whitespace. The result is
 * trimmed of leading and trailing control characters and spaces after each removal.
 */
fun removeUrl(commentString: String): String {
    var text = commentString.replace("", "")
    try {
        val pattern = Pattern.compile(
            "((https?|ftp|gopher|telnet|file|Unsure|http):((//)|(\\\\))+[\\w\\d:#@%/;\$()~_?+-=\\\\.&]*)",
            Pattern.CASE_INSENSITIVE
        )
        // The matcher scans the text as it was before the loop, so later matches are still found
        // at their original positions after earlier URLs are removed from text.
        val matcher = pattern.matcher(text)
        // Every match is visited, and on each pass the whole matched URL (group 0) is removed.
        while (matcher.find()) {
            val url = matcher.group(0) ?: ""
            // When the URL holds '?', every '?' in the whole text is removed. The '?' left in url
            // then acts as a regex quantifier, so a URL ending 'p?q' leaves text ending 'pq',
            // which the pattern 'p?q' still matches. Dots and other characters in url are likewise
            // read as regex syntax.
            if (url.contains("?")) {
                text = text.replace("?", "")
            }
            // The matched URL is used as a regex and removed, then control characters and spaces are trimmed
            text = Regex(url).replace(text, "").trim { it <= ' ' }
        }
        return text
    } catch (e: Exception) {
        // Any exception, such as a URL whose characters form an invalid regex, returns the input
        // unchanged rather than a partly stripped text.
        return commentString
    }
}

/**
 * Runs the in-place preparation of getRadarCustomParsing on one radar and discards the returned
 * image; no duplicate check is made.
 */
fun getRadarParsing(data: RadarsData) {
    getRadarCustomParsing(data)
}

/**
 * Null paging and a null nextPath both give an empty string.
 */
fun getPaging(paging: Paging?): String {
    return paging?.nextPath ?: ""
}

/**
 * The previous page path uses the same empty-string fallback.
 */
fun getPagingPrevious(paging: Paging?): String {
    return paging?.previousPath ?: ""
}

/**
 * Prepares a page of top-level comments. It drops those already loaded, formats dates, marks the
 * ones this user reported and resets reply state, then returns the same list with the ids of the
 * kept comments in order.
 */
fun getCommentParsing(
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
        // Comments already in commentIdList are removed from dataList itself, so the caller's list
        // shrinks; only new comments are formatted.
        if (commentIdList.contains(comments.commentId)) {
            iterator.remove()
            continue
        }
        val date = parseUTC(comments.regTime)
        comments.regDate = date
        // regDate keeps the parsed time while regTime becomes display text, with the weekday in
        // the device's default locale.
        comments.regTime = SimpleDateFormat("yy.MM.dd(E) HH:mm").format(date)
        list.add(comments.commentId)
        // The report list is stored per unit, content type, content id and user, and it is read
        // from Hawk again for every comment. A match only ever sets isReport to true and never
        // clears it.
        val reportList = Hawk.get(
            "commentReport_${unitId}_${type}_${contentId}_${hawkProfile().userId}",
            ArrayList<Long>()
        )
        Dlog.e("data.isReport: ${comments.isReport}")
        if (reportList.contains(comments.commentId)) {
            comments.isReport = true
        }
        // Each kept comment's reply state is reset to empty: no next path, an empty reply list and
        // id list, endPosition -1, and the more-replies control hidden.
        comments.isFirstCall = false
        comments.nextPath = ""
        comments.commentList = ArrayList()
        comments.commentIdList = ArrayList()
        comments.endPosition = -1
        comments.isMoreVisible = false
    }
    return DataById(dataList, list)
}

/**
 * Handles a page of replies with the same dedupe, date format and report marking as
 * getCommentParsing, but leaves the reply-paging fields of each comment as they are.
 */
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

/**
 * Reverses the receiver in place; nothing is returned.
 */
fun ArrayList<Comments>.getCommentsChildrenReverse() {
    val data = this
    data.reverse()
}

/**
 * Entry point for callers that pass the list as an argument; the JvmName is needed because this
 * function and the extension above would otherwise compile to the same JVM signature.
 */
@JvmName("getCommentsChildrenReverseOf")
fun getCommentsChildrenReverse(data: ArrayList<Comments>) = data.getCommentsChildrenReverse()

/**
 * Filters a page of collections in place, formats the kept ones and returns them with their ids in
 * order.
 */
fun getCollectionsParsing(
    dataList: ArrayList<CollectionsData>,
    collectionIdList: ArrayList<Long>
): DataById<CollectionsData> {
    val list = ArrayList<Long>()
    val removeList = Hawk.get("collectionRemove_${hawkProfile().userId}", ArrayList<Long>())
    val iterator = dataList.iterator()
    while (iterator.hasNext()) {
        val data = iterator.next()
        // A collection is kept only when it is new to collectionIdList, its author is not blocked
        // (a null author passes) and the user has not hidden it under collectionRemove_<userId>.
        // Every other case falls through to the removal at the end of the loop.
        if (!collectionIdList.contains(data.collectionId)
            && data.author?.isBlocked != true
            && !removeList.contains(data.collectionId)
        ) {
            // Collections without any cover image are dropped
            if (data.coverImage.fileId.isNullOrEmpty() && data.coverImage.path.isNullOrEmpty()) {
                iterator.remove()
                continue
            }
            // Formatting and id recording happen only after the cover check, so a dropped
            // collection leaves no id.
            getCollectionParsing(data)
            list.add(data.collectionId)
            continue
        }
        iterator.remove()
    }
    return DataById(dataList, list)
}

/**
 * Keeps the parsed instant in regDate and replaces regTime with display text, so a second call on
 * the same item would pass the display string to parseUTC.
 */
fun getCollectionParsing(data: CollectionsData) {
    val date = parseUTC(data.regTime)
    data.regDate = date
    data.regTime = SimpleDateFormat("yy.MM.dd(E) HH:mm").format(date)
}

/**
 * Drops records already listed or hidden by the user under stanningRecordRemove_<userId>, formats
 * the rest with a four-digit year and the weekday, and returns them with their ids.
 */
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

/**
 * Only ids already in alarmIdList are dropped; there is no hidden or blocked filter for
 * notifications.
 */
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

/**
 * Drops schedules that have already ended and parses the rest in place with one tag list for the
 * whole page.
 */
fun getSchedulesParsing(list: ArrayList<ScheduleData>, prevUnixTime: Long): ArrayList<ScheduleData> {
    val scheduleTagId = getScheduleTagId()
    val iterator = list.iterator()
    while (iterator.hasNext()) {
        val data = iterator.next()
        // Schedules that ended before prevUnixTime are dropped
        val endDate = if (data.isAllday) parseKorea(data.endTime) else parseUTC(data.endTime)
        // Times are compared in milliseconds since the epoch (Date.time), so prevUnixTime has to
        // be in milliseconds; a schedule ending exactly at prevUnixTime is kept. All-day end times
        // are read with parseKorea, as in getScheduleParsing.
        if (endDate.time >= prevUnixTime) {
            getScheduleParsing(data, scheduleTagId)
            continue
        }
        iterator.remove()
    }
    // The same list object is returned after the in-place removal and parsing.
    return list
}

/**
 * This overload removes schedules already in scheduleIdList and parses the rest with one
 * getScheduleTagId() result for the page, returning their ids in order.
 */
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
    // All-day schedules are read with parseKorea and timed ones with parseUTC. startTime and
    // endTime keep their raw strings, so the item can be parsed again later.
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
    // Both range labels come from getScheduleStartEndTime, using the dates just parsed.
    val scheduleStartEndTime = getScheduleStartEndTime(
        data.startDate, data.endDate,
        data.isAllday, data.isEndTimeHidden
    )
    data.startAndEndTime = scheduleStartEndTime.startAndEndTime
    data.startAndEndTimeDetail = scheduleStartEndTime.startAndEndTimeDetail
    // artistIdList and the member text are rebuilt from scratch on each call, so parsing the same
    // schedule twice does not duplicate ids.
    data.artistIdList = ArrayList()
    var membersString = ""
    for (member in data.members) {
        data.artistIdList.add(member.artistId)
        membersString = membersString + getMemberNameByLanguage(member, getLanguage()) + ", "
    }
    if (membersString.isNotEmpty()) {
        // The trailing ', ' is cut: members A and B give 'A, B', and no members leave an empty
        // string.
        membersString = membersString.substring(0, membersString.length - 2)
    }
    data.membersString = membersString
    val contents = data.contents
    var firstImagePosition = -1
    var thumbnail: Image? = null
    if (contents != null) {
        var imagePosition = 0
        // imagePosition counts images and videos together in content order: for [text, image,
        // video, image] the positions are none, 0, 1, 2. firstImagePosition is the index of the
        // first image in contents (1 here), not its media position, and stays -1 when there is no
        // image.
        for (i in 0 until contents.size) {
            val content = contents[i]
            val type = content.type
            if (type == "I") {
                // An 'I' entry is cast to ContentMediaImage; an item of any other class throws
                // ClassCastException.
                val image = content.item as ContentMediaImage
                val extMetadata = image.image.extMetadata
                if (!extMetadata.isNullOrEmpty()) {
                    // extMetadata is JSON for ScheduleImageMetadata, and malformed JSON makes Gson
                    // throw out of this function because nothing here catches it. The crop
                    // metadata is computed only when the image size is known.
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
                    // The thumbnail is the first image in content order, even when a later image
                    // is larger.
                    thumbnail = image.image
                    firstImagePosition = i
                }
            } else if (type == "V") {
                content.imagePosition = imagePosition
                imagePosition++
            }
        }
    }
    data.findImageFirstPosition = firstImagePosition
    data.thumbnailImage = thumbnail
}

// Computes the zoom ratio and the relative offset of the display area's center from the image center
fun getImageMetadata(size: ArrayList<Int>, scheduleImageMetadata: ScheduleImageMetadata): ImageMetadata {
    // Example: a 1000x2000 image with display x 100, y 200, width 400, height 400 has display
    // ratio 1 against image ratio 0.5, so width decides and scale = 1000 / 400 = 2.5. The display
    // center (300, 400) against the image center (500, 1000) gives offsets -0.2 and -0.3.
    val offset = ArrayList<Double>()
    val display = scheduleImageMetadata.display
    val displayRatio = display.width / display.height
    val length: Float
    val displayLength: Float
    // A display box wider in proportion than the image takes its scale from the widths, otherwise
    // from the heights. Display values are floats, while the image size is an integer list [width,
    // height].
    if (displayRatio > size[0].toFloat() / size[1]) {
        length = size[0].toFloat()
        displayLength = display.width
    } else {
        length = size[1].toFloat()
        displayLength = display.height
    }
    val scale = length / displayLength
    val centerX = size[0] / 2
    val centerY = size[1] / 2
    // The display center is truncated to an int and the image center uses integer halves before
    // the difference is divided by the image size.
    val displayCenterY = (display.y + display.height / 2).toInt()
    val offsetX = ((display.x + display.width / 2).toInt() - centerX) / size[0].toFloat()
    val offsetY = (displayCenterY - centerY) / size[1].toFloat()
    offset.add(offsetX.toDouble())
    offset.add(offsetY.toDouble())
    return ImageMetadata(scale, offset)
}

fun getScheduleStartEndTime(
    startDate: Date,
    endDate: Date,
    isAllDay: Boolean,
    isEndTimeHidden: Boolean
): ScheduleStartEndTime {
    // Returns a short and a detailed label for the range, chosen by the global Language value
    // ('ko', 'en' or 'ja'). The cases nest: same calendar day, else same two-digit year, else
    // different years. Within each, all-day shows dates only; isEndTimeHidden shows the start with
    // its time and only the end's date, or nothing of the end on the same day; otherwise both
    // times are shown.
    val ret = ScheduleStartEndTime("", "")
    // Days are compared as yyMMdd text in the default time zone, so two times on the same local
    // calendar day count as one day however many hours apart they are.
    val startDateFormat = SimpleDateFormat("yyMMdd")
    val endDateFormat = SimpleDateFormat("yyMMdd")
    val startDateInfoFormatted: String = startDateFormat.format(startDate.time)
    val endDateInfoFormatted: String = endDateFormat.format(endDate.time)

    // 같은 날
    if (startDateInfoFormatted == endDateInfoFormatted) {
        // 하루 종일
        if (isAllDay) {
            // Same-day all-day: only the start date is shown, without a year in the short form and
            // with it in the detailed form.
            when (Language) {
                "ko" -> {
                    val startAndEndTime = SimpleDateFormat("MM월 dd일(E)").format(startDate.time)
                    ret.startAndEndTime = startAndEndTime
                    val startAndEndTimeDetail =
                        SimpleDateFormat("yy년 MM월 dd일(E)").format(startDate.time)
                    ret.startAndEndTimeDetail = startAndEndTimeDetail
                }
                "en" -> {
                    val startAndEndTime = SimpleDateFormat("(EEE) MMM dd").format(startDate.time)
                    ret.startAndEndTime = startAndEndTime
                    val startAndEndTimeDetail =
                        SimpleDateFormat("(EEE) MMM dd yyyy").format(startDate.time)
                    ret.startAndEndTimeDetail = startAndEndTimeDetail
                }
                "ja" -> {
                    val startAndEndTime = SimpleDateFormat("MM月dd日(E)").format(startDate.time)
                    ret.startAndEndTime = startAndEndTime
                    val startAndEndTimeDetail =
                        SimpleDateFormat("yy年MM月dd日(E)").format(startDate.time)
                    ret.startAndEndTimeDetail = startAndEndTimeDetail
                }
            }
        }
        // 종료 시각 숨김
        else if (isEndTimeHidden) {
            // Same day with the end time hidden: only the start date and time appear.
            when (Language) {
                "ko" -> {
                    val startAndEndTime = SimpleDateFormat("MM월 dd일(E) a h:mm").format(startDate.time)
                    ret.startAndEndTime = startAndEndTime
                    val startAndEndTimeDetail =
                        SimpleDateFormat("yy년 MM월 dd일(E) a h:mm").format(startDate.time)
                    ret.startAndEndTimeDetail = startAndEndTimeDetail
                }
                "en" -> {
                    // English labels replace the AM and PM markers with a.m. and p.m.; because
                    // SimpleDateFormat uses the default locale, this changes anything only where
                    // the marker is printed as AM or PM.
                    val startAndEndTime =
                        SimpleDateFormat("(EEE) MMM dd h:mm a").format(startDate.time)
                            .replace("AM", "a.m.")
                            .replace("PM", "p.m.")
                    ret.startAndEndTime = startAndEndTime
                    val startAndEndTimeDetail =
                        SimpleDateFormat("(EEE) MMM dd yyyy h:mm a").format(startDate.time)
                            .replace("AM", "a.m.")
                            .replace("PM", "p.m.")
                    ret.startAndEndTimeDetail = startAndEndTimeDetail
                }
                "ja" -> {
                    val startAndEndTime =
                        SimpleDateFormat("MM月dd日(E)ah:mm").format(startDate.time)
                    ret.startAndEndTime = startAndEndTime
                    val startAndEndTimeDetail =
                        SimpleDateFormat("yy年MM月dd日(E)ah:mm").format(startDate.time)
                    ret.startAndEndTimeDetail = startAndEndTimeDetail
                }
            }
        } else {
            // Same day with both times: the start carries the date and the end only its time, e.g.
            // Korean 'MM월 dd일(E) a h:mm ~ a h:mm'.
            when (Language) {
                "ko" -> {
                    val startDateFormat1 = SimpleDateFormat("MM월 dd일(E) a h:mm")
                    val endDateFormat1 = SimpleDateFormat("a h:mm")
                    val startAndEndTime: String =
                        startDateFormat1.format(startDate.time) + " ~ " + endDateFormat1.format(
                            endDate.time
                        )
                    ret.startAndEndTime = startAndEndTime
                    val startAndEndTimeDetail: String =
                        SimpleDateFormat("yy년 MM월 dd일(E) a h:mm").format(startDate.time) + " ~ " + endDateFormat1.format(
                            endDate.time
                        )
                    ret.startAndEndTimeDetail = startAndEndTimeDetail
                }
                "en" -> {
                    val startDateFormat1 = SimpleDateFormat("(EEE) MMM dd h:mm a")
                    val endDateFormat1 = SimpleDateFormat("h:mm a")
                    val startAndEndTime: String =
                        startDateFormat1.format(startDate.time).replace("AM", "a.m.")
                            .replace("PM", "p.m.") + " ~ " + endDateFormat1.format(endDate.time)
                            .replace("AM", "a.m.")
                            .replace("PM", "p.m.")
                    ret.startAndEndTime = startAndEndTime
                    val startAndEndTimeDetail: String =
                        SimpleDateFormat("(EEE) MMM dd yyyy h:mm a").format(startDate.time)
                            .replace("AM", "a.m.")
                            .replace("PM", "p.m.") + " ~ " + endDateFormat1.format(endDate.time)
                            .replace("AM", "a.m.")
                            .replace("PM", "p.m.")
                    ret.startAndEndTimeDetail = startAndEndTimeDetail
                }
                "ja" -> {
                    val startDateFormat1 = SimpleDateFormat("MM月dd日(E)ah:mm")
                    val endDateFormat1 = SimpleDateFormat("ah:mm")
                    val startAndEndTime: String =
                        startDateFormat1.format(startDate.time) + "~" + endDateFormat1.format(
                            endDate.time
                        )
                    ret.startAndEndTime = startAndEndTime
                    val startAndEndTimeDetail: String =
                        SimpleDateFormat("yy年MM月dd日(E)ah:mm").format(startDate.time) + "~" + endDateFormat1.format(
                            endDate.time
                        )
                    ret.startAndEndTimeDetail = startAndEndTimeDetail
                }
            }
        }
    }
    // 다른 날
    else {
        // The first two characters of yyMMdd are the two-digit year.
        val startDateInfoFormattedSmallYear = startDateInfoFormatted.substring(0, 2)
        val endDateInfoFormattedSmallYear = endDateInfoFormatted.substring(0, 2)
        // 다른 날이지만 같은 해
        if (startDateInfoFormattedSmallYear == endDateInfoFormattedSmallYear) {
            // 하루 종일
            if (isAllDay) {
                // Different days in one year, all-day: both dates without the year in the short
                // form and with it in the detailed form.
                when (Language) {
                    "ko" -> {
                        val startDateFormat1 = SimpleDateFormat("MM월 dd일(E)")
                        val endDateFormat1 = SimpleDateFormat("MM월 dd일(E)")
                        val startAndEndTime: String =
                            startDateFormat1.format(startDate.time) + " ~ " + endDateFormat1.format(
                                endDate.time
                            )
                        ret.startAndEndTime = startAndEndTime
                        val startDateFormat2 = SimpleDateFormat("yy년 MM월 dd일(E)")
                        val endDateFormat2 = SimpleDateFormat("yy년 MM월 dd일(E)")
                        val startAndEndTimeDetail: String =
                            startDateFormat2.format(startDate.time) + " ~ " + endDateFormat2.format(
                                endDate.time
                            )
                        ret.startAndEndTimeDetail = startAndEndTimeDetail
                    }
                    "en" -> {
                        val startDateFormat1 = SimpleDateFormat("(EEE) MMM dd ")
                        val endDateFormat1 = SimpleDateFormat("(EEE) MMM dd")
                        val startAndEndTime: String =
                            startDateFormat1.format(startDate.time) + " ~ " + endDateFormat1.format(
                                endDate.time
                            )
                        ret.startAndEndTime = startAndEndTime
                        val startDateFormat2 = SimpleDateFormat("(EEE) MMM dd yyyy")
                        val endDateFormat2 = SimpleDateFormat("(EEE) MMM dd yyyy")
                        val startAndEndTimeDetail: String =
                            startDateFormat2.format(startDate.time) + " ~ " + endDateFormat2.format(
                                endDate.time
                            )
                        ret.startAndEndTimeDetail = startAndEndTimeDetail
                    }
                    "ja" -> {
                        val startDateFormat1 = SimpleDateFormat("MM月dd日(E)")
                        val endDateFormat1 = SimpleDateFormat("MM月dd日(E)")
                        val startAndEndTime: String =
                            startDateFormat1.format(startDate.time) + "~" + endDateFormat1.format(
                                endDate.time
                            )
                        ret.startAndEndTime = startAndEndTime
                        val startDateFormat2 = SimpleDateFormat("yy年MM月dd日(E)")
                        val endDateFormat2 = SimpleDateFormat("yy年MM月dd日(E)")
                        val startAndEndTimeDetail: String =
                            startDateFormat2.format(startDate.time) + "~" + endDateFormat2.format(
                                endDate.time
                            )
                        ret.startAndEndTimeDetail = startAndEndTimeDetail
                    }
                }
            }
            // 종료 시각 숨김
            else if (isEndTimeHidden) {
                // End time hidden across days: the start shows date and time, the end only its
                // date.
                when (Language) {
                    "ko" -> {
                        val startDateFormat1 = SimpleDateFormat("MM월 dd일(E) a h:mm")
                        val endDateFormat1 = SimpleDateFormat("MM월 dd일(E)")
                        val startAndEndTime: String =
                            startDateFormat1.format(startDate.time) + " ~ " + endDateFormat1.format(
                                endDate.time
                            )
                        ret.startAndEndTime = startAndEndTime
                        val startAndEndTimeDetail: String =
                            SimpleDateFormat("yy년 MM월 dd일(E) a h:mm").format(startDate.time) + " ~ " + endDateFormat1.format(
                                endDate.time
                            )
                        ret.startAndEndTimeDetail = startAndEndTimeDetail
                    }
                    "en" -> {
                        val startDateFormat1 = SimpleDateFormat("(EEE) MMM dd h:mm a")
                        val endDateFormat1 = SimpleDateFormat("(EEE) MMM dd")
                        val startAndEndTime: String =
                            startDateFormat1.format(startDate.time).replace("AM", "a.m.")
                                .replace("PM", "p.m.") + " ~ " + endDateFormat1.format(endDate.time)
                                .replace("AM", "a.m.").replace("PM", "p.m.")
                        ret.startAndEndTime = startAndEndTime
                        val startAndEndTimeDetail: String =
                            SimpleDateFormat("(EEE) MMM dd yyyy h:mm a").format(startDate.time)
                                .replace("AM", "a.m.")
                                .replace("PM", "p.m.") + " ~ " + endDateFormat1.format(endDate.time)
                                .replace("AM", "a.m.")
                                .replace("PM", "p.m.")
                        ret.startAndEndTimeDetail = startAndEndTimeDetail
                    }
                    "ja" -> {
                        val startDateFormat1 = SimpleDateFormat("MM月dd日(E)ah:mm")
                        val endDateFormat1 = SimpleDateFormat("MM月dd日")
                        val startAndEndTime: String =
                            startDateFormat1.format(startDate.time) + "~" + endDateFormat1.format(
                                endDate.time
                            )
                        ret.startAndEndTime = startAndEndTime
                        val startAndEndTimeDetail: String =
                            SimpleDateFormat("yy年MM月dd日(E)ah:mm").format(startDate.time) + " ~ " + endDateFormat1.format(
                                endDate.time
                            )
                        ret.startAndEndTimeDetail = startAndEndTimeDetail
                    }
                }
            } else {
                // Both times shown across days: each side carries its own date and time.
                when (Language) {
                    "ko" -> {
                        val startDateFormat1 = SimpleDateFormat("MM월 dd일(E) a h:mm")
                        val endDateFormat1 = SimpleDateFormat("MM월 dd일(E) a h:mm")
                        val startAndEndTime: String =
                            startDateFormat1.format(startDate.time) + " ~ " + endDateFormat1.format(
                                endDate.time
                            )
                        ret.startAndEndTime = startAndEndTime
                        val startAndEndTimeDetail: String =
                            SimpleDateFormat("yy년 MM월 dd일(E) a h:mm").format(startDate.time) + " ~ " + endDateFormat1.format(
                                endDate.time
                            )
                        ret.startAndEndTimeDetail = startAndEndTimeDetail
                    }
                    "en" -> {
                        val startDateFormat1 = SimpleDateFormat("(EEE) MMM dd h:mm a")
                        val endDateFormat1 = SimpleDateFormat("(EEE) MMM dd h:mm a")
                        val startAndEndTime: String =
                            startDateFormat1.format(startDate.time).replace("AM", "a.m.")
                                .replace("PM", "p.m.") + " ~ " + endDateFormat1.format(endDate.time)
                                .replace("AM", "a.m.").replace("PM", "p.m.")
                        ret.startAndEndTime = startAndEndTime
                        val startAndEndTimeDetail: String =
                            SimpleDateFormat("(EEE) MMM dd yyyy h:mm a").format(startDate.time)
                                .replace("AM", "a.m.")
                                .replace("PM", "p.m.") + " ~ " + endDateFormat1.format(endDate.time)
                                .replace("AM", "a.m.")
                                .replace("PM", "p.m.")
                        ret.startAndEndTimeDetail = startAndEndTimeDetail
                    }
                    "ja" -> {
                        val startDateFormat1 = SimpleDateFormat("MM月dd日(E)ah:mm")
                        val endDateFormat1 = SimpleDateFormat("MM月dd日(E)ah:mm")
                        val startAndEndTime: String =
                            startDateFormat1.format(startDate.time) + "~" + endDateFormat1.format(
                                endDate.time
                            )
                        ret.startAndEndTime = startAndEndTime
                        val startAndEndTimeDetail: String =
                            SimpleDateFormat("yy年MM月dd日(E)ah:mm").format(startDate.time) + " ~ " + endDateFormat1.format(
                                endDate.time
                            )
                        ret.startAndEndTimeDetail = startAndEndTimeDetail
                    }
                }
            }
        }
        // 다른 해
        else {
            // Across years, every short label already includes the year, so the detailed label is
            // set to the same text.
            if (isAllDay) {
                when (Language) {
                    "ko" -> {
                        val startDateFormat1 = SimpleDateFormat("yy년 MM월 dd일(E)")
                        val endDateFormat1 = SimpleDateFormat("yy년 MM월 dd일(E)")
                        val startAndEndTime: String =
                            startDateFormat1.format(startDate.time) + " ~ " + endDateFormat1.format(
                                endDate.time
                            )
                        ret.startAndEndTime = startAndEndTime
                        ret.startAndEndTimeDetail = ret.startAndEndTime
                    }
                    "en" -> {
                        val startDateFormat1 = SimpleDateFormat("(EEE) MMM dd yyyy")
                        val endDateFormat1 = SimpleDateFormat("(EEE) MMM dd yyyy")
                        val startAndEndTime: String =
                            startDateFormat1.format(startDate.time) + " ~ " + endDateFormat1.format(
                                endDate.time
                            )
                        ret.startAndEndTime = startAndEndTime
                        ret.startAndEndTimeDetail = ret.startAndEndTime
                    }
                    "ja" -> {
                        val startDateFormat1 = SimpleDateFormat("yy年MM月dd日(E)")
                        val endDateFormat1 = SimpleDateFormat("yy年MM月dd日(E)")
                        val startAndEndTime: String =
                            startDateFormat1.format(startDate.time) + "~" + endDateFormat1.format(
                                endDate.time
                            )
                        ret.startAndEndTime = startAndEndTime
                        ret.startAndEndTimeDetail = ret.startAndEndTime
                    }
                }
            } else if (isEndTimeHidden) {
                when (Language) {
                    "ko" -> {
                        val startDateFormat1 = SimpleDateFormat("yy년 MM월 dd일(E) a h:mm")
                        val endDateFormat1 = SimpleDateFormat("yy년 MM월 dd일(E)")
                        val startAndEndTime: String =
                            startDateFormat1.format(startDate.time) + " ~ " + endDateFormat1.format(
                                endDate.time
                            )
                        ret.startAndEndTime = startAndEndTime
                        ret.startAndEndTimeDetail = ret.startAndEndTime
                    }
                    "en" -> {
                        val startDateFormat1 = SimpleDateFormat("(EEE) MMM dd yyyy h:mm a")
                        val endDateFormat1 = SimpleDateFormat("(EEE) MMM dd yyyy")
                        val startAndEndTime: String =
                            startDateFormat1.format(startDate.time).replace("AM", "a.m.")
                                .replace("PM", "p.m.") + " ~ " + endDateFormat1.format(endDate.time)
                                .replace("AM", "a.m.").replace("PM", "p.m.")
                        ret.startAndEndTime = startAndEndTime
                        ret.startAndEndTimeDetail = ret.startAndEndTime
                    }
                    "ja" -> {
                        val startDateFormat1 = SimpleDateFormat("yy年MM月dd日(E)ah:mm")
                        val endDateFormat1 = SimpleDateFormat("yy年MM月dd日")
                        val startAndEndTime: String =
                            startDateFormat1.format(startDate.time) + "~" + endDateFormat1.format(
                                endDate.time
                            )
                        ret.startAndEndTime = startAndEndTime
                        ret.startAndEndTimeDetail = ret.startAndEndTime
                    }
                }
            } else {
                when (Language) {
                    "ko" -> {
                        val startDateFormat1 = SimpleDateFormat("yy년 MM월 dd일(E) a h:mm")
                        val endDateFormat1 = SimpleDateFormat("yy년 MM월 dd일(E) a h:mm")
                        val startAndEndTime: String =
                            startDateFormat1.format(startDate.time) + " ~ " + endDateFormat1.format(
                                endDate.time
                            )
                        ret.startAndEndTime = startAndEndTime
                        ret.startAndEndTimeDetail = ret.startAndEndTime
                    }
                    "en" -> {
                        val startDateFormat1 = SimpleDateFormat("(EEE) MMM dd yyyy h:mm a")
                        val endDateFormat1 = SimpleDateFormat("(EEE) MMM dd yyyy h:mm a")
                        val startAndEndTime: String =
                            startDateFormat1.format(startDate.time).replace("AM", "a.m.")
                                .replace("PM", "p.m.") + " ~ " + endDateFormat1.format(endDate.time)
                                .replace("AM", "a.m.").replace("PM", "p.m.")
                        ret.startAndEndTime = startAndEndTime
                        ret.startAndEndTimeDetail = ret.startAndEndTime
                    }
                    "ja" -> {
                        val startDateFormat1 = SimpleDateFormat("yy年MM月dd日(E)ah:mm")
                        val endDateFormat1 = SimpleDateFormat("yy年MM月dd日(E)ah:mm")
                        val startAndEndTime: String =
                            startDateFormat1.format(startDate.time) + "~" + endDateFormat1.format(
                                endDate.time
                            )
                        ret.startAndEndTime = startAndEndTime
                        ret.startAndEndTimeDetail = ret.startAndEndTime
                    }
                }
            }
        }
    }
    // Language values other than ko, en and ja match no branch and leave both strings empty.
    return ret
}

/**
 * Drops notices already in noticeIdList, records the ids of the rest in list order and formats
 * each one in place.
 */
fun getNoticesParsing(dataList: ArrayList<NoticesData>, noticeIdList: ArrayList<Long>): DataById<NoticesData> {
    val insertNoticeIdList = arrayListOf<Long>()
    val it: MutableIterator<NoticesData> = dataList.iterator()
    while (it.hasNext()) {
        val next = it.next()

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
    // regDate is parsed from the raw regTime before getYearMonthDayDateConvert overwrites it, so
    // these two lines have to stay in this order.
    data.regDate = parseUTC(data.regTime)
    data.regTime = getYearMonthDayDateConvert(data.regTime)
    // 이미지 메타데이터
    var imageIndex = 0
    // Images and videos share one running imagePosition in content order, as in
    // getScheduleParsing. Malformed extMetadata JSON makes Gson throw out of this function.
    data.contents?.forEach {
        when (it.type) {
            "I" -> {
                val image = (it.item as ContentMediaImage)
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

/**
 * Filters a page of topics in place and formats the kept ones by their concrete class. A topic is
 * removed when its id is already listed, its author is blocked, or the user hid it. Returns the
 * list with the ids of the formatted topics.
 */
fun getTopicsParsing(dataList: ArrayList<TopicsData>, topicIdList: ArrayList<Long>): DataById<TopicsData> {
    val insertTopicIdList = arrayListOf<Long>()
    val hiddenTimelineList = Hawk.get("topicRemove_${hawkProfile().userId}", arrayListOf<Long>())
    val it: MutableIterator<TopicsData> = dataList.iterator()
    while (it.hasNext()) {
        val next = it.next()
        // An unknown type leaves id 0 and not blocked. Such an entry is kept unless 0 is listed or
        // hidden, and it is then neither formatted nor given an entry in the returned ids.
        var insertTopicId = 0L
        var isBlocked = false
        when(next.type){
            ContentConstants.CONTENT_SUB_TYPE_TOPIC_AORB -> {
                val item = next.item as TopicAOrB
                insertTopicId = item.topicId
                // A null author counts as not blocked.
                isBlocked = item.author?.isBlocked ?: false
            }
            ContentConstants.CONTENT_SUB_TYPE_TOPIC_POLL -> {
                val item = next.item as TopicPoll
                insertTopicId = item.topicId
                isBlocked = item.author?.isBlocked ?: false
            }
            ContentConstants.CONTENT_SUB_TYPE_TOPIC_TALK -> {
                val item = next.item as TopicTalk
                insertTopicId = item.topicId
                isBlocked = item.author?.isBlocked ?: false
            }
        }
        // Hidden topics come from the Hawk list topicRemove_<userId>, read once per call.
        if (topicIdList.contains(insertTopicId) || isBlocked || hiddenTimelineList.contains(insertTopicId)) {
            it.remove()
        } else {
            when (next.type) {
                ContentConstants.CONTENT_SUB_TYPE_TOPIC_AORB -> {
                    val topic = next.item as TopicAOrB
                    // A missing regTime falls back to the current time; missing start and end
                    // times stay null instead.
                    topic.regDate = topic.regTime?.let { parseUTC(it) } ?: Date()
                    // A-or-B topics here use unpadded month and day (yy.M.d), so month 3, day 7
                    // prints as .3.7, while getTopicParsing uses the padded form for the same
                    // type.
                    topic.regTime = SimpleDateFormat("yy.M.d(E) HH:mm").format(topic.regDate)
                    topic.startDate = topic.startTime?.let { parseUTC(it) }
                    topic.startTime = if (topic.startDate != null) SimpleDateFormat("yy.M.d(E) HH:mm").format(topic.startDate!!) else null
                    topic.endDate = topic.endTime?.let { parseUTC(it) }
                    topic.endTime = if (topic.endDate != null) SimpleDateFormat("yy.M.d(E) HH:mm").format(topic.endDate!!) else null
                    insertTopicIdList.add(topic.topicId)
                    // 이미지 메타데이터
                    try {
                        // Option images carry their ImageMetadata as JSON in extMetadata, and it
                        // is used as parsed, with no size calculation. A parse failure is logged
                        // and the topic stays in the list.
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
                ContentConstants.CONTENT_SUB_TYPE_TOPIC_POLL -> {
                    val topic = next.item as TopicPoll
                    topic.regDate = topic.regTime?.let { parseUTC(it) } ?: Date()
                    topic.regTime = SimpleDateFormat("yy.MM.dd(E) HH:mm").format(topic.regDate)
                    topic.startDate = topic.startTime?.let { parseUTC(it) }
                    topic.startTime = if (topic.startDate != null) SimpleDateFormat("yy.MM.dd(E) HH:mm").format(topic.startDate!!) else null
                    topic.endDate = topic.endTime?.let { parseUTC(it) }
                    topic.endTime = if (topic.endDate != null) SimpleDateFormat("yy.MM.dd(E) HH:mm").format(topic.endDate!!) else null
                    insertTopicIdList.add(topic.topicId)
                }
                ContentConstants.CONTENT_SUB_TYPE_TOPIC_TALK -> {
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

fun getTopicParsing(data: TopicsData): Long {
    // Formats one topic in place by the class named by its type and returns its topicId, or 0 for
    // an unknown type, which is left untouched. All three types use zero-padded yy.MM.dd(E) HH:mm
    // here, and A-or-B option image metadata is parsed as in getTopicsParsing, with failures only
    // logged.
    return when (data.type) {
        ContentConstants.CONTENT_SUB_TYPE_TOPIC_AORB -> {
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
        ContentConstants.CONTENT_SUB_TYPE_TOPIC_POLL -> {
            val topic = data.item as TopicPoll
            topic.regDate = topic.regTime?.let { parseUTC(it) } ?: Date()
            topic.regTime = SimpleDateFormat("yy.MM.dd(E) HH:mm").format(topic.regDate)
            topic.startDate = topic.startTime?.let { parseUTC(it) }
            topic.startTime = if (topic.startDate != null) SimpleDateFormat("yy.MM.dd(E) HH:mm").format(topic.startDate!!) else null
            topic.endDate = topic.endTime?.let { parseUTC(it) }
            topic.endTime = if (topic.endDate != null) SimpleDateFormat("yy.MM.dd(E) HH:mm").format(topic.endDate!!) else null
            topic.topicId
        }
        ContentConstants.CONTENT_SUB_TYPE_TOPIC_TALK -> {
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

fun TopicsData.getTopicParsingDate(): Date {
    val data = this
    // Parses regTime without storing anything, falling back to now for a missing regTime or an
    // unknown type. It reads regTime as it stands, so it gives the server time only while regTime
    // still holds the raw string, before getTopicParsing or getTopicsParsing overwrite it.
    return when (data.type) {
        ContentConstants.CONTENT_SUB_TYPE_TOPIC_AORB -> {
            val item = data.item as TopicAOrB
            item.regTime?.let { parseUTC(it) } ?: Date()
        }
        ContentConstants.CONTENT_SUB_TYPE_TOPIC_POLL -> {
            val item = data.item as TopicPoll
            item.regTime?.let { parseUTC(it) } ?: Date()
        }
        ContentConstants.CONTENT_SUB_TYPE_TOPIC_TALK -> {
            val item = data.item as TopicTalk
            item.regTime?.let { parseUTC(it) } ?: Date()
        }
        else -> {
            Date()
        }
    }
}

fun TopicPoll.getTopicPollParsing(): ArrayList<TopicPollAndResult> {
    val data = this
    // Builds one result row per option, in option order, with counts always and percentages and
    // winners only when results are shown.
    val topicPollAndResultList = arrayListOf<TopicPollAndResult>()

    // Results are shown once the user has a selection or the poll has ended (endDate earlier than
    // now). endDate is filled by the topic parsers, so before they run only the selection decides.
    var isSelected = data.result?.mySelection != null
    if (data.endDate != null && data.endDate!!.compareTo(Date()) < 0) {
        isSelected = true
    }

    var totalRespondents = 0
    // result, respondents and options must be non-null here, and respondents is indexed by option
    // position, so it needs at least one entry per option; otherwise this throws.
    data.result!!.respondents!!.forEach {
        totalRespondents += it
    }

    val winPosition = arrayListOf<Int>()
    var maxRespondents = 0
    repeat(data.options!!.size) {
        val option = data.options!![it]

        if (isSelected) {
            // mySelection is a list of option ids, so a selection of several options marks several
            // rows.
            val mySelection = (data.result?.mySelection?.isNotEmpty() == true) && data.result?.mySelection!!.contains(option.id)
            val respondents = data.result!!.respondents!![it]
            val ratio: Double =
                    if (respondents == 0 || totalRespondents == 0) {
                        0.0
                    } else {
                        respondents.toDouble() / totalRespondents
                    }
            val percent = ratio * 100
            // Example: 3 of 8 respondents gives a ratio of 0.375, so this is "37.5" and
            // progress is 375 (per mille, rounded half-even).
            val roundedPercent = BigDecimal(percent).setScale(1, RoundingMode.HALF_EVEN)
            val progress = BigDecimal(ratio * 1000).setScale(0, RoundingMode.HALF_EVEN)
            topicPollAndResultList.add(TopicPollAndResult(option.id, option.title, mySelection, data.result!!.respondents!![it], roundedPercent.toString(), progress.toFloat(), true, false, option.titleTranslate))
            // The winner is tracked by the highest respondent count.
            // Ties all win. Because the running value starts at 0, a poll where no one responded
            // marks every option as a winner.
            if (respondents == maxRespondents) {
                winPosition.add(it)
            } else if (respondents > maxRespondents) {
                winPosition.clear()
                winPosition.add(it)
                maxRespondents = respondents
            }
        } else {
            // Before results are shown, each row keeps its respondent count but gets an empty
            // percent string and 0 progress.
            topicPollAndResultList.add(TopicPollAndResult(option.id, option.title, false, data.result!!.respondents!![it], "", 0f, false, false, option.titleTranslate))
        }
    }

    // isWin is set after all rows exist because the winner set is final only after the last
    // option.
    if (isSelected) {
        winPosition.forEach {
            topicPollAndResultList[it].isWin = true
        }
    }

    return topicPollAndResultList
}

// List filters and date formatters for chitchats, archives, profiles, invites and FAQs.
@SuppressLint("SimpleDateFormat")
fun getChitchatsParsing(dataList: ArrayList<ChitchatData>, chitchatIdList: ArrayList<Long>): DataById<ChitchatData> {
    // Drops chitchats already listed, written by blocked authors, or hidden under
    // chitchatRemove_<userId>, and formats the rest; the returned ids follow list order.
    val unreadList = arrayListOf<Long>()
    val removeList: ArrayList<Long> = Hawk.get("chitchatRemove_${hawkProfile().userId}", arrayListOf())

    val iterator = dataList.iterator()
    while (iterator.hasNext()) {
        val data = iterator.next()
        if (chitchatIdList.contains(data.chitchatId) ||
                data.author?.isBlocked == true ||
                removeList.contains(data.chitchatId)) {
            iterator.remove()
        } else {
            getChitchatParsing(data)
            unreadList.add(data.chitchatId)
        }
    }

    return DataById(dataList, unreadList)
}

@SuppressLint("SimpleDateFormat")
fun getChitchatParsing(data: ChitchatData) {
    // regDate holds the parsed time and regTime the display string, as in the other single-item
    // formatters.
    val date = parseUTC(data.regTime)
    data.regDate = date
    data.regTime = SimpleDateFormat("yy.MM.dd(E) HH:mm").format(date)
}

// Ids are collected into archiveIdList; the returned id list stays empty.
@SuppressLint("SimpleDateFormat")
fun ArrayList<ArchiveData>.getArchiveAllParsing(archiveIdList: ArrayList<IdAndType>): DataById<ArchiveData> {
    // Every item is filtered only by the user's hidden lists, not by already-loaded ids. Schedule
    // rows, fan log rows and any other types are kept untouched and get no entry in archiveIdList.
    // For topics, getTopicParsing runs before the hidden check because it also yields the id, so a
    // hidden topic is formatted before it is dropped.
    val dataList = this
    // All five hidden lists are read once, keyed by the current profile's userId.
    val profile = hawkProfile()
    val removeRadarList: ArrayList<Long> = Hawk.get("radarRemove_${profile.userId}", arrayListOf())
    val removeTopicList: ArrayList<Long> = Hawk.get("topicRemove_${profile.userId}", arrayListOf())
    val removeCollectionList: ArrayList<Long> = Hawk.get("collectionRemove_${profile.userId}", arrayListOf())
    val removeTriviaList: ArrayList<Long> = Hawk.get("triviaRemove_${profile.userId}", arrayListOf())
    val removeChitchatList: ArrayList<Long> = Hawk.get("chitchatRemove_${profile.userId}", arrayListOf())

    val iterator = dataList.iterator()
    while (iterator.hasNext()) {
        val data = iterator.next()
        when (data.type) {
            ContentConstants.CONTENT_TYPE_COLLECTION -> {
                val item = data.item as CollectionsData
                if (removeCollectionList.contains(item.collectionId)) {
                    iterator.remove()
                } else {
                    getCollectionParsing(item)
                    archiveIdList.add(IdAndType(item.collectionId, "collection"))
                }
            }

            ContentConstants.CONTENT_TYPE_TOPIC -> {
                val topicData = data.item as TopicsData
                val topicId = getTopicParsing(topicData)
                if (removeTopicList.contains(topicId)) {
                    iterator.remove()
                } else {
                    archiveIdList.add(IdAndType(topicId, "topic"))
                }
            }

            ContentConstants.CONTENT_TYPE_RADAR -> {
                val item = data.item as RadarsData
                if (removeRadarList.contains(item.contentId)) {
                    iterator.remove()
                } else {
                    getRadarCustomParsing(item)
                    archiveIdList.add(IdAndType(item.contentId, "radar"))
                }
            }


            ContentConstants.CONTENT_TYPE_CHITCHAT -> {
                val item = data.item as ChitchatData
                if (removeChitchatList.contains(item.chitchatId)) {
                    iterator.remove()
                } else {
                    getChitchatParsing(item)
                    archiveIdList.add(IdAndType(item.chitchatId, "chitchat"))
                }
            }
            ContentConstants.CONTENT_TYPE_TRIVIA -> {
                val item = data.item as TriviaData
                if (removeTriviaList.contains(item.id)) {
                    iterator.remove()
                } else {
                    getTriviaParsing(item)
                    archiveIdList.add(IdAndType(item.id, "trivia"))
                }
            }
        }
    }
    return DataById(dataList, arrayListOf())
}

@SuppressLint("SimpleDateFormat")
fun ArrayList<ArchiveData>.getArchiveParsing(archiveIdList: ArrayList<Long>): DataById<ArchiveData> {
    // Filters a page of archive rows against ids already loaded and the user's hidden lists,
    // formats each kept item by its type, and returns the kept ids in list order. Schedule and fan
    // log rows are always kept, and rows of other types are kept without an id.
    val dataList = this
    val unreadList = arrayListOf<Long>()

    val profile = hawkProfile()
    val removeRadarList: ArrayList<Long> = Hawk.get("radarRemove_${profile.userId}", arrayListOf())
    val removeTopicList: ArrayList<Long> = Hawk.get("topicRemove_${profile.userId}", arrayListOf())
    val removeCollectionList: ArrayList<Long> = Hawk.get("collectionRemove_${profile.userId}", arrayListOf())
    val removeTriviaList: ArrayList<Long> = Hawk.get("triviaRemove_${profile.userId}", arrayListOf())
    val removeChitchatList: ArrayList<Long> = Hawk.get("chitchatRemove_${profile.userId}", arrayListOf())

    val iterator = dataList.iterator()
    while (iterator.hasNext()) {
        val data = iterator.next()
        when (data.type) {
            ContentConstants.CONTENT_TYPE_COLLECTION -> {
                val item = data.item as CollectionsData
                // archiveIdList is compared by bare id, without the type tag that
                // getArchiveAllParsing records.
                if (archiveIdList.contains(item.collectionId) || removeCollectionList.contains(item.collectionId)) {
                    iterator.remove()
                } else {
                    getCollectionParsing(item)
                    unreadList.add(item.collectionId)
                }
            }

            ContentConstants.CONTENT_TYPE_TOPIC -> {
                val topicData = data.item as TopicsData
                val topicId = getTopicParsing(topicData)
                if (archiveIdList.contains(topicId) || removeTopicList.contains(topicId)) {
                    iterator.remove()
                } else {
                    unreadList.add(topicId)
                }
            }

            ContentConstants.CONTENT_TYPE_RADAR -> {
                val item = data.item as RadarsData
                if (archiveIdList.contains(item.contentId) || removeRadarList.contains(item.contentId)) {
                    iterator.remove()
                } else {
                    getRadarCustomParsing(item)
                    unreadList.add(item.contentId)
                }
            }

            ContentConstants.CONTENT_TYPE_SCHEDULE -> {
                val item = data.item as ScheduleData
                // Schedule rows are never removed or reformatted here; only their ids are
                // recorded.
                unreadList.add(item.scheduleId)
            }

            ContentConstants.CONTENT_TYPE_CHITCHAT -> {
                val item = data.item as ChitchatData
                if (archiveIdList.contains(item.chitchatId) || removeChitchatList.contains(item.chitchatId)) {
                    iterator.remove()
                } else {
                    getChitchatParsing(item)
                    unreadList.add(item.chitchatId)
                }
            }

            ContentConstants.CONTENT_TYPE_FANLOG -> {
                val item = data.item as FanLogData
                // Fan log rows are always kept and formatted; this function has no fan log
                // hidden-list check.
                getFanLogParsing(item)
                unreadList.add(item.id)
            }
            ContentConstants.CONTENT_TYPE_TRIVIA -> {
                val item = data.item as TriviaData
                if (archiveIdList.contains(item.id) || removeTriviaList.contains(item.id)) {
                    iterator.remove()
                } else {
                    getTriviaParsing(item)
                    unreadList.add(item.id)
                }
            }
        }
    }

    return DataById(dataList, unreadList)
}

fun getArchiveIndex(contentId: Long, archiveIdList: ArrayList<IdAndType>, type: String): Int {
    // Linear scan for the first entry matching both the id and the type string ('collection',
    // 'topic', 'radar', 'chitchat', 'trivia' or 'fanLog', as the archive and hot-content functions
    // record them); returns -1 when absent.
    val size = archiveIdList.size
    for (i in 0 until size) {
        val data = archiveIdList[i]
        if (data.id == contentId && data.type == type) {
            return i
        }
    }
    return -1
}

fun getProfileParsing(dataList: ArrayList<Profile>, userIdList: ArrayList<String>): DataByIdString<Profile> {
    // Removes profiles whose userId is already listed and returns the rest with their ids; blocked
    // profiles stay here, unlike in getFollowParsing.
    val unreadList = arrayListOf<String>()

    val iterator = dataList.iterator()
    while (iterator.hasNext()) {
        val data = iterator.next()
        if (userIdList.contains(data.userId)) {
            iterator.remove()
        } else {
            unreadList.add(data.userId)
        }
    }
    return DataByIdString(dataList, unreadList)
}

fun getFollowParsing(dataList: ArrayList<Profile>, userIdList: ArrayList<String>): DataByIdString<Profile> {
    // Same as getProfileParsing, but profiles flagged isBlocked are removed as well.
    val unreadList = arrayListOf<String>()

    val iterator = dataList.iterator()
    while (iterator.hasNext()) {
        val data = iterator.next()
        if (userIdList.contains(data.userId) || data.isBlocked == true) {
            iterator.remove()
        } else {
            unreadList.add(data.userId)
        }
    }

    return DataByIdString(dataList, unreadList)
}

fun ArrayList<Profile>.getFanLogLikeParsing(userIdList: ArrayList<String>): DataByIdString<Profile> {
    // Filters like getFollowParsing and then moves the current user's own profile to the top.
    val dataList = this
    val unreadList = arrayListOf<String>()

    val iterator = dataList.iterator()
    while (iterator.hasNext()) {
        val data = iterator.next()
        if (userIdList.contains(data.userId) || data.isBlocked == true) {
            iterator.remove()
        } else {
            unreadList.add(data.userId)
        }
    }

    // Move the current user's entry to the top.
    val profileIndex = unreadList.indexOf(hawkProfile().userId)
    // Both lists grow in step for kept profiles, so the index found in unreadList is the same
    // position in dataList. swap exchanges two entries, so the profile that was first moves to the
    // user's old slot instead of the others shifting down.
    if (profileIndex != -1) {
        Collections.swap(dataList, 0, profileIndex)
        Collections.swap(unreadList, 0, profileIndex)
    }

    return DataByIdString(dataList, unreadList)
}


@SuppressLint("SimpleDateFormat")
fun getInviteParsing(data: Invite) {
    // Parses an invite's start and end times, writes localized from/to labels, and saves the
    // invite to Hawk.
    var startYear = ""
    var endYear = ""
    // startYear and endYear are four-digit years in the default time zone and stay '' when a time
    // is missing.
    val yearFormat = SimpleDateFormat("yyyy")
    if (data.startTime != null) {
        val date = parseUTC(data.startTime!!)
        data.startDate = date
        data.startTime = SimpleDateFormat("yy년 MM월 dd일(E) a h:mm").format(date)
        startYear = yearFormat.format(date.time)
    }
    if (data.endTime != null) {
        val date = parseUTC(data.endTime!!)
        data.endDate = date
        data.endTime = SimpleDateFormat("yy년 MM월 dd일(E) a h:mm").format(date)
        endYear = yearFormat.format(date.time)
    }
    // Only when both times exist are they rewritten per language with from/to wording, and the end
    // omits its year when both share one. Another language value keeps the Korean-style text
    // written above.
    if (data.startDate != null && data.endDate != null) {
        when (getLanguage()) {
            "ja" -> {
                data.startTime = SimpleDateFormat("yy年MM月dd日(E)ah:mmから").format(data.startDate?.time)
                if (startYear == endYear) {
                    data.endTime = SimpleDateFormat("MM月dd日(E)ah:mmまで").format(data.endDate?.time)
                } else {
                    data.endTime = SimpleDateFormat("yy年MM月dd日(E)ah:mmまで").format(data.endDate?.time)
                }
            }
            "en" -> {
                data.startTime = SimpleDateFormat("(EEE) MMM dd yyyy h:mm a").format(data.startDate?.time).replace("AM", "a.m.").replace("PM", "p.m.")
                data.startTime = "From ${data.startTime}"
                if (startYear == endYear) {
                    data.endTime = SimpleDateFormat("(EEE) MMM dd h:mm a").format(data.endDate?.time).replace("AM", "a.m.").replace("PM", "p.m.")
                    data.endTime = "to ${data.endTime}"
                } else {
                    data.endTime = SimpleDateFormat("(EEE) MMM dd yyyy h:mm a").format(data.endDate?.time).replace("AM", "a.m.").replace("PM", "p.m.")
                    data.endTime = "to ${data.endTime}"
                }
            }
            "ko" -> {
                data.startTime = SimpleDateFormat("yy년 MM월 dd일(E) a h:mm부터").format(data.startDate?.time)
                if (startYear == endYear) {
                    data.endTime = SimpleDateFormat("MM월 dd일(E) a h:mm까지").format(data.endDate?.time)
                } else {
                    data.endTime = SimpleDateFormat("yy년 MM월 dd일(E) a h:mm까지").format(data.endDate?.time)
                }
            }
        }
    }
    // The invite is saved to Hawk under 'inviteMetadata' on every call, even when neither time was
    // present.
    Hawk.put("inviteMetadata", data)
}

@SuppressLint("SimpleDateFormat")
fun getFaqParsing(dataList: ArrayList<FaqData>, faqIdList: ArrayList<Long>, faqGroupList: ArrayList<FaqCategory>): DataById<FaqData> {
    // Drops FAQs already listed, formats each date as yy.MM.dd and fills its category name from
    // faqGroupList.
    val unreadList = arrayListOf<Long>()

    val iterator = dataList.iterator()
    while (iterator.hasNext()) {
        val data = iterator.next()
        if (faqIdList.contains(data.id)) {
            iterator.remove()
        } else {
            val date = parseUTC(data.regTime)
            data.regDate = date
            data.regTime = SimpleDateFormat("yy.MM.dd").format(date)
            unreadList.add(data.id)

            // categoryName comes from the first group whose id equals categoryId; with no match it
            // keeps its existing value.
            for (item in faqGroupList) {
                if (data.categoryId == item.id) {
                    data.categoryName = item.name
                    break
                }
            }
        }
    }
    return DataById(dataList, unreadList)
}

fun getTriviasParsing(dataList: ArrayList<TriviaData>, triviaIdList: ArrayList<Long>): DataById<TriviaData> {
    // Drops trivia already listed, then those by blocked authors or hidden under
    // triviaRemove_<userId>, and formats the rest.
    val insertTriviaIdList: ArrayList<Long> = arrayListOf()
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
                insertTriviaIdList.add(data.id)
            }
        } else {
            iterator.remove()
        }
    }
    return DataById(dataList, insertTriviaIdList)
}

fun getTriviaParsing(data: TriviaData) {
    // regDate is set before regTime is overwritten, and the display string is made from regDate.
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

    // Prepares a page of grill comments in place. It drops those already listed or by blocked
    // authors, builds the time strings, hides comments this user reported, flags celebration
    // messages when isLottieCheck is set, attaches link previews, and decides whether an original
    // message is shown. The returned ids follow list order.
    val insertGrillIdList = ArrayList<Long>()
    val iterator = dataList.iterator()
    while (iterator.hasNext()) {
        val data = iterator.next()
        if (grillIdList.contains(data.id)) {
            iterator.remove()
        } else {
            if (data.author?.isBlocked == true) {
                iterator.remove()
            } else {
                // Four display forms come from one parsed time: clock time (a h:mm), a minute key
                // yyMMddHHmm, a day key yyMMdd, and a localized day label. The day label is set
                // only for ko, ja and en.
                data.regDate = parseUTC(data.regTime)
                data.regTimeFormat = SimpleDateFormat("a h:mm").format(data.regDate)
                data.regTimeUnit = SimpleDateFormat("yyMMddHHmm").format(data.regDate)
                data.regTimeDayUnit = SimpleDateFormat("yyMMdd").format(data.regDate)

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
                insertGrillIdList.add(data.id)
                // Comments this user reported in this grill, saved under
                // grillCommentReport_<grillId>_<userId> and read for each comment, are shown as
                // deleted: images are cleared and the original message is dropped.
                val removeGrillComments: ArrayList<Long> = Hawk.get("grillCommentReport_${grillId}_${hawkProfile().userId}", arrayListOf<Long>())
                if (removeGrillComments.contains(data.id)) {
                    data.isDelete = true
                    data.images?.clear()
                    data.originalMessage = null
                }
                val images = data.images ?: arrayListOf<GrillImage>()
                // isImage is true only when at least one image remains after the report handling
                // above.
                data.isImage = (images.size > 0)

                // Deleted comments contribute an empty message, so they skip the celebration check
                // (isLottie is left as it was) and never get a link preview.
                val message = if (data.isDelete != true) {
                    val message = (data.message ?: "")
                    if (isLottieCheck) {
                        val checkEmoji = message.lowercase()
                        // Lowercasing lets the English keywords match in any letter case; the
                        // emoji, Korean and Japanese keywords are matched as written.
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
                            // A cached preview from openGraphMap is reused only when it has an
                            // image URL, title or description. Otherwise a new GrillOpenGraph for
                            // this comment id and URL is appended to openGraphTargetList, which
                            // the caller owns, and attached to the comment as it is.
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
                // Elvis binds tighter than '>', so this reads (image count ?: 0) > 0: an original
                // message counts when it has an image or non-empty text, and a deleted comment
                // never shows one.
                val isOriginalMessage = (data.originalMessage != null) && ((originalMessage?.images?.size ?: 0 > 0) || (originalMessage?.message ?: "").isNotEmpty())
                data.isOriginalMessage = (isOriginalMessage == true && data.isDelete != true)
            }
        }
    }
    return DataById(dataList, insertGrillIdList)
}

fun getGrillParsing(data: GrillData) {
    // Parses both raw times into Date fields; the raw strings are left as they are.
    data.startDate = parseUTC(data.startTime)
    data.endDate = parseUTC(data.endTime)
}

fun getHotContentsParsing(
    dataList: ArrayList<ArchiveData>,
    contentType: Int = 0,
    contentId: Long,
    collectionList: ArrayList<CollectionsData>,
    topicList: ArrayList<TopicsData>,
    radarList: ArrayList<RadarsData>,
    fanLogList: ArrayList<FanLogData>
) {

    // Filters a mixed hot-content list in place and, for each kept item, formats it and also
    // appends it to the matching per-type list passed in. Only collection, topic, radar and fan
    // log rows can stay.
    val iterator = dataList.iterator()
    while (iterator.hasNext()) {
        val data = iterator.next()
        when (data.type) {
            ContentConstants.CONTENT_TYPE_COLLECTION -> {
                val collection = data.item as CollectionsData
                // Each hidden list is read from Hawk for every item of its type.
                val removeCollections: ArrayList<Long> = Hawk.get("collectionRemove_${hawkProfile().userId}", arrayListOf<Long>())
                // The item matching contentType and contentId is excluded, along with blocked
                // authors and hidden collections; kept collections are formatted and appended to
                // collectionList.
                if ((contentType == ContentConstants.CONTENT_TYPE_COLLECTION && contentId == collection.collectionId) || collection.author?.isBlocked == true || removeCollections.contains(collection.collectionId)) {
                    iterator.remove()
                } else {
                    getCollectionParsing(collection)
                    collectionList.add(collection)
                }
            }
            ContentConstants.CONTENT_TYPE_TOPIC -> {
                val topic = data.item as TopicsData
                val removeTopics: ArrayList<Long> = Hawk.get("topicRemove_${hawkProfile().userId}", arrayListOf<Long>())

                // The topic id and author come from the concrete item class named by topic.type.
                when (topic.type) {
                    ContentConstants.CONTENT_SUB_TYPE_TOPIC_AORB -> {
                        val item = (topic.item as TopicAOrB)
                        if ((contentType == ContentConstants.CONTENT_TYPE_TOPIC && contentId == item.topicId) || item.author?.isBlocked == true || removeTopics.contains(item.topicId)) {
                            iterator.remove()
                        } else {
                            getTopicParsing(topic)
                            topicList.add(topic)
                        }
                    }
                    ContentConstants.CONTENT_SUB_TYPE_TOPIC_POLL -> {
                        val item = (topic.item as TopicPoll)
                        if ((contentType == ContentConstants.CONTENT_TYPE_TOPIC && contentId == item.topicId) || item.author?.isBlocked == true || removeTopics.contains(item.topicId)) {
                            iterator.remove()
                        } else {
                            getTopicParsing(topic)
                            topicList.add(topic)
                        }
                    }
                    ContentConstants.CONTENT_SUB_TYPE_TOPIC_TALK -> {
                        val item = (topic.item as TopicTalk)
                        if ((contentType == ContentConstants.CONTENT_TYPE_TOPIC && contentId == item.topicId) || item.author?.isBlocked == true || removeTopics.contains(item.topicId)) {
                            iterator.remove()
                        } else {
                            getTopicParsing(topic)
                            topicList.add(topic)
                        }
                    }
                    else -> {
                        // Unknown topic types have no topic id; 0 is checked instead
                        if ((contentType == ContentConstants.CONTENT_TYPE_TOPIC && contentId == 0L) || removeTopics.contains(0L)) {
                            iterator.remove()
                        } else {
                            getTopicParsing(topic)
                            topicList.add(topic)
                        }
                    }
                }
            }
            ContentConstants.CONTENT_TYPE_RADAR -> {
                val radar = data.item as RadarsData
                val removeRadars: ArrayList<Long> = Hawk.get("radarRemove_${hawkProfile().userId}", arrayListOf<Long>())
                if ((contentType == ContentConstants.CONTENT_TYPE_RADAR && contentId == radar.contentId) || removeRadars.contains(radar.contentId)) {
                    iterator.remove()
                } else {
                    getRadarCustomParsing(radar)
                    radarList.add(radar)
                }
            }
            ContentConstants.CONTENT_TYPE_FANLOG -> {
                val fanLog = data.item as FanLogData
                val removeFanLogs: ArrayList<Long> = Hawk.get("fanLogRemove_${hawkProfile().userId}", arrayListOf<Long>())
                val imageCount = fanLog.images?.size ?: 0
                // Fan logs are also dropped when they have no images; a null images list counts as
                // zero.
                if ((contentType == ContentConstants.CONTENT_TYPE_FANLOG && contentId == fanLog.id) || fanLog.author?.isBlocked == true || removeFanLogs.contains(fanLog.id) || imageCount == 0) {
                    iterator.remove()
                } else {
                    getFanLogParsing(fanLog)
                    fanLogList.add(fanLog)
                }
            }
            else -> {
                // Any other archive type, including schedules, chitchats and trivia, is removed
                // from the hot list.
                iterator.remove()
            }
        }
    }
}

fun setHotContentsParsing(dataList: ArrayList<ArchiveData>, archiveIdList: ArrayList<IdAndType>, unitId: Int): DataById<ArchiveData> {
    // Walks the hot list without filtering, stamps unitId on each collection, topic, radar and fan
    // log item, and appends a typed id for each to archiveIdList.
    val iterator = dataList.iterator()
    while (iterator.hasNext()) {
        val data = iterator.next()
        when (data.type) {
            ContentConstants.CONTENT_TYPE_COLLECTION -> {
                val item = data.item as CollectionsData
                archiveIdList.add(IdAndType(item.collectionId, "collection"))
                item.unitId = unitId
            }
            ContentConstants.CONTENT_TYPE_TOPIC -> {
                val item = data.item as TopicsData
                when (item.type) {
                    ContentConstants.CONTENT_SUB_TYPE_TOPIC_AORB -> {
                        val topic = item.item as TopicAOrB
                        archiveIdList.add(IdAndType(topic.topicId, "topic"))
                        topic.unitId = unitId
                    }
                    ContentConstants.CONTENT_SUB_TYPE_TOPIC_POLL -> {
                        val topic = item.item as TopicPoll
                        archiveIdList.add(IdAndType(topic.topicId, "topic"))
                        topic.unitId = unitId
                    }
                    ContentConstants.CONTENT_SUB_TYPE_TOPIC_TALK -> {
                        val topic = item.item as TopicTalk
                        archiveIdList.add(IdAndType(topic.topicId, "topic"))
                        topic.unitId = unitId
                    }
                }
            }
            ContentConstants.CONTENT_TYPE_RADAR -> {
                val item = data.item as RadarsData
                archiveIdList.add(IdAndType(item.contentId, "radar"))
                item.unitId = unitId
            }
            ContentConstants.CONTENT_TYPE_FANLOG -> {
                val item = data.item as FanLogData
                archiveIdList.add(IdAndType(item.id, "fanLog"))
                item.unitId = unitId
            }
        }
    }
    // Returns the list unchanged with an empty id list; the ids went into archiveIdList instead,
    // tagged 'collection', 'topic', 'radar' or 'fanLog'. Topics of an unknown sub type are not
    // recorded.
    return DataById(dataList, arrayListOf())
}

fun ArrayList<TrackData>.getTracksParsing(trackIdList: ArrayList<Long>): DataById<TrackData> {
    val dataList = this

    // Drops tracks already in trackIdList and clears isCheck on each new one, so freshly loaded
    // rows start unchecked.
    val insertTrackIdList: ArrayList<Long> = arrayListOf()
    val iterator = dataList.iterator()
    while (iterator.hasNext()) {
        val data = iterator.next()
        if (trackIdList.contains(data.id)) {
            iterator.remove()
        } else {
            data.isCheck = false
            insertTrackIdList.add(data.id)
        }
    }
    return DataById(dataList, insertTrackIdList)
}

fun ArrayList<DesignData>.getDesignsParsing(designIdList : ArrayList<Long>) : DataById<DesignData> {
    val dataList = this
    // Same as getTracksParsing for designs: known ids removed, new ones unchecked and listed in
    // order.
    val idList = arrayListOf<Long>()
    val designsIterator = dataList.iterator()
    while (designsIterator.hasNext()) {
        val data = designsIterator.next()

        if (designIdList.contains(data.id)) {
            designsIterator.remove()
            continue
        }

        data.isCheck = false
        idList.add(data.id)
    }

    return DataById(dataList, idList)
}

fun java.util.ArrayList<WorldviewData>.getWorldviewsParsing(worldviewIdList: java.util.ArrayList<Long>) : DataById<WorldviewData> {
    val dataList = this
    // Same pattern for worldviews: known ids removed, new ones unchecked and listed.
    val idList = arrayListOf<Long>()
    val worldviewsIterator = dataList.iterator()
    while (worldviewsIterator.hasNext()) {
        val data = worldviewsIterator.next()

        if (worldviewIdList.contains(data.id)) {
            worldviewsIterator.remove()
            continue
        }

        data.isCheck = false
        idList.add(data.id)
    }

    return DataById(dataList, idList)
}

fun getVoteParsing(dataList: java.util.ArrayList<VoteData>, trackIdList: java.util.ArrayList<Long>) : DataById<VoteData> {
    // Same pattern for vote items, compared by VoteData.id.
    val idList = arrayListOf<Long>()
    val voteIterator = dataList.iterator()
    while (voteIterator.hasNext()) {
        val data = voteIterator.next()

        if (trackIdList.contains(data.id)) {
            voteIterator.remove()
            continue
        }

        data.isCheck = false
        idList.add(data.id)
    }

    return DataById(dataList, idList)
}

fun getCommonVoteTrackSearchParsing(voteType : String, trackList : java.util.ArrayList<TrackData>, designList : java.util.ArrayList<DesignData>, worldviewList : java.util.ArrayList<WorldviewData>, req : java.util.ArrayList<Long>, search : String) : java.util.ArrayList<CommonVoteData> {
    // Builds rows for a track, design or worldview vote picker. Without a search term the list
    // starts with a title row and nine empty header rows; with one, a single empty header row.
    // Items in req are shown whatever the search says, placed after the first row, while other
    // items of the chosen vote type appear only when their searchFind function accepts them.
    // Another voteType adds no items.
    val list = arrayListOf<CommonVoteData>()
    if (search.isEmpty()) {
        list.add(CommonVoteData(CommonVoteTrackMainAdapter.TYPE_TITLE, null))
        list.add(CommonVoteData(CommonVoteTrackMainAdapter.TYPE_HEADER_EMPTY, null))
        list.add(CommonVoteData(CommonVoteTrackMainAdapter.TYPE_HEADER_EMPTY, null))
        list.add(CommonVoteData(CommonVoteTrackMainAdapter.TYPE_HEADER_EMPTY, null))
        list.add(CommonVoteData(CommonVoteTrackMainAdapter.TYPE_HEADER_EMPTY, null))
        list.add(CommonVoteData(CommonVoteTrackMainAdapter.TYPE_HEADER_EMPTY, null))
        list.add(CommonVoteData(CommonVoteTrackMainAdapter.TYPE_HEADER_EMPTY, null))
        list.add(CommonVoteData(CommonVoteTrackMainAdapter.TYPE_HEADER_EMPTY, null))
        list.add(CommonVoteData(CommonVoteTrackMainAdapter.TYPE_HEADER_EMPTY, null))
        list.add(CommonVoteData(CommonVoteTrackMainAdapter.TYPE_HEADER_EMPTY, null))
    } else {
        list.add(CommonVoteData(CommonVoteTrackMainAdapter.TYPE_HEADER_EMPTY, null))
    }

    var searchCount = 0
    when (voteType) {
        "track" -> {
            val reqList = arrayListOf<CommonVoteData>()
            for (data in trackList) {
                // Items in req are collected separately and do not count toward searchCount.
                if (req.contains(data.id)) {
                    reqList.add(CommonVoteData(CommonVoteTrackMainAdapter.TYPE_TRACK, data))
                    continue
                }

                if (searchFindTrackData(search, data)) {
                    list.add(CommonVoteData(CommonVoteTrackMainAdapter.TYPE_TRACK, data))
                    searchCount++
                }
            }

            if (reqList.isNotEmpty()) {
                // Inserting at index 1 puts the req items right after the first row: after the
                // title and before the nine empty headers without a search, or after the single
                // header with one.
                list.addAll(1, reqList)
            }
        }
        "design" -> {
            val reqList = arrayListOf<CommonVoteData>()
            for (data in designList) {
                if (req.contains(data.id)) {
                    reqList.add(CommonVoteData(CommonVoteTrackMainAdapter.TYPE_DESIGN, data))
                    continue
                }

                if (searchFindDesignData(search, data)) {
                    list.add(CommonVoteData(CommonVoteTrackMainAdapter.TYPE_DESIGN, data))
                    searchCount++
                }
            }

            if (reqList.isNotEmpty()) {
                list.addAll(1, reqList)
            }
        }
        "worldview" -> {
            val reqList = arrayListOf<CommonVoteData>()
            for (data in worldviewList) {
                if (req.contains(data.id)) {
                    reqList.add(CommonVoteData(CommonVoteTrackMainAdapter.TYPE_WORLDVIEW, data))
                    continue
                }

                if (searchFindWorldviewData(search, data)) {
                    list.add(CommonVoteData(CommonVoteTrackMainAdapter.TYPE_WORLDVIEW, data))
                    searchCount++
                }
            }

            if (reqList.isNotEmpty()) {
                list.addAll(1, reqList)
            }
        }
    }

    // A search that matches nothing outside req adds a search-empty row at the end, even when req
    // rows are shown.
    if (search.isNotEmpty() && searchCount == 0) {
        list.add(CommonVoteData(CommonVoteTrackMainAdapter.TYPE_SEARCH_EMPTY, null))
    }

    return list
}

fun getCommonVoteYoutubeSearchParsing(voteType : String, voteList : java.util.ArrayList<VoteData>, items : java.util.ArrayList<Long>, search : String) : java.util.ArrayList<CommonVoteData> {
    // Builds vote rows for one category. Two header rows come first (title and time without a
    // search, two empty headers with one), then the chosen items from items, then search hits, and
    // a search-empty row when a search finds nothing else.
    val list = arrayListOf<CommonVoteData>()
    if (search.isEmpty()) {
        list.add(CommonVoteData(CommonVoteYoutubeMainAdapter.TYPE_TITLE, null))
        list.add(CommonVoteData(CommonVoteYoutubeMainAdapter.TYPE_TIME, null))
    } else {
        list.add(CommonVoteData(CommonVoteYoutubeMainAdapter.TYPE_HEADER_EMPTY, null))
        list.add(CommonVoteData(CommonVoteYoutubeMainAdapter.TYPE_HEADER_EMPTY, null))
    }

    val reqList = arrayListOf<CommonVoteData>()
    var searchCount = 0
    for (data in voteList) {
        // Category numbers map to names: 0 'youtube', 1 'content', 2 'music', and any other value
        // also 'youtube'. Only items whose name equals voteType are considered.
        val category = when (data.category) {
            0 -> {
                "youtube"
            }
            1 -> {
                "content"
            }
            2 -> {
                "music"
            }
            else -> {"youtube" }
        }

        if (voteType == category) {
            if (items.contains(data.id)) {
                reqList.add(CommonVoteData(CommonVoteYoutubeMainAdapter.TYPE_VOTE_YOUTUBE, data))
                continue
            }

            if (searchFindYoutubeData(search, data)) {
                list.add(CommonVoteData(CommonVoteYoutubeMainAdapter.TYPE_VOTE_YOUTUBE, data))
                searchCount++
            }
        }
    }

    if (reqList.isNotEmpty()) {
        // Index 2 places the chosen items after the two header rows, ahead of the search hits.
        list.addAll(2, reqList)
    }

    if (search.isNotEmpty() && searchCount == 0) {
        list.add(CommonVoteData(CommonVoteYoutubeMainAdapter.TYPE_SEARCH_EMPTY, null))
    }

    return list
}

fun getGoodsParsing(dataList : java.util.ArrayList<GoodsData>) {
    // Filters goods in place by selling window and sets each item's parsed dates, artistName and
    // chosen price.
    val goodsIterator = dataList.iterator()
    while (goodsIterator.hasNext()) {
        val data = goodsIterator.next()

        var startDate = data.startSellingTime
        if (startDate == null) {
            startDate = ""
        }

        var endDate = data.endSellingTime
        if (endDate == null) {
            endDate = ""
        }

        // Missing times are turned into '' and passed to parseUTC as well; only non-empty ones
        // take part in the window checks below.
        data.startSellingDate = parseUTC(startDate)
        data.endSellingDate = parseUTC(endDate)

        val currentDate = Date()
        // Relative to now: with only a start, goods that have not started are removed; with only
        // an end, ended goods are removed; with both, either case removes them; with neither, the
        // item stays.
        if (startDate.isNotEmpty() && endDate.isEmpty()) {
            if (data.startSellingDate > currentDate) {
                goodsIterator.remove()
            }
        } else if (startDate.isEmpty() && endDate.isNotEmpty()) {
            if (data.endSellingDate < currentDate) {
                goodsIterator.remove()
            }
        } else if (startDate.isNotEmpty() && endDate.isNotEmpty()) {
            if (data.startSellingDate > currentDate || data.endSellingDate < currentDate) {
                goodsIterator.remove()
            }
        }

        var artistName = ""
        val artistNames = data.artistNames
        if (artistNames != null) {
            for (names in artistNames) {
                var dataArtistName = names.name
                if (dataArtistName == null) {
                    dataArtistName = ""
                }

                // The language comparison result is not used; the last non-empty name wins
                if (dataArtistName.isNotEmpty()) {
                    getLanguage() == names.code
                    artistName = dataArtistName
                }
            }
        }

        data.artistName = artistName

        // Price choice: the first entry with orgPrice above 0 in the currency from
        // getCurrencyMarket() wins at once. Otherwise the last positive entry in another currency
        // is used, and with no positive entry a KRW price of zeros.
        val emptyPrice = MarketPrice("KRW", 0f, 0f, 0f)
        var isPriceSet = false

        var defaultPrice = emptyPrice

        for (prices in data.prices) {
            if (prices.orgPrice > 0) {
                if (getCurrencyMarket() == prices.currency) {
                    // set하려는 currency 발견시 바로 set
                    isPriceSet = true
                    data.price = prices
                    break
                } else {
                    defaultPrice = prices
                }
            }
        }

        if (!isPriceSet) {
            data.price = defaultPrice
        }
    }
}

fun getFanLogsParsing(list : java.util.ArrayList<FanLogData>, fanLogList : java.util.ArrayList<FanLogData>, fanLogListViewList : java.util.ArrayList<FanLogData>, fanLogListViewIdList : java.util.ArrayList<Long>, monthCalendar : Calendar, fanLogCalendarFilter : FanLogCalendarFilter) {
    // Rebuilds three caller-owned output lists from list. All three are cleared first, list itself
    // is filtered and sorted in place, fanLogList receives all of it, and fanLogListViewList and
    // fanLogListViewIdList receive only the entries from monthCalendar's month.
    fanLogList.clear()
    fanLogListViewList.clear()
    fanLogListViewIdList.clear()
    val fanLogIterator = list.iterator()
    while (fanLogIterator.hasNext()) {
        val data = fanLogIterator.next()

        // The hidden fan log list is read from Hawk for every item. With the keep filter on, only
        // fan logs whose keepType is 400 remain.
        if (Hawk.get("fanLogRemove_" + hawkProfile().userId, java.util.ArrayList<Long>()).contains(data.id)) {
            fanLogIterator.remove()
            continue
        } else {
            if (!fanLogCalendarFilter.isKeep) {
                getFanLogParsing(data)
            } else {
                if (data.keepType != null && data.keepType == 400) {
                    getFanLogParsing(data)
                } else {
                    fanLogIterator.remove()
                    continue
                }
            }
        }
    }

    // Newest display day first, and within one day newest regDate first. A missing displayDate
    // counts as today and a missing regDate as 0, the oldest.
    Collections.sort(list, object : Comparator<FanLogData> {
        override fun compare(o1: FanLogData, o2: FanLogData): Int {
            val formatDay = SimpleDateFormat("yyMMdd")

            val intO1Day: Int = formatDay.format(o1.displayDate ?: Date()).toInt()
            val intO2Day: Int = formatDay.format(o2.displayDate ?: Date()).toInt()

            if (intO1Day > intO2Day) {
                return -1
            } else if (intO1Day < intO2Day) {
                return 1
            } else {
                val regO1 = o1.regDate?.time ?: 0L
                val regO2 = o2.regDate?.time ?: 0L
                if (regO1 > regO2) {
                    return -1
                } else if (regO1 < regO2) {
                    return 1
                } else {
                    return 0
                }
            }
        }
    })

    // fanLogList gets every remaining fan log in sorted order; the view lists then get only those
    // whose yyMM display month equals monthCalendar's.
    fanLogList.addAll(list)

    val format = SimpleDateFormat("yyMM")
    val intCalendar : Int = format.format(monthCalendar.time).toInt()
    for (data in fanLogList) {
        val intList = format.format(data.displayDate ?: Date()).toInt()
        if (intCalendar == intList) {
            fanLogListViewList.add(data)
            fanLogListViewIdList.add(data.id)
        }
    }
}

/**
 * Formats one fan log in place: parses displayTime and regTime, writes localized labels, reads the
 * schedule and cover date from its JSON metadata, and picks its display type.
 */
@Suppress("NON_EXHAUSTIVE_WHEN")
fun getFanLogParsing(data : FanLogData) {
    // The raw displayTime is kept; only regTime is replaced by display text below.
    val date = parseUTC(data.displayTime)
    data.displayDate = date

    val regDate = parseUTC(data.regTime)
    data.regDate = regDate

    // displayTimeDetail and regTime are written only for ko, en and ja; any other language leaves
    // regTime as the raw server string. All-day fan logs show the date without a time.
    when (getLanguage()) {
        // 한국어
        "ko" -> {
            if (data.isAllDay) {
                data.displayTimeDetail = SimpleDateFormat("yy년 MM월 dd일(E)").format(date)
            } else {
                data.displayTimeDetail = SimpleDateFormat("yy년 MM월 dd일(E) a h:mm").format(date)
            }

            data.regTime = SimpleDateFormat("yyyy.MM.dd (E) a h:mm").format(regDate)
        }

        // 영어
        "en" -> {
            if (data.isAllDay) {
                data.displayTimeDetail = SimpleDateFormat("(EEE) MMM dd yyyy").format(date)
            } else {
                data.displayTimeDetail = SimpleDateFormat("MMM dd yyyy h:mm a").format(data.displayDate ?: Date()).replace("AM", "a.m.").replace("PM", "p.m.")
            }

            data.regTime = SimpleDateFormat("(EEE) MMM dd yyyy h:mm a").format(regDate).replace("AM", "a.m.").replace("PM", "p.m.")
        }

        // 일본어
        "ja" -> {
            if (data.isAllDay) {
                data.displayTimeDetail = SimpleDateFormat("yy年MM月dd日(E)").format(date)
            } else {
                data.displayTimeDetail = SimpleDateFormat("yy年MM月dd日(E)ah:mm").format(date)
            }

            data.regTime = SimpleDateFormat("yyyy.MM.dd(E)ah:mm").format(regDate)
        }
    }

    try {
        // metadata is JSON for FanLogMetadata. A string that fails to parse, or parses to nothing,
        // ends in the catch, which logs the fan log id and leaves scheduleData and coverDate as
        // they were.
        val metadata = GsonBuilder().create().fromJson(data.metadata, FanLogMetadata::class.java)
        val schedule = metadata.schedule
        // Only a schedule with a positive id is rebuilt into a full ScheduleData through
        // getCompactScheduleData.
        if (schedule != null && schedule.scheduleId > 0L) {
            data.scheduleData = schedule.getCompactScheduleData()
        }

        val coverDate = metadata.coverDate
        if (coverDate != null) {
            data.coverDate =  parseUTC(coverDate)
        }

    } catch (e : Exception) {
        Dlog.e("data.id : " + data.id)
        setFirebaseLog(e)
    }

    val imagesSize = data.images?.size ?: 0
    // Type is chosen in priority order: keepType 400 gives 3, then any image gives 1, then an
    // attached schedule gives 3, and everything else 2. The scheduleData test sees the value set
    // just above, or an earlier one when the metadata failed.
    when {
        data.keepType != null && data.keepType == 400 -> {
            data.type = 3
        }
        imagesSize > 0 -> {
            data.type = 1
        }
        data.scheduleData != null -> {
            data.type = 3
        }
        else -> {
            data.type = 2
        }
    }
}

fun getFanLogDayList(calendar: Calendar): java.util.ArrayList<FanLogCalendarWeekModel> {
    // prevMonth : 현재 달 이전 달 , nextMonth : 현재 달 다음달
    val prevMonth = Calendar.getInstance(Locale.KOREA)
    val currentMonth = Calendar.getInstance(Locale.KOREA)
    val nextMonth = Calendar.getInstance(Locale.KOREA)
    currentMonth.time = calendar.time
    prevMonth.time = calendar.time
    nextMonth.time = calendar.time
    prevMonth.add(Calendar.MONTH, -1)
    nextMonth.add(Calendar.MONTH, 1)
    // WEEK_OF_MONTH of the last day gives the number of grid rows, so the grid always holds that
    // many times seven cells; the calendar is then moved back to day 1 to find the leading offset.
    currentMonth.set(Calendar.DATE, currentMonth.getActualMaximum(Calendar.DATE))
    val trailingSpaces: Int = currentMonth.get(Calendar.WEEK_OF_MONTH) * 7
    currentMonth.set(Calendar.DAY_OF_MONTH, 1)
    val currentDayOfWeek = currentMonth[Calendar.DAY_OF_WEEK]
    val prevMaxMonth = prevMonth.getActualMaximum(Calendar.DAY_OF_MONTH)
    var isPrevMonth = false

    if (currentDayOfWeek != 1) {
        isPrevMonth = true
    }

    // With DAY_OF_WEEK d for day 1 (Sunday is 1), d - 1 leading cells are needed, so prevMonthDay
    // starts at prevMax - d + 2 and currentMonthDay at 2 - d; both counters advance on every cell.
    var prevMonthDay = prevMaxMonth - currentDayOfWeek + 2
    var currentMonthDay = 2 - currentDayOfWeek
    var nextMonthDay = 1
    val weeks = java.util.ArrayList<FanLogCalendarWeekModel>()
    var dayList = java.util.ArrayList<FanLogCalendarDayModel>()

    // Example: a 30-day month whose day 1 is a Wednesday (DAY_OF_WEEK 4), after a 31-day month,
    // has its last day in week 5, so 35 cells: 29, 30 and 31 flagged -1, then 1 to 30 flagged 0,
    // then 1 and 2 flagged 1. Every seventh cell closes a week, giving five weeks.
    for (i in 1..trailingSpaces) {
        when {
            // Once prevMonthDay passes prevMax, later cells fall to the current-month branch; when
            // day 1 is a Sunday, isPrevMonth is false and no previous-month cells appear.
            isPrevMonth && prevMaxMonth >= prevMonthDay -> {
                val calendar = Calendar.getInstance()
                calendar.time = prevMonth.time
                calendar.set(Calendar.DATE, prevMonthDay)
                dayList.add(FanLogCalendarDayModel(prevMonthDay, -1, calendar.time))
            }
            currentMonthDay <= currentMonth.getActualMaximum(Calendar.DAY_OF_MONTH) -> {
                val calendar = Calendar.getInstance()
                calendar.time = currentMonth.time
                calendar.set(Calendar.DATE, currentMonthDay)
                dayList.add(FanLogCalendarDayModel(currentMonthDay, 0, calendar.time))
            }
            else -> {
                val calendar = Calendar.getInstance()
                calendar.time = nextMonth.time
                calendar.set(Calendar.DATE, nextMonthDay)
                dayList.add(FanLogCalendarDayModel(nextMonthDay, 1, calendar.time))
                nextMonthDay++
            }
        }

        if (i % 7 == 0) {
            weeks.add(FanLogCalendarWeekModel(dayList))
            dayList = java.util.ArrayList<FanLogCalendarDayModel>()
        }
        currentMonthDay++
        prevMonthDay++
    }

    return weeks
}

fun ArrayList<FanLogData>.getFanLogListParsing(
                         fanLogListViewIdList: ArrayList<Long>,
                         startCalendar: Calendar,
                         isKeep: Boolean
): DataById<FanLogData> {
    // Keeps the fan logs of one day for a list view: filters the receiver in place, formats each
    // kept item, sorts oldest first and returns ids in that order.
    val dataList = this
    val fanLogIdList = ArrayList<Long>()

    val iterator = dataList.iterator()
    while (iterator.hasNext()) {
        val data = iterator.next()
        // The hidden list is read for each item. '&&' binds tighter than '||', so non-keep items
        // are removed only when isKeep is set, and hidden items in every case.
        val removeIdList = Hawk.get<ArrayList<Long>>("fanLogRemove_${hawkProfile().userId}", ArrayList())

        if (isKeep && data.keepType != 400 || removeIdList!!.contains(data.id)) {
            iterator.remove()
            continue
        }

        getFanLogParsing(data)

        // Keep only fan logs displayed on the same day as the start calendar
        val sdfDate = SimpleDateFormat("yyMMdd")
        // The day comparison uses yyMMdd in the default time zone; a missing displayDate counts as
        // today.
        if (sdfDate.format(startCalendar.time).toInt() != sdfDate.format(data.displayDate ?: Date()).toInt()) {
            iterator.remove()
            continue
        }

        // Fan logs already shown are removed; new ones get their id recorded.
        if (!fanLogListViewIdList.contains(data.id)) fanLogIdList.add(data.id)
        else iterator.remove()
    }

    // Oldest regDate first, with a missing regDate as 0. The id list is then reordered to follow
    // the sorted list, since the ids were recorded before sorting.
    dataList.sortWith(Comparator { o1, o2 ->
        val date1 = o1!!.regDate?.time ?: 0
        val date2 = o2!!.regDate?.time ?: 0
        return@Comparator when {
            date1 < date2 -> -1
            date1 > date2 -> 1
            else -> 0
        }
    })
    fanLogIdList.sortBy { id -> dataList.indexOfFirst { it.id == id } }
    return DataById(dataList, fanLogIdList)
}

fun getFanLogsImageOnlyParsing(dataList: ArrayList<FanLogData>,
                               fanLogIdList: ArrayList<Long>): DataById<FanLogData> {
    // Keeps only new fan logs with at least one image whose author is not blocked and which the
    // user has not hidden; elvis binds tighter than '>', so a null images list counts as zero.
    val fanLogListProfileLiveList = ArrayList<Long>()

    val iterator = dataList.iterator()
    while (iterator.hasNext()) {
        val data = iterator.next()

        val removeIdList = Hawk.get<ArrayList<Long>>("fanLogRemove_${hawkProfile().userId}", ArrayList())
        if (!fanLogIdList.contains(data.id) && data.author?.isBlocked != true && !removeIdList!!.contains(data.id) && data.images?.size ?: 0 > 0) {
            getFanLogParsing(data)
            fanLogListProfileLiveList.add(data.id)
        } else iterator.remove()
    }

    return DataById(dataList, fanLogListProfileLiveList)
}

fun getTimelineParsing(dataList: ArrayList<FanLogData>,
                       fanLogListViewIdList: ArrayList<Long>,
                       isKeep: Boolean = false
): DataById<FanLogData> {
    // Keeps new, unblocked, not hidden fan logs, and with isKeep only those whose keepType is 400;
    // kept items are formatted in place.
    val fanLogListProfileLiveList = ArrayList<Long>()

    val iterator = dataList.iterator()
    while (iterator.hasNext()) {
        val data = iterator.next()


        val removeIdList = Hawk.get<ArrayList<Long>>("fanLogRemove_${hawkProfile().userId}", arrayListOf())
        if (!fanLogListViewIdList.contains(data.id)
                && data.author?.isBlocked != true
                && !removeIdList!!.contains(data.id)
                && (!isKeep || data.keepType == 400)) {
            getFanLogParsing(data)
            fanLogListProfileLiveList.add(data.id)
        } else iterator.remove()
    }

    return DataById(dataList, fanLogListProfileLiveList)
}

fun getTimelineV2Parsing(dataList: ArrayList<FanLogData>,
                         fanLogListViewIdList: ArrayList<Long>,
                         fanLogListViewUserIdList: ArrayList<String>,
                         recommendFanLogDayList: ArrayList<RecommendFanLogDay>
): DataById<FanLogContentData> {
    // Builds the timeline rows: each new, unblocked, not hidden fan log is formatted and wrapped
    // as a kind-1 row, with kind-8 recommendation rows mixed in.
    val fanLogListContentList = ArrayList<FanLogContentData>()
    val fanLogIdList = ArrayList<Long>()

    var size = 0

    val iterator = dataList.iterator()
    while (iterator.hasNext()) {
        val data = iterator.next()

        val removeIdList = Hawk.get<ArrayList<Long>>("fanLogRemove_${hawkProfile().userId}", ArrayList())
        if (!fanLogListViewIdList.contains(data.id) && data.author?.isBlocked != true && !removeIdList!!.contains(data.id)) {
            getFanLogParsing(data)
            fanLogListContentList.add(FanLogContentData(1, data))
            fanLogIdList.add(data.id)
            fanLogListViewUserIdList.add("")
            size++

            // After every fifth fan log, insert one recommendation
            if (size > 0 && size % 5 == 0 && recommendFanLogDayList.size > 0) {
                // Recommendations are taken from the front of recommendFanLogDayList, which the
                // caller owns. Each one inserted adds -1 as its id and the recommended user's id,
                // while fan log rows add '' as user id, so all three lists stay index-aligned with
                // the rows. Example: 12 fan logs and two recommendations give rows 1-5, R1, 6-10,
                // R2, 11, 12; size counts only the fan logs of this call.
                fanLogListContentList.add(FanLogContentData(8, recommendFanLogDayList[0]))
                fanLogIdList.add(-1)
                fanLogListViewUserIdList.add(recommendFanLogDayList[0].userProfile.userId)
                recommendFanLogDayList.removeAt(0)
            }
        } else iterator.remove()
    }

    // The returned pair holds the mixed row list, not dataList, which has only been filtered in
    // place.
    return DataById(fanLogListContentList, fanLogIdList)
}

fun getRecommendFanLogParsing(dataList: ArrayList<RecommendFanLog>,
                              userIdList: ArrayList<String>): DataByIdString<RecommendFanLogDay> {
    // For each recommended user, drops their fan logs that the current user hid, parses the rest,
    // and groups them by WEEK_OF_YEAR. The week with the most distinct days is picked, and a
    // seven-day strip is built from that week's first day. The result holds at most five users
    // with their strips, and every user not taken is removed from dataList.
    val recommendFanLogList = ArrayList<RecommendFanLogDay>()
    val recommendFanLogIdList = ArrayList<String>()

    val iterator = dataList.iterator()
    var size = 0
    val profile = hawkProfile()
    while (iterator.hasNext()) {
        val data = iterator.next()
        val recommendUserProfile = data.userProfile
        val fanLogList = data.fanLogs ?: arrayListOf()
        val weekList = ArrayList<WeekOfYearCountHistory>()
        val weekOfYearList = ArrayList<Int>()

        val iteratorFanLog = fanLogList.iterator()
        while (iteratorFanLog.hasNext()) {
            val fanLog = iteratorFanLog.next()
            // The hidden list is read for each fan log, and hidden fan logs are removed from that
            // user's own fanLogs list.
            val removeIdList = Hawk.get<ArrayList<Long>>("fanLogRemove_${profile.userId}", arrayListOf())
            if (removeIdList!!.contains(fanLog.id)) {
                iteratorFanLog.remove()
                continue
            }

            getFanLogParsing(fanLog)

            val calendar = Calendar.getInstance(Locale.KOREA)
            // displayDate was set by getFanLogParsing just above, so the !! holds for parsed fan
            // logs.
            calendar.time = fanLog.displayDate!!
            val weekOfYear = calendar.get(Calendar.WEEK_OF_YEAR)
            // Encodes week of year and day of month in one number
            val weekOfDay = weekOfYear * 100 + calendar.get(Calendar.DAY_OF_MONTH)

            // Example: week 23 with day of month 5 encodes as 2305. Weeks are grouped in
            // first-seen order, and each keeps its distinct encoded days, so several fan logs on
            // one day count once.
            val weekOfYearCount = weekOfYearList.indexOf(weekOfYear)
            if (weekOfYearCount == -1) {
                val dayList = ArrayList<Int>()
                dayList.add(weekOfDay)
                val calendarMinDate = calendar.clone() as Calendar
                // Setting DAY_OF_WEEK to its minimum moves a copy of the date to that week's first
                // day (Sunday, value 1), which becomes the start of the seven-day strip.
                calendarMinDate.set(Calendar.DAY_OF_WEEK, calendarMinDate.getActualMinimum(Calendar.DAY_OF_WEEK))
                weekList.add(WeekOfYearCountHistory(weekOfYear, dayList, calendarMinDate))
                weekOfYearList.add(weekOfYear)
            } else {
                val weekOfDayCount = weekList[weekOfYearCount].weekAndDay.indexOf(weekOfDay)
                if (weekOfDayCount == -1) weekList[weekOfYearCount].weekAndDay.add(weekOfDay)
            }
        }

        var weekOfYearMax = -1
        var countMax = 0
        var startWeekDay = Calendar.getInstance()

        // The week with the most distinct days wins, and because the comparison is strict, the
        // earliest-grouped week wins a tie. With no fan logs left, weekList is empty and
        // startWeekDay stays now, but then no strip is built.
        for (i in 0 until weekList.size) {
            val weekAndDay = weekList[i]
            if (weekOfYearMax == -1) {
                weekOfYearMax = weekAndDay.weekOfYear
                countMax = weekAndDay.weekAndDay.size
                startWeekDay = weekAndDay.calendar
            } else if (countMax < weekAndDay.weekAndDay.size) {
                weekOfYearMax = weekAndDay.weekOfYear
                countMax = weekAndDay.weekAndDay.size
                startWeekDay = weekAndDay.calendar
            }
        }

        val fanLogDayList = ArrayList<FanLogCalendarWeekModel>()
        if (fanLogList.size > 0) {
            fanLogDayList.addAll(getRecommendFanLogDayList(startWeekDay))
            setRecommendFanLogDayList(fanLogList, fanLogDayList)
        }

        // A user is added only with a profile, when not already listed, with fan logs left, when
        // not the current user, when not blocked, and while fewer than five users are kept.
        if (recommendUserProfile != null
                && !userIdList.contains(recommendUserProfile.userId)
                && fanLogList.size != 0
                && recommendUserProfile.userId != profile.userId
                && recommendUserProfile.isBlocked != true && size != 5) {
            size++
            recommendFanLogList.add(RecommendFanLogDay(recommendUserProfile, fanLogDayList))
            recommendFanLogIdList.add(recommendUserProfile.userId)
        } else iterator.remove()
    }

    return DataByIdString(recommendFanLogList, recommendFanLogIdList)
}

fun getRecommendFanLogDayList(calendar: Calendar): ArrayList<FanLogCalendarWeekModel> {

    // Builds one seven-day week starting at calendar and advances the passed Calendar by six days,
    // so the chosen WeekOfYearCountHistory's calendar ends on the strip's last day. Each cell's
    // flag is its month compared with the current month, negative, zero or positive, without
    // regard to the year.
    val datesTimeList = ArrayList<FanLogCalendarWeekModel>()

    val nowCalendar = Calendar.getInstance(Locale.KOREA)
    val nowMonth = nowCalendar.get(Calendar.MONTH)

    val fanLogCalendarWeekModel = ArrayList<FanLogCalendarDayModel>()
    fanLogCalendarWeekModel.add(setFanLogCalendarDayModel(calendar, nowMonth))
    calendar.add(Calendar.DATE, 1)
    fanLogCalendarWeekModel.add(setFanLogCalendarDayModel(calendar, nowMonth))
    calendar.add(Calendar.DATE, 1)
    fanLogCalendarWeekModel.add(setFanLogCalendarDayModel(calendar, nowMonth))
    calendar.add(Calendar.DATE, 1)
    fanLogCalendarWeekModel.add(setFanLogCalendarDayModel(calendar, nowMonth))
    calendar.add(Calendar.DATE, 1)
    fanLogCalendarWeekModel.add(setFanLogCalendarDayModel(calendar, nowMonth))
    calendar.add(Calendar.DATE, 1)
    fanLogCalendarWeekModel.add(setFanLogCalendarDayModel(calendar, nowMonth))
    calendar.add(Calendar.DATE, 1)
    fanLogCalendarWeekModel.add(setFanLogCalendarDayModel(calendar, nowMonth))
    datesTimeList.add(FanLogCalendarWeekModel(fanLogCalendarWeekModel))

    return datesTimeList
}

fun setFanLogCalendarDayModel(calendar: Calendar, nowMonth: Int): FanLogCalendarDayModel {
    return FanLogCalendarDayModel(calendar.get(Calendar.DATE), calendar.get(Calendar.MONTH).compareTo(nowMonth), calendar.time)
}

fun ArtistUnitsStateData.getArtistSuggestStateParsing() {
    // Formats endTime as a localized end label and keeps the parsed time in endDate; languages
    // other than ko, ja and en leave the raw string.
    val data = this
    val endTime = data.endTime
    if (endTime != null) {
        data.endDate = parseUTC(endTime)
        val sdfDate = SimpleDateFormat("mm")
        val min = sdfDate.format(data.endDate!!.time)
        // When the minutes are 00, the minute part is dropped and the label shows only the hour;
        // 'mm' gives the two-digit minute used for this test.
        if (min.toInt() > 0) {
            when {
                getLanguage() == "ko" -> data.endTime = SimpleDateFormat("MM월 dd일 a h시 m분").format(data.endDate!!.time)
                getLanguage() == "ja" -> data.endTime = SimpleDateFormat("MM月dd日ah時m分").format(data.endDate!!.time)
                getLanguage() == "en" -> data.endTime = SimpleDateFormat("MMM dd 'at' h:m a").format(data.endDate!!.time).replace("AM", "a.m.").replace("PM", "p.m.")
            }
        } else {
            when {
                getLanguage() == "ko" -> data.endTime = SimpleDateFormat("MM월 dd일 a h시").format(data.endDate!!.time)
                getLanguage() == "ja" -> data.endTime = SimpleDateFormat("MM月dd日ah時").format(data.endDate!!.time)
                getLanguage() == "en" -> data.endTime = SimpleDateFormat("MMM dd 'at' h a").format(data.endDate!!.time).replace("AM", "a.m.").replace("PM", "p.m.")
            }
        }
    } else {
        // Without an end time the label is empty and endDate is set to now.
        data.endTime = ""
        data.endDate = Date()
    }
}

fun ArrayList<ArtistUnitsState>.getArtistSuggestStatesParsing(
                                  totalCount: Long) {
    // Sets rank, percentage and percentageTop on each entry; percent is count / totalCount * 100
    // floored to one decimal. Ties are compared only with the previous entry, so shared ranks come
    // out right when the list is in descending count order. Example: counts 50, 30, 30, 20 with
    // totalCount 130 give ranks 1, 2, 2, 4 and 38.4, 23.0, 23.0, 15.3, and every percentageTop is
    // 38.4. A totalCount of 0 yields NaN or infinity, which BigDecimal rejects with
    // NumberFormatException.
    val artists = this
    var pickoutTop = ""
    for (i in 0 until artists.size) {
        val pickout = artists[i]
        val pickoutDouble = (pickout.count.toDouble() / totalCount) * 100
        val pickoutString = BigDecimal(pickoutDouble).setScale(1, RoundingMode.FLOOR).toString()
        when (i) {
            0 -> {
                artists[i].rank = 1
                pickoutTop = pickoutString
            }
            else ->
                if (pickout.count == artists[i - 1].count) artists[i].rank = artists[i - 1].rank
                else artists[i].rank = i + 1
        }

        artists[i].percentage = pickoutString
        artists[i].percentageTop = pickoutTop
    }
}

fun getTodayParsingV2(dataList: ArrayList<TodayData>, context: Context): ArrayList<Today> {
    // Flattens the cards of every TodayData into one Today list, in data order and then card
    // order. Only card types 7, 501 and 701 are handled; each is filtered and parsed in place and
    // kept only when content remains. A kept card becomes a Today with its type, its content and
    // the label from getTodayCardTypeString.
    val list = ArrayList<Today>()
    for (d in 0 until dataList.size) {
        val data = dataList[d]
        val dataSubList = ArrayList<Today>()


        data.cards?.let { cards ->
            for (c in 0 until cards.size) {
                val card: TodayCard? = cards[c]

                card?.let {
                    val cardList = ArrayList<Today>()
                    when (it.type) {
                        7 -> { //레이더 카드

                            it.contents?.let { cardContents ->
                                val contents = cardContents as ArrayList<TodayContentRadar>
                                // Each radar card holds groups of radars, and every group gets a
                                // fresh radarHashMap, so duplicates are detected only within one
                                // group.
                                if (contents.isNotEmpty()) {
                                    val removeIndexList = ArrayList<Int>()

                                    for (cc in 0 until contents.size) {
                                        val contentCard = contents[cc]
                                        var contentCardRemoveItemCount = 0
                                        var contentCardRemoveTypeCount = 0
                                        var radarHashMap = HashMap<Int, ArrayList<Long>>()

                                        contentCard.contents?.let { cards ->
                                            val iterator = cards.iterator()
                                            while (iterator.hasNext()) {
                                                val card = iterator.next()
                                                // getRadarCustomParsing runs on every radar before
                                                // the duplicate check. Duplicates are removed, and
                                                // of the non-duplicates only the first four stay,
                                                // since the count test removes the fifth and later
                                                // ones.
                                                val image = getRadarImageDuplicateCheck(card, getRadarCustomParsing(card), radarHashMap, context)
                                                if (image) {
                                                    iterator.remove()
                                                } else {
                                                    contentCardRemoveItemCount += 1
                                                    contentCardRemoveTypeCount += 1
                                                    if (contentCardRemoveTypeCount == 5) {
                                                        radarHashMap = HashMap()
                                                        contentCardRemoveTypeCount = 0
                                                    }
                                                    if (contentCardRemoveItemCount > 4) {
                                                        iterator.remove()
                                                    }
                                                }
                                            }


                                            // Groups left empty are remembered and removed after
                                            // the loop, from the highest index down so the earlier
                                            // indices stay valid.
                                            if (cards.size == 0) {
                                                removeIndexList.add(cc)
                                            }

                                        }
                                    }

                                    for (remove in removeIndexList.size - 1 downTo 0) {
                                        contents.removeAt(removeIndexList[remove])
                                    }

                                    // The radar card is kept only when at least one group
                                    // survives.
                                    if (contents.size > 0) {
                                        cardList.add(
                                                Today(
                                                        it.type,
                                                        contents,
                                                        getTodayCardTypeString(it.type),
                                                        it.type
                                                )
                                        )
                                    }


                                }
                            }
                        }
                        501 -> { //일정 카드
                            it.schedules?.let { list ->
                                if (list.isNotEmpty()) {
                                    val tagIdList = getScheduleTagId()

                                    for (s in 0 until list.size) {
                                        val schedule = list[s]

                                        // Each schedule is parsed with one tag list for the card,
                                        // its fan logs are parsed, and their authors are gathered
                                        // into fanLogAuthorList in fan log order; a fan log
                                        // without an author adds no entry.
                                        getScheduleParsing(schedule, tagIdList)

                                        val fanLogAuthorList = ArrayList<Profile>()
                                        schedule.fanLogs?.let { fanLogs ->
                                            for (f in 0 until fanLogs.size) {
                                                val fanLog = fanLogs[f]
                                                getFanLogParsing(fanLog)

                                                //팬로그 프로필 리스트 만들기
                                                fanLog.author?.let { author ->
                                                    fanLogAuthorList.add(author)
                                                }
                                            }
                                        }
                                        list[s].fanLogAuthorList = fanLogAuthorList

                                    }

                                    if (list.size > 0) {
                                        cardList.add(
                                                Today(
                                                        it.type,
                                                        list,
                                                        getTodayCardTypeString(it.type),
                                                        it.type
                                                )
                                        )
                                    }
                                }
                            }
                        }
                        701 -> {//팬로그 카드

                            // The card title is carried in TodayFanLog together with the surviving
                            // fan logs.
                            val todayParsingV2 = TodayFanLog(it.title, ArrayList())

                            it.fanLogs?.let { fanLogs ->
                                if (fanLogs.isNotEmpty()) {

                                    val iterator = fanLogs.iterator()
                                    while (iterator.hasNext()) {
                                        val card = iterator.next()
                                        // A fan log is dropped when it has no images, its author
                                        // is blocked, or the user hid it; the hidden list is read
                                        // from Hawk for each fan log.
                                        val fanLogRemove = Hawk.get("fanLogRemove_" + hawkProfile().userId, ArrayList<Long>())

                                        var delete = false
                                        if ((card.images?.size ?: 0) == 0) {
                                            delete = true
                                        } else if (card.author?.isBlocked == true) {
                                            delete = true
                                        } else if (fanLogRemove.contains(card.id)) {
                                            delete = true
                                        }

                                        if (delete) {
                                            iterator.remove()
                                            continue
                                        }

                                        getFanLogParsing(card)

                                    }

                                    if (fanLogs.size > 0) {
                                        todayParsingV2.fanLogList.addAll(fanLogs)
                                        cardList.add(
                                                Today(
                                                        it.type,
                                                        todayParsingV2,
                                                        getTodayCardTypeString(it.type),
                                                        it.type
                                                )
                                        )
                                    }
                                }
                            }

                        }
                        else -> {

                        }
                    }

                    // Cards of other types, null cards and cards left with no content add nothing;
                    // the rest are appended in card order.
                    if (cardList.size > 0) {
                        dataSubList.addAll(cardList)
                    }
                }
            }
        }

        list.addAll(dataSubList)

    }
    return list
}

@SuppressLint("SimpleDateFormat")
fun getTodayCardDateFormat(date: String): Date {
    // Parses a yyyy-MM-dd string as midnight in the default time zone; an unparsable string makes
    // parse throw ParseException.
    return SimpleDateFormat("yyyy-MM-dd").parse(date)
}

fun getTodayCardContentSize(size: String?): Triple<Int?, Int?, Char?> {
    // Parses 'WxH' and returns a fixed target size and an orientation letter: 1080x608 'H' when
    // wider, 608x1080 'V' when taller, 1080x1080 'S' when equal. Sides are rounded first, so
    // '1000.4x1000.6' becomes 1000 and 1001 and counts as taller. A string without a second part
    // or with non-numbers gives 1080x1080 'E', and null or empty gives 1080x1080 'N'.
    if (!size.isNullOrEmpty()) {
        try {
            val split = size.split("x")
            val width = split[0].toFloat().roundToInt()
            val height = split[1].toFloat().roundToInt()

            if (width > height) {
                return Triple(1080, 608, 'H')
            } else if (width < height) {
                return Triple(608, 1080, 'V')
            } else {
                return Triple(1080, 1080, 'S')
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return Triple(1080, 1080, 'E')
        }
    } else {
        return Triple(1080, 1080, 'N')
    }
}

fun getRegitArtistParsing(type: String, regitArtistBanner: RegitArtistBanner, unitMyList: ArrayList<ArtistUnitsData>, unitAllList: ArrayList<ArtistUnitsData>, unitNextList: ArrayList<ArtistUnitsData>, unitDisableList: ArrayList<ArtistUnitsData>, deepLinkUnitId: Int, maxFollowerCount: Int, isSubscribed: Boolean, regitArtistTypeList: ArrayList<String>, order: String, context: Context, progress: Int = 0, isSecond: Boolean = false, firstUnitId: Int = -1, isAbleFollow: Boolean = true): ArrayList<RegitArtist> {
    // Builds the registration screen rows. Type '1' starts with a progress row and type '3' with
    // the deep-linked unit, and joined units follow under a title when the user has any. Types
    // '1', '2' and '4' then add a joinable section: a title showing remaining slots, sort-order
    // chips, unit rows from getRegitArtistOrder, and a suggest row last. unitAllList and
    // unitDisableList are merged into one list, which getRegitArtistOrder sorts in place.
    val list = ArrayList<RegitArtist>()

    val unitTotalList = ArrayList<ArtistUnitsData>()
    unitTotalList.addAll(unitAllList)
    unitTotalList.addAll(unitDisableList)

    if (type == "1") { //준비중 화면
        list.add(RegitArtist(RegitArtistMainAdapterV2.TYPE_REGIT_PROGRESS, progress))
    }

    if (type == "3") { //유닛 하나만 선택가능한 가입화면
        // The deep-linked unit is looked up among both all and disabled units; when it is absent,
        // type '3' adds neither title nor item.
        val find = unitTotalList.find {
            it.unitId == deepLinkUnitId
        }

        find?.let { artistUnitsData ->
            val name = setRegitArtistNames(artistUnitsData.unitArtist.names, artistUnitsData.unitArtist.name, getLanguage())

            list.add(RegitArtist(RegitArtistMainAdapterV2.TYPE_REGIT_ARTIST_TITLE, RegitArtistTitle(1, artistName = name, height = dp2px(125F, context).toInt(), margin = dp2px(29F, context).toInt())))
            // Follow is enabled when the user has no units or still has free slots: with
            // maxFollowerCount 3 and two units, 3 - 2 = 1 > 0.
            list.add(RegitArtist(RegitArtistMainAdapterV2.TYPE_REGIT_ARTIST_ITEM, RegitArtistUnitsData(2, artistUnitsData, isFollowEnable = unitMyList.isEmpty() || (maxFollowerCount - unitMyList.count() > 0))))
        }
    }

    val registUnitIdList = ArrayList<Int>()

    if (unitMyList.size > 0) { //가입한 제목
        list.add(RegitArtist(RegitArtistMainAdapterV2.TYPE_REGIT_ARTIST_TITLE, RegitArtistTitle(2, height = dp2px(70F, context).toInt(), margin = dp2px(30F, context).toInt())))

        for (i in 0 until unitMyList.size) {
            val artistUnitsData = unitMyList[i]
            list.add(RegitArtist(RegitArtistMainAdapterV2.TYPE_REGIT_ARTIST_ITEM, RegitArtistUnitsData(1, artistUnitsData, isFollowEnable = isAbleFollow)))
            registUnitIdList.add(artistUnitsData.unitId)
        }
        //특정경우에 유닛 추가하기
        if (type == "2" && unitMyList.size == 1) {
            // A recommend row follows for type '2' with exactly one joined unit; a subscribe row
            // for types '2' and '3' with two or more units when not subscribed.
            list.add(RegitArtist(RegitArtistMainAdapterV2.TYPE_REGIT_ARTIST_RECOMMEND))
        } else if (((type == "2") || (type == "3")) && (unitMyList.size >= 2) && !isSubscribed) {
            list.add(RegitArtist(RegitArtistMainAdapterV2.TYPE_REGIT_ARTIST_SUBSCRIBE))
        }
    }

    if (type == "1" || type == "2" || type == "4") { //가입할 수 있는
        val first = !isSecond
        val exceptMaxGet = type == "1"

        list.add(RegitArtist(RegitArtistMainAdapterV2.TYPE_REGIT_ARTIST_TITLE, RegitArtistTitle(if (first) 3 else 5, height = 0, margin = 0, isRegit = exceptMaxGet).apply {
            // count is the number of remaining follow slots: a positive count gives a 124dp title
            // and otherwise 60dp, both with a 34dp margin. The title kind is 3 on the first pass
            // and 5 when isSecond.
            count = maxFollowerCount - unitMyList.size
            if ((count ?: 0) > 0) {
                height = dp2px(124F, context).toInt()
                margin = dp2px(34F, context).toInt()
            } else {
                height = dp2px(60F, context).toInt()
                margin = dp2px(34F, context).toInt()
            }
        }))

        //필터 부분
        val filter = getRegitArtistFilter(unitTotalList, unitNextList, context)
        val filterSaveList = ArrayList<Int>()
        if (regitArtistTypeList.size > 0) {
            // Each filter chip is unchecked first, including 'all', which getRegitArtistFilter
            // creates checked. The saved types are then checked, and when none match, 'all' is
            // checked again.
            for (i in 0 until filter.count()) {
                filter[i].also {
                    it.isCheck = false

                    if (regitArtistTypeList.contains(it.type)) {
                        filterSaveList.add(i)
                    }
                }
            }
        }

        if (filterSaveList.size > 0) {
            filterSaveList.forEach {
                filter[it].isCheck = true
            }
        } else {
            filter[0].isCheck = true
        }

        val hotFilter = ArrayList<RegitArtistHotFilter>().also {
            it.add(RegitArtistHotFilter("lang", context.getString(R.string.str_regit_artist_filter_order_lang), order == "lang"))
            it.add(RegitArtistHotFilter("like", context.getString(R.string.str_regit_artist_filter_order_like), order == "like"))
            it.add(RegitArtistHotFilter("open", context.getString(R.string.str_regit_artist_filter_order_open), order == "open"))
        }

        list.add(RegitArtist(RegitArtistMainAdapterV2.TYPE_REGIT_ARTIST_SEARCH, hotFilter))

        // Unit rows are appended by getRegitArtistOrder with an empty search, so none of its
        // search-only rows appear; the isAdd argument uses the same rule as isFollowEnable above.
        getRegitArtistOrder(list, regitArtistTypeList, order, "", unitTotalList, unitNextList, unitMyList.size == 0 || (maxFollowerCount - unitMyList.count() > 0), type, context)


        // A firstUnitId of 0 or more removes the first unit row with that id found anywhere in the
        // list, which can also be a row in the joined section.
        if (firstUnitId > -1) {
            var removeIndex = -1
            for (i in 0 until list.size) {
                val artist = list[i]

                if (artist.data is RegitArtistUnitsData) {
                    if ((artist.data as RegitArtistUnitsData).artistUnitsData.unitId == firstUnitId) {
                        removeIndex = i
                    }
                }
                if (removeIndex > -1) {
                    break
                }
            }

            if (removeIndex > -1) {
                list.removeAt(removeIndex)
            }
        }

        list.add(RegitArtist(RegitArtistMainAdapterV2.TYPE_REGIT_ARTIST_SUGGEST, null))
    }

    return list
}

//아티스트 필터 부분
fun getRegitArtistFilter(unitTotalList: ArrayList<ArtistUnitsData>, unitNextList: ArrayList<ArtistUnitsData>, context: Context): ArrayList<RegitArtistFilter> {

    // Returns the artist-type filter chips: 'all' first and checked, followed by the types present
    // in the unit lists.
    val list = ArrayList<RegitArtistFilter>()
    list.add(RegitArtistFilter("all", context.getString(R.string.str_regit_artist_filter_type_all), true))

    val artistTypeList = ArrayList<String>()
    artistTypeList.add("all")

    val set = ArrayList<String>()

    var boy = false
    var girl = false
    var solo = false
    var mix = false

    // Types are gathered from all units and then from next-release units, each type once. The four
    // known types only set flags, so they appear in the fixed order boy, girl, solo, mix, and
    // other types follow in first-seen order with their raw text as the label.
    unitTotalList.map {
        it.artistType?.let { type ->
            if (!artistTypeList.contains(type)) {
                when (type) {
                    "boy" -> {
                        boy = true
                    }
                    "girl" -> {
                        girl = true
                    }
                    "solo" -> {
                        solo = true
                    }
                    "mix" -> {
                        mix = true
                    }
                    else -> {
                        set.add(type)
                    }
                }

                artistTypeList.add(type)
            }
        }
    }

    unitNextList.map {
        it.artistType?.let { type ->
            if (!artistTypeList.contains(type)) {
                when (type) {
                    "boy" -> {
                        boy = true
                    }
                    "girl" -> {
                        girl = true
                    }
                    "solo" -> {
                        solo = true
                    }
                    "mix" -> {
                        mix = true
                    }
                    else -> {
                        set.add(type)
                    }
                }

                artistTypeList.add(type)
            }
        }
    }

    if (boy) {
        list.add(RegitArtistFilter("boy", context.getString(R.string.str_regit_artist_filter_type_boy), false))
    }
    if (girl) {
        list.add(RegitArtistFilter("girl", context.getString(R.string.str_regit_artist_filter_type_girl), false))
    }
    if (solo) {
        list.add(RegitArtistFilter("solo", context.getString(R.string.str_regit_artist_filter_type_solo), false))
    }
    if (mix) {
        list.add(RegitArtistFilter("mix", context.getString(R.string.str_regit_artist_filter_type_mix), false))
    }

    var more = ""
    //set을 출력하는 부분
    set.forEach {
        more = it
        list.add(RegitArtistFilter(it, more, false))
    }

    return list
}

fun getRegitArtistOrder(
    list: ArrayList<RegitArtist>,
    regitArtistTypeList: ArrayList<String>,
    order: String,
    search: String,
    unitTotalList: ArrayList<ArtistUnitsData>,
    unitNextList: ArrayList<ArtistUnitsData>,
    isAdd: Boolean,
    type: String,
    context: Context
) {
    // Appends unit rows to list in five passes and sorts unitTotalList in place between them, so
    // the caller's list ends in the last order used. Ids already added are kept in newList so that
    // the last two passes skip them. dataCount counts appended unit rows and disableCount the
    // disabled ones; with a non-empty search, these decide whether a search-empty row, a
    // disabled-only notice and a short recommendation block follow.
    var dataCount = 0
    val newList = ArrayList<Int>()
    // Pass 1: units in newest-openDate order; free units that are not disabled and match the
    // search come first, whatever the type filter.
    getRegitArtistOrder("open", unitTotalList)
    val freeList = unitTotalList.filter { it.isFree == true && it.isDisable != true }
    freeList.forEach { data ->
        if (addRegitArtist(search, data)) {
            list.add(
                RegitArtist(
                    10, RegitArtistUnitsData(
                        2,
                        artistUnitsData = data,
                        isAdd = isAdd
                    )
                )
            )
            newList.add(data.unitId!!)
            dataCount++
        }
    }

    // Pass 2 walks the same order. New units that are not disabled are added when they match the
    // search; every other unit, disabled or not, is added only when its artistType is in
    // regitArtistTypeList and it matches, so with no type filter that second group adds nothing.
    unitTotalList.forEach { data ->
        if (data.isNew == true && data.isDisable != true) {
            if (addRegitArtist(search, data)) {
                list.add(
                    RegitArtist(
                        10, RegitArtistUnitsData(
                            2, artistUnitsData = data, isAdd = isAdd
                        )
                    )
                )
                newList.add(data.unitId!!)
            } else return@forEach
        } else {
            val artistType = data.artistType ?: return@forEach
            if (!regitArtistTypeList.contains(artistType)) return@forEach

            if (!addRegitArtist(search, data)) return@forEach

            list.add(
                RegitArtist(
                    10, RegitArtistUnitsData(
                        2, artistUnitsData = data, isAdd = isAdd
                    )
                )
            )
            newList.add(data.unitId!!)
        }

        dataCount++
    }

    //Next Release
    getRegitArtistOrder("lang", unitNextList)
    // Pass 3: next-release units sorted by name, added as row kind 3 when they match the search
    // and, with a type filter, when their type is in it; they are not recorded in newList.
    unitNextList.forEach { data ->
        if (regitArtistTypeList.size == 0) {
            if (!addRegitArtist(search, data)) return@forEach
        } else {
            if (!addRegitArtist(search, data)) return@forEach

            if (!regitArtistTypeList.contains(data.artistType)) return@forEach
        }

        dataCount++
        list.add(
            RegitArtist(
                10, RegitArtistUnitsData(
                    3, artistUnitsData = data
                )
            )
        )
    }
    // Pass 4: units in the chosen order that are not disabled and not yet added, filtered by
    // search and type.
    getRegitArtistOrder(order, unitTotalList)
    unitTotalList.filter { newList.contains(it.unitId) == false && it.isDisable != true }
        .forEach { data ->
            if (regitArtistTypeList.size == 0) {
                if (!addRegitArtist(search, data)) return@forEach
                dataCount++
                list.add(
                    RegitArtist(
                        10, RegitArtistUnitsData(
                            2,
                            artistUnitsData = data,
                            isAdd = isAdd
                        )
                    )
                )
            } else {
                if (!addRegitArtist(search, data)) return@forEach

                if (regitArtistTypeList.contains(data.artistType)) {
                    dataCount++
                    list.add(
                        RegitArtist(
                            10, RegitArtistUnitsData(
                                2,
                                artistUnitsData = data,
                                isAdd = isAdd
                            )
                        )
                    )
                }
            }
        }

    var disableCount = 0

    // Pass 5: disabled units not yet added, as row kind 4, counted in both dataCount and
    // disableCount.
    unitTotalList.filter { newList.contains(it.unitId) == false && it.isDisable == true }
        .forEach { data ->
            if (regitArtistTypeList.size == 0) {
                if (!addRegitArtist(search, data)) return@forEach

                dataCount++
                disableCount++
                list.add(
                    RegitArtist(
                        10, RegitArtistUnitsData(
                            4,
                            artistUnitsData = data,
                            isAdd = isAdd
                        )
                    )
                )
            } else {
                if (!addRegitArtist(search, data)) return@forEach

                if (regitArtistTypeList.contains(data.artistType)) {
                    dataCount++
                    disableCount++
                    list.add(
                        RegitArtist(
                            10, RegitArtistUnitsData(
                                4,
                                artistUnitsData = data,
                                isAdd = isAdd
                            )
                        )
                    )
                }
            }
        }

    if (search.isNotEmpty()) {
        // With no match at all, a search-empty row is added. When every match is disabled, those
        // matches are the last dataCount rows, so they are removed and replaced by one kind-12 row
        // carrying the last disabled unit's localized name. An analytics event is then logged with
        // 'signup' for type '1', 'addArtistUnit' for '2' and 'browse' otherwise.
        if (disableCount == 0 && dataCount == 0) {

            list.add(RegitArtist(RegitArtistMainAdapterV2.TYPE_REGIT_ARTIST_SEARCH_EMPTY, null))
        } else if (disableCount == dataCount) {
            // Only disabled artists matched: replace them with a single notice row
            val disableArtistUnitData = list[list.size - 1].data as RegitArtistUnitsData
            val disableArtistUnitName =
                disableArtistUnitData.artistUnitsData.unitArtist!!.let {
                    getRegitArtistName(
                        it.names,
                        it.name,
                        getLanguage()
                    )
                }
            while (dataCount != 0) {
                list.removeAt(list.size - 1)
                dataCount--
            }

            list.add(
                RegitArtist(
                    12, disableArtistUnitName
                )
            )
            setFirebaseAnalyticsBySearchDisabledArtist(
                search,
                disableArtistUnitName,
                when (type) {
                    "1" -> {
                        "signup"
                    }
                    "2" -> {
                        "addArtistUnit"
                    }
                    else -> {
                        "browse"
                    }
                }
            )
        }

        // Up to six enabled units in newest-openDate order then follow under a type-4 title. Its
        // height and margin, the values named color and alpha, are 65dp and 20dp when dataCount is
        // 0, which includes the disabled-only case after the removal loop, and 95dp and 50dp
        // otherwise. The title is removed when no unit follows it.
        getRegitArtistOrder("open", unitTotalList)

        val color = (if (dataCount == 0) 65f else 95f).dp2px(context).toInt()
        val alpha = (if (dataCount == 0) 20f else 50f).dp2px(context).toInt()
        list.add(
            RegitArtist(
                2, RegitArtistTitle(
                    type = 4,
                    height = color,
                    margin = alpha
                )
            )
        )
        var listCount = 0
        for (data in unitTotalList) {
            if (data.isDisable != true) {
                listCount++
                list.add(
                    RegitArtist(
                        10,
                        RegitArtistUnitsData(2, data, isAdd = isAdd)
                    )
                )
            }
            if (listCount == 6) break
        }
        if (listCount == 0) {
            list.removeAt(list.size - 1)
        }
    }
}

fun isSearchTextContain(search: String, target: String): Boolean {
    // Strips whitespace from the search and lowercases both texts with Locale.ROOT. A target
    // matches when it contains the key as is, when it contains it after its own whitespace is
    // stripped, or when KCS.match accepts the pair. Example: search 'Blue Sky' becomes 'bluesky',
    // which 'The Blue Sky' matches only through the second test, as 'thebluesky'.
    val searchKey = search
        .replace(Regex("\\s"), "")
        .lowercase(locale = Locale.ROOT)
    val targetKey = target.lowercase(locale = Locale.ROOT)
    return targetKey.contains(searchKey) ||
            targetKey.replace(Regex("\\s"), "").contains(searchKey) ||
            KCS.match(searchKey, targetKey)
}

fun addRegitArtist(search: String, artistUnitsData: ArtistUnitsData): Boolean {
    // An empty search accepts every unit. Otherwise the current name is tried first, then each
    // non-empty historical name, then each non-empty member name, and a null memberNames list
    // returns the name-history result alone. unitArtist must be non-null.
    if (search.isEmpty()) return true

    if (isSearchTextContain(search, artistUnitsData.unitArtist!!.name)) {
        return true
    }

    val hasNameHistory = artistUnitsData.unitArtist?.names?.any {
        (it.name ?: "").isNotEmpty() && isSearchTextContain(search, it.name ?: "")
    } ?: false

    val hasMember = artistUnitsData.memberNames?.any {
        it.isNotEmpty() && isSearchTextContain(search, it)
    } ?: return hasNameHistory

    return hasNameHistory || hasMember
}

fun getRegitArtistOrder(order: String, unitTotalList: ArrayList<ArtistUnitsData>) {
    // Sorts unitTotalList in place. 'open' puts the newest openDate (yyyy-MM-dd) first and units
    // without one last, as 0 ms; 'lang' sorts names ascending with String.compareTo, which is
    // case-sensitive and goes by UTF-16 code unit; 'like' puts the highest followingCount first
    // with null as 0; 'follow' does the same with sortByDescending, where nulls sort last. Other
    // values leave the order unchanged. The sorts are stable, and an unparsable openDate throws
    // ParseException.
    when (order) {
        "open" -> {
            unitTotalList.sortWith { o1, o2 ->
                val openData = ((o1!!.openDate?.let {
                    SimpleDateFormat("yyyy-MM-dd").parse(
                        it
                    ).time
                }) ?: 0) - ((o2!!.openDate?.let { SimpleDateFormat("yyyy-MM-dd").parse(it).time }) ?: 0)
                when {
                    openData > 0 -> {
                        -1
                    }
                    openData < 0 -> {
                        1
                    }
                    else -> {
                        0
                    }
                }
            }
        }
        "lang" -> {
            unitTotalList.sortWith { o1, o2 ->
                o1!!.unitArtist!!.name.compareTo(o2!!.unitArtist!!.name)
            }
        }
        "like" -> {
            unitTotalList.sortWith { o1, o2 ->
                val addCount = (o1!!.followingCount ?: 0) - (o2!!.followingCount ?: 0)
                when {
                    addCount > 0 -> {
                        -1
                    }
                    addCount < 0 -> {
                        1
                    }
                    else -> {
                        0
                    }
                }
            }
        }
        "follow" -> {
            if (unitTotalList.size > 1) {
                unitTotalList.sortByDescending { it.followingCount }
            }
        }
    }
}

suspend fun getRegitArtistSearchParsing(
    type: String,
    unitMyList: ArrayList<ArtistUnitsData>,
    unitAllList: ArrayList<ArtistUnitsData>,
    unitNextList: ArrayList<ArtistUnitsData>,
    unitDisableList: ArrayList<ArtistUnitsData>,
    maxFollowerCount: Int,
    regitArtistTypeList: ArrayList<String>,
    order: String,
    search: String,
    context: Context,
    firstUnitId: Int = -1
): ArrayList<RegitArtist> {
    // Builds only the unit rows for a search, for types '1', '2' and '4'; other types return an
    // empty list. isAdd follows the same rule as in getRegitArtistParsing, and getRegitArtistOrder
    // supplies the rows, including its search-empty, disabled-only and recommendation rows. A
    // suggest row follows except for type '4', and then the first unit row for firstUnitId is
    // removed, which can be one of the recommendation rows.
    val list = ArrayList<RegitArtist>()
    val newUnitAllList = ArrayList<ArtistUnitsData>()
    newUnitAllList.addAll(unitAllList)
    newUnitAllList.addAll(unitDisableList)

    if (type == "1" || type == "2" || type == "4") {
        val regitArtistTitleArray = getRegitArtistFilter(
            newUnitAllList,
            unitNextList,
            context = context
        )
        val titleIndexList = ArrayList<Int>()
        if (regitArtistTypeList.isNotEmpty()) {
            for (index in regitArtistTitleArray.indices) {
                val data = regitArtistTitleArray[index]
                data.isCheck = false
                if (regitArtistTypeList.contains(data.type)) {
                    titleIndexList.add(index)
                }
            }
        }
        if (titleIndexList.isNotEmpty()) {
            for (index in titleIndexList) {
                regitArtistTitleArray[index].isCheck = true
            }
        } else {
            regitArtistTitleArray[0].isCheck = true
        }

        // Artists can still be added while the follow limit is not reached
        val isAdd =
            unitMyList.isEmpty() || maxFollowerCount - unitMyList.size > 0

        getRegitArtistOrder(
            list,
            regitArtistTypeList,
            order,
            search,
            newUnitAllList,
            unitNextList,
            isAdd,
            type, context
        )

        if (type != "4") {
            list.add(RegitArtist(RegitArtistMainAdapterV2.TYPE_REGIT_ARTIST_SUGGEST, null))
        }

        if (firstUnitId > -1) {
            var index = -1

            loop@ for (index1 in list.indices) {
                val rowData = list[index1].data
                if (rowData is RegitArtistUnitsData && rowData.artistUnitsData.unitId == firstUnitId) {
                    index = index1
                    break@loop
                }
            }
            if (index > -1) {
                list.removeAt(index)
            }
        }
    }

    return list
}

fun RadarsData.getRadarOriginalData(afterData: RadarsData) {
    // Copies display state from this older object onto afterData: the first image's isSize, and
    // isAnimPlay, each only when the old value is non-null.
    val beforeData = this
    if (beforeData.medias.isNotEmpty() && afterData.medias.isNotEmpty()) {
        val beforeRadarImage = beforeData.medias[0].image
        if (beforeRadarImage?.isSize != null) {
            afterData.medias[0].image?.isSize = beforeRadarImage.isSize
        }
    }

    if (beforeData.isAnimPlay != null) {
        afterData.isAnimPlay = beforeData.isAnimPlay
    }
}

fun RadarsData.getRadarHash(afterData: RadarsData) {
    // Carries the duplicate-check results over to afterData: the first image's isDeleted when it
    // is non-null, and its hashValue whenever the old first image exists, whether that value is
    // null or not.
    val beforeData = this
    if (beforeData.medias.isNotEmpty() && afterData.medias.isNotEmpty()) {
        if (beforeData.medias[0].image?.isDeleted != null) {
            afterData.medias[0].image?.isDeleted = beforeData.medias[0].image?.isDeleted
        }

        val beforeImage = beforeData.medias[0].image
        if (beforeImage != null) {
            afterData.medias[0].image?.hashValue = beforeImage.hashValue
        }
    }
}

fun getCollectionOriginalData(beforeData: CollectionsData, afterData: CollectionsData) {
    // Copies isSize for the cover when it is set, and for each media image only when both sides
    // have the same number of media and the images at the same index share a fileId. The
    // translation fields are copied unconditionally, so null values on the old side overwrite the
    // new side, unlike the topic and chitchat versions below.
    if (beforeData.coverImage?.isSize != null) {
        afterData.coverImage?.isSize = beforeData.coverImage?.isSize
    }

    if (beforeData.medias.size == afterData.medias.size) {
        for (index in beforeData.medias.indices) {
            val beforeImage = beforeData.medias[index].image
            val afterImage = afterData.medias[index].image
            if (beforeImage != null && afterImage != null) {
                if (beforeImage.fileId == afterImage.fileId) {
                    if (beforeImage.isSize != null) {
                        afterImage.isSize = beforeImage.isSize
                    }
                }
            }
        }
    }
    afterData.isTranslate = beforeData.isTranslate
    afterData.isTranslateSuccess = beforeData.isTranslateSuccess
    afterData.translateCode = beforeData.translateCode

    afterData.titleTranslate = beforeData.titleTranslate
}

// Functions that copy translation and image state from one data object to another,
// and that build, convert and sort schedule, fan log and profile data.
fun getTopicOriginalData(beforeData: TopicObject, afterData: TopicObject, dataType: Int) {
    // Casts both objects to the class named by dataType, so a mismatch throws ClassCastException,
    // and an unknown dataType does nothing. isTranslate and isTranslateSuccess are always copied,
    // while translateCode and titleTranslate are copied only when the old value is non-null. Image
    // isSize is copied for the first talk image and for each A-or-B option image when it is set.
    when (dataType) {
        ContentConstants.CONTENT_SUB_TYPE_TOPIC_TALK -> {
            val beforeData = beforeData as TopicTalk
            val afterData = afterData as TopicTalk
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
        ContentConstants.CONTENT_SUB_TYPE_TOPIC_POLL -> {
            val beforeData = beforeData as TopicPoll
            val afterData = afterData as TopicPoll
            afterData.isTranslate = beforeData.isTranslate
            afterData.isTranslateSuccess = beforeData.isTranslateSuccess
            beforeData.translateCode?.let { afterData.translateCode = it }
            beforeData.titleTranslate?.let { afterData.titleTranslate = it }
        }
        ContentConstants.CONTENT_SUB_TYPE_TOPIC_AORB -> {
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
    // The first image's isSize is copied when both sides have images and it is set; the
    // translation flags are always copied, and the code and title only when non-null.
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
    // The translation flags are always copied; translateCode and messageTranslate only when
    // non-null.
    afterData.isTranslate = beforeData.isTranslate
    afterData.isTranslateSuccess = beforeData.isTranslateSuccess
    beforeData.translateCode?.let { afterData.translateCode = it }
    beforeData.messageTranslate?.let { afterData.messageTranslate = it }
}
fun getFanLogOriginalData(beforeData: FanLogData, afterData: FanLogData) {
    // Besides translation state, followList is carried over when it has entries and cleared to
    // null otherwise (elvis binds tighter than '>'), and isCoverFanLog is always copied.
    afterData.isTranslate = beforeData.isTranslate
    afterData.isTranslateSuccess = beforeData.isTranslateSuccess
    beforeData.translateCode?.let { afterData.translateCode = it }
    beforeData.contentsTranslate?.let { afterData.contentsTranslate = it }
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
    // Builds a compact snapshot of a schedule for a fan log. Each member gets a new names list
    // holding the same Names objects and a CompactImage with path, fileId, size and isAnimatable
    // copied. startTime and endTime are the raw strings, which getCompactScheduleData parses
    // again. The metadata, with cover position, cover date and challenge values, is written to
    // req.metadata as Gson JSON, req.scheduleId is set, and the same object is returned.
    val tempMembers = ArrayList<CompactMember>()
    scheduleData.members.forEach {
        val tempNames = ArrayList<Names>()
        it.names?.forEach { item -> tempNames.add(item) }
        val tempImage = CompactImage()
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
    
    req.metadata = Gson().toJson(metadata)
    req.scheduleId = scheduleData.scheduleId
    
    return metadata
}

fun CompactSchedule.getCompactScheduleData(): ScheduleData {
    // Rebuilds a ScheduleData from the compact snapshot. Dates are read with parseKorea for
    // all-day and parseUTC otherwise, typeId becomes 6 when it is not in getScheduleTagId(), the
    // short range label comes from getScheduleStartEndTime, and member names are joined with ', '
    // using the global language value. Empty image paths and empty size lists become null;
    // contents, thumbnail and the detailed label are not filled, idHash is '' and todayType is 0.
    val schedule = this
    val startTime: Date
    val endTime: Date

    if (schedule.isAllday) {
        startTime = parseKorea(schedule.startTime)
        endTime = parseKorea(schedule.endTime)
    } else {
        startTime = parseUTC(schedule.startTime)
        endTime = parseUTC(schedule.endTime)
    }

    val typeId = if (getScheduleTagId().contains(schedule.typeId)) schedule.typeId else 6
    val startAndEndTime = getScheduleStartEndTime(startTime, endTime, schedule.isAllday, schedule.isEndTimeHidden).startAndEndTime
    var members = ""
    schedule.members?.forEach {
        members += getCompactMemberNameByLanguage(it, language) + ", "
    }
    if (members.isNotEmpty()) {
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
        startAndEndTime = startAndEndTime,
        startDate = startTime,
        endDate = endTime,
        members = tempMembers,
        membersString = members,
        extField = schedule.extField,
        idHash = "",
        todayType = 0
    )
}

fun getRecommendFollowParsing(dataList: ArrayList<Profile>) {
    // Keeps at most three profiles in list order: the logged-in user and blocked profiles are
    // removed, and after three are kept every later profile is removed too.
    val iterator = dataList.iterator()
    var i = 0
    val loginProfile = hawkProfile()
    while (iterator.hasNext()) {
        val profile = iterator.next()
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

    // Sort rank by status: 2 first, then 3, then 1, then any other value; sortWith is stable, so
    // equal ranks keep their current order.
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
 * giving 3. Zero skips the loop and returns 0; a negative value also counts its sign bit.
 */
fun getCountBits(number: Long): Int {
    var count = 0
    var i = number
    while (i != 0L) {
        i = i and (i - 1)
        count++
    }
    return count
}
