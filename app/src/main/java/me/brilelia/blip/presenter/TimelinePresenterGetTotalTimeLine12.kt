/*
 * Takes an error code and message and does nothing with either.
 */
package me.brilelia.blip.presenter

object TimelinePresenterGetTotalTimeLine12 : (Int, String) -> Unit {
    override fun invoke(code: Int, message: String) {
    }
}
