package me.brilelia.blip.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * The "error" object of a failed response: {code, message, debug?, param?}. code is the same
 * number as the HTTP status; status keeps the HTTP status when the body had no code of its own.
 */
@Parcelize
data class ErrorData(
    var code: Int = 0,
    var message: String = "",
    var status: Int = 0,
    var debug: DebugData? = null,
    var param: ErrorParam? = null
) : Parcelable
