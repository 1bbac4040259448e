package me.brilelia.blip.eventbus

//피드 스크린의 데이터를 카테고리별로 변경
data class ChangeTabDataSetEvent(var unitId: Int)
