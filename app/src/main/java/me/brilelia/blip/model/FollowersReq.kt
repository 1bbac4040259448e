/*
 * Wraps a mutable list of member ids as one request object.
 */
package me.brilelia.blip.model

data class FollowersReq(
    var members: ArrayList<Int>
)
