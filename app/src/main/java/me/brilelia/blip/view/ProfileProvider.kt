/*
 * Supplies the current Profile by calling hawkProfile on each invocation.
 */
package me.brilelia.blip.view

import me.brilelia.blip.model.Profile
import me.brilelia.blip.util.hawkProfile

object ProfileProvider: () -> Profile {
    override fun invoke(): Profile = hawkProfile()
}
