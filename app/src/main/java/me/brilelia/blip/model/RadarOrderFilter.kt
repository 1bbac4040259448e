package me.brilelia.blip.model

/**
 * 정렬과, 체크 상태를 가진 클래스.
 */
data class RadarOrderFilter(
    var order: String,
    var isCheck: Boolean
)
