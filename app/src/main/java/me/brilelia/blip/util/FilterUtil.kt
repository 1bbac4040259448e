package me.brilelia.blip.util

import android.content.Context

import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import com.orhanobut.hawk.Hawk

import me.brilelia.blip.R
import me.brilelia.blip.model.ArchiveFilter
import me.brilelia.blip.model.CollectionFilter
import me.brilelia.blip.model.CollectionOrderFilter
import me.brilelia.blip.model.CollectionType
import me.brilelia.blip.model.CommentFilter
import me.brilelia.blip.model.ContentChannel
import me.brilelia.blip.model.ContentChannelFilter
import me.brilelia.blip.model.ExceedFilter
import me.brilelia.blip.model.FaqCategory
import me.brilelia.blip.model.Member
import me.brilelia.blip.model.MemberFilter
import me.brilelia.blip.model.RadarFilter
import me.brilelia.blip.model.RadarOrderFilter
import me.brilelia.blip.model.RegitArtistFilter
import me.brilelia.blip.model.StanningRecordTypeFilter
import me.brilelia.blip.model.TopicFilter
import me.brilelia.blip.model.TopicOrderFilter
import me.brilelia.blip.model.TopicType
import me.brilelia.blip.model.TriviaFilter
import me.brilelia.blip.model.TriviaOrderFilter
import me.brilelia.blip.model.TriviaType
import me.brilelia.blip.model.UnitArtist

// The filter chips of the lists (members, types, orders, channels) and what a tap on one does.
// Choices are kept per unit and user in Hawk.

private fun userKey(unitId: Int) = "$unitId${hawkProfile().userId}"

/**
 * A single choice: the tapped chip becomes the only checked one and ids holds its id. False when
 * it was already the choice (nothing to reload).
 */
private fun <T> selectOne(position: Int, list: ArrayList<T>, ids: ArrayList<Any>, isCheck: (T) -> Boolean, setCheck: (T, Boolean) -> Unit, id: (T) -> Any): Boolean {
    if (position !in list.indices || isCheck(list[position])) return false
    list.forEachIndexed { i, item -> setCheck(item, i == position) }
    ids.clear()
    ids.add(id(list[position]))
    return true
}

/**
 * A multiple choice whose first chip is "all": "all" clears the others; any other chip toggles,
 * and with none left "all" is checked again. ids holds the checked ids (empty for "all"). False
 * when a tap on "all" changes nothing.
 */
private fun <T> selectMany(position: Int, list: ArrayList<T>, ids: ArrayList<Any>, isCheck: (T) -> Boolean, setCheck: (T, Boolean) -> Unit, id: (T) -> Any): Boolean {
    if (position !in list.indices) return false
    if (position == 0) {
        if (isCheck(list[0])) return false
        list.forEachIndexed { i, item -> setCheck(item, i == 0) }
    } else {
        setCheck(list[position], !isCheck(list[position]))
        val anyChecked = list.drop(1).any(isCheck)
        setCheck(list[0], !anyChecked)
    }
    ids.clear()
    list.drop(1).filter(isCheck).forEach { ids.add(id(it)) }
    return true
}

@Suppress("UNCHECKED_CAST")
private fun ArrayList<*>.asAny(): ArrayList<Any> = this as ArrayList<Any>

fun archiveGroupItemClickFunc(position: Int, list: ArrayList<ArchiveFilter>, typeIdList: ArrayList<Int>): Boolean =
    selectOne(position, list, typeIdList.asAny(), { it.isCheck }, { f, c -> f.isCheck = c }, { it.type })

/** One group; "all" (0) leaves typeIdList empty. */
fun exceedGroupItemClickFunc(position: Int, list: ArrayList<ExceedFilter>, typeIdList: ArrayList<Int>): Boolean =
    selectOne(position, list, typeIdList.asAny(), { it.isCheck }, { f, c -> f.isCheck = c }, { it.type }).also {
        typeIdList.remove(0)
    }

/** One category; "all" (0) leaves idList empty, which CustomerActivity asks as every FAQ. */
fun faqCategoryItemClickFunc(position: Int, list: ArrayList<FaqCategory>, idList: ArrayList<Int>): Boolean =
    selectOne(position, list, idList.asAny(), { it.isCheck }, { f, c -> f.isCheck = c }, { it.id })
        .also { idList.remove(0) }

fun collectionGroupItemClickFunc(position: Int, list: ArrayList<CollectionType>, tagIdList: ArrayList<Int>): Boolean =
    selectOne(position, list, tagIdList.asAny(), { it.isCheck == true }, { f, c -> f.isCheck = c }, { it.tagId })

fun regitArtistGroupItemClickFunc(position: Int, list: ArrayList<RegitArtistFilter>, typeList: ArrayList<String>): Boolean =
    selectOne(position, list, typeList.asAny(), { it.isCheck }, { f, c -> f.isCheck = c }, { it.type })

fun stanningRecordFullGroupItemClickFunc(position: Int, list: ArrayList<StanningRecordTypeFilter>, idList: ArrayList<String>): Boolean =
    selectMany(position, list, idList.asAny(), { it.isCheck }, { f, c -> f.isCheck = c }, { it.category })

/** The category of a new stanning record: one choice. */
fun stanningRecordGroupItemClickFunc(position: Int, list: ArrayList<StanningRecordTypeFilter>, idList: ArrayList<String>): Boolean =
    selectOne(position, list, idList.asAny(), { it.isCheck }, { f, c -> f.isCheck = c }, { it.category })

fun topicGroupItemClickFuncMultiply(position: Int, list: ArrayList<TopicType>, typeIdList: ArrayList<Int>): Boolean =
    selectMany(position, list, typeIdList.asAny(), { it.isCheck }, { f, c -> f.isCheck = c }, { it.type })

fun triviaGroupItemClickFuncMultiply(position: Int, list: ArrayList<TriviaType>, categoryList: ArrayList<String>): Boolean =
    selectMany(position, list, categoryList.asAny(), { it.isCheck }, { f, c -> f.isCheck = c }, { it.category })

fun radarChannelItemClickFunc(position: Int, list: ArrayList<ContentChannelFilter>, idList: ArrayList<Int>): Boolean =
    selectMany(position, list, idList.asAny(), { it.isCheck }, { f, c -> f.isCheck = c }, { it.id })

fun scheduleTagItemClickFunc(position: Int, list: ArrayList<me.brilelia.blip.model.ScheduleTag>, tagIdList: ArrayList<Int>): Boolean =
    selectMany(position, list, tagIdList.asAny(), { it.isCheck }, { f, c -> f.isCheck = c }, { it.type })

/** A row of a check list whose adapter puts an "all" row first (position 0), set to isChecked by the dialog. */
private fun <T> checkRow(position: Int, isChecked: Boolean, list: ArrayList<T>, ids: ArrayList<Any>, isCheck: (T) -> Boolean, setCheck: (T, Boolean) -> Unit, id: (T) -> Any) {
    if (position !in 0..list.size) return
    if (position == 0) {
        list.forEach { setCheck(it, isChecked) }
    } else {
        setCheck(list[position - 1], isChecked)
    }
    ids.clear()
    list.filter(isCheck).forEach { ids.add(id(it)) }
}

fun scheduleMemberFilterItemClickFunc(position: Int, isChecked: Boolean, list: ArrayList<MemberFilter>, idList: ArrayList<Int>) =
    checkRow(position, isChecked, list, idList.asAny(), { it.isCheck }, { f, c -> f.isCheck = c }, { it.artistId })

fun scheduleTypeFilterItemClickFunc(position: Int, isChecked: Boolean, list: ArrayList<me.brilelia.blip.model.ScheduleTag>, idList: ArrayList<Int>) =
    checkRow(position, isChecked, list, idList.asAny(), { it.isCheck }, { f, c -> f.isCheck = c }, { it.type })

// ---- members ----

/** The artist id of a stored member entry, whatever form Hawk handed back. */
private fun artistIdOf(entry: Any?): Int? = when (entry) {
    is Member -> entry.artistId
    is MemberFilter -> entry.artistId
    is Int -> entry
    is Number -> entry.toInt()
    is LinkedTreeMap<*, *> -> (entry["artistId"] as? Number)?.toInt()
    else -> null
}

private fun memberOf(entry: Any?): Member? = when (entry) {
    is Member -> entry
    is MemberFilter -> Member(entry.artistId, entry.name, null, null)
    is LinkedTreeMap<*, *> -> Gson().fromJson(Gson().toJsonTree(entry), Member::class.java)
    else -> null
}

/**
 * The member chips of a write screen: the whole unit first (checked), then each member.
 */
fun getMemberDefault(unitArtist: UnitArtist, memberListHawk: List<Any?>?, isSolo: Boolean): ArrayList<MemberFilter> {
    val list = arrayListOf(MemberFilter(unitArtist.artistId, getArtistNameByLanguage(unitArtist, getLanguage()), true))
    if (!isSolo) {
        memberListHawk?.mapNotNull { memberOf(it) }?.filter { it.artistId != unitArtist.artistId }?.forEach {
            list.add(MemberFilter(it.artistId, getMemberNameByLanguage(it, getLanguage()), false))
        }
    }
    return list
}

/**
 * The member chips of a list: as getMemberDefault, with the chip chosen last in this unit
 * checked.
 */
fun getMemberFilter(unitArtist: UnitArtist, memberList: List<Any?>?, unitId: Int, isSolo: Boolean): ArrayList<MemberFilter> {
    val list = getMemberDefault(unitArtist, memberList, isSolo)
    val chosen = Hawk.get("memberFilterArtistId${userKey(unitId)}", unitArtist.artistId)
    if (list.any { it.artistId == chosen }) list.forEach { it.isCheck = it.artistId == chosen }
    return list
}

@JvmName("getMemberFilterOf")
fun UnitArtist.getMemberFilter(memberList: List<Any?>?, unitId: Int, isSolo: Boolean): ArrayList<MemberFilter> =
    getMemberFilter(this, memberList, unitId, isSolo)

/** The members only, none checked. */
fun getOnlyMemberDefault(memberList: List<Member>): ArrayList<MemberFilter> =
    memberList.mapTo(ArrayList()) { MemberFilter(it.artistId, getMemberNameByLanguage(it, getLanguage()), false) }

@JvmName("getOnlyMemberDefaultOf")
fun List<Member>.getOnlyMemberDefault(): ArrayList<MemberFilter> = getOnlyMemberDefault(this)

/** Checks the members whose ids are given and collects them. */
fun setOnlyMemberFilter(list: ArrayList<MemberFilter>, memberIds: List<Int>?, artistIdList: ArrayList<Int>) {
    artistIdList.clear()
    list.forEach {
        it.isCheck = memberIds?.contains(it.artistId) == true
        if (it.isCheck) artistIdList.add(it.artistId)
    }
}

/** The checked chips' artist ids. */
fun getArtistId(list: ArrayList<MemberFilter>): ArrayList<Int> = list.filter { it.isCheck }.mapTo(ArrayList()) { it.artistId }

@JvmName("getArtistIdOf")
fun ArrayList<MemberFilter>.getArtistId(): ArrayList<Int> = getArtistId(this)

fun setArtistIds(list: ArrayList<MemberFilter>, artistIdList: ArrayList<Int>) {
    artistIdList.clear()
    artistIdList.addAll(getArtistId(list))
}

@JvmName("setArtistIdsOf")
fun ArrayList<MemberFilter>.setArtistIds(artistIdList: ArrayList<Int>) = setArtistIds(this, artistIdList)

/**
 * The artist ids a list asks the server for: choosing the whole unit of a group means the unit
 * and every member.
 */
fun getArtistIdGroupCheck(isSolo: Boolean, unitArtistId: Int, artistIdList: ArrayList<Int>, memberList: List<Any?>?): ArrayList<Int> {
    if (isSolo || !artistIdList.contains(unitArtistId)) return ArrayList(artistIdList)
    val ids = arrayListOf(unitArtistId)
    memberList?.mapNotNull { artistIdOf(it) }?.filter { it !in ids }?.let { ids.addAll(it) }
    return ids
}

/**
 * Write screens: one chip (the whole unit or a member) or several members; the unit chip and a
 * member exclude each other, and at least one chip stays checked. False when nothing changed.
 */
fun memberGroupItemClickFunc(position: Int, memberGroupList: ArrayList<MemberFilter>, artistIdList: ArrayList<Int>): Boolean {
    if (position !in memberGroupList.indices) return false
    val item = memberGroupList[position]
    if (position == 0) {
        if (item.isCheck) return false
        memberGroupList.forEachIndexed { i, it -> it.isCheck = i == 0 }
    } else {
        if (item.isCheck && memberGroupList.count { it.isCheck } == 1) return false
        item.isCheck = !item.isCheck
        memberGroupList[0].isCheck = memberGroupList.drop(1).none { it.isCheck }
    }
    setArtistIds(memberGroupList, artistIdList)
    return true
}

/** List filters: exactly one chip. False when it was already chosen. */
fun memberGroupAddItemClickFunc(position: Int, memberList: ArrayList<MemberFilter>, artistIdList: ArrayList<Int>): Boolean =
    selectOne(position, memberList, artistIdList.asAny(), { it.isCheck }, { f, c -> f.isCheck = c }, { it.artistId })

/** The two favourite members of a stanning profile: a tap toggles, a third replaces the first. */
fun onlyMemberGroupDupItemClickFunc(position: Int, memberGroupList: ArrayList<MemberFilter>, artistIdList: ArrayList<Int>) {
    if (position !in memberGroupList.indices) return
    val item = memberGroupList[position]
    if (item.isCheck) {
        item.isCheck = false
        artistIdList.remove(item.artistId)
    } else {
        if (artistIdList.size >= 2) {
            val first = artistIdList.removeAt(0)
            memberGroupList.firstOrNull { it.artistId == first }?.isCheck = false
        }
        item.isCheck = true
        artistIdList.add(item.artistId)
    }
}

/**
 * The members a new content starts with: the member chosen in the unit's lists, or the whole
 * unit.
 */
fun getMemberFilter2ArtistIdList(isSolo: Boolean): ArrayList<Int> {
    val unitId = Hawk.get("unitId", 0)
    val unitArtistId = Hawk.get<me.brilelia.blip.model.ArtistUnitsData?>("unitData", null)?.unitArtist?.artistId ?: 0
    if (isSolo) return arrayListOf(unitArtistId)
    return arrayListOf(Hawk.get("memberFilterArtistId${userKey(unitId)}", unitArtistId))
}

// ---- content types and orders ----

private fun archiveFilter(context: Context, type: Int, nameId: Int, ids: ArrayList<Int>) =
    ArchiveFilter(type, context.getString(nameId), ids.firstOrNull() == type)

/** Pinned contents by kind; ids[0] is the kind shown first. */
fun getArchiveFilter(ids: ArrayList<Int>, context: Context): ArrayList<ArchiveFilter> = arrayListOf(
    archiveFilter(context, 300, R.string.str_home_tab_radar, ids),
    archiveFilter(context, 100, R.string.str_community_tab_collection, ids),
    archiveFilter(context, 200, R.string.str_community_tab_topic, ids),
    archiveFilter(context, 800, R.string.str_community_tab_trivia, ids),
    archiveFilter(context, 500, R.string.str_community_tab_chat, ids),
    archiveFilter(context, 700, R.string.str_main_bottom_fanlog, ids)
)

/** Liked contents by kind. */
fun getLikeFilter(ids: ArrayList<Int>, context: Context): ArrayList<ArchiveFilter> = arrayListOf(
    archiveFilter(context, 400, R.string.str_main_bottom_schedule, ids),
    archiveFilter(context, 300, R.string.str_home_tab_radar, ids),
    archiveFilter(context, 700, R.string.str_main_bottom_fanlog, ids)
)

/** The user's own contents by kind. */
fun getContentFilter(ids: ArrayList<Int>, context: Context): ArrayList<ArchiveFilter> = arrayListOf(
    archiveFilter(context, 700, R.string.str_main_bottom_fanlog, ids),
    archiveFilter(context, 100, R.string.str_community_tab_collection, ids),
    archiveFilter(context, 200, R.string.str_community_tab_topic, ids),
    archiveFilter(context, 800, R.string.str_community_tab_trivia, ids),
    archiveFilter(context, 500, R.string.str_community_tab_chat, ids)
)

/** Another user's public contents by kind. */
fun getUserContentFilter(ids: ArrayList<Int>, context: Context): ArrayList<ArchiveFilter> = arrayListOf(
    archiveFilter(context, 200, R.string.str_community_tab_topic, ids),
    archiveFilter(context, 100, R.string.str_community_tab_collection, ids),
    archiveFilter(context, 800, R.string.str_community_tab_trivia, ids),
    archiveFilter(context, 500, R.string.str_community_tab_chat, ids)
)

/**
 * The exceed (milestone) groups present in the list (1 music video views, 2 music charts, 3 SNS
 * followers), after "all" (0), which is checked.
 */
fun getExceedFilter(context: Context, groupIds: ArrayList<Int>): ArrayList<ExceedFilter> {
    val names = when (getLanguage()) {
        "ko" -> listOf("뮤직비디오", "음원", "SNS")
        "ja" -> listOf("ミュージックビデオ", "音源", "SNS")
        else -> listOf("Music videos", "Music charts", "SNS")
    }
    val filters = arrayListOf(ExceedFilter(0, context.getString(R.string.str_common_all), true))
    groupIds.sorted().forEach { id -> if (id in 1..3) filters.add(ExceedFilter(id, names[id - 1], false)) }
    return filters
}

fun getCollectionOrderFilter(unitId: Int): CollectionOrderFilter =
    Hawk.get("collectionOrderFilter${userKey(unitId)}", CollectionOrderFilter("timestamp"))

/** Checks the order chip (1 latest, 2 popular) that matches the stored order. */
fun getCollectionHotFilter(orderFilter: CollectionOrderFilter, list: ArrayList<CollectionFilter>) {
    list.forEach { it.isCheck = (it.type == 2) == (orderFilter.orderBy == "popularity") }
}

fun getTriviaOrderFilter(unitId: Int): TriviaOrderFilter =
    Hawk.get("triviaOrderFilter${userKey(unitId)}", TriviaOrderFilter("timestamp"))

fun getTriviaHotFilter(orderFilter: TriviaOrderFilter, list: ArrayList<TriviaFilter>) {
    list.forEach { it.isCheck = (it.type == 2) == (orderFilter.orderBy == "popularity") }
}

fun getTopicOrderFilter(unitId: Int): TopicOrderFilter =
    Hawk.get("topicOrderFilter${userKey(unitId)}", TopicOrderFilter("timestamp", 0, 0))

/** Chips 0 not joined yet, 1 popular, 2 ending soon. */
fun getTopicHotFilter(orderFilter: TopicOrderFilter, list: ArrayList<TopicFilter>) {
    list.forEach {
        it.isCheck = when (it.type) {
            0 -> orderFilter.involved == 1
            1 -> orderFilter.orderBy == "popularity"
            2 -> orderFilter.orderBy == "endtime"
            else -> false
        }
    }
}

/**
 * The topic kinds, "all" first (0), then A or B (10), poll (20) and talk (21), checked as last
 * chosen in the unit.
 */
fun getTopicType(unitId: Int): ArrayList<TopicType> {
    val chosen: ArrayList<Int> = Hawk.get("topicType${userKey(unitId)}", ArrayList())
    val names = when (getLanguage()) {
        "ko" -> listOf("전체", "A or B", "투표", "토크")
        "ja" -> listOf("すべて", "A or B", "投票", "トーク")
        else -> listOf("All", "A or B", "Poll", "Talk")
    }
    val list = arrayListOf(TopicType(0, names[0], chosen.isEmpty()))
    listOf(10, 20, 21).forEachIndexed { i, type -> list.add(TopicType(type, names[i + 1], type in chosen)) }
    return list
}

fun getTopicTypeId(list: ArrayList<TopicType>): ArrayList<Int> = list.drop(1).filter { it.isCheck }.mapTo(ArrayList()) { it.type }

/** The trivia kinds, "all" first, then TMI and quotations. */
fun getTriviaType(context: Context, unitId: Int): ArrayList<TriviaType> {
    val chosen: ArrayList<String> = Hawk.get("triviaType${userKey(unitId)}", ArrayList())
    return arrayListOf(
        TriviaType("", context.getString(R.string.str_common_all), chosen.isEmpty()),
        TriviaType("tmi", context.getString(R.string.str_trivia_type_tmi), "tmi" in chosen),
        TriviaType("quotation", context.getString(R.string.str_trivia_type_quotation), "quotation" in chosen)
    )
}

fun getTriviaCategory(list: ArrayList<TriviaType>): ArrayList<String> = list.drop(1).filter { it.isCheck }.mapTo(ArrayList()) { it.category }

/** Newest first by default, or first by likes ("2"). */
fun getRadarOrderFilter(unitId: Int): RadarOrderFilter =
    RadarOrderFilter(Hawk.get("channelOrderFilter${userKey(unitId)}", "1"), false)

/** A hashtag that names one of the current unit's content channels (cached from common/contentChannels). */
fun String.isChannelHashtag(): Boolean {
    val channels: ArrayList<ContentChannel> = Hawk.get("contentChannel${Hawk.get("unitId", 0)}", ArrayList())
    return channels.any { it.name == removePrefix("#") }
}

/**
 * The channel rows of the radar filter: "all" first, then the unit's channels, checked as last
 * chosen (all when nothing was chosen).
 */
fun getRadarFilter(unitId: Int, list: ArrayList<ContentChannelFilter>, allTitle: String) {
    val channels: ArrayList<ContentChannel> = Hawk.get("contentChannel$unitId", ArrayList())
    val chosen: ArrayList<Int> = Hawk.get("channelIdList${userKey(unitId)}", ArrayList())
    list.clear()
    list.add(ContentChannelFilter(0, allTitle, chosen.isEmpty()))
    channels.forEach { list.add(ContentChannelFilter(it.channelId, it.name, it.channelId in chosen)) }
}

/** The checked channels' ids ("all" gives none, meaning every channel). */
fun getChannelId(list: ArrayList<ContentChannelFilter>, channelIdList: ArrayList<Int>) {
    channelIdList.clear()
    list.drop(1).filter { it.isCheck }.forEach { channelIdList.add(it.id) }
}

/** The chips over the radar list: the chosen channels. */
fun getRadarHotFilter(
    orderFilter: RadarOrderFilter, channelIdList: ArrayList<Int>, channelList: ArrayList<ContentChannelFilter>,
    radarFilterList: ArrayList<RadarFilter>, context: Context
) {
    radarFilterList.clear()
    channelList.drop(1).forEach { radarFilterList.add(RadarFilter(it.id, it.name, it.id in channelIdList)) }
}

/** The filter mark shows when the order or the channels differ from the defaults. */
fun setRadarOrderFilterIsCheck(orderFilter: RadarOrderFilter, channelCount: Int) {
    orderFilter.isCheck = orderFilter.order != "1" || channelCount > 0
}

/** The comment order kept for every list ("timestamp" or "popular"); a "more" row loads 10. */
fun getCommentOrderFilter(): CommentFilter = CommentFilter(Hawk.get("commentOrder", "timestamp"), 10)

// ---- stanning records ----

private val stanningRecordCategories = listOf(
    "1" to R.string.str_stanning_record_category_1, "2" to R.string.str_stanning_record_category_2,
    "3" to R.string.str_stanning_record_category_3, "4" to R.string.str_stanning_record_category_4,
    "5" to R.string.str_stanning_record_category_5, "6" to R.string.str_stanning_record_category_6
)

/** The name of a stanning record category ("" for an unknown one). */
fun getStanningRecordCategory(context: Context, category: String): String =
    stanningRecordCategories.firstOrNull { it.first == category }?.let { context.getString(it.second) } ?: ""

@JvmName("getStanningRecordCategoryOf")
fun Context.getStanningRecordCategory(category: String): String = getStanningRecordCategory(this, category)

/** The category chips of the record list, "all" first and checked. */
fun getMyStanningRecordFilter(context: Context): ArrayList<StanningRecordTypeFilter> {
    val list = arrayListOf(StanningRecordTypeFilter("", context.getString(R.string.str_common_all), true))
    stanningRecordCategories.forEach { list.add(StanningRecordTypeFilter(it.first, context.getString(it.second), false)) }
    return list
}

/**
 * The category chips of the write screen, with the given categories checked (the first when
 * none is given).
 */
fun getStanningRecordGroupList(
    context: Context, idList: ArrayList<String>, groupList: ArrayList<StanningRecordTypeFilter>, selectIdList: ArrayList<String>?
) {
    groupList.clear()
    idList.clear()
    val chosen = selectIdList?.takeIf { it.isNotEmpty() } ?: listOf(stanningRecordCategories.first().first)
    stanningRecordCategories.forEach {
        val check = it.first in chosen
        groupList.add(StanningRecordTypeFilter(it.first, context.getString(it.second), check))
        if (check) idList.add(it.first)
    }
}
