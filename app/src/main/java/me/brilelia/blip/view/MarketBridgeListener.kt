package me.brilelia.blip.view

/**
 * Marketing Bridge Sdk 이용시 필요한 필수 메서드 예시입니다.
 */
interface MarketBridgeListener {
    // 마케팅 브릿지 SDK에서 세션 아이디 요청시
    fun sendSessionID()

    // 마케팅 브릿지 SDK에서 유저 아이디 요청시
    fun sendUserId()
}
