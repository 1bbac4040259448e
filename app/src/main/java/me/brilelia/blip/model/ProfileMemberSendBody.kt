/*
 * Carries a required first artist id and an optional second one.
 */
package me.brilelia.blip.model

data class ProfileMemberSendBody(
    var firstArtistId: Int = 0,
    var secondArtistId: Int? = null
)
