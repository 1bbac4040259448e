/*
 * Read-only record of a winner's nullable date, name and email.
 */
package me.brilelia.blip.model

data class InviteFriendWinner(
        val date : InviteFriendWinnerDate?,
        val name : String?,
        val email : String?
)
