/*
 * Supplies the stored "unitId" value from Hawk, or 0 if none is saved.
 */
package me.brilelia.blip.presenter.chat

import com.orhanobut.hawk.Hawk

internal object UnitIdLookup : () -> Int {
    override fun invoke() = Hawk.get("unitId", 0)
}
