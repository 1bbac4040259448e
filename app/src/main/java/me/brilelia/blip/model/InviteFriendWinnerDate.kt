/*
 * Holds nullable month and week numbers, both defaulting to zero rather than null.
 */
package me.brilelia.blip.model

data class InviteFriendWinnerDate (
        var month : Int? = 0,
        var week : Int? = 0
)
