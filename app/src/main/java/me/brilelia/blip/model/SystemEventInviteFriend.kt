/*
 * Holds a nullable list of invite-friend winners, so null and an empty list can both occur.
 */
package me.brilelia.blip.model

import java.util.ArrayList

data class SystemEventInviteFriend(var winners: ArrayList<InviteFriendWinner>?)
