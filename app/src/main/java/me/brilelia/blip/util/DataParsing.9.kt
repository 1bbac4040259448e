package me.brilelia.blip.util

import android.annotation.SuppressLint
import android.content.Context
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.Image
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.RegitArtist
import me.brilelia.blip.model.RegitArtistBanner
import me.brilelia.blip.model.RegitArtistFilter
import me.brilelia.blip.model.RegitArtistHotFilter
import me.brilelia.blip.model.RegitArtistTitle
import me.brilelia.blip.model.RegitArtistUnitsData
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.Today
import me.brilelia.blip.model.TodayCard
import me.brilelia.blip.model.TodayContentRadar
import me.brilelia.blip.model.TodayData
import me.brilelia.blip.model.TodayFanLog
import okhttp3.HttpUrl
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.roundToInt

fun getTodayParsingV2(dataList: ArrayList<TodayData>, context: Context): ArrayList<Today> {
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
                                if (contents.isNotEmpty()) {
                                    val removeIndexList = ArrayList<Int>()

                                    for (cc in 0 until contents.size) {
                                        val contentCard = contents[cc]
                                        var contentCardRemoveItemCount = 0
                                        var contentCardRemoveTypeCount = 0
                                        var temp = HashMap<Int, ArrayList<Long>>()

                                        contentCard.contents?.let { cards ->
                                            val iterator = cards.iterator()
                                            while (iterator.hasNext()) {
                                                val card = iterator.next()
                                                val image = getRadarImageDuplicateCheck(card, getRadarCustomParsing(card), temp, context)
                                                if (image) {
                                                    // Removing through the iterator changes the card's
                                                    // own list, so the Today items built below hold the
                                                    // filtered lists.
                                                    iterator.remove()
                                                } else {
                                                    contentCardRemoveItemCount += 1
                                                    contentCardRemoveTypeCount += 1
                                                    // Each item that passes the duplicate check is
                                                    // counted twice. The item count caps the card at
                                                    // four kept items: the fifth and later ones are
                                                    // removed. The type count clears the duplicate map
                                                    // after every fifth passing item, so media ids are
                                                    // only compared within each run of five.
                                                    if (contentCardRemoveTypeCount == 5) {
                                                        temp = HashMap()
                                                        contentCardRemoveTypeCount = 0
                                                    }
                                                    if (contentCardRemoveItemCount > 4) {
                                                        iterator.remove()
                                                    }
                                                }
                                            }


                                            if (cards.size == 0) {
                                                removeIndexList.add(cc)
                                            }

                                        }
                                    }

                                    // Indexes are removed from the highest down so earlier
                                    // removals don't shift later ones. With [1, 3], removing 1
                                    // first would make 3 point at what was index 4.
                                    for (remove in removeIndexList.size - 1 downTo 0) {
                                        contents.removeAt(removeIndexList[remove])
                                    }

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
                                    // Tag ids are fetched once for all schedules of the card.
                                    val tagIdList = getScheduleTagId()

                                    for (s in 0 until list.size) {
                                        val schedule = list[s]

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
                                        // Authors are collected in fan log order, and fan logs
                                        // without an author are skipped.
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

                            val todayParsingV2 = TodayFanLog(it.title, ArrayList())

                            it.fanLogs?.let { fanLogs ->
                                if (fanLogs.isNotEmpty()) {

                                    val iterator = fanLogs.iterator()
                                    while (iterator.hasNext()) {
                                        val card = iterator.next()
                                        // Hidden fan log ids are stored per user in Hawk and read
                                        // again for every fan log.
                                        val fanLogRemove = Hawk.get("fanLogRemove_" + hawkProfile().userId, ArrayList<Long>())

                                        var delete = false
                                        // A fan log is dropped if it has no images, its author is
                                        // blocked, or this user has hidden it. The removal changes
                                        // the fan log list held by the card.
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

                    // Cards that yield nothing add no row. Rows keep the order of the data and
                    // then of the cards.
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
    // Parses at local midnight in the default time zone. Throws ParseException when the text does
    // not start with yyyy-MM-dd.
    return SimpleDateFormat("yyyy-MM-dd").parse(date)
}

/**
 * Expects "WxH". Each side is rounded before comparing, so "100.4x100.6" gives 100 < 101, which is
 * 'V'. A missing "x" or a non-number gives 'E', and null or empty gives 'N'.
 */
fun getTodayCardContentSize(size: String?): Triple<Int?, Int?, Char?> {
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

//레이더 파싱================================================================================
fun getRadarImageDuplicateCheck(data: RadarsData, mediaImage: Image?, radarHashMap: HashMap<Int, ArrayList<Long>>, context: Context): Boolean {
    when (data.type) {
        RADAR_TYPE_MEDIA -> {
            data.fanLog?.firstImage?.let {
                mediaImage?.let { mediaImage ->
                    if (it.id == mediaImage.id) {
                        return true
                    }
                }
                return false
            }
            return true
        }
        RADAR_TYPE_ARTIST -> {
            data.firstMedia?.let { media ->
                var unitId = -1
                var firstMediaId = -1L
                data.artist?.let {
                    unitId = (it.unitProfile?.unitId ?: it.artistProfile?.id) ?: -1
                }
                media.id?.let {
                    firstMediaId = it
                }

                // Artist items are keyed by unit id, falling back to the artist profile id and
                // then -1, with media id -1 when absent. A media id already recorded under the
                // same key marks a duplicate. Otherwise it is recorded here, so this map is
                // changed as a side effect.
                return if (radarHashMap[unitId]?.contains(firstMediaId) == true) {
                    true
                } else {
                    if (radarHashMap[unitId] == null) {
                        radarHashMap[unitId] = ArrayList()
                    }
                    radarHashMap[unitId]?.add(firstMediaId)
                    false
                }

            }
            return true
        }
        else -> {
            data.archive?.let { archive ->
                if (archive.url.isNullOrEmpty()) {
                    return true
                }
                return HttpUrl.parse(archive.url)?.let { return@let false } ?: true
            }
            return data.episode?.let { return false } ?: true
        }
    }
}

fun getRadarCustomParsing(data: RadarsData): Image? {
    var image: Image? = null
    data.artist?.let { artist ->
        if (artist.customRadarArtistProfileImage.isNullOrEmpty() && artist.customRadarAvatar.isNullOrEmpty()) {
            // Returns null only when neither custom field is set. Otherwise an Image is always
            // returned, even if parsing fails.
            return image
        } else {
            image = Image()
            image?.let { mediaImage ->
                if (!artist.customRadarAvatar.isNullOrEmpty()) {
                    getCustomparsing(artist.customRadarAvatar)?.let { customAvatar ->
                        mediaImage.customImage = customAvatar
                        mediaImage.url = customAvatar.url
                    }
                    // A custom avatar takes priority, and the profile image is then never read. An
                    // avatar that fails to parse still leaves an Image with no custom image or
                    // url.
                    return@let
                }

                if (!artist.customRadarArtistProfileImage.isNullOrEmpty()) {
                    val customProfileImage = getCustomparsing(artist.customRadarArtistProfileImage)
                    customProfileImage?.let { customImage ->
                        when (artist.customRadarArtistProfileImageLayout) {
                            CUSTOM_TYPE_FULL_SIZE -> {
                                val ratio = customImage.width / 1080F // png
                                var ratioCasting = mediaImage.getImageRatioCasting()

                                if (mediaImage.width == mediaImage.height) {  // 정방형 이미지
                                    ratioCasting = 1F
                                }
                                // Worked example: a 2160-wide custom image gives ratio 2. With
                                // ratioCasting 1, the height is 608 * 2 / 1 = 1216 at width 1080.
                                mediaImage.customImage = Image(1080, (608 * ratio / ratioCasting).toInt(), customImage.url)

                            }
                            CUSTOM_TYPE_FIT -> {
                                mediaImage.customImage = customImage
                            }

                        }

                        // The layout and url are set for any layout value. customImage is only set
                        // for the full-size and fit layouts.
                        mediaImage.customImageLayout = artist.customRadarArtistProfileImageLayout
                        mediaImage.url = customImage.url
                    }
                }
            }
            return image
        }

    }

    return image
}

fun getScheduleParsing(data: ScheduleData, tagIdList: ArrayList<Int>) {

    //스케줄 카드 날짜 포맷
    data.date_display = getTodayCardDateFormat(data.dateStart)

    //새롭게 추가된 태그 입력
    var optionTag = 0
    for (id in 0 until tagIdList.size) {
        // Counting stops once two matches are found, since any count above one gives the same
        // "new" tag. The inner loop can still push the count past two.
        if (optionTag > 1) break
        data.tags?.let {
            for (t in 0 until it.size) {
                if (it[t].id == tagIdList[id]) {
                    optionTag += 1
                }
            }
        }
    }

    if (optionTag > 1) {
        data.hotTag = "new"
    } else if (optionTag == 1) {
        // This tests the schedule's first tag, which need not be the tag that matched. A first tag
        // id of 0 gives "dev"; null tags also give "new".
        if (data.tags?.get(0)?.id != 0) {
            data.hotTag = "new"
        } else {
            data.hotTag = "dev"
        }
    } else {
        data.hotTag = null
    }

    //메뉴에서는 그룹 아티스트 이름만 표시
    data.artist?.let {
        it.artistProfile?.let {
            it.name?.let {
                it.useRegularFont = true
            }
        }
    }

    if (data.thumbnailType == SCHEDULE_THUMBNAIL_TYPE_IMAGE) {
        getScheduleSizeFix(data.media?.firstImage)
    } else if (data.thumbnailType == SCHEDULE_THUMBNAIL_TYPE_NOTICE_LOGO) {
        getScheduleSizeFix(data.media?.firstImage)
    } else {

    }
}
fun getFanLogParsing(data: FanLogData) {
    var mediaTitle: ArrayList<Strings>? = null
    var artistName: ArrayList<Strings>? = null
    if (data.episode?.artist?.unitProfile != null) {

        artistName = if (data.episode.artist.unitProfile.name.isNullOrEmpty()) {
            artistName
        } else {
            data.episode.artist.unitProfile.name
        }


        artistName = data.episode.artist.unitProfile.name

        // viewLive turns true once the current time reaches the episode date.
        data.episode.viewLive = System.currentTimeMillis() >= data.episode.date
        if (data.author?.viewType == VIEW_TYPE_ACTIVITY_ARTIST) {
            artistName = setArtistVoteNames(data.author.names, data.author.name)?: artistName
        } else {
            mediaTitle = setMediaTitleNames(data.episode.mediaTitle, data.episode.mediaPartTitle)
        }
    }
    // A fan log is a spoiler while its episode date is in the future. With no episode, the date
    // counts as 0, so it is false.
    data.isSpoiler = (data.episode?.date ?: 0) > System.currentTimeMillis()

    if (data.episode?.platformType == PLATFORM_TYPE_STAGE && data.episode.artist?.unitProfile != null) {
        mediaTitle = setStageMediaTitleNames(data.episode.mediaTitle?.let { data.episode.artist.unitProfile.name.let { it2 -> ArrayList<Strings>().add(it2) }.let { it3 -> ArrayList<Strings>().addAll(it) } })
        // Stage episodes show no artist name.
        artistName = null
    }

    data.mediaTitle = mediaTitle
    data.artistName = artistName
    data.videoPlay = false

    if (data.viewType != FAN_LOG_OTHER_VIEW_TYPE) {
        data.ages = context.getString(R.string.all_age)
        data.customFanLogParsing(-1, 0, 0, 2)
    }

    data.isEmptyContent = false

    data.media?.let {
        if (data.viewType != FAN_LOG_OTHER_VIEW_TYPE) { //자작 팬로그 + 댓글 제거
            data.media.firstImage?.url = CoreApplication.getImageSize150WithThumor(data.media.firstImage)
        }
    }


}

fun getRegitArtistParsing(type: String, regitArtistBanner: RegitArtistBanner, unitMyList: ArrayList<ArtistUnitsData>, unitAllList: ArrayList<ArtistUnitsData>, unitNextList: ArrayList<ArtistUnitsData>, unitDisableList: ArrayList<ArtistUnitsData>, deepLinkUnitId: Int, maxFollowerCount: Int, isSubscribed: Boolean, regitArtistTypeList: ArrayList<String>, order: String, context: Context, progress: Int = 0, isSecond: Boolean = false, firstUnitId: Int = -1, isAbleFollow: Boolean = true): ArrayList<RegitArtist> {
    val list = ArrayList<RegitArtist>()

    val unitTotalList = ArrayList<ArtistUnitsData>()
    unitTotalList.addAll(unitAllList)
    unitTotalList.addAll(unitDisableList)

    if (type == "1") { //준비중 화면
        // Row 14 is the preparing screen and carries the progress value.
        list.add(RegitArtist(14, progress))
    }

    if (type == "3") { //유닛 하나만 선택가능한 가입화면
        val find = unitTotalList.find {
            it.unitId == deepLinkUnitId
        }

        find?.let { artistUnitsData ->
            val name = setRegitArtistNames(artistUnitsData.unitArtist.names, artistUnitsData.unitArtist.name, getLanguage())

            list.add(RegitArtist(2, RegitArtistTitle(1, textList = name, widthSize = dp2px(125F, context).toInt(), heightSize = dp2px(29F, context).toInt())))
            // goods is true while a follow slot remains. For example, with maxFollowerCount 3 and
            // 2 joined units, 3 - 2 = 1 > 0.
            list.add(RegitArtist(5, RegitArtistUnitsData(2, artistUnitsData, goods = unitMyList.isEmpty() || (maxFollowerCount - unitMyList.count() > 0))))
        }
    }

    val registUnitIdList = ArrayList<Int>()

    if (unitMyList.size > 0) { //가입한 제목
        list.add(RegitArtist(2, RegitArtistTitle(2, widthSize = dp2px(70F, context).toInt(), heightSize = dp2px(30F, context).toInt())))

        for (i in 0 until unitMyList.size) {
            val artistUnitsData = unitMyList[i]
            list.add(RegitArtist(5, RegitArtistUnitsData(1, artistUnitsData, isAbleFollow = isAbleFollow)))
            registUnitIdList.add(artistUnitsData.unitId)
        }
        //특정경우에 유닛 추가하기
        if (type == "2" && unitMyList.size == 1) {
            list.add(RegitArtist(6))
        } else if (((type == "2") || (type == "3")) && (unitMyList.size >= 2) && !isSubscribed) {
            list.add(RegitArtist(7))
        }
    }

    if (type == "1" || type == "2" || type == "4") { //가입할 수 있는
        val first = !isSecond
        val exceptMaxGet = type == "1"

        list.add(RegitArtist(2, RegitArtistTitle(if (first) 3 else 5, widthSize = 0, heightSize = 0, exceptMaxGet = exceptMaxGet).apply {
            // count is the number of slots left. A positive count makes the title 124dp tall,
            // otherwise 60dp.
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
        // Checks are reset only when saved types exist. Index 0 is always the "all" filter, so the
        // fallback below cannot go out of range.
        if (regitArtistTypeList.size > 0) {
            for (i in 0 until filter.count()) {
                filter[i].also {
                    it.check = false

                    if (regitArtistTypeList.contains(it.type)) {
                        filterSaveList.add(i)
                    }
                }
            }
        }

        if (filterSaveList.size > 0) {
            filterSaveList.forEach {
                filter[it].check = true
            }
        } else {
            filter[0].check = true
        }

        val hotFilter = ArrayList<RegitArtistHotFilter>().also {
            it.add(RegitArtistHotFilter("lang", context.getString(R.string.str_regit_artist_filter_order_lang), order == "lang"))
            it.add(RegitArtistHotFilter("like", context.getString(R.string.str_regit_artist_filter_order_like), order == "like"))
            it.add(RegitArtistHotFilter("open", context.getString(R.string.str_regit_artist_filter_order_open), order == "open"))
        }

        list.add(RegitArtist(4, hotFilter))

        getRegitArtistOrder(list, regitArtistTypeList, order, "", unitTotalList, unitNextList, unitMyList.size == 0 || (maxFollowerCount - unitMyList.count() > 0), type, context)


        // Removes only the first row holding firstUnitId. That can be a joined-unit row added
        // above as well as an orderable row.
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

        // Row 9 is always the last row of this section.
        list.add(RegitArtist(9, null))
    }

    return list
}

fun getRegitArtistOrder(list: ArrayList<RegitArtist>, regitArtistTypeList: ArrayList<String>, order: String, mate: String = "", unitTotalList: ArrayList<ArtistUnitsData>, unitNextList: ArrayList<ArtistUnitsData>, customParsing: Boolean, type: String, context: Context) {

    if (mate.isEmpty()) {
        // An order other than the three constants adds no unit rows. regitArtistTypeList only
        // filters in the mate branch.
        when (order) {
            REGIST_ARTIST_FILTER_ORDER_LANG -> {
                // A title row is added for each device language, followed by that language's
                // units. Units in no device language are left out, and the result of map is
                // unused.
                CoreApplication.deviceLanguage.map {
                    list.add(RegitArtist(REGIST_ARTIST_TYPE_TITLE, RegitArtistTitle(order = it, widthSize = context.dp2px(50F).toInt(), heightSize = context.dp2px(36F).toInt())))

                    val find = unitTotalList.filter { unit -> unit.artistLanguage == it }

                    find.forEach { artistUnitData ->
                        list.add(RegitArtist(REGIST_ARTIST_TYPE_UNIT, RegitArtistUnitsData(REGIST_ARTIST_UNIT_TYPE_SUBSCRIBE, artistUnitData, goods = customParsing)))
                    }

                    find.isEmpty()
                }
            }
            REGIST_ARTIST_FILTER_ORDER_LIKE -> {
                // Sorts the list in place. Here it is the local copy made in
                // getRegitArtistParsing.
                unitTotalList.sortByDescending {
                    it.likeCnt
                }

                unitTotalList.forEach {
                    list.add(RegitArtist(REGIST_ARTIST_TYPE_UNIT, RegitArtistUnitsData(REGIST_ARTIST_UNIT_TYPE_SUBSCRIBE, it, goods = customParsing)))
                }

            }
            REGIST_ARTIST_FILTER_ORDER_OPEN -> {
                // Sorts the caller's unitNextList in place by regitDate, ascending.
                unitNextList.sortBy {
                    it.regitDate
                }

                unitNextList.forEach {
                    list.add(RegitArtist(REGIST_ARTIST_TYPE_UNIT, RegitArtistUnitsData(REGIST_ARTIST_UNIT_TYPE_SUBSCRIBE, it, goods = customParsing)))
                }
            }
        }


    } else {

        mate.getArtistListKoreanIndex(unitTotalList, unitNextList).map {
            list.add(RegitArtist(REGIST_ARTIST_TYPE_TITLE, RegitArtistTitle(order = it, widthSize = context.dp2px(50F).toInt(), heightSize = context.dp2px(36F).toInt())))

            it.group.forEach {
                if (regitArtistTypeList.isNotEmpty()) {
                    // With saved types, "all" or a matching artistType lets the unit through. With
                    // no saved types, every unit is added.
                    if (regitArtistTypeList.contains("all") || regitArtistTypeList.contains(it.artistType)) {
                        list.add(RegitArtist(REGIST_ARTIST_TYPE_UNIT, RegitArtistUnitsData(REGIST_ARTIST_UNIT_TYPE_SUBSCRIBE, it, goods = customParsing)))
                    }
                } else {
                    list.add(RegitArtist(REGIST_ARTIST_TYPE_UNIT, RegitArtistUnitsData(REGIST_ARTIST_UNIT_TYPE_SUBSCRIBE, it, goods = customParsing)))
                }
            }

            it.group.size == 0
        }
    }
}

//아티스트 필터 부분
fun getRegitArtistFilter(unitTotalList: ArrayList<ArtistUnitsData>, unitNextList: ArrayList<ArtistUnitsData>, context: Context): ArrayList<RegitArtistFilter> {

    val list = ArrayList<RegitArtistFilter>()
    // "all" is always first and starts checked.
    list.add(RegitArtistFilter("all", context.getString(R.string.str_regit_artist_filter_type_all), true))

    val artistTypeList = ArrayList<String>()
    artistTypeList.add("all")

    val set = ArrayList<String>()

    var boy = false
    var girl = false
    var solo = false
    var mix = false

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

    // The four known types are always listed in this fixed order, whatever order they were found
    // in.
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
