package me.brilelia.blip.listener

/**
 * One callback; day may be null, while position is always supplied.
 */
interface ChallengeAllDayTabListener {
    fun click(day : Int?, position : Int)
}
