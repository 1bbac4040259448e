/*
 * Assigns Int codes to content kinds, with the Korean comments naming each kind.
 */
package me.brilelia.blip.util.constants

class ContentConstants {

    companion object {
        // 공지
        const val CONTENT_TYPE_NOTICE = 10

        // 컬렉션
        const val CONTENT_TYPE_COLLECTION = 100
        /**
         * Comment types take the base type's code plus one, as 100 to 101 here; the same pairing
         * holds for 700, 1000, 200, 500 and 800.
         */
        const val CONTENT_TYPE_COMMENT_COLLECTION = 101

        // 팬로그
        const val CONTENT_TYPE_FANLOG = 700
        const val CONTENT_TYPE_COMMENT_FANLOG = 701

        // 그릴
        const val CONTENT_TYPE_GRILL = 1000
        const val CONTENT_TYPE_COMMENT_GRILL = 1001

        // 토픽
        const val CONTENT_TYPE_TOPIC = 200
        const val CONTENT_TYPE_COMMENT_TOPIC = 201

            /**
             * Sub type codes form their own range inside topics: 10 here equals
             * CONTENT_TYPE_NOTICE, so a sub type is only meaningful when compared apart from the
             * content type.
             */
            const val CONTENT_SUB_TYPE_TOPIC_AORB = 10      //A or B
            const val CONTENT_SUB_TYPE_TOPIC_POLL = 20      //여론조사
            const val CONTENT_SUB_TYPE_TOPIC_TALK = 21      //토픽토크

        // 레이더
        const val CONTENT_TYPE_RADAR = 300

        // 스케줄
        const val CONTENT_TYPE_SCHEDULE = 400

        // 투데이
        const val CONTENT_TYPE_TODAY = 600

        // 유저
        const val CONTENT_TYPE_USER = 9996

        // 콘텐츠타입 아티스트
        const val CONTENT_TYPE_ARTIST = 2000

        // 콘텐츠타입 채팅
        const val CONTENT_TYPE_CHITCHAT = 500
        const val CONTENT_TYPE_COMMENT_CHITCHAT = 501

        // 트리비아
        const val CONTENT_TYPE_TRIVIA = 800
        const val CONTENT_TYPE_COMMENT_TRIVIA = 801

        //아티스트보드
        const val CONTENT_TYPE_ARTISTBOARD = 900

        //스탠닝
        const val CONTENT_TYPE_STANNING_RECORD = 1100
    }

}
