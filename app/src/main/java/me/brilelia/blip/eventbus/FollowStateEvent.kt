package me.brilelia.blip.eventbus

//팔로우, 언팔로우시 팔로우상태 변화이벤트, 블락상태 변화 이벤트(차단으로 팔로우 될시 AllFragment (인기, 최신) 데이터셋 변경위한 이벤트 -root / 차단으로 팔로우 언팔로우 될시 모든 게시물 변화생겨야함)
class FollowStateEvent(var unitId: Int, var userId: String, var isUserFollowing: Boolean, var isBlocked: Boolean = false)
