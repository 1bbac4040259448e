package me.brilelia.blip.model

// 어제와 지난 주의 레이다 목록을 정리한 클래스.
data class RadarIssueBefore(
    var type: String,
    var yesterdayRadarList: ArrayList<RadarsData>,
    var lastWeekRadarList: ArrayList<RadarsData>)
