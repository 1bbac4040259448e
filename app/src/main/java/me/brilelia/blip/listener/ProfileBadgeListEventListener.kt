/*
 * One callback that receives the ProfileBadge object directly rather than its position.
 */
package me.brilelia.blip.listener

import me.brilelia.blip.model.ProfileBadge

interface ProfileBadgeListEventListener {
    fun clickBadge(badge: ProfileBadge)
}
