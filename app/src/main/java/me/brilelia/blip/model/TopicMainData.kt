package me.brilelia.blip.model

//화면에 띄우는 주제(최신, 인기, 내팬담)
/**
 * type = 0 - 제목
 *      = 1 - 주제
 * **/
data class TopicMainData(
    var type: Int,
    var data: Any? = null
)
