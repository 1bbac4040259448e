package me.brilelia.blip.model

import android.os.Parcelable

import java.util.Date

import kotlinx.parcelize.Parcelize

/**
 * One FAQ entry. categoryName is filled on the client from the loaded categories; regTime is
 * replaced by its display text once parsed into regDate.
 */
@Parcelize
data class FaqData(
    var id: Long = 0,
    var categoryId: Int = 0,
    var categoryName: String? = null,
    var subject: String? = null,
    var title: String = "",
    var content: String = "",
    var regTime: String = "",
    var regDate: Date? = null
) : Parcelable
