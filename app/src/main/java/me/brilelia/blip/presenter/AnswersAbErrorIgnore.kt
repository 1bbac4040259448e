/*
 * Error handler that swallows any Throwable it is given and does nothing.
 */
package me.brilelia.blip.presenter

internal object AnswersAbErrorIgnore: (Throwable) -> Unit {
    override fun invoke(e: Throwable) = Unit
}
