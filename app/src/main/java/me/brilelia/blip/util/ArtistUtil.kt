package me.brilelia.blip.util

import android.view.View
import android.widget.TextView

import com.google.gson.JsonParser
import com.orhanobut.hawk.Hawk

import java.util.Date

import me.brilelia.blip.model.ArtistNameAndIdData
import me.brilelia.blip.model.ArtistNamesData
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.BlockData
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.CompactMember
import me.brilelia.blip.model.FanLogChallenge
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.Image
import me.brilelia.blip.model.Member
import me.brilelia.blip.model.Names
import me.brilelia.blip.model.RadarsData
import me.brilelia.blip.model.TopicAOrB
import me.brilelia.blip.model.TopicPoll
import me.brilelia.blip.model.TopicsData
import me.brilelia.blip.model.TriviaData
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.model.Worldview

// Names of artists and members in the reader's language, the user's followed units and block
// state.

/** The name in language from names (by code), else the default name. */
private fun nameIn(names: List<Names>?, name: String?, language: String): String =
    names?.firstOrNull { it.code == language && !it.name.isNullOrEmpty() }?.name ?: name ?: ""

fun getArtistNameByLanguage(unitArtist: UnitArtist, language: String): String = nameIn(unitArtist.names, unitArtist.name, language)

@JvmName("getArtistNameByLanguageOf")
fun UnitArtist.getArtistNameByLanguage(language: String): String = getArtistNameByLanguage(this, language)

/** A name given only in several languages: the reader's, else English, else the first. */
fun getArtistNameByLanguage(names: ArrayList<Names>?, language: String): String =
    names?.let { list -> (list.firstOrNull { it.code == language } ?: list.firstOrNull { it.code == "en" } ?: list.firstOrNull())?.name } ?: ""

@JvmName("getArtistNameByLanguageOfNames")
fun ArrayList<Names>?.getArtistNameByLanguage(language: String): String = getArtistNameByLanguage(this, language)

fun getMemberNameByLanguage(member: Member, language: String): String = nameIn(member.names, member.name, language)

@JvmName("getMemberNameByLanguageOf")
fun Member.getMemberNameByLanguage(language: String): String = getMemberNameByLanguage(this, language)

fun getCompactMemberNameByLanguage(member: CompactMember, language: String): String = nameIn(member.names, member.name, language)

/** The worldview text in language, else English, else the first. */
fun getWorldviewByLanguage(worldview: ArrayList<Worldview>?, language: String): String =
    worldview?.let { list -> (list.firstOrNull { it.code == language } ?: list.firstOrNull { it.code == "en" } ?: list.firstOrNull())?.text } ?: ""

/**
 * The question of a fan log challenge: its text, which may hold one text per language as a JSON
 * object ({"ko": …, "en": …}); the challenge's title when it has no text.
 */
fun getChallengeTitleByLanguage(challenge: FanLogChallenge): String {
    val text = challenge.metadata?.text ?: ""
    if (text.isEmpty()) return challenge.mainTitle
    return try {
        val textsByLanguage = JsonParser.parseString(text).asJsonObject
        val language = getLanguage()
        (textsByLanguage.get(language) ?: textsByLanguage.get("en") ?: textsByLanguage.entrySet().firstOrNull()?.value)?.asString ?: challenge.mainTitle
    } catch (e: Exception) {
        text
    }
}

@JvmName("getChallengeTitleByLanguageOf")
fun FanLogChallenge.getChallengeTitleByLanguage(): String = getChallengeTitleByLanguage(this)

/** A unit's English name, else its default name. */
fun getRegitArtistNamesEN(names: ArrayList<Names>?, name: String): String = nameIn(names, name, "en")

/** A unit's name in the reader's language. */
fun getRegitArtistName(names: ArrayList<Names>?, name: String, language: String): String = nameIn(names, name, language)

/**
 * The unit's name as the reader's language does not show it: the default name when the list
 * shows a translation, else the English one ("" when both are the same).
 */
fun getRegitArtistOtherName(names: ArrayList<Names>?, name: String, language: String): String {
    val shown = nameIn(names, name, language)
    val other = if (shown != name) name else nameIn(names, name, "en")
    return if (other == shown) "" else other
}

@JvmName("getRegitArtistOtherNameOf")
fun ArrayList<Names>?.getRegitArtistOtherName(name: String, language: String): String = getRegitArtistOtherName(this, name, language)

/** The name a unit is listed (and sorted) by. */
fun setRegitArtistNames(names: ArrayList<Names>?, name: String, language: String): String = nameIn(names, name, language)

/**
 * Shows a unit's name in the reader's language and, below it, its other name (hidden when there
 * is none, or always with hideOther). Returns the name shown.
 */
fun setRegitArtistNames(tvName: TextView, tvOther: TextView, names: ArrayList<Names>?, name: String, language: String, hideOther: Boolean = false): String {
    val shown = setRegitArtistNames(names, name, language)
    val other = getRegitArtistOtherName(names, name, language)
    tvName.text = shown
    tvOther.text = other
    tvOther.visibility = if (hideOther || other.isEmpty()) View.GONE else View.VISIBLE
    return shown
}

@JvmName("setRegitArtistNamesOf")
fun TextView.setRegitArtistNames(tvOther: TextView, names: ArrayList<Names>?, name: String, language: String, hideOther: Boolean = false): String =
    setRegitArtistNames(this, tvOther, names, name, language, hideOther)

// ---- the user's units ----

private fun followedUnit(unitId: Int): ArtistUnitsData? = hawkMyUnitList().firstOrNull { it.unitId == unitId }

private fun namesEntry(unitId: Int): ArtistNamesData? =
    Hawk.get<ArrayList<ArtistNamesData>>("artistNames", ArrayList()).firstOrNull { it.unitId == unitId }

/** True when the signed-in user follows the unit. */
fun isMyArtist(unitId: Int): Boolean = followedUnit(unitId) != null

@JvmName("isMyArtistOf")
fun Int.isMyArtist(): Boolean = isMyArtist(this)

/**
 * The unit's name (in the reader's language) and artist id for analytics, from the followed
 * units or the list of all artist names.
 */
fun getFirebaseData(unitId: Int): ArtistNameAndIdData {
    followedUnit(unitId)?.let { return ArtistNameAndIdData(getArtistNameByLanguage(it.unitArtist, getLanguage()), it.unitArtist.artistId) }
    namesEntry(unitId)?.let { return ArtistNameAndIdData(nameIn(it.names, it.blipName, getLanguage()), it.artistId) }
    return ArtistNameAndIdData()
}

@JvmName("getFirebaseDataOf")
fun Int.getFirebaseData(): ArtistNameAndIdData = getFirebaseData(this)

/** The unit's artist id followed by its members' ids. */
fun getFirebaseDataArtistAndMemberIds(unitId: Int): ArrayList<Int> {
    val ids = ArrayList<Int>()
    val members: ArrayList<Member> = Hawk.get("memberListAll$unitId", ArrayList())
    followedUnit(unitId)?.let { ids.add(it.unitArtist.artistId) } ?: namesEntry(unitId)?.let { entry ->
        ids.add(entry.artistId)
        if (members.isEmpty()) entry.members?.forEach { ids.add(it.artistId) }
    }
    members.forEach { if (it.artistId !in ids) ids.add(it.artistId) }
    return ids
}

/**
 * Writes another unit's artist (id, name, names, image) into unitArtist and tells whether that
 * unit is a soloist.
 */
fun setUnitArtistByFirebaseData(unitArtist: UnitArtist, unitId: Int): Boolean {
    followedUnit(unitId)?.let {
        unitArtist.artistId = it.unitArtist.artistId
        unitArtist.name = it.unitArtist.name
        unitArtist.names = it.unitArtist.names
        unitArtist.image = it.unitArtist.image
        return it.isSolo
    }
    namesEntry(unitId)?.let {
        unitArtist.artistId = it.artistId
        unitArtist.name = it.blipName
        unitArtist.names = it.names
        unitArtist.image = it.image
        return it.members.isNullOrEmpty()
    }
    return true
}

/** The name of the unit from the list of all artist names ("" when unknown). */
fun getArtistNames(unitId: Int, artistNames: ArrayList<ArtistNamesData>): String =
    artistNames.firstOrNull { it.unitId == unitId }?.let { nameIn(it.names, it.blipName, getLanguage()) } ?: ""

/** The image of the trivia's unit from the list of all artist names. */
fun TriviaData.getArtistIdNames(artistNames: ArrayList<ArtistNamesData>): Image? =
    artistNames.firstOrNull { it.unitId == unitId }?.image

private fun unitName(unitId: Int, artistNames: ArrayList<ArtistNamesData>): String = getArtistNames(unitId, artistNames)

/** Names each content of a mixed-unit list by its unit. */
fun ArrayList<CollectionsData>.setCollectionsArtistName(artistNames: ArrayList<ArtistNamesData>) =
    forEach { it.artistName = unitName(it.unitId, artistNames) }

fun setFanLogsArtistName(list: ArrayList<FanLogData>, artistNames: ArrayList<ArtistNamesData>) =
    list.forEach { it.artistName = unitName(it.unitId, artistNames) }

fun setRadarsArtistName(list: ArrayList<RadarsData>, artistNames: ArrayList<ArtistNamesData>) =
    list.forEach { it.artistName = unitName(it.unitId, artistNames) }

fun ArrayList<TopicsData>.setTopicsArtistName(artistNames: ArrayList<ArtistNamesData>) = forEach {
    when (val topic = it.item) {
        is TopicAOrB -> topic.artistName = unitName(topic.unitId, artistNames)
        is TopicPoll -> topic.artistName = unitName(topic.unitId, artistNames)
    }
}

fun setTriviaArtistName(list: ArrayList<TriviaData>, artistNames: ArrayList<ArtistNamesData>) =
    list.forEach { it.artistName = unitName(it.unitId, artistNames) }

// ---- block state ----

/**
 * True while the user is restricted: the stored limitation has begun and not yet ended (one with
 * no end lasts).
 */
fun blockDataCheck(blockData: BlockData?): Boolean {
    val limitation = blockData?.limitation ?: return false
    val now = Date()
    val start = limitation.startDate ?: limitation.startTime?.takeIf { it.isNotEmpty() }?.let { parseUTC(it) }
    val end = limitation.endDate ?: limitation.endTime?.takeIf { it.isNotEmpty() }?.let { parseUTC(it) }
    return (start == null || !now.before(start)) && (end == null || now.before(end))
}

@JvmName("blockDataCheckOf")
fun BlockData?.blockDataCheck(): Boolean = blockDataCheck(this)
