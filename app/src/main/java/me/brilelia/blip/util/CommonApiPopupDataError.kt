/*
 * Maps any Throwable to a PopupData made with its no-argument constructor.
 */
package me.brilelia.blip.util

import me.brilelia.blip.model.PopupData

internal object CommonApiPopupDataError : (Throwable) -> PopupData {
    override fun invoke(it: Throwable): PopupData {
        return PopupData()
    }
}
