/*
 * Holds a service id, a found flag and an optional title and description, with the Parcel code
 * generated by @Parcelize.
 */
package me.brilelia.blip.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MusicRankingService(
    var serviceId: Int,
    var isFind: Boolean,
    var title: String? = "",
    var desc: String? = ""
) :
    Parcelable
