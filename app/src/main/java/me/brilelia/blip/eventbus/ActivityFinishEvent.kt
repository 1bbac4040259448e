package me.brilelia.blip.eventbus

//MainActivity 바텀네비게이션 더블탭시 전페이지 클리어, 페이지, pop, up 공통이벤트(ALL)
class ActivityFinishEvent
