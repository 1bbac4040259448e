package me.brilelia.blip.model

/**
 * The members stored in Hawk under "memberList" are Member entries; the radar names them so.
 */
typealias MembersData = Member
