package me.brilelia.blip.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * A channel row of the radar filter; id 0 is the "all channels" row.
 */
@Parcelize
data class ContentChannelFilter(
    var id: Int = 0,
    var name: String = "",
    var isCheck: Boolean = false
) : Parcelable
