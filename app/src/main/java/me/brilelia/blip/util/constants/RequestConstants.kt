/*
 * Holds Int request codes, one thousand per feature as the section comments give, with the
 * notification code alone at 23001. Every value is below 65536. This matters because
 * FragmentActivity accepts only request codes that fit in the lower 16 bits.
 */
package me.brilelia.blip.util.constants

class RequestConstants {
    companion object {
        // 11000번대는 radar
        const val REQUEST_CODE_RADAR_DETAIL_PERMISSION = 11001

        // 12000번대는 topic
        const val REQUEST_CODE_TOPIC_AORB_WRITE_PERMISSION = 12001
        const val REQUEST_CODE_TOPIC_AORB_DETAIL_PERMISSION = 12002
        const val REQUEST_CODE_TOPIC_TALK_WRITE_PERMISSION = 12003
        const val REQUEST_CODE_TOPIC_TALK_DETAIL_PERMISSION = 12004
        const val REQUEST_CODE_TOPIC_TALK_ALL_PERMISSION = 12005

        // 13000번대는 COLLECTION
        const val REQUEST_CODE_COLLECTION_WRITE_PERMISSION = 13002
        /**
         * Collection starts at 13002, not 13001. Its write code is lower than its detail code, as
         * in topic and schedule.
         */
        const val REQUEST_CODE_COLLECTION_DETAIL_PERMISSION = 13003
        const val REQUEST_CODE_COLLECTION_ALL_PERMISSION = 13004

        // 14000번대는 SCHEDULE
        const val REQUEST_CODE_SCHEDULE_WRITE_PERMISSION = 14001
        const val REQUEST_CODE_SCHEDULE_DETAIL_PERMISSION = 14002

        //15000번대는 Grill
        const val REQUEST_CODE_GRILL_COMMENT_DETAIL_PERMISSION = 15001

        // 16, 17번대는 chit chat 쪽
        const val REQUEST_CODE_CHITCHAT_DETAIL_PERMISSION = 16002
        const val REQUEST_CODE_CHITCHAT_WRITE_PERMISSION = 17003

        //18000번대는 Share
        const val REQUEST_CODE_SHARE_CARD_SHARE = 18001

        //19000번대는 profile, notice
        const val REQUEST_CODE_PROFILE_PERMISSION = 19001

        const val REQUEST_CODE_NOTICE_DETAIL_PERMISSION = 19002

        //21000번대는 웹
        const val REQUEST_CODE_IN_WEB_PERMISSION = 21001

        //22000번대는 팬로그
        const val REQUEST_CODE_FANLOG_DETAIL_PERMISSION = 22001
        const val REQUEST_CODE_FANLOG_WRITE_PERMISSION = 22002

        //20000번대는 stanning record
        const val REQUEST_CODE_STANNING_RECORD_WRITE_PERMISSION = 20002
        /**
         * Here detail is 20001 and write 20002, the reverse of fanlog's order. The 20000 section
         * is declared after 22000, so the constants are not in numeric order.
         */
        const val REQUEST_CODE_STANNING_RECORD_DETAIL_PERMISSION = 20001

        const val REQUEST_CODE_NOTIFICATION_PERMISSION = 23001
    }
}
