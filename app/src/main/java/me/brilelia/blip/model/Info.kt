package me.brilelia.blip.model

/**
 * The profile header of a fan log page: whose profile it is, the follow counts and state, the
 * users shown in the follow recommendation, the DM (chat) state and the join time text.
 */
data class Info(
    var subTitle: String = "",
    var profile: Profile,
    var followerCount: Int = 0,
    var followingCount: Int = 0,
    var isUserFollowing: Boolean = false,
    var followList: ArrayList<Profile> = ArrayList(),
    var chatStatus: Int = 0,
    var regTime: String = ""
) {
    var userFollowing: Boolean?
        get() = isUserFollowing
        set(value) { isUserFollowing = value == true }
}
