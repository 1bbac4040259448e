/*
 * Handler taking an Int index and a String message that ignores both.
 */
package me.brilelia.blip.presenter

internal object GetMoreMessageHandler: (Int, String) -> Unit {
    override fun invoke(index: Int, message: String) = Unit
}
