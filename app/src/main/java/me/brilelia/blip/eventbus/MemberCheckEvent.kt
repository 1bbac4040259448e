/*
 * Bundles two ArrayLists and a page String, storing the given list objects without copying them.
 */
package me.brilelia.blip.eventbus

import java.util.ArrayList

import me.brilelia.blip.model.MemberFilter

class MemberCheckEvent(
    val memberList: ArrayList<MemberFilter>,
    val artistIdList: ArrayList<Int>,
    val page: String
)
