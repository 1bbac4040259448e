/*
 * Unwraps a member-list response by returning its data field as the ArrayList handed to callers.
 */
package me.brilelia.blip.util

import me.brilelia.blip.model.Member
import me.brilelia.blip.model.ResponseData

internal object CommonApiMembersSuccess : (ResponseData<ArrayList<Member>>) -> ArrayList<Member> {
    override fun invoke(it: ResponseData<ArrayList<Member>>): ArrayList<Member> = it.data
}
