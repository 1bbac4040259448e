package me.brilelia.blip.model

// 타입과 여러 종류의 데이터를 함께 가진 클래스.
data class RadarMainData(
    var type: Int,
    var data: Any? = null)
