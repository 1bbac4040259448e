package me.brilelia.blip.model

import java.util.ArrayList

/**
 * 주제 - 생성
 */
data class TopicChatWriteReq (
    var type:Int, // 주제 종류
    var artistIds:ArrayList<Int>, // 아티스트 아이디 배열
    var title:String, // 주제 제목
    var content:String, // 주제 내용
    var duration:Int, // 주제 유통 시간
    var images:ArrayList<ScheduleImage> // 사진 종류, url, 설명
)
