/*
 * Supplies a new, empty mutable list of profiles on each invocation.
 */
package me.brilelia.blip.adapter

import me.brilelia.blip.model.Profile

internal object TimeLineFanLogListImage4RecommendFollowListDefault : Function0<ArrayList<Profile>> {
    override fun invoke(): ArrayList<Profile> = arrayListOf()
}
