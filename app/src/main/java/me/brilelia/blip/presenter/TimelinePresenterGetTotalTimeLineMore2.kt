/*
 * Ignores the code and message it receives; invoking it has no effect.
 */
package me.brilelia.blip.presenter

object TimelinePresenterGetTotalTimeLineMore2 : (Int, String) -> Unit {
    override fun invoke(code: Int, message: String) {
    }

}
