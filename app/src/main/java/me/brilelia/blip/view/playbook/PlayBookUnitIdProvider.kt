package me.brilelia.blip.view.playbook

import com.orhanobut.hawk.Hawk

/**
 * Loads unitId from [Hawk], defaulting to 0 when it is not stored.
 */
internal object PlayBookUnitIdProvider : () -> Int {
    /**
     * A stored 0 and a missing key return the same value.
     */
    override fun invoke(): Int = Hawk.get<Int>("unitId", 0)
}
