/*
 * Two callbacks passing a Profile; the follow one adds a Boolean state and an Int id.
 */
package me.brilelia.blip.listener

import me.brilelia.blip.model.Profile

interface FanlogCheeringClickListener {
    fun clickProfile(profile : Profile)
    fun clickFollow(profile : Profile, isFollow : Boolean, id: Int)
}
