package me.brilelia.blip.model

/**
 * 분석표 데이터
 */
data class BlipAnalysisData(
    var userId: String = "", //사용자 아이디
    var artistUnitId: Int = 0, //사용자의 artist unit id
    var artistUnitName: String = "0", //사용자의 artist unit name
    var bannerCount: Int = 0, //배너의 개수
    var bannerIndex: Int = 0, //배너의 인덱스
    var bannerKey: Int = 0,
    var bannerKeyName: String = "", //bannerKey의 문자열 버전
    var country: String = "", // 사용자의 국가
    var date: String = "", //날짜
    var name: String = "", //로그 이름
    var timestamp: Long = System.currentTimeMillis(), //시간
    var language: String = "", // 사용자의 언어
    var link: String = "", //링크
    var platform: String = "android", //사용자의 OS
    var position: String = "",
    var version: String = "", //사용자의 어플리케이션 버전
    var context: String = ""
)
