/*
 * Maps any throwable to a PopupData built with its default constructor.
 */
package me.brilelia.blip.presenter

import me.brilelia.blip.model.PopupData

internal object PopupFallback : (Throwable) -> PopupData {
    override fun invoke(th: Throwable) = PopupData()
}
