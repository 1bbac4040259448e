/*
 * Reads the stored unitId from Hawk and returns 0 rather than null when none is saved.
 */
package me.brilelia.blip.view

import com.orhanobut.hawk.Hawk

internal object UnitIdProvider: Function0<Int?> {
    override fun invoke(): Int? {
        return Hawk.get("unitId", 0)
    }
}
