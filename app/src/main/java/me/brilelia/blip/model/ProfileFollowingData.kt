/*
 * Pairs a user id with whether the current user follows them.
 */
package me.brilelia.blip.model

data class ProfileFollowingData(
    var userId: String,
    var isUserFollowing: Boolean
)
