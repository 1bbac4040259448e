/*
 * Lists the kinds of share card, each with a distinct integer code from 1 to 14.
 */
package me.brilelia.blip.model

enum class ShareType(var type: Int) {
    SCHEDULE_TODAY(1),
    SCHEDULE_COMING(2),
    SCHEDULE_DETAIL(3),
    MUSIC_RANKING(4),
    EXCEED(5),
    MUSIC_VIDEO(6),
    BIRTH_DAY(7),
    DEBUT(8),
    QUOTATION(9),
    TMI(10),
    FANLOG(11),
    FORTUNE(12),
    SCHEDULE_DAILY(13),
    VOTE_YOUTUBE(14)
}
