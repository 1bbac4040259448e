/*
 * Wraps a single non-null end Date in a mutable data class.
 */
package me.brilelia.blip.model

import java.util.Date

data class InviteFriend(var endDate : Date)
