/*
 * Unwraps a PopupData response by returning its data field, with no checks.
 */
package me.brilelia.blip.util

import me.brilelia.blip.model.PopupData
import me.brilelia.blip.model.ResponseData

internal object CommonApiPopupDataSuccess : (ResponseData<PopupData>) -> PopupData {
    override fun invoke(it: ResponseData<PopupData>): PopupData = it.data
}
