/*
 * Holds three request-code values, one per alarm kind named in the Korean comments, each 100000000
 * apart and all within Int range.
 */
package me.brilelia.blip.util.constants

class AlarmConstants {

    companion object {
        // 팬로그 알람
        const val PENDING_REQUEST_CODE_ALARM_FANLOG = 100000000
        // 스케줄 알람
        const val PENDING_REQUEST_CODE_ALARM_SCHEDULE = 200000000
        // 팬로그 챌린지
        const val PENDING_REQUEST_CODE_ALARM_FANLOG_CHALLENGE = 300000000
    }

}
