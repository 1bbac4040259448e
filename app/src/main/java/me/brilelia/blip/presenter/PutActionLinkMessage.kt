/*
 * Forwards the received code to the callback and drops the message text.
 */
package me.brilelia.blip.presenter

class PutActionLinkMessage(private val callback: (Int) -> (Unit)) : (Int,String) -> Unit {
    override fun invoke(code: Int, message: String) = callback(code)
}
