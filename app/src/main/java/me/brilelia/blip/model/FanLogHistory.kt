/*
 * Records one navigation entry whose type code decides which of its fields go into an Android
 * Bundle. Callers set type and the fields that type uses, then call getBundleSet to get the
 * arguments. Fields that the chosen type does not use are left out of the bundle.
 */
package me.brilelia.blip.model

import android.os.Bundle
import androidx.core.os.bundleOf

data class FanLogHistory(
    var type: Int = TYPE_FAN_LOG_CALENDAR,
    var unitId: Int = 0,
    var userId: String = "",
    var where: String = "",
    var isHot: Boolean = false,
    var userProfile: Profile? = null,
    var timeInMillis: Long = 0,
    var isKeep: Boolean = false,
    var fanLogData: FanLogData? = null,
    var followType: Int = 0,
    var isHighlight: Boolean = false,
    var highlightId: Long = -1,
    var profileData: ProfileData? = null,
    var highlightList: ArrayList<FanlogHighlight> = arrayListOf()
) {
    companion object {
        const val TYPE_FAN_LOG_FOLLOW_CONTAIN = 99
        const val TYPE_FAN_LOG_CALENDAR = 101
        const val TYPE_FAN_LOG_DETAIL_LIST = 102
        const val TYPE_FAN_LOG_DETAIL = 103
    }

    /**
     * Builds the bundle for the current type, with isBack defaulting to true. The follow-contain
     * case does not include isBack. Any other type code, for example 100, gives an empty bundle.
     */
    fun getBundleSet(isBack: Boolean = true): Bundle {
        return when (type) {
            TYPE_FAN_LOG_FOLLOW_CONTAIN -> bundleOf("userProfile" to userProfile, "type" to type, "unitId" to unitId, "isHot" to isHot)
            // isTab is always written as false here and does not come from any field.
            TYPE_FAN_LOG_CALENDAR -> bundleOf(
                "userId" to userId,
                "where" to where,
                "unitId" to unitId,
                "isHot" to isHot,
                "isTab" to false,
                "isBack" to isBack,
                "profileData" to profileData,
                "highlightList" to highlightList
            )
            TYPE_FAN_LOG_DETAIL_LIST -> bundleOf(
                "timeInMillis" to timeInMillis,
                "userProfile" to userProfile,
                "isKeep" to isKeep,
                "unitId" to unitId,
                "isHot" to isHot,
                "isBack" to isBack
            )
            // The where key is fixed to "fanLog" here, so the where field is not used in this
            // case.
            TYPE_FAN_LOG_DETAIL -> bundleOf(
                "data" to fanLogData,
                "where" to "fanLog",
                "isHot" to isHot,
                "isBack" to isBack,
                "isHighlight" to isHighlight,
                "highlightId" to highlightId
            )
            else -> bundleOf()
        }
    }
}
