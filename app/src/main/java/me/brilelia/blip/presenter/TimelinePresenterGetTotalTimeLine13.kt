/*
 * Receives a Throwable and discards it without logging or rethrowing.
 */
package me.brilelia.blip.presenter

object TimelinePresenterGetTotalTimeLine13 : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
    }
}
