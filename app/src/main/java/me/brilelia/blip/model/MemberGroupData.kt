/*
 * Groups member filters with top and bottom margins, both zero by default.
 */
package me.brilelia.blip.model

data class MemberGroupData(
    var memberGroupList: ArrayList<MemberFilter>,
    var marginTop: Int = 0,
    var marginBottom: Int = 0,
)
