/*
 * Supplies, on each invocation, whatever profile hawkProfile returns at that moment.
 */
package me.brilelia.blip.adapter

import me.brilelia.blip.model.Profile
import me.brilelia.blip.util.hawkProfile

internal object TopicPollViewHolderProfileProvider : Function0<Profile> {
    override fun invoke(): Profile = hawkProfile()
}
