/*
 * Forwards a popup to the wrapped callback; a null popup throws NullPointerException at the
 * non-null assertion.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.PopupData

internal class PopupCallbackForwarder(private val callback: (PopupData) -> Unit) :
    (PopupData?) -> Unit {
    override fun invoke(data: PopupData?) {
        callback(data!!)
    }
}
