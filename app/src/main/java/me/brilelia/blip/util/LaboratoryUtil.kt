package me.brilelia.blip.util

import android.content.Context

import androidx.fragment.app.Fragment

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList

import me.brilelia.blip.listener.MusicRankingClickListener
import me.brilelia.blip.model.Keyword
import me.brilelia.blip.model.MusicRanking
import me.brilelia.blip.view.MusicRankingEmptyFragment
import me.brilelia.blip.view.MusicRankingFragment

/** value / unit with at most one decimal, without a trailing ".0" (15_000_000 / 1_000_000 → "15"). */
private fun scaled(value: Long, unit: Long): String =
    BigDecimal.valueOf(value).divide(BigDecimal.valueOf(unit), 1, RoundingMode.DOWN).stripTrailingZeros().toPlainString()

/**
 * A large count in the reader's language: Korean and Japanese count by 만/万 (10^4) and 억/億
 * (10^8), English by K, M and B. Counts under the first unit keep their digits with commas.
 */
private fun getCountUnit(value: Long, language: String): String {
    val abs = Math.abs(value)
    return when (language) {
        "ko" -> when {
            abs >= 100_000_000L -> scaled(value, 100_000_000L) + "억"
            abs >= 10_000L -> scaled(value, 10_000L) + "만"
            else -> getNumberComma(value)
        }
        "ja" -> when {
            abs >= 100_000_000L -> scaled(value, 100_000_000L) + "億"
            abs >= 10_000L -> scaled(value, 10_000L) + "万"
            else -> getNumberComma(value)
        }
        else -> getEnglishCountUnit(value)
    }
}

private fun getEnglishCountUnit(value: Long): String {
    val abs = Math.abs(value)
    return when {
        abs >= 1_000_000_000L -> scaled(value, 1_000_000_000L) + "B"
        abs >= 1_000_000L -> scaled(value, 1_000_000L) + "M"
        abs >= 1_000L -> scaled(value, 1_000L) + "K"
        else -> getNumberComma(value)
    }
}

/**
 * The number an exceed (record) card puts in its title, e.g. "1억" / "100M" views. Type 1 (chart
 * record) shows no number and gets "".
 */
@Suppress("UNUSED_PARAMETER")
fun getExceedUnit(value: Long, context: Context, exceedType: Int): String = when (exceedType) {
    1 -> ""
    else -> getCountUnit(value, getLanguage())
}

@JvmName("getExceedUnit2")
fun Long.getExceedUnit(context: Context, exceedType: Int): String = getExceedUnit(this, context, exceedType)

/** A music video view milestone (goal), e.g. "1억" / "100M". */
@Suppress("UNUSED_PARAMETER")
fun getMilestoneUnit(value: Long, context: Context): String = getCountUnit(value, getLanguage())

@JvmName("getMilestoneUnit2")
fun Long.getMilestoneUnit(context: Context): String = getMilestoneUnit(this, context)

/** The milestone as the share card's big number, always K/M/B ("100M"). */
fun Long.getMilestoneUnitShareCard(): String = getEnglishCountUnit(this)

/**
 * One pager page per ranked song, or a single empty page when there is none.
 */
fun getMusicRankingFragment(list: ArrayList<MusicRanking>, listener: MusicRankingClickListener): ArrayList<Fragment> {
    val fragments = ArrayList<Fragment>()
    if (list.isEmpty()) {
        fragments.add(MusicRankingEmptyFragment.newInstance(listener))
    } else {
        for (data in list) fragments.add(MusicRankingFragment.newInstance(data, listener))
    }
    return fragments
}

/**
 * Orders the radar keyword ranking in place: by rank (1 first; a missing rank, 0 or less, goes
 * last), then by more contents.
 */
fun getLaboratoryKeywordRanking(keywordList: ArrayList<Keyword>) {
    val sorted = keywordList.sortedWith(
        compareBy<Keyword> { if (it.rank > 0) it.rank else Int.MAX_VALUE }.thenByDescending { it.contentCount }
    )
    keywordList.clear()
    keywordList.addAll(sorted)
}
