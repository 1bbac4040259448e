/*
 * Error handler that silently drops whatever Throwable it is given.
 */
package me.brilelia.blip.presenter

internal object CollectionDeleteErrorIgnore: (Throwable) -> Unit {
    override fun invoke(e: Throwable) = Unit
}
