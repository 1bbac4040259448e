/*
 * A Throwable handler that takes no action, so the error goes no further.
 */
package me.brilelia.blip.presenter

object TimelinePresenterGetTotalTimeLineMore3 : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
    }
}
