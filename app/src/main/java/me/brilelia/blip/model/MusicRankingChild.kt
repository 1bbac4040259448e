/*
 * A parcelable pairing of a music ranking list with an integer position.
 */
package me.brilelia.blip.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MusicRankingChild(
    var list: ArrayList<MusicRanking>,
    var position: Int,
): Parcelable
