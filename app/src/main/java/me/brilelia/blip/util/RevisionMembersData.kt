/*
 * Unwraps a ResponseData holding an ArrayList of Member, returning its data property unchanged.
 */
package me.brilelia.blip.util

import me.brilelia.blip.model.Member
import me.brilelia.blip.model.ResponseData

internal object RevisionMembersData : (ResponseData<ArrayList<Member>>) -> ArrayList<Member> {
    override fun invoke(it: ResponseData<ArrayList<Member>>): ArrayList<Member> {
        return it.data
    }
}
