/*
 * Accepts a Throwable and ignores it, so errors passed here go no further.
 */
package me.brilelia.blip.presenter

object TimelinePresenterGetAllTimeLineChallengeList2 : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
    }
}
