package me.brilelia.blip.eventbus

/**
 * cheeringId : 응원튠 ID
 * likeCount : 좋아요 개수 값
 * myState : 응원하기 표시 정보
 *
 */
class CheeringUpdateEvent(val cheeringId : Int = 0, val likeCount : Int = 0, val myState : Int = 0)
