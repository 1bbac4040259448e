/*
 * Passes the selected Member together with its position in one callback.
 */
package me.brilelia.blip.listener

import me.brilelia.blip.model.Member

interface ProfileSelectMemberEventListener {
    fun selectMember(member: Member, position: Int)
}
