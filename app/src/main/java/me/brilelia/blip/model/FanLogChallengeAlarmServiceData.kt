/*
 * Parcelable carrier of a request code, challenge and unit ids, plus optional artist and user
 * strings.
 */
package me.brilelia.blip.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FanLogChallengeAlarmServiceData(
    var requestCode: Int,
    var challengeId: Int,
    var unitId: Int,
    var artistName: String = "",
    var userId: String = ""
) : Parcelable
