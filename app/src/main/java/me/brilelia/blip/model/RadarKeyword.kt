package me.brilelia.blip.model

// 키워드 목록과 시간, 열림 상태, 두 개의 위치를 가진 클래스.
data class RadarKeyword(
    var keywordsTime: String,
    var keywordList: ArrayList<Keyword>,
    var isOpen: Boolean,
    var keywordPosition1: Int = 0,
    var keywordPosition2: Int = 1
)
