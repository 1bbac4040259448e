package me.brilelia.blip.eventbus

/**결제이후 팬로그 작성을 위해..*/
class BlingBonusEvent
