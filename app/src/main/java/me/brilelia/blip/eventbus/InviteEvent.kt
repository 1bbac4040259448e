/*
 * Holds a single mutable Invite value and has no behaviour beyond that property.
 */
package me.brilelia.blip.eventbus

import me.brilelia.blip.model.Invite

class InviteEvent(
    var data: Invite
)
