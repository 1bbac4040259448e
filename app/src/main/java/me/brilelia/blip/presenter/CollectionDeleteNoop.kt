/*
 * No-argument action that does nothing when invoked and returns Unit.
 */
package me.brilelia.blip.presenter

internal object CollectionDeleteNoop: () -> Unit {
    override fun invoke() = Unit
}
