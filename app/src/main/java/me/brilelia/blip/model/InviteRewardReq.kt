/*
 * Holds a reward item, stamp count and contact, defaulting to empty strings and zero.
 */
package me.brilelia.blip.model

data class InviteRewardReq (
        var item : String = "",
        var stampCount : Int = 0,
        var contact : String = ""
)
