package me.brilelia.blip.util

import android.annotation.SuppressLint
import com.orhanobut.hawk.Hawk
import java.text.SimpleDateFormat
import java.util.Collections
import me.brilelia.blip.model.ArchiveData
import me.brilelia.blip.model.ChitchatData
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.DataById
import me.brilelia.blip.model.DataByIdString
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FaqCategory
import me.brilelia.blip.model.FaqData
import me.brilelia.blip.model.IdAndType
import me.brilelia.blip.model.Invite
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.model.TriviaData

// List filters and date formatters for chitchats, archives, profiles, invites and FAQs.
@SuppressLint("SimpleDateFormat")
fun getChitchatsParsing(dataList: ArrayList<ChitchatData>, chitchatIdList: ArrayList<Long>): DataById<ChitchatData> {
    // Drops entries already in chitchatIdList, by blocked authors, or in this user's stored remove
    // list, editing dataList in place. The returned ids follow the order of the kept items.
    val unreadList = arrayListOf<Long>()
    val removeList: ArrayList<Long> = Hawk.get("chitchatRemove_${hawkProfile().userId}", arrayListOf())

    val iterator = dataList.iterator()
    while (iterator.hasNext()) {
        val data = iterator.next()
        // A null author or a null isBlocked keeps the entry; only an explicit true hides it.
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
    // regTime is overwritten with display text, so each item must pass through here only once. A
    // second call would hand that text to parseUTC.
    val date = parseUTC(data.regTime)
    data.regDate = date
    // The weekday and the format follow the device's default locale.
    data.regTime = SimpleDateFormat("yy.MM.dd(E) HH:mm").format(date)
}

// Ids are collected into archiveIdList; the returned id list stays empty.
@SuppressLint("SimpleDateFormat")
fun getArchiveAllParsing(dataList: ArrayList<ArchiveData>, archiveIdList: ArrayList<IdAndType>): DataById<ArchiveData> {
    // The five remove lists are read from Hawk once per call, keyed by the current user's id. A
    // missing key gives an empty list.
    val profile = hawkProfile()
    val removeRadarList: ArrayList<Long> = Hawk.get("radarRemove_${profile.userId}", arrayListOf())
    val removeTopicList: ArrayList<Long> = Hawk.get("topicRemove_${profile.userId}", arrayListOf())
    val removeCollectionList: ArrayList<Long> = Hawk.get("collectionRemove_${profile.userId}", arrayListOf())
    val removeTriviaList: ArrayList<Long> = Hawk.get("triviaRemove_${profile.userId}", arrayListOf())
    val removeChitchatList: ArrayList<Long> = Hawk.get("chitchatRemove_${profile.userId}", arrayListOf())

    val iterator = dataList.iterator()
    while (iterator.hasNext()) {
        val data = iterator.next()
        // Other type codes stay in the list as they are and add nothing to archiveIdList.
        when (data.type) {
            100 -> {
                val item = data.item as CollectionsData
                if (removeCollectionList.contains(item.collectionId)) {
                    iterator.remove()
                } else {
                    getCollectionParsing(item)
                    archiveIdList.add(IdAndType(item.collectionId, "collection"))
                }
            }

            200 -> {
                val topicData = data.item as TopicsData
                // The topic is parsed before the remove check, so removed topics are parsed too.
                // Its id comes from that parse call.
                val topicId = getTopicParsing(topicData)
                if (removeTopicList.contains(topicId)) {
                    iterator.remove()
                } else {
                    archiveIdList.add(IdAndType(topicId, "topic"))
                }
            }

            300 -> {
                val item = data.item as RadarsData
                if (removeRadarList.contains(item.contentId)) {
                    iterator.remove()
                } else {
                    getRadarCustomParsing(item)
                    archiveIdList.add(IdAndType(item.contentId, "radar"))
                }
            }


            500 -> {
                val item = data.item as ChitchatData
                if (removeChitchatList.contains(item.chitchatId)) {
                    iterator.remove()
                } else {
                    getChitchatParsing(item)
                    archiveIdList.add(IdAndType(item.chitchatId, "chitchat"))
                }
            }
            800 -> {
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
fun getArchiveParsing(dataList: ArrayList<ArchiveData>, archiveIdList: ArrayList<Long>): DataById<ArchiveData> {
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
            100 -> {
                val item = data.item as CollectionsData
                // archiveIdList holds bare ids with no type. An item is also dropped when its id
                // matches a listed id of another type.
                if (archiveIdList.contains(item.collectionId) || removeCollectionList.contains(item.collectionId)) {
                    iterator.remove()
                } else {
                    getCollectionParsing(item)
                    unreadList.add(item.collectionId)
                }
            }

            200 -> {
                val topicData = data.item as TopicsData
                val topicId = getTopicParsing(topicData)
                if (archiveIdList.contains(topicId) || removeTopicList.contains(topicId)) {
                    iterator.remove()
                } else {
                    unreadList.add(topicId)
                }
            }

            300 -> {
                val item = data.item as RadarsData
                if (archiveIdList.contains(item.contentId) || removeRadarList.contains(item.contentId)) {
                    iterator.remove()
                } else {
                    getRadarCustomParsing(item)
                    unreadList.add(item.contentId)
                }
            }

            // Schedule and fan log items are never removed here. Their ids are added even when
            // already in archiveIdList.
            400 -> {
                val item = data.item as ScheduleData
                unreadList.add(item.scheduleId)
            }

            500 -> {
                val item = data.item as ChitchatData
                if (archiveIdList.contains(item.chitchatId) || removeChitchatList.contains(item.chitchatId)) {
                    iterator.remove()
                } else {
                    getChitchatParsing(item)
                    unreadList.add(item.chitchatId)
                }
            }

            700 -> {
                val item = data.item as FanLogData
                getFanLogParsing(item)
                unreadList.add(item.id)
            }
            800 -> {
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

/**
 * Both id and type must match, since ids of different kinds can be equal. Returns -1 when there is
 * no match.
 */
fun getArchiveIndex(contentId: Long, archiveIdList: ArrayList<IdAndType>, type: String): Int {
    val size = archiveIdList.size
    for (i in 0 until size) {
        val data = archiveIdList[i]
        if (data.id == contentId && data.type == type) {
            return i
        }
    }
    return -1
}

/**
 * Only ids already in userIdList are filtered. Blocked profiles are kept here, unlike in the
 * follow and like lists.
 */
fun getProfileParsing(dataList: ArrayList<Profile>, userIdList: ArrayList<String>): DataByIdString<Profile> {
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

fun getFanLogLikeParsing(dataList: ArrayList<Profile>, userIdList: ArrayList<String>): DataByIdString<Profile> {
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
    // dataList and unreadList were filtered in step, so the same index finds the user in both.
    // This is a swap, not a shift: the former first entry takes the user's old slot. At index 0
    // the swap changes nothing.
    if (profileIndex != -1) {
        Collections.swap(dataList, 0, profileIndex)
        Collections.swap(unreadList, 0, profileIndex)
    }

    return DataByIdString(dataList, unreadList)
}


@SuppressLint("SimpleDateFormat")
fun getInviteParsing(data: Invite) {
    // The years stay empty when a time is missing. The language formats below apply only when both
    // dates are set.
    var startYear = ""
    var endYear = ""
    val f1 = SimpleDateFormat("yyyy")
    if (data.startTime != null) {
        val date = parseUTC(data.startTime!!)
        data.startDate = date
        data.startTime = SimpleDateFormat("yy년 MM월 dd일(E) a h:mm").format(date)
        startYear = f1.format(date.time)
    }
    if (data.endTime != null) {
        val date = parseUTC(data.endTime!!)
        data.endDate = date
        data.endTime = SimpleDateFormat("yy년 MM월 dd일(E) a h:mm").format(date)
        endYear = f1.format(date.time)
    }
    if (data.startDate != null && data.endDate != null) {
        // When start and end share a year, the end time leaves the year out. For languages other
        // than ja, en and ko, the Korean patterns set above stay.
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
                // The replace calls only match when the "a" field prints AM or PM, as it does in
                // an English default locale.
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
    // The invite is stored after its time fields hold display text, not the raw UTC strings.
    Hawk.put("inviteMetadata", data)
}

@SuppressLint("SimpleDateFormat")
fun getFaqParsing(dataList: ArrayList<FaqData>, faqIdList: ArrayList<Long>, faqGroupList: ArrayList<FaqCategory>): DataById<FaqData> {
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

            // The first category with a matching id names the entry. With no match, categoryName
            // is left as it was.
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
