/*
 * Holds Int codes: 50001 to 50004 for update, previous, next and schedule item, and 51000 to 51004
 * for the deep link entries.
 */
package me.brilelia.blip.util.constants

/*
    PendingIntent 상수 모음
 */
class PendingIntentConstants {
    companion object {
        const val PENDING_INTENT_UPDATE = 50001
        const val PENDING_INTENT_NEXT = 50003
        /**
         * PREV is 50002 and NEXT is 50003, so the values do not follow the order of declaration.
         */
        const val PENDING_INTENT_PREV = 50002

        //딥링크
        const val PENDING_INTENT_TODAY_DEEP_LINK = 51000
        const val PENDING_INTENT_SUBSCRIBE_DEEP_LINK = 51001
        const val PENDING_INTENT_WRITE_DEEP_LINK = 51002
        const val PENDING_INTENT_WRITE_TIME_DEEP_LINK = 51003
        const val PENDING_INTENT_DETAIL_DEEP_LINK = 51004
        const val PENDING_INTENT_NOT_WORKING_DEEP_LINK = 51000

        const val PENDING_INTENT_SCHEDULE_ITEM = 50004
    }
}
