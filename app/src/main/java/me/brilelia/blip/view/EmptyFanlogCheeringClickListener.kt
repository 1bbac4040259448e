/*
 * Implements the fanlog cheering click listener with follow and profile handlers that ignore their
 * arguments and do nothing.
 */
package me.brilelia.blip.view

import me.brilelia.blip.listener.FanlogCheeringClickListener
import me.brilelia.blip.model.Profile

internal class EmptyFanlogCheeringClickListener: FanlogCheeringClickListener {
    override fun clickFollow(profile: Profile, isFollow: Boolean, id: Int) { }

    override fun clickProfile(profile: Profile) { }
}
