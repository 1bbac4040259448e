/*
 * Builds and compares draft snapshots for five editors: collections, A-or-B topics, poll topics,
 * fan logs and stanning records. Each editor has three functions. The is* function reports whether
 * the form holds anything worth saving. The get* function builds the snapshot from the views and
 * media. The isCompare* function reports whether two snapshots differ. Text goes through
 * getRemoveCharacter before it is checked or stored. Each get* rewrites the passed Media objects
 * in place, copying imageUri into imageUriString and then clearing imageUri, so the collection and
 * A-or-B checks, which read imageUri, should run before get* on the same objects.
 */
package me.brilelia.blip.util

import android.widget.EditText
import me.brilelia.blip.model.CollectionTemporary
import me.brilelia.blip.model.FanLogTemporary
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.ScheduleData
import me.brilelia.blip.model.StanningRecordTemporary
import me.brilelia.blip.model.TopicAOrBTemporary
import me.brilelia.blip.model.TopicPollOption
import me.brilelia.blip.model.TopicPollTemporary
import me.brilelia.blip.view.custom.layoutview.tag.EditTag

/**
 * Returns true as soon as any one of title, tags, media list or cover is present, and false only
 * when all four are empty.
 */
fun isCollectionTemporary(
    etCollectionTitle: EditText,
    etTag: EditTag,
    uploadMediaList: ArrayList<Media>,
    mediaCover: Media
): Boolean {
    val title = getRemoveCharacter(etCollectionTitle.text.toString())
    val isTitle = title.isNotEmpty() // 1

    // Combines committed tags with the text still being typed in the tag box, so a tag the user
    // has not yet confirmed also counts as content.
    val tagList = ArrayList<String>().apply {
        etTag.getTagList().forEach {
            // Strips every '#' and space, so "#cat food" becomes "catfood".
            val tag = it.replace("#", "").replace(" ", "")
            add(tag)
        }
        val tag = etTag.editText.text.toString()
        if (tag.isNotEmpty()) add(tag.replace("#", "").replace(" ", ""))
    }
    val isTagList = tagList.size > 0 // 2

    val isMediaList = uploadMediaList.isNotEmpty() // 3

    val path = mediaCover.image?.path ?: ""
    val fileId = mediaCover.image?.fileId ?: ""
    val imageUri = mediaCover.image?.imageUri
    // The cover counts as set when any of path, fileId or imageUri is present, and as unset only
    // when all three are empty or null.
    val isMediaCover = !(path.isEmpty() && fileId.isEmpty() && imageUri == null) // 4
    if (!isTitle && !isTagList && !isMediaList && !isMediaCover) return false
    return true
}

fun getCollectionTemporary(
    etCollectionTitle: EditText,
    etTag: EditTag,
    uploadMediaList: ArrayList<Media>,
    mediaCover: Media
): CollectionTemporary {
    val title = getRemoveCharacter(etCollectionTitle.text.toString())
    // 1

    val tagList = ArrayList<String>().apply {
        etTag.getTagList().forEach {
            val tag = it.replace("#", "").replace(" ", "")
            add(tag)
        }
        val tag = etTag.editText.text.toString()
        // The pending tag is normalized the same way and added only when it is not already in the
        // list, so typing "#a" after committing "a" stores one "a".
        if (tag.isNotEmpty() && !contains(tag.replace("#", "").replace(" ", ""))) add(tag.replace("#", "").replace(" ", ""))
    }
    // 2

    val mediaList = uploadMediaList.apply {
        // apply returns the same list it was called on, so the snapshot holds the caller's
        // uploadMediaList and the Media objects it contains, not copies.
        forEach {
            // 3
            if (it.image?.imageUri != null) {
                // A Uri is turned into its string form, and imageUri is then nulled, so the
                // snapshot carries only the string form.
                it.image?.imageUriString = it.image?.imageUri.toString()
                it.image?.imageUri = null
            }
        }
    }

    // cover is the same object as mediaCover, so the caller's cover is changed too.
    val cover = mediaCover
    // 4
    if (cover.image?.imageUri != null) {
        cover.image?.imageUriString = cover.image?.imageUri.toString()
        cover.image?.imageUri = null
    }
    val collectionTemporary = CollectionTemporary(title, tagList, mediaList, cover)
    Dlog.e("collectionTemporary: $collectionTemporary")
    return collectionTemporary
}

fun isCompareCollectionTemporary(
    prevTemporary: CollectionTemporary,
    nextTemporary: CollectionTemporary
): Boolean {
    val isTitle = prevTemporary.title != nextTemporary.title // 1

    val isTagSize = prevTemporary.tagList.size != nextTemporary.tagList.size
    // When the sizes match, the containsAll check ignores order, so tags ["x","y"] against
    // ["y","x"] count as unchanged.
    val isTagList = isTagSize || !prevTemporary.tagList.containsAll(nextTemporary.tagList) // 2

    val isMediaSize = prevTemporary.mediaList.size != nextTemporary.mediaList.size
    val isMediaList = isMediaSize || !prevTemporary.mediaList.containsAll(nextTemporary.mediaList) // 3

    // Relies on Media equality, and because get* has already moved any imageUri into
    // imageUriString, that string form is what gets compared.
    val isMediaCover = prevTemporary.mediaCover != nextTemporary.mediaCover // 4

    return isTitle || isTagList || isMediaList || isMediaCover
}

/**
 * Returns false only when the title, both option texts and both images are all empty.
 */
fun isTopicAOrBTemporary(
    etTitle: EditText,
    etImageA: EditText,
    etImageB: EditText,
    mediaA: Media,
    mediaB: Media
): Boolean {
    val title = getRemoveCharacter(etTitle.text.toString())
    val isTitle = title.isNotEmpty() // 1

    val imageA = getRemoveCharacter(etImageA.text.toString())
    val isImageA = imageA.isNotEmpty() // 2
    val imageB = getRemoveCharacter(etImageB.text.toString())
    val isImageB = imageB.isNotEmpty() // 3

    val imageAFileId = mediaA.image?.fileId ?: ""
    val imageAUri = mediaA.image?.imageUri
    // An image counts as chosen when it has either a fileId or a local imageUri. Unlike the
    // collection cover, path is not consulted here.
    val isMediaA = !(imageAFileId.isEmpty() && imageAUri == null) // 4
    val imageBFileId = mediaB.image?.fileId ?: ""
    val imageBUri = mediaB.image?.imageUri
    val isMediaB = !(imageBFileId.isEmpty() && imageBUri == null) // 5
    if (!isTitle && !isImageA && !isImageB && !isMediaA && !isMediaB) return false
    return true
}

fun getTopicAOrBTemporary(
    etTitle: EditText,
    etImageA: EditText,
    etImageB: EditText,
    mediaA: Media,
    mediaB: Media,
    selectImageTypeA: String,
    selectImageTypeB: String
): TopicAOrBTemporary {
    val title = getRemoveCharacter(etTitle.text.toString())
    // 1
    val imageA = getRemoveCharacter(etImageA.text.toString())
    // 2
    val imageB = getRemoveCharacter(etImageB.text.toString())
    // 3
    // 4
    if (mediaA.image?.imageUri != null) {
        // Converts both option images in place, the same way the collection media are converted.
        mediaA.image?.imageUriString = mediaA.image?.imageUri.toString()
        mediaA.image?.imageUri = null
    }
    // 5
    if (mediaB.image?.imageUri != null) {
        mediaB.image?.imageUriString = mediaB.image?.imageUri.toString()
        mediaB.image?.imageUri = null
    }
    val topicAOrBTemporary =
        TopicAOrBTemporary(title, imageA, imageB, mediaA, mediaB, selectImageTypeA, selectImageTypeB)
    Dlog.e("topicAOrBTemporary: $topicAOrBTemporary")
    return topicAOrBTemporary
}

fun isCompareTopicAOrBTemporary(
    prevTemporary: TopicAOrBTemporary,
    nextTemporary: TopicAOrBTemporary
): Boolean {
    // This flag is true when the titles are equal, so it is negated in the return. The other flags
    // are true when their values differ.
    val isTitle = prevTemporary.title == nextTemporary.title // 1

    val isTitleA = prevTemporary.aTitle != nextTemporary.aTitle // 2
    val isTitleB = prevTemporary.bTitle != nextTemporary.bTitle // 3
    val isMediaA = prevTemporary.mediaA != nextTemporary.mediaA // 4
    val isMediaB = prevTemporary.mediaB != nextTemporary.mediaB // 5

    return !isTitle || isTitleA || isTitleB || isMediaA || isMediaB
}

fun isTopicPollTemporary(
    etTitle: EditText,
    pollOptionList: ArrayList<TopicPollOption>
): Boolean {
    val title = getRemoveCharacter(etTitle.text.toString())
    val isTitle = title.isNotEmpty() // 1

    var isOptionList = false
    // The flag becomes true once any option has non-empty text after getRemoveCharacter.
    pollOptionList.forEach {
        val option = getRemoveCharacter(it.option)
        if (option.isNotEmpty()) {
            isOptionList = true // 2
            return@forEach
        }
    }
    if (!isTitle && !isOptionList) return false
    return true
}

fun getTopicPollTemporary(
    etTitle: EditText,
    pollOptionList: ArrayList<TopicPollOption>
): TopicPollTemporary {
    val title = getRemoveCharacter(etTitle.text.toString())
    // 1
    var isOptionList = false
    val updateOptionList = ArrayList<String>()
    pollOptionList.forEach {
        var option = getRemoveCharacter(it.option)
        updateOptionList.add(option)
        // Options are stored in their original positions, blanks included, so ["", "A"] stays ["",
        // "A"] and the list keeps its indexes.
        if (option.isNotEmpty()) isOptionList = true// 2
    }
    // When every option is blank, the list is emptied, so ["", ""] is stored as [] and a form with
    // only blank options saves an empty list.
    if (!isOptionList) updateOptionList.clear()
    val topicPollTemporary =
        TopicPollTemporary(title, updateOptionList)
    Dlog.e("topicPollTemporary: $topicPollTemporary")
    return topicPollTemporary
}

/**
 * Treats the option lists as changed when their sizes differ or when the new list has an entry
 * missing from the old one, so a reorder of the same entries reads as unchanged.
 */
fun isCompareTopicPollTemporary(
    prevTemporary: TopicPollTemporary,
    nextTemporary: TopicPollTemporary
): Boolean {
    val isTitle = prevTemporary.title != nextTemporary.title // 1

    val isOptionSize = prevTemporary.optionList.size != nextTemporary.optionList.size
    val isOptionList = isOptionSize || !prevTemporary.optionList.containsAll(nextTemporary.optionList) // 2

    return isTitle || isOptionList
}

fun isFanLogTemporary(
    etDesc: EditText,
    selectImageFanLogList: ArrayList<Media>,
    scheduleData: ScheduleData?
): Boolean {
    val desc = getRemoveCharacter(etDesc.text.toString())
    val isDesc = desc.isNotEmpty() // 1

    val isImageList = selectImageFanLogList.isNotEmpty() // 2
    // A chosen schedule alone is enough to treat the fan log as having content.
    val isSchedule = scheduleData != null // 3
    if (!isDesc && !isImageList && !isSchedule) return false
    return true
}

/**
 * emoji and viewType default to "" and 0 when the caller does not supply them.
 */
fun getFanLogTemporary(
    etDesc: EditText,
    selectImageFanLogList: ArrayList<Media>,
    scheduleData: ScheduleData?,
    timeInMillis: Long,
    emoji: String = "",
    viewType: Int = 0
): FanLogTemporary {
    val desc = getRemoveCharacter(etDesc.text.toString())
    // 1
    selectImageFanLogList.forEach {
        // 2
        if (it.image?.imageUri != null) {
            // Converts the selected images in place, the same way the collection media are
            // converted, before they are put into the snapshot.
            it.image?.imageUriString = it.image?.imageUri.toString()
            it.image?.imageUri = null
        }
    }

    val fanLogTemporary =
        FanLogTemporary(desc, selectImageFanLogList, scheduleData, timeInMillis, emoji, viewType)
    Dlog.e("fanLogTemporary: $fanLogTemporary")
    return fanLogTemporary
}

fun isCompareFanLogTemporary(
    prevTemporary: FanLogTemporary,
    nextTemporary: FanLogTemporary
): Boolean {
    val isDesc = prevTemporary.description != nextTemporary.description // 1

    val isImageListSize = prevTemporary.selectImageFanLogList.size != nextTemporary.selectImageFanLogList.size
    val isImageList =  isImageListSize || !prevTemporary.selectImageFanLogList.containsAll(nextTemporary.selectImageFanLogList)// 2

    val isTime = prevTemporary.scheduleData != nextTemporary.scheduleData // 3

    // A change in timeInMillis alone marks the fan log as changed, even when the text, images and
    // schedule are all the same.
    val isUpdateTime = prevTemporary.timeInMillis != nextTemporary.timeInMillis // 4

    return isDesc || isImageList || isTime || isUpdateTime
}

/**
 * Only title, description and images are checked, and stanningRecordGroupIdList plays no part in
 * deciding whether the record has content.
 */
fun isStanningRecordTemporary(
    etTitle: EditText,
    etDesc: EditText,
    selectImageScheduleList: ArrayList<Media>
): Boolean {
    val title = getRemoveCharacter(etTitle.text.toString())
    val isTitle = title.isNotEmpty() // 1

    val desc = getRemoveCharacter(etDesc.text.toString())
    val isDesc = desc.isNotEmpty() // 2

    val isImageList = selectImageScheduleList.isNotEmpty() // 3
    if (!isTitle && !isDesc && !isImageList) return false
    return true
}

fun getStanningRecordTemporary(
    etTitle: EditText,
    etDesc: EditText,
    selectImageScheduleList: ArrayList<Media>,
    stanningRecordGroupIdList: ArrayList<String>
): StanningRecordTemporary {
    val title = getRemoveCharacter(etTitle.text.toString())
    // 1
    val desc = getRemoveCharacter(etDesc.text.toString())
    // 2
    selectImageScheduleList.forEach {
        // Converts each image in place, the same way as in the other get* functions.
        if (it.image?.imageUri != null) {
            it.image?.imageUriString = it.image?.imageUri.toString()
            it.image?.imageUri = null
        }
    }
    // 3

    val stanningRecordTemporary =
        StanningRecordTemporary(title, desc, selectImageScheduleList, stanningRecordGroupIdList)
    Dlog.e("stanningRecordTemporary: $stanningRecordTemporary")
    return stanningRecordTemporary
}

fun isCompareStanningRecordTemporary(
    prevTemporary: StanningRecordTemporary,
    nextTemporary: StanningRecordTemporary
): Boolean {
    val isTitle = prevTemporary.title != nextTemporary.title // 1
    val isDesc = prevTemporary.description != nextTemporary.description // 2

    val isImageListSize =  prevTemporary.selectImageScheduleList.size != nextTemporary.selectImageScheduleList.size
    val isImageList =  isImageListSize || !prevTemporary.selectImageScheduleList.containsAll(nextTemporary.selectImageScheduleList) // 3

    val isGroupSize = prevTemporary.stanningRecordGroupIdList.size != nextTemporary.stanningRecordGroupIdList.size
    // Group ids are compared the same way as images, by size first and then by containment
    // regardless of order.
    val isGroupList = isGroupSize || !prevTemporary.stanningRecordGroupIdList.containsAll(nextTemporary.stanningRecordGroupIdList) // 4

    return isTitle || isDesc || isImageList || isGroupList
}
