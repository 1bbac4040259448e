/*
 * Error handler that discards any Throwable passed to it, with no effect.
 */
package me.brilelia.blip.presenter

internal object AnswersErrorIgnore: (Throwable) -> Unit {
    override fun invoke(e: Throwable) = Unit
}
