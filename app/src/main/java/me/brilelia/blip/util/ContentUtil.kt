package me.brilelia.blip.util

import com.orhanobut.hawk.Hawk

import java.util.ArrayList

import me.brilelia.blip.model.ArtistQuickCommentData
import me.brilelia.blip.model.ArtistsData
import me.brilelia.blip.model.BadgeParent
import me.brilelia.blip.model.CommentTag
import me.brilelia.blip.model.Link
import me.brilelia.blip.model.TopicTalkType

/** CommentTag.type of a quick comment made only of emoji (CommentTagAdapter.TYPE_EMOJI). */
private const val COMMENT_TAG_EMOJI = 1

/** CommentTag.type of a text quick comment (CommentTagAdapter.TYPE_TEXT). */
private const val COMMENT_TAG_TEXT = 2

/** True when text has no letters or digits, only emoji and their joiners/modifiers. */
private fun isEmojiOnly(text: String): Boolean {
    if (text.isBlank()) return false
    var i = 0
    while (i < text.length) {
        val cp = text.codePointAt(i)
        val emoji = Character.getType(cp) == Character.OTHER_SYMBOL.toInt() ||
            cp in 0x1F000..0x1FAFF || cp in 0x2600..0x27BF ||
            cp == 0x200D || cp in 0xFE00..0xFE0F || cp == 0x20E3 || Character.isWhitespace(cp)
        if (!emoji) return false
        i += Character.charCount(cp)
    }
    return true
}

/**
 * The quick comments (one-tap comment chips) of a unit for one content type and subtype, from the
 * "quickCommentList$unitId" cache the start screens fill from GET artist-units quick comments.
 * When no entry has that subtype, the type's entries are used. Emoji-only comments get the emoji
 * chip type.
 */
fun getQuickComments(contentType: Int, subType: Int, unitId: Int): ArrayList<CommentTag> {
    val list: ArrayList<ArtistQuickCommentData> = try {
        Hawk.get("quickCommentList$unitId", ArrayList<ArtistQuickCommentData>()) ?: ArrayList()
    } catch (e: Exception) {
        setFirebaseLog(e)
        ArrayList()
    }
    val ofType = list.filter { it.type == contentType }
    val matched = ofType.filter { it.subtype == subType }.ifEmpty { ofType }

    val tags = ArrayList<CommentTag>()
    val seen = HashSet<String>()
    for (data in matched) {
        for (comment in data.comments ?: arrayListOf()) {
            if (comment.isEmpty() || !seen.add(comment)) continue
            tags.add(CommentTag(comment, if (isEmojiOnly(comment)) COMMENT_TAG_EMOJI else COMMENT_TAG_TEXT))
        }
    }
    return tags
}

/**
 * The talk type (name, icon, image) of a topic talk's subtype, from the "topicTalkTypeList" cache
 * of GET topic talk types. An unknown subtype gets its own code as type and no name or icon, which
 * the holders show as a plain "TALK" with the default icon.
 */
fun getTalkType(subtype: String?): TopicTalkType {
    val code = subtype ?: ""
    val types: ArrayList<TopicTalkType> = try {
        Hawk.get("topicTalkTypeList", ArrayList<TopicTalkType>()) ?: ArrayList()
    } catch (e: Exception) {
        ArrayList()
    }
    return types.firstOrNull { it.type == code } ?: TopicTalkType(code, "", "", "", false)
}

@JvmName("getTalkTypeOf")
fun String?.getTalkType(): TopicTalkType = getTalkType(this)

/**
 * The artist board's badge groups that hold badges, numbered by position (parentPosition), into
 * dataList. Returns the number of badges in all groups.
 */
fun getBadgeList(dataList: ArrayList<BadgeParent>, artistBoardData: ArtistsData): Int {
    var count = 0
    for (parent in artistBoardData.badges) {
        if (parent.badges.isEmpty()) continue
        dataList.add(parent.copy(parentPosition = dataList.size))
        count += parent.badges.size
    }
    return count
}

/**
 * The artist board's links, one per link type (the first of the type) into dataList. A type with
 * several links is marked isMulti, and a tap then lists all links of the type.
 */
fun getLinkList(dataList: ArrayList<Link>, artistBoardData: ArtistsData) {
    val countByType = artistBoardData.links.groupingBy { it.type }.eachCount()
    val added = HashSet<Int>()
    for (link in artistBoardData.links) {
        if (!added.add(link.type)) continue
        dataList.add(link.copy(isMulti = (countByType[link.type] ?: 0) > 1))
    }
}
