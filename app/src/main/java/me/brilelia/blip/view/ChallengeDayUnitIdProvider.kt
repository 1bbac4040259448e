package me.brilelia.blip.view

import com.orhanobut.hawk.Hawk

// Unit id stored in Hawk, 0 when none is stored
private fun getUnitIdFromHawk() = Hawk.get<Int>("unitId", 0)

/**
 * Reads Hawk on every call, so a newly stored id is picked up.
 */
internal object ChallengeDayUnitIdProvider : () -> Int by { getUnitIdFromHawk() }
