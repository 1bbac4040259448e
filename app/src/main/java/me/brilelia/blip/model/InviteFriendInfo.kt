/*
 * Parcelable stamp and invite counts plus reward strings, defaulting to zeros and an empty list.
 */
package me.brilelia.blip.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InviteFriendInfo(
        var stampCount : Int = 0,
        var inviteCount : Int = 0,
        var rewards : ArrayList<String> = arrayListOf<String>()
) : Parcelable
