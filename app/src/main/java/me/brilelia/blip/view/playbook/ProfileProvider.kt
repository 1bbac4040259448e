/*
 * Returns the Profile from hawkProfile, which may be null, on each call.
 */
package me.brilelia.blip.view.playbook

import me.brilelia.blip.model.Profile
import me.brilelia.blip.util.hawkProfile

private object ProfileProvider : () -> Profile? {
    override fun invoke() = hawkProfile()
}
