package me.brilelia.blip.eventbus

/**
 * Top으로 스크롤시키는 이벤트
 */
data class TimeLineScrollEvent(var isUp: Boolean = false)
