package me.brilelia.blip.eventbus

/**
 * - Vote 상태 변화가 있는 경우의 Acitivity Refresh 이벤트
 */
class VoteStateRefreshEvent
