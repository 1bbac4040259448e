/*
 * Groups a unit id, profile and members list; hasPointBonus is false when omitted.
 */
package me.brilelia.blip.model

data class ArtistUnitsContextData(
		var unitId: Int,
		var profile: Profile,
		var members: ArrayList<Member>,
		var hasPointBonus: Boolean = false
)
