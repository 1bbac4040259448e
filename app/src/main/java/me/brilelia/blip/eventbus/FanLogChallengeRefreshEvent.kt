package me.brilelia.blip.eventbus

//팬로그 수정, 생성 후 리프레시를 위한 이벤트
class FanLogChallengeRefreshEvent
