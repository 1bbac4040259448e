/*
 * Holds three required non-null counts: stamps, invites and the user's tickets.
 */
package me.brilelia.blip.model

data class InviteInfo (
        var stampCount: Int,
        var inviteCount: Int,
        var userTicketCount: Int
)
