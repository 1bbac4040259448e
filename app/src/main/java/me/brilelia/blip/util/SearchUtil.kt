package me.brilelia.blip.util

import me.brilelia.blip.model.DesignData
import me.brilelia.blip.model.Names
import me.brilelia.blip.model.TrackData
import me.brilelia.blip.model.VoteData
import me.brilelia.blip.model.WorldviewData

/** True when search matches one of the names (see isSearchTextContain). */
private fun searchFindNames(search: String, names: List<Names>?): Boolean =
    names?.any { !it.name.isNullOrEmpty() && isSearchTextContain(search, it.name ?: "") } ?: false

/** Vote candidates (song): the song name or one of its artists' names matches. Empty search matches all. */
fun searchFindTrackData(search: String, data: TrackData): Boolean {
    if (search.isEmpty()) return true
    return isSearchTextContain(search, data.songName ?: "") || searchFindNames(search, data.artistName)
}

/** Vote candidates (album design): the album name or one of its artists' names matches. */
fun searchFindDesignData(search: String, data: DesignData): Boolean {
    if (search.isEmpty()) return true
    return isSearchTextContain(search, data.albumName ?: "") || searchFindNames(search, data.artistName)
}

/** Vote candidates (worldview): one of its worldview texts or its artists' names matches. */
fun searchFindWorldviewData(search: String, data: WorldviewData): Boolean {
    if (search.isEmpty()) return true
    val worldview = data.worldview?.any { !it.text.isNullOrEmpty() && isSearchTextContain(search, it.text ?: "") } ?: false
    return worldview || searchFindNames(search, data.artistName)
}

/** Vote candidates (video/content/music): the title or one of its names matches. */
fun searchFindYoutubeData(search: String, data: VoteData): Boolean {
    if (search.isEmpty()) return true
    return isSearchTextContain(search, data.title ?: "") || searchFindNames(search, data.name)
}

/**
 * Korean initial-consonant search (초성 검색): "ㅂㄹ" finds "블립" and "블ㄹ" finds "블립". A
 * consonant jamo in the search matches any syllable starting with that consonant; every other
 * character must be equal (case-insensitive).
 */
object KCS {
    private const val HANGUL_BASE = 0xAC00
    private const val HANGUL_LAST = 0xD7A3
    private const val JUNGSEONG_JONGSEONG = 21 * 28

    /** The 19 initial consonants in syllable order. */
    private val CHOSEONG = charArrayOf(
        'ㄱ', 'ㄲ', 'ㄴ', 'ㄷ', 'ㄸ', 'ㄹ', 'ㅁ', 'ㅂ', 'ㅃ', 'ㅅ', 'ㅆ', 'ㅇ', 'ㅈ', 'ㅉ', 'ㅊ', 'ㅋ', 'ㅌ', 'ㅍ', 'ㅎ'
    )

    fun isChoseong(c: Char): Boolean = CHOSEONG.contains(c)

    fun isHangulSyllable(c: Char): Boolean = c.code in HANGUL_BASE..HANGUL_LAST

    /** The initial consonant of a syllable, or the character itself. */
    fun getChoseong(c: Char): Char =
        if (isHangulSyllable(c)) CHOSEONG[(c.code - HANGUL_BASE) / JUNGSEONG_JONGSEONG] else c

    private fun matchChar(search: Char, target: Char): Boolean = when {
        search == target -> true
        isChoseong(search) -> getChoseong(target) == search
        else -> search.lowercaseChar() == target.lowercaseChar()
    }

    /** True when searchKey matches a run of target, character by character as above. */
    fun match(searchKey: String, target: String): Boolean {
        if (searchKey.isEmpty()) return true
        if (searchKey.length > target.length) return false
        for (start in 0..target.length - searchKey.length) {
            var i = 0
            while (i < searchKey.length && matchChar(searchKey[i], target[start + i])) i++
            if (i == searchKey.length) return true
        }
        return false
    }
}
