/*
 * A no-argument callback whose invocation does nothing and returns Unit.
 */
package me.brilelia.blip.presenter

object TimelinePresenterCollectionDelete1 : () -> Unit {
    override fun invoke() {
    }
}
