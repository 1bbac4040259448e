package me.brilelia.blip.model

// 레이다 목록과 제목을 가진 클래스.
data class RadarIssue(
    var radarList: ArrayList<RadarsData>,
    var title: String)
