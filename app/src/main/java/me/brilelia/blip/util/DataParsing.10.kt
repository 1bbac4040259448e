package me.brilelia.blip.util

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Locale
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.RegitArtist
import me.brilelia.blip.model.RegitArtistTitle
import me.brilelia.blip.model.RegitArtistUnitsData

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
    var dataCount = 0
    val newList = ArrayList<Int>()
    // Sorts the caller's list in place, newest open date first, before picking free and new units.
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
            // Records placed units so the later passes skip them; a null unitId throws here.
            newList.add(data.unitId!!)
            dataCount++
        }
    }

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
            // Non-new units pass here only when a type filter is set and matches; with no filter
            // they are placed by the remaining-units pass instead.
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
    // Re-sorts by the requested order; units already placed are skipped by the newList check.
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

    // Disabled units are appended last as kind 4 and counted in both counters, so the search
    // fallback can tell when only disabled units matched.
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
        // Nothing matched at all, so a single kind-11 row is shown.
        if (disableCount == 0 && dataCount == 0) {

            list.add(RegitArtist(11, null))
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
            // Removes exactly the rows appended above, leaving rows already in the list untouched;
            // dataCount ends at 0, so the smaller sizes below apply.
            while (dataCount != 0) {
                list.removeAt(list.size - 1)
                dataCount--
            }

            list.add(
                RegitArtist(
                    12, disableArtistUnitName
                )
            )
            // type "1" and "2" map to their own labels; any other type is logged as browse.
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

        // Suggestions below are taken newest first.
        getRegitArtistOrder("open", unitTotalList)

        // The smaller pair is used when no result rows remain above the suggestions.
        val color = (if (dataCount == 0) 65f else 95f).dp2px(context).toInt()
        val alpha = (if (dataCount == 0) 20f else 50f).dp2px(context).toInt()
        list.add(
            RegitArtist(
                2, RegitArtistTitle(
                    type = 4,
                    textColor = color,
                    bgAlpha = alpha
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
            // At most six non-disabled suggestions are shown.
            if (listCount == 6) break
        }
        // No suggestions were added, so the title row just appended is dropped.
        if (listCount == 0) {
            list.removeAt(list.size - 1)
        }
    }
}

/**
 * Whitespace is stripped from the search only, so "blue moon" matches "BlueMoon" through the
 * stripped target check, and "Blue Moon" matches "bluemoon" through the stripped target as well.
 */
fun isSearchTextContain(search: String, target: String): Boolean {
    val searchKey = search
        .replace(Regex("\\s"), "")
        .lowercase(locale = Locale.ROOT)
    val targetKey = target.lowercase(locale = Locale.ROOT)
    return targetKey.contains(searchKey) ||
            targetKey.replace(Regex("\\s"), "").contains(searchKey) ||
            KCS.match(searchKey, targetKey)
}

fun addRegitArtist(search: String, artistUnitsData: ArtistUnitsData): Boolean {
    // An empty search matches every unit.
    if (search.isEmpty()) return true

    if (isSearchTextContain(search, artistUnitsData.unitArtist!!.name)) {
        return true
    }

    val hasNameHistory = artistUnitsData.unitArtist?.names?.any {
        (it.name ?: "").isNotEmpty() && isSearchTextContain(search, it.name ?: "")
    } ?: false

    // With no member names, the name history alone decides.
    val hasMember = artistUnitsData.memberNames?.any {
        it.isNotEmpty() && isSearchTextContain(search, it)
    } ?: return hasNameHistory

    return hasNameHistory || hasMember
}

/**
 * Sorts in place; an unknown order leaves the list unchanged.
 */
fun getRegitArtistOrder(order: String, unitTotalList: ArrayList<ArtistUnitsData>) {
    when (order) {
        "open" -> {
            // Newest first; a null openDate counts as 0 and sorts after real dates. parse throws
            // on text not shaped like yyyy-MM-dd.
            unitTotalList.sortWith { o1, o2 ->
                val openData = ((o1!!.openDate?.let {
                    SimpleDateFormat("yyyy-MM-dd").parse(
                        it
                    ).time
                }) ?: 0) - ((o2!!.openDate?.let { SimpleDateFormat("yyyy-MM-dd").parse(it).time }) ?: 0)
                // The date difference is a Long, so it is mapped to -1, 1 or 0 rather than cast to
                // Int, which could flip the sign for far-apart dates.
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
            // Case-sensitive comparison by name; a null unitArtist throws.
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
                // Highest count first; null counts sort last.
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
    val list = ArrayList<RegitArtist>()
    // A copy, so sorting does not reorder unitAllList; unitNextList is still sorted in place.
    val newUnitAllList = ArrayList<ArtistUnitsData>()
    newUnitAllList.addAll(unitAllList)
    newUnitAllList.addAll(unitDisableList)

    // Any other type returns an empty list.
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
                // Every entry is cleared first so only the selected types end up checked.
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
            // With no matching filter the first entry is checked; an empty array throws here.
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

        // Type "4" gets no trailing kind-9 row.
        if (type != "4") {
            list.add(RegitArtist(9, null))
        }

        // Only the first row holding firstUnitId is removed.
        if (firstUnitId > -1) {
            var index = -1

            loop@ for (index1 in list.indices) {
                val obj = list[index1].data
                if (obj is RegitArtistUnitsData && obj.artistUnitsData.unitId == firstUnitId) {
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

/**
 * Carries view state onto refreshed data; only the first media item is considered.
 */
fun getRadarOriginalData(beforeData: RadarsData, afterData: RadarsData) {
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

/**
 * Only the first media image's isDeleted and hashValue are carried over, and hashValue is copied
 * even when null.
 */
fun getRadarHash(beforeData: RadarsData, afterData: RadarsData) {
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
    if (beforeData.coverImage?.isSize != null) {
        afterData.coverImage?.isSize = beforeData.coverImage?.isSize
    }

    // Sizes are copied per index only when both lists have the same length and the file ids match.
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
    // Translation state is copied unconditionally, nulls included.
    afterData.isTranslate = beforeData.isTranslate
    afterData.isTranslateSuccess = beforeData.isTranslateSuccess
    afterData.translateCode = beforeData.translateCode

    afterData.titleTranslate = beforeData.titleTranslate
}
